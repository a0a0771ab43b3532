/*
 * Lets the user bind a bank account. On create it posts a request for the saved account and the
 * bank list, and the shared getResult callback fills the form and builds the bank array when that
 * reply returns. Province and city come back from ChooseArea through onActivityResult, and the
 * bank comes from a wheel dialog. A verification code is requested by phone, with a one-minute
 * countdown locking the button, and an SMS content observer registered in onCreate and removed in
 * onDestroy copies the code from the newest matching inbox message. Submitting posts every field
 * and, on success, finishes with RESULT_OK.
 */
package com.ixvaria.ebangunion.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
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
import com.android.francis.utils.SharedUtils;
import com.android.francis.utils.StringUtils;
import com.android.francis.view.WheelView;
import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.model.AccountBankInfo;
import com.ixvaria.ebangunion.model.EngineerAccountInfo;
import com.ixvaria.ebangunion.utils.CallBack;
import com.ixvaria.ebangunion.utils.IxvaRiaUnionClient;
import com.ixvaria.ebangunion.utils.HttpGetAndPostResult;
import com.ixvaria.ebangunion.utils.VerificationMobileUtils;
import com.ixvaria.ebangunion.widget.OnWheelChangedListener;
import com.ixvaria.ebangunion.widget.adapters.ArrayWheelAdapter;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @Description: 银行账户绑定
 * 
 */
