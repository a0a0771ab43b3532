/*
 * Sends HTTP requests through one static AsyncHttpClient shared by the whole app. Each method
 * joins a base URL to the given path and issues a POST. get, post, loginpost and registerpost
 * differ only in base URL and in whether they set the timeout. A timeout set by get or
 * registerpost stays on the shared client for every later request.
 */
package com.ixvaria.ebangunion.utils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

public class IxvaRiaUnionClient {
	public static final String MAIN_URL = "http://www.service.example/web/";
	public static final String QRCODE_URL=MAIN_URL+"manufacturerEvaluate/goIndex?";//评价url
	public static final String SERVLET_URL = "http://www.service.example/wechat/web/engineer/";
	public static final String LOGIN_URL = "http://www.service.example/wechat/web/mobileLogin/";
	public static final String REGISTER_URL = "http://www.service.example/wechat/web/mobileRegist/";
	public static final String PAY_URL = "http://www.service.example/wechat/web/engineer/alipaySuccess";
	public static final String REGISTER_WEB = "http://www.service.example/web/engineerRegisterController/goEngineerRegister";
	/**
	 * One instance serves all callers, so client settings made in any method apply to every
	 * request afterward.
	 */
	private static AsyncHttpClient client = new AsyncHttpClient();

	public static void get(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
		// Applies to the shared client, not just this request.
		client.setTimeout(30 * 1000);// 超时时间30秒
		client.post(getServletUrl(url), params, responseHandler);
	}

	public static void post(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
		client.post(getServletUrl(url), params, responseHandler);
	}

	private static String getServletUrl(String url) {
		// No separator is added, so the path is appended straight after the trailing slash of
		// SERVLET_URL.
		return SERVLET_URL + url;
	}

	private static String getLoginUrl(String url) {
		return LOGIN_URL + url;
	}

	private static String getRegisterUrl(String url) {
		return REGISTER_URL + url;
	}

	public static void loginpost(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		client.post(getLoginUrl(url), params,
				responseHandler);
	}

	public static void registerpost(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		client.setTimeout(30 * 1000);// 超时时间30秒
		client.post(getRegisterUrl(url), params, responseHandler);
	}
}
