/*
 * Wraps IxvaRiaUnionClient POST calls with user feedback. posts shows a cancelable loading dialog
 * and sends to the servlet base; postcode sends to the register base with no dialog. In both,
 * success turns the body into a string, hands it to the CallBack and logs it under the request
 * name. Failure shows a short error toast and does not call the CallBack.
 */
package com.ixvaria.ebangunion.utils;

import android.app.Dialog;
import android.content.Context;

import com.android.francis.utils.AlertUtils;
import com.android.francis.utils.L;
import com.ixvaria.ebangunion.R;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

/**
 * 调用http接口
 * 
 * 
 */
public class HttpGetAndPostResult {
	/**
	 * Shared by every posts call on this instance, so a second call before the first finishes
	 * replaces the reference, and onFinish then dismisses whichever dialog is current.
	 */
	private Dialog loadDialog = null;

	public void posts(final Context mContext,
			final CallBack callBack, final String name,
			RequestParams params) {
		loadDialog = AlertUtils.dialogWithLoad(mContext,
				R.string.load_wait);
		loadDialog.setCancelable(true);
		loadDialog.show();
		IxvaRiaUnionClient.post(name, params, new AsyncHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] errorResponse, Throwable e) {
				// Detects a connect timeout by class name and toasts the timeout message.
				if (e != null
						&& e.getClass().getName()
								.contains("ConnectTimeoutException")) {
					AlertUtils.toastShortError(mContext,
							R.string.web_timed_out_error);
				}
				// The error is matched as text, and String.valueOf gives "null" when e is null. So
				// with no headers and no exception, the else branch shows the general web_error
				// toast.
				if (headers != null || !String.valueOf(e).contains("ConnectTimeoutException")) {
					if (String.valueOf(e).contains(
							"SocketTimeoutException")) {
						AlertUtils.toastShortError(mContext,
								R.string.web_timed_out_error);
					} else {
						AlertUtils.toastShortError(mContext,
								R.string.web_error);
					}
				}
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] response) {
				// Decodes the body with the platform default charset.
				String result = new String(response);
				callBack.getResult(name, statusCode, result);
				L.d(name, result);
			}

			@Override
			public void onFinish() {
				// Runs after both success and failure, so the dialog is closed whatever the
				// outcome, and clearing the field lets the next call create a fresh one.
				if (loadDialog != null && loadDialog.isShowing()) {
					loadDialog.dismiss();
					loadDialog = null;
				}
			}

		});

	}
	/**
	 * Unlike posts, no loading dialog is shown and there is no onFinish override, so the caller
	 * gets no visible progress.
	 */
	public void postcode(final Context mContext,
			final CallBack callBack, final String name,
			RequestParams params) {
		IxvaRiaUnionClient.registerpost(name, params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] errorResponse, Throwable e) {
						if (e != null
								&& e.getClass()
										.getName()
										.contains(
												"ConnectTimeoutException")) {
							AlertUtils.toastShortError(mContext,
									R.string.web_timed_out_error);
						}
						if (headers != null || !String.valueOf(e).contains("ConnectTimeoutException")) {
							if (String.valueOf(e)
									.contains(
											"SocketTimeoutException")) {
								AlertUtils.toastShortError(mContext,
										R.string.web_timed_out_error);
							} else {
								AlertUtils.toastShortError(mContext,
										R.string.web_error);
							}
						}

					}

					@Override
					public void onSuccess(int statusCode,
							Header[] headers, byte[] response) {
						String result = new String(response);
						callBack.getResult(name, statusCode, result);
						L.d(name, result);
					}
				});

	}

}
