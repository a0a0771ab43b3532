/*
 * Runs the login screen. It restores the saved account, and the password when it is remembered,
 * then posts the credentials with the push registration ID. On success it stores the returned
 * login record and opens MainActivity. On creation it binds FilterService, whose callback
 * refreshes the no-network banner when connectivity changes, sets up push and update checks, and
 * logs in automatically when the stored login status is 0.
 */
package com.ixvaria.ebangunion.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.android.francis.service.FilterService;
import com.android.francis.utils.AlertUtils;
import com.android.francis.utils.ApplicationUtils;
import com.android.francis.utils.GsonUtils;
import com.android.francis.utils.L;
import com.android.francis.utils.NetworkUtils;
import com.android.francis.utils.SharedUtils;
import com.android.francis.utils.StringUtils;
import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.entity.LoginInfo;
import com.ixvaria.ebangunion.utils.IxvaRiaUnionClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录界面
 */
public class LoginActivity extends Activity implements View.OnClickListener,
		FilterService.FilterStatusChangedListener {
	/**
	 * Read once in initUI, defaulting to true, and passed to saveLoginInfo after a successful
	 * login.
	 */
	private boolean isRemember;
	private ApplicationUtils utils;// application单例
	private SharedUtils sharedUtils;
	private TextView registerBtn, find_pwd;
	private Button loginBtn;// 登录按钮
	private EditText userInput, passwordInput;
	private TextView errorView;
	private LinearLayout errorLayout;// 提示语句布局
	private Dialog loadDialog;// 加载对话框
	/**
	 * Set only while bound to FilterService: null before onServiceConnected and again after a
	 * disconnect.
	 */
	private FilterService service;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newlogin);
		Intent intent = new Intent(this, FilterService.class);
		// BIND_AUTO_CREATE creates the service if it is not running; onDestroy releases the
		// binding.
		bindService(intent, conn, Context.BIND_AUTO_CREATE);

		// 初始化JPush
		JPushInterface.init(getApplicationContext());

		// init must come first, because initUI reads sharedUtils and the input fields that init
		// sets up.
		init();
		initUI();
		setListener();

		// 更新设置
		UmengUpdateAgent.setDefault();
		// 设置是否仅在Wifi网络下才查询升级信息
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		// 设置增量更新开关
		UmengUpdateAgent.setDeltaUpdate(false);

		// Runs the update check with the settings above: it queries on any network type and takes
		// full packages, not deltas.
		UmengUpdateAgent.update(this);

		// 判断是否自动登录
		int status = sharedUtils.getInt("login_status", -1);
		// Auto login happens only for a stored status of 0; an unset value reads as -1. It uses
		// the fields initUI just filled, so it proceeds only if userLogin's field checks pass.
		if (status == 0) {// 自动登录
			sharedUtils.setBoolean("autologin", true);
			userLogin();
		}
	}

	@Override
	protected void onDestroy() {
		unbindService(conn);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// 记录jpush
		JPushInterface.onResume(this);
		// Re-checks the network on every resume, which also picks up changes made in the Wi-Fi
		// settings opened from the banner.
		isNetworkConnection();
		super.onResume();
		MobclickAgent.onPageStart("Login");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		JPushInterface.onPause(this);
		super.onPause();
		MobclickAgent.onPageEnd("Login");
		MobclickAgent.onPause(this);
	}

	/**
	 * 初始化组件资源
	 */
	private void init() {
		utils = (ApplicationUtils) this.getApplication();
		sharedUtils = utils.getSharedUtils();

		loginBtn = (Button) this.findViewById(R.id.ui_btn_login);
		registerBtn = (TextView) this.findViewById(R.id.ui_btn_register);
		find_pwd = (TextView) this.findViewById(R.id.find_pwd);
		errorView = (TextView) this.findViewById(R.id.ui_text_error_tip);
		errorLayout = (LinearLayout) this.findViewById(R.id.ui_layout_error_tip);
		userInput = (EditText) this.findViewById(R.id.ui_input_user);
		passwordInput = (EditText) this.findViewById(R.id.ui_input_password);
	}

	/**
	 * 初始化组件的UI
	 */
	private void initUI() {
		// Defaults to true when never stored, so the password field is restored even before any
		// preference has been saved.
		isRemember = sharedUtils.getBoolean("isRemember", true);
		String user = sharedUtils.getString("user", "");
		userInput.setText(user);// 设置用户名

		if (isRemember) {
			String password = sharedUtils.getString("password", "");
			passwordInput.setText(password);// 设置用户密码
		}
	}

	/**
	 * 判断当前网络
	 */
	private void isNetworkConnection() {
		if (NetworkUtils.getNetworkState(this) == NetworkUtils.NETWORK_NONE) {
			errorView.setText(R.string.error_network_tip);
			errorLayout.setVisibility(View.VISIBLE);
		} else {
			errorLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置控件监听
	 */
	private void setListener() {
		errorLayout.setOnClickListener(this);
		loginBtn.setOnClickListener(this);
		find_pwd.setOnClickListener(this);
		registerBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ui_layout_error_tip:// 点击提示语句布局，进入设置
			Intent settingIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
			// The request code is not handled here; coming back from settings triggers onResume,
			// which refreshes the banner.
			startActivityForResult(settingIntent, 1);
			break;
		case R.id.ui_btn_login:// 登录按钮
			userLogin();
			break;
		case R.id.ui_btn_register:// 注册按钮,进入注册界面
			Intent registerIntent = new Intent(this, RegisterActivity.class);
			startActivity(registerIntent);
			break;
		case R.id.find_pwd:// 忘记密码
			Intent findPwd = new Intent(this, FindPwd.class);
			startActivity(findPwd);
			break;
		default:
			break;
		}
	}

	/**
	 * 移动端用户登录
	 */
	private void userLogin() {
		// Account, password and network checks run in turn, and the first one that fails stops the
		// login.
		if (!utils.isEmpty(userInput, "账号")) {
			if (!utils.isEmpty(passwordInput, "密码")) {
				if (NetworkUtils.getNetworkState(this) == NetworkUtils.NETWORK_NONE) {// 判断网络状态，并给出错误提示
					AlertUtils.toastShortError(this, R.string.error_network_tip);
				} else {
					// Shown before the request starts and dismissed in the handler's onFinish.
					loadDialog = AlertUtils.dialogWithLoad(this,
							R.string.load_wait);
					loadDialog.show();
					// 获取device_token
					String registrationID = JPushInterface.getRegistrationID(getApplicationContext());
					L.d("RegistrationID", registrationID);

					// 添加请求的参数
					final String username = userInput.getText().toString().trim();
					final String password = passwordInput.getText().toString().trim();
					RequestParams params = new RequestParams();
					params.add("username", username);
					params.add("pwd", password);
					// bdUserId carries the push registration ID, fetched again here; bdChannelId
					// is sent empty.
					params.add("bdUserId", JPushInterface.getRegistrationID(getApplicationContext()));
					params.add("bdChannelId", "");
					IxvaRiaUnionClient.loginpost("login", params,new AsyncHttpResponseHandler() {
						
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							String result = new String(responseBody);
							L.e("LoginDetail", result);
							// 判断返回状态码是否为成功
							if (statusCode == 200) {
								try {
									// 解析返回值
									if (StringUtils.isNotEmpty(result)) {
										JSONObject obj = new JSONObject(result);
										boolean success = obj.getBoolean("success");
										// model holds the login record as a JSON string. A missing
										// key throws and leads to the data_error toast.
										String model = obj.getString("model");// loginInfo
										String callBackName = obj.getString("callBackName");

										if (success && StringUtils.isNotEmpty(model)) {
											// 解析登录信息，保存到数据库和SharedPreferences中
											LoginInfo info = GsonUtils.jsonToEntity(
													model, LoginInfo.class);// 解析登录信息
											if (info != null
													&& StringUtils.isNotEmpty(info.getSuId())) {
												// Updates the local row with the same suId and
												// inserts only when no row matched, so a repeated
												// login rewrites the existing row instead of adding
												// another.
												if (info.updateAll("suId = ?",
														info.getSuId()) < 1) {// 更新本地登录信息
													info.save();
												}
												// 保存自动登录数据
												utils.saveLoginInfo(info, isRemember, true, password);
												AlertUtils.toastShortSuccess(getApplicationContext(), "登录成功");
												Intent intent = new Intent(LoginActivity.this,
														MainActivity.class);
												startActivity(intent);
												// Finishing removes the login screen, so pressing
												// back in MainActivity does not return here.
												LoginActivity.this.finish();
											} else {
												AlertUtils.toastShortError(getApplicationContext(),
														callBackName);
											}
										} else {
											AlertUtils.toastShortError(getApplicationContext(),
													callBackName);
										}
									}
								} catch (JSONException e) {
									e.printStackTrace();
									AlertUtils.toastShortError(getApplicationContext(),
											R.string.data_error);
								}
							}
						}
						
						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							if (error != null) {
								// Timeouts are identified by exception class name; a
								// ConnectTimeoutException shows the timed-out toast here.
								if (error.getClass().getName()
										.contains("ConnectTimeoutException")) {
									AlertUtils.toastShortError(getApplicationContext(),
											R.string.web_timed_out_error);
								}
							}
							// With null headers, a connect timeout is handled only by the block
							// above. Other errors choose the timed-out or generic message from
							// their text; for example, a null error becomes "null" and gets
							// web_error.
							if (headers != null || !String.valueOf(error).contains("ConnectTimeoutException")) {
								if (String.valueOf(error).contains("SocketTimeoutException")) {
									AlertUtils.toastShortError(getApplicationContext(),
											R.string.web_timed_out_error);
								} else {
									AlertUtils.toastShortError(getApplicationContext(),
											R.string.web_error);
								}
							}
						}
						
						@Override
						public void onFinish() {
							// Runs after either outcome, so the loading dialog closes whether the
							// request succeeded or failed.
							utils.dismiss(loadDialog);
						}
					}) ;
				}
			}
		}
	}
	
	private ServiceConnection conn = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			// The binder is cast to FilterService.FilterBinder, so it must come from that service.
			service = ((FilterService.FilterBinder) binder).getService();
			service.registerFilterStatusCallback(LoginActivity.this);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			// Removes this screen's callback and drops the reference when the service connection
			// is lost.
			service.unregisterFilterStatusCallback();
			service = null;
		}
	};

	@Override
	public void filterStatusChanged(String action) {
		// 网络连接状态发生改变
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
			isNetworkConnection();
		}
	}
}
