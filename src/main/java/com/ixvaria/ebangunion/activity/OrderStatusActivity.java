/*
 * Shows the tracking history of one order, whose id comes from the "orderId" intent extra, and
 * lets the user post a remark for it. onCreate binds the views, sends a "logisticsInfo" POST and
 * wires the clicks. Replies to that request and to the "engineerRemark" POST both arrive in
 * getResult, which HttpGetAndPostResult calls with the request's method name. Tracking entries are
 * buffered in statusList and drawn by initUI once the "logisticsInfo" reply has been handled,
 * whatever its outcome. A successful remark post closes the screen.
 */
package com.ixvaria.ebangunion.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.francis.framework.base.BaseNetworkUtils;
import com.android.francis.utils.AlertUtils;
import com.android.francis.utils.ApplicationUtils;
import com.android.francis.utils.GsonUtils;
import com.android.francis.utils.NetworkUtils;
import com.android.francis.utils.SharedUtils;
import com.android.francis.utils.StringUtils;
import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.model.LogisticsInfo;
import com.ixvaria.ebangunion.utils.CallBack;
import com.ixvaria.ebangunion.utils.HttpGetAndPostResult;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderStatusActivity extends Activity implements View.OnClickListener,
		CallBack {
	private EditText orderstatus_edit;
	private TextView confirm_orderstatus, titleView, errorView;
	private LinearLayout add_orderstatus, errorLayout;
	/**
	 * Entries from the logisticsInfo reply in server order; initUI reads them by index, and the
	 * link click handlers read them again by captured index when clicked.
	 */
	private LinkedList<LogisticsInfo> statusList;
	/**
	 * Id of the tracked order, sent as "orId" in both requests; null if the intent has no such
	 * extra.
	 */
	private String orderId = null;
	private SharedUtils sharedUtils;
	private ApplicationUtils utils;
	private HttpGetAndPostResult getAndPostResult;
	private ImageButton ui_btn_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orderstatus);
		// Read before init and the request, because logisticsInfo sends it.
		orderId = getIntent().getStringExtra("orderId");
		// init must run first: the request reads sharedUtils, and the reply writes statusList and
		// add_orderstatus.
		init();
		logisticsInfo();
		setListener();
	}

	/**
	 * Shows the error banner when there is no network and hides it otherwise; onResume calls it
	 * each time, so the banner follows changes made while the screen was away.
	 */
	private void isNetworkConnection() {
		if (NetworkUtils.getNetworkState(OrderStatusActivity.this) == NetworkUtils.NETWORK_NONE) {
			errorView.setText(R.string.error_network_tip);
			errorLayout.setVisibility(View.VISIBLE);
		} else {
			errorLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		isNetworkConnection();
		// Analytics page timing, paired with the end call in onPause.
		MobclickAgent.onPageStart("OrderStatus");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("OrderStatus");
		MobclickAgent.onPause(this);
	}

	private void init() {
		utils = (ApplicationUtils) getApplication();
		sharedUtils = utils.getSharedUtils();
		titleView = (TextView) findViewById(R.id.ui_text_title);
		errorView = (TextView) findViewById(R.id.ui_text_error_tip);
		confirm_orderstatus = (TextView) findViewById(R.id.confirm_orderstatus);
		errorLayout = (LinearLayout) findViewById(R.id.ui_layout_error_tip);
		add_orderstatus = (LinearLayout) findViewById(R.id.add_orderstatus);
		ui_btn_back = (ImageButton) findViewById(R.id.ui_btn_back);
		orderstatus_edit = (EditText) findViewById(R.id.orderstatus_edit);
		titleView.setText("订单跟踪");
		statusList = new LinkedList<LogisticsInfo>();
	}

	/**
	 * Asks for the tracking list of orderId, with "wsId" from shared preferences (empty string if
	 * unset). With no network only a toast appears, initUI never runs, and the page stays empty.
	 */
	private void logisticsInfo() {
		if (!BaseNetworkUtils.isNetworkStatus(OrderStatusActivity.this)) {
			AlertUtils.toastShortError(OrderStatusActivity.this,
					R.string.error_network_tip);
		} else {
			RequestParams params = new RequestParams();
			params.add("orId", orderId);
			params.add("wsId", sharedUtils.getString("wsId", ""));
			getAndPostResult = new HttpGetAndPostResult();
			// The name "logisticsInfo" passed here is how getResult tells this reply apart from
			// the remark reply.
			getAndPostResult.posts(this, this, "logisticsInfo", params);
		}
	}

	private void setListener() {
		ui_btn_back.setOnClickListener(this);
		confirm_orderstatus.setOnClickListener(this);
	}

	/**
	 * The body must be JSON with a boolean "success" and a string "model". For "logisticsInfo" the
	 * model is parsed as a list of LogisticsInfo and appended. For any other name, success closes
	 * the activity. Non-200 codes and empty bodies are ignored without a message.
	 */
	public void getResult(String methodname, int code, String result) {
		try {
			if (code == 200 && StringUtils.isNotEmpty(result)) {
				JSONObject data = new JSONObject(result);
				boolean isSuccess = data.getBoolean("success");
				// model is read before success is checked, so a failure reply without "model"
				// lands in the JSONException branch, which only logs, instead of showing the
				// data_error toast.
				String model = data.getString("model");
				if (isSuccess) {
					if (methodname.equals("logisticsInfo")) {
						List<LogisticsInfo> logisticsInfo = GsonUtils
								.jsonToList(model, LogisticsInfo.class);
						if (logisticsInfo != null && !logisticsInfo.isEmpty()) {
							for (LogisticsInfo entity : logisticsInfo) {
								statusList.add(entity);
							}
						}
					} else {
						finish();
					}
				} else {
					AlertUtils.toastShortError(OrderStatusActivity.this,
							R.string.data_error);
				}
			}
		} catch (SocketTimeoutException e) {
			AlertUtils.toastShortError(OrderStatusActivity.this,
					R.string.web_timed_out_error);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			// Runs in finally, so the page is built even after a parse error, from whatever
			// statusList holds, possibly nothing.
			if (methodname.equals("logisticsInfo")) {
				initUI();
			}
		}
	}

	/**
	 * Inflates one orderstatus_item row per entry into add_orderstatus, in list order. A row whose
	 * deal action contains either listed phrase gets a visible icon and a highlighted status text,
	 * and both open WebLayoutActivity with that entry's URL and dataFrom 1. Each entry's pictures
	 * follow its row.
	 */
	private void initUI() {
		for (int i = 0; i < statusList.size(); i++) {
			View child = LayoutInflater.from(this).inflate(
					R.layout.orderstatus_item, null);
			TextView text_status = (TextView) child
					.findViewById(R.id.text_status);
			TextView text_time = (TextView) child
					.findViewById(R.id.text_time);
			TextView text_remark = (TextView) child
					.findViewById(R.id.text_remark);
			ImageView img_logistics = (ImageView) child.findViewById(R.id.img_logistics);
			text_time.setText(statusList.get(i).getDealDate());
			text_remark.setText(statusList.get(i).getRemark());
			text_status.setText(statusList.get(i).getDealAction());
			if(statusList.get(i).getDealAction().contains("旧件返厂")||statusList.get(i).getDealAction().contains("配件发送")){
				img_logistics.setVisibility(View.VISIBLE);
				// Final copy of the loop index, so the listeners read the matching entry at click
				// time.
				final int j=i;
				text_status.setTextColor(Color.parseColor("#FFA39C"));
				text_status.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent =new Intent(OrderStatusActivity.this,WebLayoutActivity.class);
						intent.putExtra("dataFrom", 1);
						intent.putExtra("URL", statusList.get(j).getUrl());
						startActivity(intent);
					}
				});
				img_logistics.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent =new Intent(OrderStatusActivity.this,WebLayoutActivity.class);
						intent.putExtra("dataFrom", 1);
						intent.putExtra("URL", statusList.get(j).getUrl());
						startActivity(intent);
					}
				});
			} 
			add_orderstatus.addView(child);
			if (statusList.get(i).getPicList() != null
					&& statusList.get(i).getPicList().size() > 0) {
				for (int j = 0; j < statusList.get(i).getPicList().size(); j++) {
					ImageView image = new ImageView(this);
					ImageLoader.getInstance().displayImage(
							statusList.get(i).getPicList().get(j).getName(),
							image, utils.getImageWithMessageOptions());
					// Fixed size of 240 by 400 raw pixels per picture; the image itself loads
					// asynchronously through ImageLoader.
					image.setLayoutParams(new ViewGroup.LayoutParams(240, 400));
					add_orderstatus.addView(image);
					// Gravity on the container centers all its children horizontally, not only
					// this image.
					add_orderstatus.setGravity(Gravity.CENTER_HORIZONTAL);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ui_btn_back:
			finish();
			break;
		case R.id.confirm_orderstatus:
			// Blank or whitespace-only text is rejected. The trimmed text is sent as "remark",
			// with the login user id as "suId".
			if (orderstatus_edit.getText().toString().trim().equals("")) {
				AlertUtils.toastShort(OrderStatusActivity.this, "请输入备注信息");
			} else {
				RequestParams params = new RequestParams();
				params.add("orId", orderId);
				params.add("wsId", sharedUtils.getString("wsId", ""));
				params.add("suId", utils.getLoginUserId());
				params.add("remark", orderstatus_edit.getText().toString()
						.trim());
				getAndPostResult = new HttpGetAndPostResult();
				// The reply reaches getResult as "engineerRemark", where success finishes this
				// screen.
				getAndPostResult.posts(this, this, "engineerRemark", params);
			}
			break;
		default:
			break;
		}

	}
}
