/*
 * Shows a finance summary screen: creating the view binds the widgets, requests "financeInfo" for
 * the stored wsId, parses the response's model into financeInfo and then fills the text views from
 * it. initUI adds the three order amounts into allorder and prints that as the total. The withdraw
 * button opens ApplyPay when an account name is present and AccountBoundActivity otherwise. Both
 * are started with ApplyPay_CODE, so a RESULT_OK from either one reloads the data. onResume shows
 * or hides the network error bar, and tapping that bar opens the Wi-Fi settings.
 */
package com.ixvaria.ebangunion.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.activity.AccountBoundActivity;
import com.ixvaria.ebangunion.activity.ApplyPay;
import com.ixvaria.ebangunion.model.FinanceInfo;
import com.ixvaria.ebangunion.utils.IxvaRiaUnionClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.math.BigDecimal;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class FinancialManagementFragment extends Fragment implements View.OnClickListener {

	private View view;
	private Context context;
	private TextView titleView;
	private TextView errorView;
	private LinearLayout errorLayout;
	private ImageButton ui_btn_back;
	private TextView atm;
	private TextView order_number;
	private TextView changefans;
	private TextView numberofmercenary;
	private TextView price_order;
	private TextView numberoffans;
	private TextView numbermercenary;
	private TextView allorder_number;
	private TextView bond_price;
	private TextView performance;
	/**
	 * Stays null until a response with success true and a non-empty model arrives; initUI and the
	 * withdraw click both check for null before reading it.
	 */
	private FinanceInfo financeInfo = null;
	private ApplicationUtils utils;
	private SharedUtils sharedUtils;
	/**
	 * Running total of the order amounts that pass the decimal check; initUI resets it before each
	 * sum, so a reload does not add onto the old total.
	 */
	private BigDecimal allorder = BigDecimal.ZERO;
	/**
	 * One request code is used for both the withdraw and the bind-account screens, so
	 * onActivityResult treats a result from either the same way.
	 */
	private static final int ApplyPay_CODE = 1;

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_manage, container, false);
		// init must run first, because it sets context, sharedUtils and the views that
		// getFinanceInfo, initUI and setListener use.
		init();
		getFinanceInfo();
		setListener();
		return view;
	}
	// 获取数据
	private void getFinanceInfo() {
		// With no network only a toast is shown and no request is sent, so the views keep their
		// layout defaults.
		if (!BaseNetworkUtils.isNetworkStatus(context)) {
			AlertUtils.toastShortError(context, R.string.error_network_tip);
		} else {
			RequestParams params = new RequestParams();
			// Reads the wsId stored in shared preferences, or an empty string when none is stored.
			params.add("wsId", sharedUtils.getString("wsId", ""));
			IxvaRiaUnionClient.get("financeInfo", params,
					new AsyncHttpResponseHandler() {

						@Override
						public void onFinish() {

						}

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							// Decodes the body with the platform default charset.
							String result = new String(responseBody);
							L.e("financeInfo", result);
							try {
								// 创建一个JSONObject
								if (statusCode == 200) {
									if (StringUtils.isNotEmpty(result)) {
										JSONObject obj = new JSONObject(result);
										// getBoolean and getString throw JSONException when the
										// key is missing; the catch then toasts a data error and
										// financeInfo stays unchanged.
										boolean success = obj
												.getBoolean("success");
										String model = obj.getString("model");
										if (success&& StringUtils.isNotEmpty(model)) {
											financeInfo = GsonUtils.jsonToEntity(model,FinanceInfo.class);
										}else {
											// Setting null makes initUI skip all updates, so the
											// views keep whatever they showed before.
											financeInfo = null;
										}
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
								AlertUtils.toastShortError(context,
										R.string.data_error);
							}finally{
								// Runs in finally, so the views are redrawn after both a parse
								// error and a normal parse.
								initUI();
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							if (error != null) {
								// The exception type is matched by its class name, so any class
								// whose name contains ConnectTimeoutException gets the timeout
								// toast.
								if (error.getClass().getName()
										.contains("ConnectTimeoutException")) {
									AlertUtils.toastShortError(context,
											R.string.web_timed_out_error);
								}
							}
							// For a connect timeout with null headers only the toast above is
							// shown. Any other failure gets a timeout toast when the message names
							// SocketTimeoutException, and a generic web error toast otherwise.
							if (headers != null || !String.valueOf(error).contains("ConnectTimeoutException")) {
								if (String.valueOf(error).contains("SocketTimeoutException")) {
									AlertUtils.toastShortError(context,
											R.string.web_timed_out_error);
								} else {
									AlertUtils.toastShortError(context,
											R.string.web_error);
								}
							}

						}
					});
		}
	}

	protected void initUI() {
		if (financeInfo!=null) {
			// 每次刷新重新累计总金额
			allorder = BigDecimal.ZERO;
			// 订单数赋值
			if (StringUtils.isNumeric(financeInfo.getOrdersCount())) {
				order_number.setText(new StringBuilder().append(
						financeInfo.getOrdersCount()).append("单").toString());
			} else {
				order_number.setText(financeInfo.getOrdersCount());

			}
			// 订单金额赋值
			if (StringUtils.isDecimal(financeInfo.getAmountMoneyOrder())) {
				// Each amount is added as an exact decimal. For example, 100.5 +
				// 20 + 0.25 gives 120.75, shown as "120.75元". An amount that fails the check is
				// shown raw and left out of the total.
				allorder = allorder.add(new BigDecimal(financeInfo.getAmountMoneyOrder()));
				price_order
						.setText("￥" + financeInfo.getAmountMoneyOrder() + "元");
			} else {
				price_order.setText(financeInfo.getAmountMoneyOrder());
			}
			// 商转粉订单数赋值
			if (StringUtils.isDecimal(financeInfo.getShopToFansCount())) {
				changefans.setText(new StringBuilder().append(
						financeInfo.getShopToFansCount()).append("单").toString());
			} else {
				changefans.setText(financeInfo.getShopToFansCount());
			}
			// 商转粉订单金额赋值
			if (StringUtils.isDecimal(financeInfo.getAmountMoneyShopToFans())) {
				allorder = allorder.add(new BigDecimal(financeInfo
						.getAmountMoneyShopToFans()));
				numberoffans.setText("￥"
						+ financeInfo.getAmountMoneyShopToFans() + "元");
			} else {
				numberoffans.setText(financeInfo.getAmountMoneyShopToFans());
			}
			// 云工订单数赋值
			if (StringUtils.isDecimal(financeInfo.getMercenaryCount())) {
				numberofmercenary.setText(new StringBuilder().append(
						financeInfo.getMercenaryCount()).append("单").toString());
			} else {
				numberofmercenary.setText(financeInfo.getMercenaryCount());
			}
			// 云工订单金额赋值
			if (StringUtils.isDecimal(financeInfo.getAmountMoneyMercenary())) {
				allorder = allorder.add(new BigDecimal(financeInfo
						.getAmountMoneyMercenary()));
				numbermercenary.setText("￥"
						+ financeInfo.getAmountMoneyMercenary() + "元");
			} else {
				numbermercenary.setText(financeInfo.getAmountMoneyMercenary());
			}

			// Shown in plain form with at least one decimal, e.g. "150.0元" or "10000000.91元".
			BigDecimal shown = allorder.stripTrailingZeros();
			// stripTrailingZeros can make the scale negative or zero. For example, 150.00 becomes
			// 1.5E+2 with scale -1, which setScale(1) turns into 150.0. 120.750 becomes 120.75
			// with scale 2 and is printed unchanged.
			allorder_number.setText(new StringBuilder().append(shown.scale() > 0 ? shown.toPlainString()
					: shown.setScale(1).toPlainString()).append("元").toString());

			// Bail and balance are printed as is, with no format check. A null value shows as
			// "null元", because StringBuilder appends null as that text.
			bond_price
					.setText(new StringBuilder().append(financeInfo.getBail())
							.append("元").toString());
			performance.setText(new StringBuilder().append(financeInfo.getBalance())
					.append("元").toString());
		}

	}

	// 初始化控件
	private void init() {
		allorder=BigDecimal.ZERO;
		// The cast needs the app's Application class to be ApplicationUtils, or it throws
		// ClassCastException.
		utils = (ApplicationUtils) getActivity().getApplication();
		context = getActivity();
		sharedUtils = utils.getSharedUtils();
		titleView = (TextView) view.findViewById(R.id.ui_text_title);
		errorView = (TextView) view.findViewById(R.id.ui_text_error_tip);
		titleView.setText("财务管理");
		errorLayout = (LinearLayout) view
				.findViewById(R.id.ui_layout_error_tip);
		ui_btn_back = (ImageButton) view.findViewById(R.id.ui_btn_back);
		// 隐藏返回按钮
		ui_btn_back.setVisibility(View.INVISIBLE);
		atm = (TextView) view.findViewById(R.id.atm);
		order_number = (TextView) view.findViewById(R.id.order_number);
		changefans = (TextView) view.findViewById(R.id.changefans);
		numberofmercenary = (TextView) view
				.findViewById(R.id.numberofmercenary);
		price_order = (TextView) view.findViewById(R.id.price_order);
		numberoffans = (TextView) view.findViewById(R.id.numberoffans);
		numbermercenary = (TextView) view.findViewById(R.id.numbermercenary);
		allorder_number = (TextView) view.findViewById(R.id.allorder_number);
		bond_price = (TextView) view.findViewById(R.id.bond_price);
		performance = (TextView) view.findViewById(R.id.performance);
	}

	// 按钮监听器
	private void setListener() {
		atm.setOnClickListener(this);
		errorLayout.setOnClickListener(this);
	}
	@Override
	public void onResume() {
		// The error bar is updated on each resume, so it reflects the network state after a return
		// from the Wi-Fi settings.
		isNetworkConnection();
		super.onResume();
	}

	private void isNetworkConnection() {
		int network = NetworkUtils.getNetworkState(context);
		if (network == NetworkUtils.NETWORK_NONE) {
			errorView.setText(R.string.error_network_tip);
			errorLayout.setVisibility(View.VISIBLE);
		} else {
			errorLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ui_layout_error_tip:
			Intent settingIntent = new Intent(
					Settings.ACTION_WIFI_SETTINGS);
			// RESULT_FIRST_USER is used here as the request code. onActivityResult handles only
			// ApplyPay_CODE, so coming back from settings does not reload.
			startActivityForResult(settingIntent, Activity.RESULT_FIRST_USER);
			break;
		case R.id.atm:// 点击申请提现
			 // The withdraw screen opens only when the data has loaded and the account name is not
			 // empty. Otherwise the user is sent to bind an account.
			 if (financeInfo!=null  && (!financeInfo.getAccountName().equals(""))) {
				String bank_num = financeInfo.getBankAccount();
				String name = financeInfo.getAccountName();
				Intent intent = new Intent(context, ApplyPay.class);
				// Province and city are joined with no separator.
				intent.putExtra("city_name", new StringBuilder().append(financeInfo.getProvinceName()).append(financeInfo.getCityName()).toString());
				intent.putExtra("bankBrand", financeInfo.getBankBrand());
				intent.putExtra("bankName", financeInfo.getBankName());
				intent.putExtra("accountName", name);
				intent.putExtra("bankAccount", bank_num);
				// The balance is passed on as is, for the withdraw screen to use.
				intent.putExtra("balance", financeInfo.getBalance());
				startActivityForResult(intent, ApplyPay_CODE);
			} else {
				AlertUtils.toastShort(context, "请先绑定银行账号");
				Intent intent = new Intent(context, AccountBoundActivity.class);
				startActivityForResult(intent, ApplyPay_CODE);
			}
			break;
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case ApplyPay_CODE:// 提现
			// Any result other than RESULT_OK, including a back press, leaves the shown data
			// unchanged.
			if (resultCode == Activity.RESULT_OK) {
				getFinanceInfo();
			}
			break;
		}
	}
}
