/*
 * Lets a worker give up service on an order by choosing a reason, optionally asking for an
 * empty-run fee. onCreate reads the "orderId" extra and builds the views, then starts two
 * requests: the reason list through IxvaRiaUnionClient, whose reply fills the spinner through
 * initUI, and the maximum fee through HttpGetAndPostResult, whose reply arrives in getResult and
 * sets feemax. The confirm click checks the chosen reason, the fee toggle and the amount against
 * feemax. Then giveupService sends the order, reason and remarks and finishes with RESULT_OK when
 * the server reports success.
 */
package com.ixvaria.ebangunion.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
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
import com.ixvaria.ebangunion.adapter.ReasonListAdapter;
import com.ixvaria.ebangunion.model.ReasonList;
import com.ixvaria.ebangunion.utils.CallBack;
import com.ixvaria.ebangunion.utils.IxvaRiaUnionClient;
import com.ixvaria.ebangunion.utils.HttpGetAndPostResult;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 放弃服务界面
 */
public class QuitServiceActivity extends Activity implements View.OnClickListener,
		CallBack {
	private ImageButton ui_btn_back;
	private TextView titleView;
	private TextView errorView;
	private LinearLayout errorLayout;
	private String orderId = null;
	private ApplicationUtils utils;
	private SharedUtils sharedUtils;
	private Dialog loadDialog;
	/**
	 * Spinner data: index 0 is the placeholder prompt added in init, and server reasons are
	 * appended after it, so spinner positions match list indices one to one.
	 */
	private LinkedList<ReasonList> reasonList;
	private Spinner sp_othertime_reason;
	private ReasonListAdapter reasonListAdapter;
	private EditText edt_quit_reason;
	private EditText emptyprice;
	private TextView comfirm_quit;
	private TextView empty_txt;
	/**
	 * Name of the selected reason, or null while the placeholder at position 0 is selected;
	 * confirm refuses to submit while it is null.
	 */
	private String fee_reason = null;
	private HttpGetAndPostResult getAndPostResult;
	/**
	 * Upper limit for the fee amount, 0 until getResult parses maxFee; before that any positive
	 * amount fails the limit check in onClick.
	 */
	private double feemax = 0;
	private RelativeLayout jiajia_layout;
	/**
	 * True while the fee section is open; it is flipped only by taps on empty_txt and decides
	 * whether the amount is checked and whether fee_account is sent.
	 */
	private boolean Ifapplymore = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quitservice);
		orderId = getIntent().getStringExtra("orderId");
		// init must come first because the request callbacks and setListener use the views and the
		// placeholder list it creates.
		init();
		getReasonList();
		findMaxFee();
		setListener();
	}

	/**
	 * 初始化
	 */
	private void init() {
		utils = (ApplicationUtils) getApplication();
		sharedUtils = utils.getSharedUtils();
		ui_btn_back = (ImageButton) findViewById(R.id.ui_btn_back);
		titleView = (TextView) findViewById(R.id.ui_text_title);
		titleView.setText("放弃服务");
		errorView = (TextView) findViewById(R.id.ui_text_error_tip);
		errorLayout = (LinearLayout) findViewById(R.id.ui_layout_error_tip);
		jiajia_layout = (RelativeLayout) findViewById(R.id.jiajia_layout);
		emptyprice = (EditText) findViewById(R.id.edt_jiajia);
		edt_quit_reason = (EditText) findViewById(R.id.edt_quit_reason);
		comfirm_quit = (TextView) findViewById(R.id.comfirm_quit);
		empty_txt = (TextView) findViewById(R.id.empty_txt);
		sp_othertime_reason = (Spinner) findViewById(R.id.sp_othertime_reason);
		reasonList = new LinkedList<ReasonList>();
		ReasonList reason = new ReasonList();
		reason.setReason_name("请选择放弃原因");
		reasonList.add(reason);
		// The fee toggle is shown only when the "warranty" extra is nonzero; a missing extra
		// counts as 0 and hides it.
		if (getIntent().getIntExtra("warranty", 0) == 0) {
			empty_txt.setVisibility(View.GONE);
		} else {
			empty_txt.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 获取原因列表
	 */
	private void getReasonList() {
		if (NetworkUtils.getNetworkState(QuitServiceActivity.this) == NetworkUtils.NETWORK_NONE) {
			AlertUtils.toastShortError(this, R.string.error_network_tip);
		} else {
			// 获取列表
			RequestParams params = new RequestParams();
			params.add("type", "2");
			// The reply's "model" field holds the reasons as a JSON array string, which GsonUtils
			// turns into ReasonList objects.
			IxvaRiaUnionClient.get("findReasonList", params,
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							String json = new String(responseBody);
							L.e("findReasonList", json);
							try {
								if (statusCode == 200) {
									if (StringUtils.isNotEmpty(json)) {
										JSONObject jsonObject = new JSONObject(
												json);
										boolean success = jsonObject
												.getBoolean("success");
										String model = jsonObject
												.getString("model");
										// Reasons are added only when success is true and model is
										// non-empty; any other reply leaves just the placeholder.
										if (success
												&& StringUtils
														.isNotEmpty(model)) {
											List<ReasonList> shows = GsonUtils
													.jsonToList(model,
															ReasonList.class);
											if (shows != null
													&& !shows.isEmpty()) {
												for (ReasonList show : shows) {
													reasonList.add(show);
												}
											}
										}
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
								AlertUtils.toastShortError(
										QuitServiceActivity.this,
										R.string.data_error);
							} catch (IOException e) {
								e.printStackTrace();
								AlertUtils.toastShortError(
										QuitServiceActivity.this,
										R.string.web_error);
							} finally {
								// Runs in finally, so the spinner gets its adapter even when
								// parsing fails, showing only the placeholder; onFailure does not
								// call it.
								initUI();
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable e) {
							// Connect and socket timeouts show the timeout message and other
							// errors show the generic web error; a null throwable shows nothing.
							if (e != null
									&& e.getClass().getName()
											.contains("ConnectTimeoutException")) {
								AlertUtils
										.toastShortSuccess(
												QuitServiceActivity.this,
												R.string.web_timed_out_error);
							} else if (e != null) {
								String str = e.toString();
								if (str.contains("SocketTimeoutException")) {
									AlertUtils
											.toastShortSuccess(
													QuitServiceActivity.this,
													R.string.web_timed_out_error);
								} else {
									AlertUtils.toastShortSuccess(
											QuitServiceActivity.this,
											R.string.web_error);
								}
							}
						}

						@Override
						public void onFinish() {
						}
					});
		}
	}

	private void findMaxFee() {
		RequestParams params = new RequestParams();
		params.add("type", "3");// 3: 最大申请金额
		getAndPostResult = new HttpGetAndPostResult();
		// The activity is passed as the CallBack, so the reply comes back through getResult.
		getAndPostResult.posts(this, this, "findMaxFee", params);
	}

	protected void initUI() {
		// The adapter is built over the same reasonList, so the position given to onItemSelected
		// indexes it directly.
		reasonListAdapter = new ReasonListAdapter(QuitServiceActivity.this,
				reasonList);
		sp_othertime_reason.setAdapter(reasonListAdapter);
		sp_othertime_reason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 is the placeholder, so choosing it clears fee_reason; picking
				// position 2, for example, stores the name of the second server reason.
				if (position != 0) {
					fee_reason = reasonList.get(position).getReason_name();
				} else {
					fee_reason = null;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	private void setListener() {
		ui_btn_back.setOnClickListener(this);
		empty_txt.setOnClickListener(this);
		comfirm_quit.setOnClickListener(this);

	}

	@Override
	protected void onResume() {
		// Refreshes the error banner on every resume, so it matches connectivity whenever the
		// screen comes back.
		isNetworkConnection();
		super.onResume();
	}

	/**
	 * 判断是否有网络
	 */
	private void isNetworkConnection() {
		if (NetworkUtils.getNetworkState(this) == NetworkUtils.NETWORK_NONE) {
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
		case R.id.empty_txt:
			// 切换空跑费申请的显示
			if (Ifapplymore) {
				// Hiding does not clear the typed amount, but with Ifapplymore false the amount is
				// neither checked nor sent.
				jiajia_layout.setVisibility(View.GONE);
				empty_txt.setBackgroundResource(R.drawable.adding_bg);
				empty_txt.setText("空跑费申请");
				Ifapplymore = false;
			} else {
				jiajia_layout.setVisibility(View.VISIBLE);
				empty_txt.setBackgroundResource(R.drawable.verification_txt);
				empty_txt.setText("取消申请");
				Ifapplymore = true;
			}
			break;

		case R.id.comfirm_quit:
			// The reason is checked first; the amount is checked only when the fee section is open
			// and the warranty extra equals 1, otherwise the request is sent without an amount
			// check.
			if (fee_reason == null) {
				AlertUtils.toastShort(QuitServiceActivity.this, "请选择放弃原因");
			} else if (Ifapplymore
					&& getIntent().getIntExtra("warranty", 0) == 1) {
				// An empty amount, or one starting with a dot such as ".5", counts as missing and
				// gets the enter-amount prompt.
				if (emptyprice.getText().toString().trim().equals("")
						|| emptyprice.getText().toString().trim()
								.startsWith(".")) {
					AlertUtils.toastShort(QuitServiceActivity.this, "请输入申请金额");
				} else if (Double.parseDouble(emptyprice.getText().toString()
						.trim()) > feemax) {
					AlertUtils.toastShort(QuitServiceActivity.this, "最大申请金额为"
							+ feemax + "元");
				} else {
					giveupService(fee_reason, edt_quit_reason.getText()
							.toString().trim());
				}
			} else {
				giveupService(fee_reason, edt_quit_reason.getText().toString()
						.trim());
			}

			break;
		default:
			break;
		}
	}

	/**
	 * 放弃服务
	 */
	protected void giveupService(String reason, String remarks) {
		// The request is sent only with a connection; the loading dialog stays up until the
		// response handler closes it.
		if (BaseNetworkUtils.isNetworkStatus(QuitServiceActivity.this)) {
			loadDialog = AlertUtils.dialogWithLoad(this, R.string.load_wait);
			loadDialog.show();
			RequestParams params = new RequestParams();
			params.add("orId", orderId);
			// wsId comes from SharedUtils, sent as an empty string if it was never stored; suId
			// comes from the application object.
			params.add("wsId", sharedUtils.getString("wsId", ""));
			params.add("suId", utils.getLoginUserId());
			params.add("reason", reason);
			params.add("remarks", remarks);
			if (Ifapplymore == true) {
				// The amount is sent as typed, without trimming, and only while the fee section is
				// open.
				params.add("fee_account", emptyprice.getText().toString());
			}
			IxvaRiaUnionClient.get("giveupservice", params,
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							String json = new String(responseBody);
							L.e("giveupservice", json);
							try {
								if (statusCode == 200) {
									if (StringUtils.isNotEmpty(json)) {
										JSONObject jsonObject = new JSONObject(
												json);
										boolean success = jsonObject
												.getBoolean("success");
										String callbackname = jsonObject
												.getString("callBackName");
										// On success RESULT_OK tells the caller the service was
										// given up; otherwise the server's callBackName text is
										// shown as the error and the screen stays open.
										if (success) {
											utils.dismiss(loadDialog);
											setResult(RESULT_OK);
											finish();
										} else {
											AlertUtils.toastShortError(
													QuitServiceActivity.this,
													callbackname);
											utils.dismiss(loadDialog);
										}
									}
								}
							} catch (JSONException e) {
								// A malformed reply shows the data error; the dialog is still
								// closed in onFinish.
								e.printStackTrace();
								AlertUtils.toastShortError(
										QuitServiceActivity.this,
										R.string.data_error);
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable e) {
							if (e != null
									&& e.getClass().getName()
											.contains("ConnectTimeoutException")) {
								AlertUtils
										.toastShortError(
												QuitServiceActivity.this,
												R.string.web_timed_out_error);
							} else if (e != null) {
								String str = e.toString();
								if (str.contains("SocketTimeoutException")) {
									AlertUtils
											.toastShortError(
													QuitServiceActivity.this,
													R.string.web_timed_out_error);
								} else {
									AlertUtils.toastShortError(
											QuitServiceActivity.this,
											R.string.web_error);
								}
							}
						}

						@Override
						public void onFinish() {
							// onFinish closes the dialog after success or failure, including
							// replies that were not 200 or failed to parse.
							utils.dismiss(loadDialog);
							super.onFinish();
						}
					});
		} else {
			AlertUtils.toastShortError(this, R.string.error_network_tip);
		}
	}

	@Override
	public void getResult(String methodname, int error_code, String result) {
		try {
			if (error_code == 200) {
				if (StringUtils.isNotEmpty(result)) {
					JSONObject jsonObject = new JSONObject(result);
					boolean success = jsonObject.getBoolean("success");
					String model = jsonObject.getString("model");
					if (success && StringUtils.isNotEmpty(model)) {
						JSONObject json = new JSONObject(model);
						feemax = json.getDouble("maxFee");
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
