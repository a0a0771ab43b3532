/*
 * Lets the user propose another appointment time for an order: pick a reason from a spinner, pick
 * a date and half-day slot in a dialog, add free-text remarks, and submit. onCreate binds the
 * views, puts a prompt entry at position 0 of applyreasonList and posts "findReasonList".
 * getResult appends the returned reasons and then builds the spinner adapter in every case.
 * showChooseDialog keeps agreeDate and agreeDateItem current as the pickers move, and only its
 * submit button joins them into rebackDate. agreeOtherTime sends the request through
 * IxvaRiaUnionClient directly and, on success, returns RESULT_OK to the caller and finishes.
 */
package com.ixvaria.ebangunion.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.francis.framework.base.BaseNetworkUtils;
import com.android.francis.utils.AlertUtils;
import com.android.francis.utils.ApplicationUtils;
import com.android.francis.utils.GsonUtils;
import com.android.francis.utils.L;
import com.android.francis.utils.NetworkUtils;
import com.android.francis.utils.StringUtils;
import com.android.francis.view.WheelView;
import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.adapter.ReasonListAdapter;
import com.ixvaria.ebangunion.model.ReasonList;
import com.ixvaria.ebangunion.utils.CallBack;
import com.ixvaria.ebangunion.utils.IxvaRiaUnionClient;
import com.ixvaria.ebangunion.utils.HttpGetAndPostResult;
import com.ixvaria.ebangunion.widget.OnWheelChangedListener;
import com.ixvaria.ebangunion.widget.adapters.ArrayWheelAdapter;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class OtherTimeActivity extends Activity implements View.OnClickListener,
		CallBack {
	private ImageButton ui_btn_back;
	private LinearLayout errorLayout;
	private TextView titleView, errorView;

	private TextView confirm_othertime, txt_backtime;
	private EditText edt_other_hint;
	private Spinner other_reason;
	private HttpGetAndPostResult getAndPostResult;
	/**
	 * Set whenever the slot wheel was built for today: when the dialog opens from 13:00 on, or
	 * after a past date is snapped back. The next valid date change then resets the wheel to both
	 * slots with morning selected.
	 */
	private boolean needsRefresh = false;
	/**
	 * agreeDate is "year-month-day" with a 1-based month and no zero padding; agreeDateItem is the
	 * selected half-day label.
	 */
	private String agreeDate = null, agreeDateItem = null;

	// 预约到达时间
	private String orderId = null, reason = null, rebackDate = null;

	/**
	 * Position 0 is the local prompt entry and server reasons follow it, so spinner positions
	 * equal list indexes.
	 */
	private LinkedList<ReasonList> applyreasonList;
	private ReasonListAdapter reasonListAdapter;
	private ApplicationUtils utils;
	private Dialog chooseDialog, loadDialog;

	/**
	 * Labels now shown in the slot wheel. The wheel listener indexes into this array, so it is
	 * replaced together with the wheel adapter.
	 */
	private String[] time;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_othertime);
		orderId = getIntent().getStringExtra("orderId");
		init();
		getApplyReasonList();
		setListener();
	}

	// 初识化
	private void init() {
		utils = ((ApplicationUtils) getApplication());
		errorLayout = (LinearLayout) findViewById(R.id.ui_layout_error_tip);
		ui_btn_back = (ImageButton) findViewById(R.id.ui_btn_back);
		titleView = (TextView) findViewById(R.id.ui_text_title);
		errorView = (TextView) findViewById(R.id.ui_text_error_tip);

		txt_backtime = (TextView) findViewById(R.id.txt_backtime);
		confirm_othertime = (TextView) findViewById(R.id.confirm_othertime);
		titleView.setText("另约时间");
		edt_other_hint = (EditText) findViewById(R.id.edt_other_hint);
		other_reason = (Spinner) findViewById(R.id.other_reason);
		applyreasonList = new LinkedList<ReasonList>();
		// Prompt entry with flag 0, shown first so no real reason is preselected.
		ReasonList prompt = new ReasonList();
		prompt.setReason_name("请选择另约时间原因");
		prompt.setFlag(0);
		applyreasonList.add(prompt);
	}

	@Override
	protected void onResume() {
		isNetworkConnection();
		super.onResume();
	}

	private void isNetworkConnection() {
		if (NetworkUtils.getNetworkState(OtherTimeActivity.this) == NetworkUtils.NETWORK_NONE) {
			errorView.setText(R.string.error_network_tip);
			errorLayout.setVisibility(View.VISIBLE);
		} else {
			errorLayout.setVisibility(View.GONE);
		}
	}

	// 获取另约时间原因列表网络请求
	private void getApplyReasonList() {
		// With no network only a toast appears; getResult never runs, so the spinner gets no
		// adapter and no reason can be chosen.
		if (NetworkUtils.getNetworkState(OtherTimeActivity.this) == NetworkUtils.NETWORK_NONE) {
			AlertUtils.toastShortError(OtherTimeActivity.this,
					R.string.error_network_tip);
		} else {
			RequestParams params = new RequestParams();
			// The warranty value is the int intent extra (0 if absent), sent as a string.
			params.add("type", "3");
			params.add(
					"warranty",
					String.valueOf(getIntent().getIntExtra(
							"warranty", 0)));
			getAndPostResult = new HttpGetAndPostResult();
			getAndPostResult.posts(this, this, "findReasonList", params);
		}
	}

	// 设置监听
	private void setListener() {
		ui_btn_back.setOnClickListener(this);
		txt_backtime.setOnClickListener(this);
		confirm_othertime.setOnClickListener(this);
	}

	/**
	 * Built in getResult's finally block, after the reasons were appended, so the adapter sees the
	 * full list.
	 */
	private void setAdapter() {
		reasonListAdapter = new ReasonListAdapter(OtherTimeActivity.this,
				applyreasonList);
		other_reason.setAdapter(reasonListAdapter);
		other_reason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The prompt clears reason, which keeps the confirm button from submitting.
				if (position == 0) {
					reason = null;
				} else {
					reason = applyreasonList.get(position).getReason_name();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	// 点击响应
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ui_btn_back:
			finish();
			break;
		case R.id.txt_backtime:
			showChooseDialog();
			break;
		case R.id.confirm_othertime:
			// Checks the date first, then the reason; remarks may be empty.
			if (rebackDate == null) {
				AlertUtils.toastShort(OtherTimeActivity.this, "请选择到达时间");
				return;
			}
			if (reason == null) {
				AlertUtils.toastShort(OtherTimeActivity.this, "请选择另约原因");
				return;
			}
			agreeOtherTime(rebackDate, reason, edt_other_hint.getText()
					.toString());
			break;
		default:
			break;
		}
	}

	/**
	 * Builds a new dialog on each open, with the pickers starting at the current date and hour.
	 */
	private void showChooseDialog() {
		View view = getLayoutInflater()
				.inflate(R.layout.dialog_devicebacktime, null);
		chooseDialog = new Dialog(OtherTimeActivity.this,
				R.style.DialogNoTitleStyle);
		chooseDialog.setContentView(view, new ViewGroup.LayoutParams(utils.getWidth(),
				ViewGroup.LayoutParams.MATCH_PARENT));
		chooseDialog.setCanceledOnTouchOutside(true);
		chooseDialog.show();
		TextView choose_submit = (TextView) view
				.findViewById(R.id.choose_submit);
		TextView choose_cancel = (TextView) view
				.findViewById(R.id.choose_cancel);
		final DatePicker number_date = (DatePicker) view
				.findViewById(R.id.choose_date);
		final WheelView number_hour = (WheelView) view
				.findViewById(R.id.choose_hour);
		// Keeps the picker's inner fields from taking focus, so the date changes only through the
		// picker controls.
		number_date.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
		Calendar c = Calendar.getInstance();
		final int years = c.get(Calendar.YEAR);
		final int month = c.get(Calendar.MONTH);
		final int day = c.get(Calendar.DATE);
		final int hour = c.get(Calendar.HOUR_OF_DAY);

		// Defaults to today, so submitting without touching the date picker sends today's date.
		agreeDate = years + "-" + (month + 1) + "-" + day;

		number_date.init(years, month, day, new DatePicker.OnDateChangedListener() {
			@Override
			public void onDateChanged(DatePicker view, int year,
					int monthOfYear, int dayOfMonth) {
				@SuppressWarnings("deprecation")
				Date dt = new Date(year - 1900, monthOfYear, dayOfMonth);
				// Because dt is midnight and new Date() is now, today itself counts as past. For
				// example, picking today at 10:00 compares 00:00 today with 10:00 and takes this
				// branch: the picker resets to today and the wheel is rebuilt for today's hour.
				if (dt.before(new Date()) || year < years) {
					// Passes this same listener again, so later changes are still checked.
					number_date.init(years, month, day, this);
					agreeDate = years + "-" + (month + 1) + "-" + day;
					needsRefresh = true;
					// From 13:00 on, hour exceeds 12 and only the afternoon slot remains.
					if (hour > 12) {
						agreeDateItem = "下午";
						time = new String[] { "下午" };
					} else {
						agreeDateItem = "上午";
						time = new String[] { "上午", "下午" };
					}
					number_hour.setViewAdapter(new ArrayWheelAdapter<String>(
							OtherTimeActivity.this, time));
					number_hour.setVisibleItems(3);
				} else {
					agreeDate = year + "-" + (monthOfYear + 1) + "-"
							+ dayOfMonth;
					// Rebuilds the wheel only after it was limited for today; moving between
					// future dates leaves the user's slot untouched.
					if (needsRefresh) {
						needsRefresh = false;
						agreeDateItem = "上午";
						time = new String[] { "上午", "下午" };
						number_hour
								.setViewAdapter(new ArrayWheelAdapter<String>(
										OtherTimeActivity.this, time));
						number_hour.setVisibleItems(3);
					}
				}

			}
		});

		// Initial wheel contents follow the same noon rule as the date listener.
		if (hour > 12) {
			needsRefresh = true;
			agreeDateItem = "下午";
			time = new String[] { "下午" };
		} else {
			agreeDateItem = "上午";
			time = new String[] { "上午", "下午" };
		}
		// Default slot is the wheel's first entry, which is its initial position.
		agreeDateItem = time[0];
		number_hour.setViewAdapter(new ArrayWheelAdapter<String>(this, time));
		number_hour.setVisibleItems(3);
		number_hour.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// newValue indexes the current time array.
				agreeDateItem = time[newValue];
			}
		});
		choose_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				chooseDialog.cancel();
				// Date and slot joined by one space, for example agreeDate followed by " " and the
				// afternoon label.
				rebackDate = agreeDate + " " + agreeDateItem;
				txt_backtime.setText(rebackDate);
			}
		});

		choose_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				chooseDialog.cancel();
			}
		});
	}

	// 另约时间
	protected void agreeOtherTime(String rebackDate, String reason,
			String remarks) {
		if (!BaseNetworkUtils.isNetworkStatus(OtherTimeActivity.this)) {
			AlertUtils.toastShortError(OtherTimeActivity.this,
					R.string.error_network_tip);
		} else {
			loadDialog = AlertUtils.dialogWithLoad(this, R.string.load_wait);
			loadDialog.show();
			RequestParams params = new RequestParams();
			params.add("orId", orderId);
			params.add("suId", utils.getLoginUserId());
			params.add("rebackDate", rebackDate);
			params.add("reason", reason);
			params.add("remarks", remarks);
			IxvaRiaUnionClient.get("agreeotherTime", params,
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] response) {
							// Decoded with the platform default charset.
							String result = new String(response);
							L.e("agreeotherTime", result);
							if (statusCode == 200) {
								try {
									if (StringUtils.isNotEmpty(result)) {
										JSONObject data = new JSONObject(result);
										boolean isSuccess = data
												.getBoolean("success");
										// Read before success is checked, so a reply without
										// "callBackName" shows the data_error toast even when
										// success is true.
										String callbackname = data
												.getString("callBackName");
										if (isSuccess) {
											utils.dismiss(loadDialog);
											// RESULT_OK reaches the starting activity's
											// onActivityResult.
											setResult(RESULT_OK);
											finish();
										} else {
											AlertUtils.toastShortError(
													OtherTimeActivity.this,
													callbackname);
											utils.dismiss(loadDialog);
										}
									}
								} catch (JSONException e) {
									e.printStackTrace();
									AlertUtils.toastShortError(
											OtherTimeActivity.this,
											R.string.data_error);
								}
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] errorResponse, Throwable e) {
							// A connect timeout is detected by class name and a socket timeout by
							// the exception text; both show the timeout toast. Any other non-null
							// error shows web_error, and a null throwable shows nothing.
							if (e != null
									&& e.getClass().getName()
											.contains("ConnectTimeoutException")) {
								AlertUtils.toastShortError(
										OtherTimeActivity.this,
										R.string.web_timed_out_error);
							} else if (e != null) {
								if (e.toString().contains(
										"SocketTimeoutException")) {
									AlertUtils.toastShortError(
											OtherTimeActivity.this,
											R.string.web_timed_out_error);
								} else {
									AlertUtils.toastShortError(
											OtherTimeActivity.this,
											R.string.web_error);
								}
							}
						}

						@Override
						public void onFinish() {
							// Runs after both success and failure, so the loading dialog is also
							// dismissed on the error paths.
							utils.dismiss(loadDialog);
							super.onFinish();
						}
					});
		}
	}

	// 响应
	@Override
	public void getResult(String methodname, int code, String result) {
		try {
			if (code == 200 && StringUtils.isNotEmpty(result)) {
				JSONObject data = new JSONObject(result);
				boolean isSuccess = data.getBoolean("success");
				String model = data.getString("model");
				if (isSuccess && StringUtils.isNotEmpty(model)) {
					List<ReasonList> shows = GsonUtils.jsonToList(model,
							ReasonList.class);
					if (shows != null && !shows.isEmpty()) {
						for (ReasonList entity : shows) {
							applyreasonList.add(entity);
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			AlertUtils.toastShortError(this, R.string.data_error);
		} catch (IOException e) {
			e.printStackTrace();
			AlertUtils.toastShortError(this, R.string.web_error);
		} finally {
			setAdapter();
		}
	};

}
