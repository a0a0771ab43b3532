/*
 * Lets a worker ask for a withdrawal to the bank account passed in by the caller, capped by the
 * balance that is also passed in. The entered amount is checked locally and then posted as
 * "submitApplication" through HttpGetAndPostResult. The answer arrives in getResult, which toasts
 * the outcome and finishes with RESULT_OK on success. Tapping the offline banner opens Wi-Fi
 * settings, and onResume rechecks the connection on return.
 */
package com.ixvaria.ebangunion.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.francis.framework.base.BaseNetworkUtils;
import com.android.francis.utils.AlertUtils;
import com.android.francis.utils.ApplicationUtils;
import com.android.francis.utils.NetworkUtils;
import com.android.francis.utils.StringUtils;
import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.utils.CallBack;
import com.ixvaria.ebangunion.utils.HttpGetAndPostResult;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyPay extends Activity implements View.OnClickListener, CallBack {

	private TextView titleView, errorView, account_name, account_bankname,
			account_number, bankBrand, city_name, comfirm_apply;
	private LinearLayout errorLayout;
	private ImageButton ui_btn_back;
	private ApplicationUtils utils;
	private HttpGetAndPostResult getAndPostResult;
	private EditText edt_applyprice;
	/**
	 * The most that can be requested. It defaults to 0 when the extra is missing, which makes
	 * every amount fail the range check.
	 */
	private double balance = 0D;
	private String accountName = null, bankName = null, bankAccount = null,
			bank_Brand = null, cityName = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_applypay);
		Intent intent = getIntent();
		balance = intent.getDoubleExtra("balance", 0);
		accountName = intent.getStringExtra("accountName");
		bankName = intent.getStringExtra("bankName");
		bankAccount = intent.getStringExtra("bankAccount");
		bank_Brand = intent.getStringExtra("bankBrand");
		cityName = intent.getStringExtra("city_name");
		init();
		initView();
		setListener();
	}

	private void init() {
		utils = (ApplicationUtils) getApplication();
		ui_btn_back = (ImageButton) findViewById(R.id.ui_btn_back);
		titleView = (TextView) findViewById(R.id.ui_text_title);
		titleView.setText("申请提款");
		errorView = (TextView) findViewById(R.id.ui_text_error_tip);
		errorLayout = (LinearLayout) findViewById(R.id.ui_layout_error_tip);
		city_name = (TextView) findViewById(R.id.city_name);
		bankBrand = (TextView) findViewById(R.id.bankBrand);
		account_name = (TextView) findViewById(R.id.account_name);
		edt_applyprice = (EditText) findViewById(R.id.edt_applyprice);
		account_number = (TextView) findViewById(R.id.account_number);
		account_bankname = (TextView) findViewById(R.id.account_bankname);
		comfirm_apply = (TextView) findViewById(R.id.comfirm_apply);
	}

	private void initView() {
		account_name.setText(accountName);
		account_bankname.setText(bankName);
		account_number.setText(bankAccount);
		bankBrand.setText(bank_Brand);
		city_name.setText(cityName);
	}

	private void setListener() {
		ui_btn_back.setOnClickListener(this);
		comfirm_apply.setOnClickListener(this);
		errorLayout.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		isNetworkConnection();
	}

	private void isNetworkConnection() {
		if (NetworkUtils.getNetworkState(ApplyPay.this) == NetworkUtils.NETWORK_NONE) {
			errorView.setText(R.string.error_network_tip);
			errorLayout.setVisibility(View.VISIBLE);
		} else {
			errorLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ui_btn_back:
			finish();
			break;
		case R.id.ui_layout_error_tip:
			Intent settingIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
			// onResume runs when the user comes back from settings, so the banner is updated then.
			startActivityForResult(settingIntent, 0x0001);
			break;
		case R.id.comfirm_apply:
			// Blank input and input starting with "." are rejected before parseDouble sees them.
			if (edt_applyprice.getText().toString().trim().equals("")
					|| edt_applyprice.getText().toString().trim()
							.startsWith(".")) {
				AlertUtils.toastShort(ApplyPay.this, "请输入正确的金额！");
				return;
			}
			// Accepted amounts run from 2 up to the balance, inclusive. Example: with a balance of
			// 100, "1.5" and "150" are rejected while "2" and "100" pass.
			if (Double.parseDouble(edt_applyprice.getText().toString().trim()) > balance
					|| Double.parseDouble(edt_applyprice.getText().toString()
							.trim()) < 2) {
				AlertUtils.toastShort(ApplyPay.this, "提款金额不对！");
				return;
			}
			confirmApply(edt_applyprice.getText().toString().trim());
			break;
		}
	}

	private void confirmApply(String account) {
		// The connection is checked again at submit time, because the banner only reflects the
		// state at the last onResume.
		if (!BaseNetworkUtils.isNetworkStatus(this)) {
			AlertUtils.toastShortError(this, R.string.error_network_tip);
		} else {
			RequestParams params = new RequestParams();
			// The account details sent are the values received at launch, not anything the user
			// typed; only the amount comes from input.
			params.add("wsId", utils.getString("wsId"));
			params.add("account", account);
			params.add("accountName", accountName);
			params.add("bankName", bankName);
			params.add("bankAccount", bankAccount);
			getAndPostResult = new HttpGetAndPostResult();
			// This activity serves as both the context and the CallBack, so the reply comes back
			// through getResult.
			getAndPostResult.posts(this, this, "submitApplication", params);
		}
	}

	@Override
	public void getResult(String methodname, int code, String result) {
		try {
			// A non-200 code or an empty body ends handling silently: no toast and no result are
			// set.
			if (code != 200 || !StringUtils.isNotEmpty(result))
				return;
			JSONObject data = new JSONObject(result);
			boolean isSuccess = data.getBoolean("success");
			// Its value is unused, but getString throws if the key is missing. The reply must
			// therefore carry success, model and callBackName, or the JSONException branch is
			// taken and nothing is shown.
			data.getString("model");
			String callBackName = data.getString("callBackName");
			if (isSuccess) {
				AlertUtils.toastShortSuccess(ApplyPay.this, "申请成功！");
				setResult(RESULT_OK);
				finish();
			} else {
				// On failure the server's callBackName text is shown, and the screen stays open so
				// the amount can be changed.
				AlertUtils.toastShortError(ApplyPay.this, callBackName);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
