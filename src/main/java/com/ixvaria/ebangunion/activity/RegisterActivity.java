/*
 * Collects an engineer's mobile number, SMS code, password (twice) and optional invitation code,
 * checks them locally and posts them to the server's register action. onCreate wires the views and
 * click handlers and registers a content observer on the SMS provider. Each change there makes
 * getSmsFromPhone read the newest inbox message and, if it names the platform, fill the code
 * field. Asking for a code starts a single 60-second TimeCount that locks the code button until it
 * ends. A successful registration is saved as a RegisterInfo row and in the application object,
 * then PerfectInfo is opened.
 */
package com.ixvaria.ebangunion.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.francis.framework.base.BaseNetworkUtils;
import com.android.francis.utils.AlertUtils;
import com.android.francis.utils.ApplicationUtils;
import com.android.francis.utils.GsonUtils;
import com.android.francis.utils.L;
import com.android.francis.utils.NetworkUtils;
import com.android.francis.utils.StringUtils;
import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.entity.RegisterInfo;
import com.ixvaria.ebangunion.utils.IxvaRiaUnionClient;
import com.ixvaria.ebangunion.utils.VerificationMobileUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends Activity implements View.OnClickListener {

	/**
	 * Banner and its text, shown by isNetworkConnection when there is no network and hidden
	 * otherwise.
	 */
	private LinearLayout errorLayout;
	private TextView errorView;
	private TextView titleView;
	private ImageButton ui_btn_back;
	//获取验证码
	private TextView verification_txt;
	private LinearLayout calling_layout;
	private LinearLayout hint_layout;
	private TextView btn_register;
	private TextView notext;
	//阅读一修哥平台服务协议
	private TextView txt_link;
	/**
	 * Agreement checkbox; submission is refused until it is checked.
	 */
	private CheckBox Ifread;
	//手机号
	private EditText register_mobile;
	//验证码
	private EditText mobile_edittext;
	/**
	 * Password and its confirmation; onClick requires them to match and to pass the length and
	 * IsCard checks.
	 */
	private EditText register_password;
	private EditText register_password1;
	//邀请码
	private EditText invitate_code;

	/**
	 * Loading dialog shown while the register request runs; both response callbacks dismiss it
	 * through utils.
	 */
	private Dialog loadDialog = null;
	/**
	 * Application object cast from getApplication(); used to dismiss dialogs and to keep the
	 * registration result.
	 */
	private ApplicationUtils utils;
	/**
	 * Last parsed register response; set back to null when the server reports failure.
	 */
	private RegisterInfo registerInfo;
	/**
	 * Running countdown, or null when none; OpenTimer and IFClose use this so that at most one
	 * timer runs.
	 */
	private TimeCount timeCount = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		init();
		setListener();
		// Created after init because its callback writes into mobile_edittext. smsHandler was made
		// on the main thread, so onChange is delivered there and may touch views.
		smsObserver = new SmsObserver(this, smsHandler);
		// Passing true for descendants means changes under any SMS sub-URI, such as the inbox,
		// also trigger onChange. onDestroy unregisters it.
		getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
	}

	/**
	 * 初始化控件
	 */
	private void init() {
		// The application class must be ApplicationUtils or a subclass of it, or this cast throws
		// ClassCastException.
		utils = (ApplicationUtils) getApplication();
		ui_btn_back = (ImageButton) findViewById(R.id.ui_btn_back);
		titleView = (TextView) findViewById(R.id.ui_text_title);
		titleView.setText("工程师注册");
		errorView = (TextView) findViewById(R.id.ui_text_error_tip);
		errorLayout = (LinearLayout) findViewById(R.id.ui_layout_error_tip);
		//拨打电话
		calling_layout = (LinearLayout) findViewById(R.id.calling_layout);
		//温馨提示
		hint_layout = (LinearLayout) findViewById(R.id.hint_layout);
		//获取验证码
		verification_txt = (TextView) findViewById(R.id.verification_txt);
		//立即体验
		btn_register = (TextView) findViewById(R.id.btn_register);
		//收不到验证码
		notext = (TextView) findViewById(R.id.notext);
		//阅读一修哥平台服务协议
		txt_link = (TextView) findViewById(R.id.txt_link);
		Ifread = (CheckBox) findViewById(R.id.Ifread);
		//注册手机号码
		register_mobile = (EditText) findViewById(R.id.register_mobile);
		//注册验证码
		mobile_edittext = (EditText) findViewById(R.id.mobile_edittext);
		register_password = (EditText) findViewById(R.id.register_password);
		register_password1 = (EditText) findViewById(R.id.register_password1);
		//邀请码
		invitate_code = (EditText) findViewById(R.id.invitate_code);
		// The <u> tag makes the agreement label render underlined, so it reads as a link.
		txt_link.setText(Html.fromHtml("<u>一修哥平台服务协议</u>"));
	}

	@Override
	protected void onResume() {
		// The banner is refreshed on every resume, so it reflects connectivity after returning
		// from another screen.
		isNetworkConnection();
		super.onResume();
		MobclickAgent.onPageStart("Register"); // 统计页面
		MobclickAgent.onResume(this); // Umeng
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the calls in onResume so that each page visit is closed in the analytics.
		MobclickAgent.onPageEnd("Register");
		MobclickAgent.onPause(this);
	}

	/** 判断当前网络是否连接 */
	private void isNetworkConnection() {
		int netType = NetworkUtils.getNetworkState(this);
		// 没有网络
		if (netType == NetworkUtils.NETWORK_NONE) {
			errorView.setText(R.string.error_network_tip);
			errorLayout.setVisibility(View.VISIBLE);

		} else { // 网络已连接
			errorLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置监听
	 */
	private void setListener() {
		// Every click lands in onClick, which dispatches on the view id.
		notext.setOnClickListener(this);
		ui_btn_back.setOnClickListener(this);
		btn_register.setOnClickListener(this);
		verification_txt.setOnClickListener(this);
		calling_layout.setOnClickListener(this);
		txt_link.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// 获取验证码
			case R.id.verification_txt:
				boolean flag = VerificationMobileUtils.isMobile(register_mobile.getText().toString().trim());
				if (flag) {
					// 设置背景
					verification_txt.setBackgroundResource(R.drawable.verification_txt);
					// The timer starts before the request is sent, so the button stays locked even
					// if the request fails. OpenTimer does nothing while a countdown is already
					// running.
					OpenTimer();
					getValidCode(register_mobile.getText().toString());
				} else {
					AlertUtils.toastShort(this, "手机号格式不正确！");
				}
				break;
			// 收不到验证码
			case R.id.notext:
				hint_layout.setVisibility(View.VISIBLE);
				break;
			// 拨打客服
			case R.id.calling_layout:
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("拨打客服：400-0000-000");
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// 意图类型
						Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
						// 开启打电话的活动
						startActivity(intent);
					}
				});
				builder.setNegativeButton("取消", null);
				builder.create().show();
				break;
			// 返回
			case R.id.ui_btn_back:
				this.finish();
				break;
			// 立即体验
			case R.id.btn_register:
				// The checks run in order and stop at the first one that fails, most of them
				// focusing the offending field. For example, a valid number with an empty code
				// stops at the second branch. Only when every check passes is confirm_register
				// called.
				if (!VerificationMobileUtils.isMobile(register_mobile.getText().toString().trim())) {
					AlertUtils.toastShort(this, "手机号格式不正确！");
					register_mobile.requestFocus();
				} else if (StringUtils.isEmpty(mobile_edittext.getText().toString())) {
					AlertUtils.toastShort(this, "验证码不能为空！");
					mobile_edittext.requestFocus();
				} else if (register_password.getText().toString().trim().length() < 6) {
					AlertUtils.toastShort(this, "请输入6-15位字母或数字密码！");
					register_password.requestFocus();
				} else if (StringUtils.isEmpty(register_password1.getText().toString())) {
					AlertUtils.toastShort(this, "请再次确认密码！");
					register_password1.requestFocus();
				} else if (!register_password1.getText().toString().equals(register_password.getText().toString())) {
					AlertUtils.toastShort(this, "前后密码输入不一致！");
					register_password1.requestFocus();
				} else if (!VerificationMobileUtils.IsCard(register_password.getText().toString())) {
					AlertUtils.toastShort(this, "请输入6-15位字母或数字密码！");
				} else if (!Ifread.isChecked()) {
					AlertUtils.toastShort(this, "请先阅读平台服务协议");
				} else {
					// 工程师注册
					confirm_register();
				}
				break;
			// 阅读一修哥平台服务协议
			case R.id.txt_link:
				Intent intent = new Intent(this, WebLayoutActivity.class);
				// Opens WebLayoutActivity with dataFrom set to 2.
				intent.putExtra("dataFrom", 2);
				startActivity(intent);
				break;
		}
	}

	/**
	 * 工程师注册
	 */
	private void confirm_register() {
		// 没有网络，弹出网络错误提示
		if (!BaseNetworkUtils.isNetworkStatus(this)) {
			AlertUtils.toastShortError(this, R.string.error_network_tip);
		} else {
			loadDialog = AlertUtils.dialogWithLoad(this, R.string.load_wait);
			// Cancelable, so the user can close the dialog; the request keeps running and its
			// callbacks still call utils.dismiss.
			loadDialog.setCancelable(true);
			loadDialog.show();
			RequestParams params = new RequestParams();
			// All four values are trimmed, and the invitation is sent even when it is empty.
			params.add("mobileNum", register_mobile.getText().toString().trim());
			params.add("validCode", mobile_edittext.getText().toString().trim());
			params.add("password", register_password.getText().toString().trim());
			params.add("invitation", invitate_code.getText().toString().trim());
			// The handler is created on the main thread, so its callbacks run there and may update
			// views.
			IxvaRiaUnionClient.registerpost("register", params, new AsyncHttpResponseHandler() {

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
					// Dismissed first, so the dialog closes whatever the error is.
					utils.dismiss(loadDialog);
					// 请求超时
					if (e != null) {
						// A connect timeout is recognised by the exception's class name.
						if (e.getClass().getName().contains("ConnectTimeoutException")) {
							AlertUtils.toastShortError(getApplicationContext(), R.string.web_timed_out_error);

						}
					}
					// 请求超时
					if (headers != null || !String.valueOf(e).contains("ConnectTimeoutException")) {
						if (String.valueOf(e).contains("SocketTimeoutException")) {
							AlertUtils.toastShortError(getApplicationContext(), R.string.web_timed_out_error);

						} else {
							AlertUtils.toastShortError(getApplicationContext(), R.string.web_error);
						}
					}
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] response) {
					// Decoded with the platform default charset.
					String result = new String(response);
					L.d("register", result);
					// A non-200 status or an empty body only closes the dialog and shows no
					// message.
					if (statusCode == 200 && StringUtils.isNotEmpty(result)) {
						try {
							JSONObject data = new JSONObject(result);
							boolean isSuccess = data.getBoolean("success");
							String model = data.getString("model");
							// model holds the user record as JSON, which Gson converts to
							// RegisterInfo.
							if (isSuccess && StringUtils.isNotEmpty(model)) {
								registerInfo = GsonUtils.jsonToEntity(model, RegisterInfo.class);
								// 注册成功，保存用户信息，然后进入完善资料页面
								if (registerInfo != null && StringUtils.isNotEmpty(registerInfo.getSuId())) {
									// When updateAll reports fewer than one row for this suId, the
									// record is inserted instead, so each suId keeps a single
									// stored row.
									if (registerInfo.updateAll("suId = ?", registerInfo.getSuId()) < 1) {
										registerInfo.save();
									}
									// Also kept in the application object, with the password taken
									// from the response rather than the typed one.
									utils.saveRegisterInfo(registerInfo, true, true, registerInfo.getUserPassword());
									Intent intent = new Intent(RegisterActivity.this, PerfectInfo.class);
									// Passes TAG 0 to PerfectInfo; this activity is not finished
									// and stays beneath it.
									intent.putExtra("TAG", 0);
									startActivity(intent);
								}
							} else {
								registerInfo = null;
								// callBackName carries the server's message, which is shown as an
								// error toast.
								String callback = data.getString("callBackName");
								AlertUtils.toastShortError(RegisterActivity.this, callback);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						} finally {
							utils.dismiss(loadDialog);
						}
					} else {
						utils.dismiss(loadDialog);
					}
				}

			});
		}
	}

	/**
	 * 获取验证码
	 */
	private void getValidCode(String mobileNum) {
		RequestParams params = new RequestParams();
		params.add("mobileNum", mobileNum);
		// Asks the server to text a code to this number. Success shows nothing, because the code
		// itself arrives by SMS.
		IxvaRiaUnionClient.registerpost("saveCode", params, new AsyncHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
				// 请求超时
				if (e != null) {
					if (e.getClass().getName().contains("ConnectTimeoutException")) {
						AlertUtils.toastShortError(RegisterActivity.this, R.string.web_timed_out_error);
					}
				}
				// 请求超时
				if (headers != null || !String.valueOf(e).contains("ConnectTimeoutException")) {
					if (String.valueOf(e).contains("SocketTimeoutException")) {
						AlertUtils.toastShortError(RegisterActivity.this, R.string.web_timed_out_error);
					} else {
						AlertUtils.toastShortError(RegisterActivity.this, R.string.web_error);
					}
				}
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] response) {
				String result = new String(response);
				L.d("saveCode", result);
				if (statusCode == 200 && StringUtils.isNotEmpty(result)) {
					try {
						JSONObject data = new JSONObject(result);
						boolean isSuccess = data.getBoolean("success");
						// Only a false success flag produces a toast, using the server's
						// callBackName text.
						if (!isSuccess) {
							String callBackName = data.getString("callBackName");
							AlertUtils.toastShortError(RegisterActivity.this, callBackName);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					// A non-200 status or an empty body shows a fixed failure toast.
					AlertUtils.toastShortError(RegisterActivity.this, "获取验证码失败");
				}
			}

		});

	}

	private SmsObserver smsObserver;
	/**
	 * Empty handler whose only role is to bind SmsObserver callbacks to the main thread.
	 */
	public Handler smsHandler = new Handler() {
	};


	/**
	 * 开启倒计时
	 */
	public void OpenTimer() {
		// Together with the unclickable button, this guard keeps a second tap during a countdown
		// from starting another timer.
		if (timeCount == null) {
			// Runs for 60000 ms with 1000 ms ticks. The label shows the remaining ms divided by
			// 1000 using integer division, so 42500 ms shows 42秒.
			timeCount = new TimeCount(60000, 1000);
			timeCount.start();
		}
	}

	/**
	 * 关闭倒计时
	 */
	public void IFClose() {
		// Cancels the timer and clears the field so that OpenTimer can start a new one.
		if (timeCount != null) {
			timeCount.cancel();
			timeCount = null;
		}
	}

	/**
	 * 验证码倒计时控件
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// The button is made unclickable on each tick and made clickable again only in
			// onFinish.
			verification_txt.setClickable(false);
			verification_txt.setText(millisUntilFinished / 1000 + "秒");
		}

		@Override
		public void onFinish() {
			verification_txt.setBackgroundResource(R.drawable.register_background);
			verification_txt.setText("获取验证码");
			verification_txt.setClickable(true);
			// Clearing timeCount lets the next tap on the code button start a fresh countdown.
			IFClose();
		}
	}

	/**
	 * 读取收件箱最新一条短信，若为平台验证码短信则自动填入验证码
	 */
	private void getSmsFromPhone() {
		ContentResolver cr = getContentResolver();
		// Sorted newest first, and only the first row is examined.
		Cursor cur = cr.query(Uri.parse("content://sms/inbox"), null, null, null, "date desc");

		// query returns null when no cursor can be obtained, and then nothing is filled.
		if (null == cur)
			return;
		if (cur.moveToFirst()) {
			String body = cur.getString(cur.getColumnIndex("body"));
			// Only a message naming the platform is used; VerificationMobileUtils.patternCode
			// extracts the code from its body.
			if (body.contains("一修哥")) {
				mobile_edittext.setText(VerificationMobileUtils.patternCode(body));
			}
		}
		cur.close();
	}

	class SmsObserver extends ContentObserver {

		/**
		 * context is not used; only the handler is passed to ContentObserver.
		 */
		public SmsObserver(Context context, Handler handler) {
			super(handler);
		}

		@Override
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);
			//每当有新短信到来时，使用我们获取短消息的方法
			getSmsFromPhone();


		}
	}

	@Override
	protected void onDestroy() {
		//注销短信监听
		getContentResolver().unregisterContentObserver(smsObserver);
		super.onDestroy();
	}

}