public class AccountBoundActivity extends Activity implements View.OnClickListener,
		CallBack {
	// 选择省份/城市的请求码
	private static final int Province_CODE = 1;
	/**
	 * Request codes for ChooseArea; City_CODE is also the result code the city branch of
	 * onActivityResult waits for.
	 */
	private static final int City_CODE = 2;

	private TextView titleView;
	private TextView errorView;
	private LinearLayout errorLayout;
	private ImageButton ui_btn_back;
	private TextView forget_account, bank_name, choose_province, choose_city,
			account_phone, verification_txt, confirm_bound;
	private EditText open_account, account_name, bank_account, security_code;
	// 网络请求
	private HttpGetAndPostResult getAndPostResult;
	/**
	 * The Application cast to ApplicationUtils; it supplies shared preferences and the width used
	 * for the bank dialog.
	 */
	private ApplicationUtils utils;
	private SharedUtils sharedUtils;
	/**
	 * Banks from the server, appended when the account load returns; index i here matches banks[i]
	 * and the wheel position.
	 */
	private LinkedList<AccountBankInfo> accountBankInfo;
	private EngineerAccountInfo engineerAccountInfo;
	/**
	 * Built by initData; it stays null until the account load returns, which keeps the bank dialog
	 * from opening.
	 */
	private String[] banks;
	/**
	 * Selected bank brand; null means none was chosen, which blocks submission.
	 */
	private String bankName = null;
	/** The bank the wheel shows, taken as bankName only when the wheel is confirmed. */
	private String wheelBank = null;
	/**
	 * Province id, seeded from the saved account and replaced by ChooseArea results; the city
	 * picker needs it and receives it.
	 */
	private String bpId = null;
	private String provinceName = null, cityName = null;
	/**
	 * Non-null only while a countdown runs, so OpenTimer cannot start a second one.
	 */
	private TimeCount timeCount = null;
	private Dialog chooseDialog;
	private SmsObserver smsObserver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_accountbound);
		init();
		// The request is asynchronous; its reply arrives in getResult, which then fills the form
		// and the bank list.
		getEngineerAccountBankInfo();
		setListener();
		// 注册短信变化监听
		smsObserver = new SmsObserver(this, smsHandler);
		// smsHandler is created on the main thread, so onChange and the form update it triggers
		// run there; notifyForDescendants=true also catches changes under sub-paths such as the
		// inbox.
		getContentResolver().registerContentObserver(
				Uri.parse("content://sms/"), true, smsObserver);
	}

	private void init() {
		utils = (ApplicationUtils) getApplication();
		sharedUtils = utils.getSharedUtils();
		errorLayout = (LinearLayout) findViewById(R.id.ui_layout_error_tip);
		titleView = (TextView) findViewById(R.id.ui_text_title);
		errorView = (TextView) findViewById(R.id.ui_text_error_tip);
		ui_btn_back = (ImageButton) findViewById(R.id.ui_btn_back);

		forget_account = (TextView) findViewById(R.id.forget_account);
		choose_province = (TextView) findViewById(R.id.choose_province);
		choose_city = (TextView) findViewById(R.id.choose_city);
		account_phone = (TextView) findViewById(R.id.account_phone);
		verification_txt = (TextView) findViewById(R.id.verification_txt);
		confirm_bound = (TextView) findViewById(R.id.confirm_bound);
		bank_name = (TextView) findViewById(R.id.bank_name);

		open_account = (EditText) findViewById(R.id.open_account);
		account_name = (EditText) findViewById(R.id.account_name);
		bank_account = (EditText) findViewById(R.id.bank_account);
		security_code = (EditText) findViewById(R.id.security_code);

		titleView.setText("银行账户绑定");
		// 初始化银行账户信息
		accountBankInfo = new LinkedList<AccountBankInfo>();
	}

	@Override
	protected void onResume() {
		// 网络判断
		isNetworkConnection();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate; without it the observer would keep receiving
		// changes and holding this activity after it is destroyed.
		getContentResolver().unregisterContentObserver(smsObserver);// 取消短信监听
		super.onDestroy();
	}

	/**
	 * @Description: 检查网络链接,网络不可访问是显示错误信息
	 */
	private void isNetworkConnection() {
		if (NetworkUtils.getNetworkState(this) == NetworkUtils.NETWORK_NONE) {
			errorView.setText(R.string.error_network_tip);
			errorLayout.setVisibility(View.VISIBLE);
		} else {
			errorLayout.setVisibility(View.GONE);
		}
	}

	// 获取工程师银行账户信息
	private void getEngineerAccountBankInfo() {
		// With no network no request is sent, so getResult never runs for this load, banks stays
		// null and the bank dialog stays closed.
		if (!BaseNetworkUtils.isNetworkStatus(this)) {
			AlertUtils.toastShortError(this, R.string.error_network_tip);
		} else {
			RequestParams params = new RequestParams();
			// wsId is read from shared preferences and is empty if absent.
			params.add("wsId", sharedUtils.getString("wsId", ""));
			getAndPostResult = new HttpGetAndPostResult();
			getAndPostResult.posts(this, this, "getEngineerAccountBankInfo",
					params);
		}
	}

	private void setListener() {
		ui_btn_back.setOnClickListener(this);
		bank_name.setOnClickListener(this);
		verification_txt.setOnClickListener(this);
		confirm_bound.setOnClickListener(this);
		choose_province.setOnClickListener(this);
		choose_city.setOnClickListener(this);
		forget_account.setOnClickListener(this);
	}

	@Override
	public void getResult(String methodname, int code, String result) {
		try {
			if (code == 200 && StringUtils.isNotEmpty(result)) {
				JSONObject data = new JSONObject(result);
				boolean isSuccess = data.getBoolean("success");
				if (methodname.equals("getEngineerAccountBankInfo")) {
					String model = data.getString("model");
					if (isSuccess && StringUtils.isNotEmpty(model)) {
						JSONObject modelInfo = new JSONObject(model);
						String accountInfo = modelInfo
								.getString("accountBankInfo");
						String engineerInfo = modelInfo
								.getString("engineerAccountInfo");
						engineerAccountInfo = GsonUtils
								.jsonToEntity(engineerInfo,
										EngineerAccountInfo.class);
						List<AccountBankInfo> bankInfo = GsonUtils.jsonToList(
								accountInfo, AccountBankInfo.class);
						// Entries are appended to the existing list rather than replacing it, so a
						// second load would add them again.
						if (bankInfo != null && !bankInfo.isEmpty()) {
							for (AccountBankInfo entity : bankInfo) {
								accountBankInfo.add(entity);
							}
						}
					}
				} else {
					// Submit succeeded: the caller gets RESULT_OK before this screen closes.
					if (isSuccess) {
						AlertUtils.toastShortSuccess(this, "操作成功！");
						setResult(RESULT_OK);
						finish();
					} else {
						// On failure the server's callBackName text is shown as the error.
						String callBackName = data.getString("callBackName");
						AlertUtils.toastShortError(this, callBackName);
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
			AlertUtils.toastShortError(this, R.string.data_error);
		} finally {
			// Runs also on a non-200 code, an empty body or bad JSON, so banks becomes an array
			// (possibly empty) and the form shows whatever account info was parsed.
			if (methodname.equals("getEngineerAccountBankInfo")) {
				initUI();
				initData();
			}
		}
	}

	@SuppressLint("HandlerLeak")
	public Handler smsHandler = new Handler() {

	};

	class SmsObserver extends ContentObserver {

		public SmsObserver(Context context, Handler handler) {
			super(handler);
		}

		@Override
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);
			getSmsFromPhone();
		}
	}

	private void initUI() {
		// Left untouched when the load failed, so fields stay empty and bankName, provinceName and
		// cityName stay null.
		if (engineerAccountInfo != null) {
			bpId = engineerAccountInfo.getProvinceId();
			open_account.setText(engineerAccountInfo.getBankName());
			account_name.setText(engineerAccountInfo.getAccountName());
			bank_account.setText(engineerAccountInfo.getBankAccount());
			account_phone.setText(engineerAccountInfo.getTelephone());

			// Blank brand, province or city values are not copied, leaving those fields null so
			// the submit checks still ask for them.
			if (engineerAccountInfo.getBankBrand() != null
					&& !"".equals(engineerAccountInfo.getBankBrand())) {
				bankName = engineerAccountInfo.getBankBrand();
				bank_name.setText(engineerAccountInfo.getBankBrand());
			}
			if (engineerAccountInfo.getProvinceName() != null
					&& !"".equals(engineerAccountInfo.getProvinceName())) {
				provinceName = engineerAccountInfo.getProvinceName();
				choose_province.setText(engineerAccountInfo.getProvinceName());
			}
			if (engineerAccountInfo.getCityName() != null
					&& !"".equals(engineerAccountInfo.getCityName())) {
				cityName = engineerAccountInfo.getCityName();
				choose_city.setText(engineerAccountInfo.getCityName());
			}
		}
	}

	private void initData() {
		// Rebuilt from the whole list; with no banks it gives an empty array, and showChooseBank
		// still refuses to open because the list is empty.
		banks = new String[accountBankInfo.size()];
		for (int i = 0; i < accountBankInfo.size(); i++) {
			banks[i] = accountBankInfo.get(i).getBank_name();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ui_btn_back:
			finish();
			break;
		case R.id.choose_province:
			Intent intent = new Intent(this, ChooseArea.class);
			intent.putExtra("areatype", 1);
			startActivityForResult(intent, Province_CODE);
			break;
		case R.id.choose_city:
			// bpId comes from the saved account or a province choice; without it the city picker
			// is not opened.
			if (bpId == null) {
				AlertUtils.toastShort(this, "请先选择省份");
			} else {
				Intent intent1 = new Intent(this, ChooseArea.class);
				intent1.putExtra("areatype", 2);
				intent1.putExtra("bpId", bpId);
				startActivityForResult(intent1, City_CODE);
			}
			break;
		// choose_cancel and choose_submit live in the bank dialog, whose clicks showChooseBank
		// routes here, so chooseDialog is set whenever these cases run.
		case R.id.choose_cancel:
			chooseDialog.cancel();
			break;
		case R.id.choose_submit:
			chooseDialog.cancel();
			// Only confirming copies the wheel value, so cancelling keeps the previous bankName.
			bankName = wheelBank;
			bank_name.setText(bankName);
			break;
		case R.id.bank_name:
			showChooseBank();
			break;
		case R.id.forget_account:
			Intent intent0 = new Intent(this, WebLayoutActivity.class);
			intent0.putExtra("dataFrom", 3);
			startActivity(intent0);
			break;
		case R.id.verification_txt:// 获取验证码
			// The countdown starts and the button is re-skinned before the request is sent,
			// regardless of how the request turns out.
			if (!VerificationMobileUtils.isMobile(account_phone.getText()
					.toString())) {
				AlertUtils.toastShort(this, "手机号格式不正确！");
			} else {
				verification_txt.setBackgroundResource(R.drawable.verification_txt);
				OpenTimer();
				getValidCode(account_phone.getText().toString());
			}
			break;
		case R.id.confirm_bound:// 提交银行账户信息
			// Checks run in this order and only the first failing one is shown; text fields count
			// as empty after trimming, and submission happens only when all pass.
			if (provinceName == null || cityName == null) {
				AlertUtils.toastShort(this, "请选择所属省市");
			} else if (bankName == null) {
				AlertUtils.toastShort(this, "请选择所属银行");
			} else if (open_account.getText().toString().trim().equals("")) {
				AlertUtils.toastShort(this, "请输入开户行");
			} else if (account_name.getText().toString().trim().equals("")) {
				AlertUtils.toastShort(this, "请输入户名");
			} else if (bank_account.getText().toString().trim().equals("")) {
				AlertUtils.toastShort(this, "请输入银行账号");
			} else if (account_phone.getText().toString().trim().equals("")) {
				AlertUtils.toastShort(this, "请输入手机号");
			} else if (security_code.getText().toString().trim().equals("")) {
				AlertUtils.toastShort(this, "请输入验证码");
			} else {
				submitAccountInfo();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Sends bankName as bankBrand and the open_account text as bankName; the reply arrives in
	 * getResult under the name submitAccountInfo.
	 */
	private void submitAccountInfo() {
		RequestParams params = new RequestParams();
		params.add("wsId", sharedUtils.getString("wsId", ""));
		params.add("provinceName", provinceName);
		params.add("cityName", cityName);
		params.add("bankBrand", bankName);
		params.add("bankName", open_account.getText().toString().trim());
		params.add("accountName", account_name.getText().toString().trim());
		params.add("bankAccount", bank_account.getText().toString().trim());
		params.add("telephone", account_phone.getText().toString().trim());
		params.add("validCode", security_code.getText().toString().trim());
		params.add("userName", sharedUtils.getString("user", ""));
		getAndPostResult = new HttpGetAndPostResult();
		getAndPostResult.posts(this, this, "submitAccountInfo", params);
	}

	/**
	 * Posts directly through IxvaRiaUnionClient rather than HttpGetAndPostResult, so its reply is
	 * handled here and not in getResult.
	 */
	private void getValidCode(String mobileNum) {
		RequestParams params = new RequestParams();
		params.add("telephone", mobileNum);
		IxvaRiaUnionClient.post("getValidCode", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] errorResponse, Throwable e) {
						// A connect timeout shows the timeout message; a socket timeout shows it
						// through the second check, and any other failure shows the generic web
						// error.
						if (e != null) {
							if (e.getClass().getName()
									.contains("ConnectTimeoutException")) {
								AlertUtils
										.toastShortError(
												AccountBoundActivity.this,
												R.string.web_timed_out_error);
							}
						}
						if (headers != null || !String.valueOf(e).contains(
								"ConnectTimeoutException")) {
							if (String.valueOf(e).contains(
									"SocketTimeoutException")) {
								AlertUtils
										.toastShortError(
												AccountBoundActivity.this,
												R.string.web_timed_out_error);
							} else {
								AlertUtils.toastShortError(
										AccountBoundActivity.this,
										R.string.web_error);
							}
						}
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] response) {
						// 将响应内容转换成字符串
						String result = new String(response);
						L.d("getValidCode", result);
						// A successful reply stays silent; only success=false toasts its
						// callBackName, and a non-200 code or empty body toasts a generic failure.
						if (statusCode == 200 && StringUtils.isNotEmpty(result)) {
							JSONObject data;
							try {
								data = new JSONObject(result);
								boolean isSuccess = data
										.getBoolean("success");
								if (!isSuccess) {
									String callback = data
											.getString("callBackName");
									AlertUtils.toastShortError(
											AccountBoundActivity.this, callback);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {
							AlertUtils.toastShortError(
									AccountBoundActivity.this, "获取验证码失败");
						}
					}

				});
	}

	// 读取短信箱中内容并填充
	private void getSmsFromPhone() {
		ContentResolver cr = getContentResolver();
		// Sorted newest first, so the first row is the latest inbox message and only that one is
		// checked.
		Cursor cur = cr.query(Uri.parse("content://sms/inbox"), null,
				null, null, "date desc"); // 按date排序查询收件箱

		if (null == cur)
			return;
		if (cur.moveToFirst()) {
			String body = cur.getString(cur.getColumnIndex("body"));
			// Only a message containing this keyword counts as the verification SMS; patternCode
			// pulls the code out of its body.
			if (body.contains("一修哥"))
				security_code.setText(VerificationMobileUtils.patternCode(body));
		}
		cur.close();
	}

	class TimeCount extends CountDownTimer {

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval); // 参数依次为总时长,和计时的时间间隔

		}

		@Override
		public void onTick(long millisUntilFinished) {
			verification_txt.setClickable(false); // 设置不能点击
			// Shows whole seconds left: 42,500 ms divides to 42 and shows 42秒.
			verification_txt.setText(millisUntilFinished / 1000 + "秒");// 设置倒计时时间
		}

		@Override
		public void onFinish() {
			// Restores the button, and IFClose drops timeCount so the next tap can start a new
			// countdown.
			verification_txt.setBackgroundResource(R.drawable.register_background);
			verification_txt.setText("获取验证码"); // 重新获得验证码
			verification_txt.setClickable(true);
			IFClose();

		}
	}

	/**
	 * @Description: 开启计时。
	 */
	public void OpenTimer() {
		if (timeCount == null) {
			// One minute in one-second ticks; a tap while a countdown is active starts nothing
			// new.
			timeCount = new TimeCount(1 * 60 * 1000, 1000);
			timeCount.start();
		}
	}

	/**
	 * @Description: 关闭计时。
	 */
	public void IFClose() {
		if (timeCount != null) {
			timeCount.cancel();
			timeCount = null;
		}
	}

	@SuppressLint("NewApi")
	private void showChooseBank() {
		// 银行列表尚未加载时不弹出选择框
		if (accountBankInfo.isEmpty() || banks == null) {
			return;
		}

		View view = getLayoutInflater().inflate(R.layout.dialog_choosebank,
				null);
		chooseDialog = new Dialog(this, R.style.DialogNoTitleStyle);
		chooseDialog.setContentView(view, new ViewGroup.LayoutParams(
				utils.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
		chooseDialog.setCanceledOnTouchOutside(true);
		chooseDialog.show();

		TextView choose_submit = (TextView) view
				.findViewById(R.id.choose_submit);
		TextView choose_cancel = (TextView) view
				.findViewById(R.id.choose_cancel);

		choose_submit.setOnClickListener(this);
		choose_cancel.setOnClickListener(this);

		// 默认选中第一个银行
		wheelBank = accountBankInfo.get(0).getBank_name();
		WheelView choose_bank = (WheelView) view.findViewById(R.id.choose_bank);
		choose_bank.setViewAdapter(new ArrayWheelAdapter<String>(this, banks));
		choose_bank.setVisibleItems(5); // 一屏最多显示5条数据
		choose_bank.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// newValue indexes accountBankInfo directly because banks was built from it in the
				// same order.
				wheelBank = accountBankInfo.get(newValue).getBank_name();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case Province_CODE:
			if (resultCode == RESULT_OK) {
				// A different province clears the city; while bpId is still null, equals(null) is
				// false, so the first pick also resets the city text.
				if (!data.getStringExtra("bpId").equals(bpId)) {
					cityName = null;
					choose_city.setText("请选择城市");
				}
				bpId = data.getStringExtra("bpId");
				provinceName = data.getStringExtra("bpName");
				choose_province.setText(provinceName);
			}
			break;
		case City_CODE:
			// The city result is applied only when ChooseArea returns City_CODE as its result
			// code.
			if (resultCode == City_CODE) {
				cityName = data.getStringExtra("cityName");
				choose_city.setText(cityName);
			}
			break;
		}

	}
}
