package com.ixvaria.ebangunion.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.francis.framework.base.BaseNetworkUtils;
import com.android.francis.utils.AlertUtils;
import com.android.francis.utils.ApplicationUtils;
import com.android.francis.utils.GsonUtils;
import com.android.francis.utils.NetworkUtils;
import com.android.francis.utils.SharedUtils;
import com.android.francis.utils.StringUtils;
import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.model.ReasonList;
import com.ixvaria.ebangunion.utils.CallBack;
import com.ixvaria.ebangunion.utils.HttpGetAndPostResult;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 原因选择界面：TAG 1 延时接受，2 放弃（拒绝）订单，3 申请加价。成功后返回RESULT_OK
 */
public class ReasonActivity extends Activity implements View.OnClickListener,
		CallBack {
	private ImageButton ui_btn_back;
	private TextView titleView;
	private TextView errorView;
	private LinearLayout errorLayout;
	private Button btn_confirm;
	private TextView quit_hint;
	private ListView lv_singlereason;
	private LinearLayout layout_apply_jiajia;
	private EditText edt_add_reason;// 加价金额

	private int TAG = 0;
	private String orderId = null;
	private ApplicationUtils utils;
	private SharedUtils sharedUtils;
	private LinkedList<ReasonList> reasonList;
	private ArrayList<String> reasonNames;
	private ArrayAdapter<String> arrayAdapter;
	private HttpGetAndPostResult getAndPostResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quitorder);
		TAG = getIntent().getIntExtra("TAG", 0);
		orderId = getIntent().getStringExtra("orderId");
		init();
		getReasonList();
		setListener();
	}

	private void init() {
		utils = (ApplicationUtils) getApplication();
		sharedUtils = utils.getSharedUtils();
		ui_btn_back = (ImageButton) findViewById(R.id.ui_btn_back);
		titleView = (TextView) findViewById(R.id.ui_text_title);
		errorView = (TextView) findViewById(R.id.ui_text_error_tip);
		errorLayout = (LinearLayout) findViewById(R.id.ui_layout_error_tip);
		btn_confirm = (Button) findViewById(R.id.btn_confirm);
		quit_hint = (TextView) findViewById(R.id.quit_hint);
		lv_singlereason = (ListView) findViewById(R.id.lv_singlereason);
		layout_apply_jiajia = (LinearLayout) findViewById(R.id.layout_apply_jiajia);
		edt_add_reason = (EditText) findViewById(R.id.edt_add_reason);
		btn_confirm.setText("提交");
		switch (TAG) {
		case 1:
			titleView.setText("延时接受");
			quit_hint.setText("请选择延时原因");
			break;
		case 2:
			titleView.setText("放弃订单");
			quit_hint.setText("请选择放弃原因");
			break;
		case 3:
			titleView.setText("申请加价");
			quit_hint.setText("请选择加价原因");
			break;
		default:
			break;
		}
		// 只有加价需要填写金额
		if (TAG == 3) {
			layout_apply_jiajia.setVisibility(View.VISIBLE);
		} else {
			layout_apply_jiajia.setVisibility(View.GONE);
		}
		reasonList = new LinkedList<ReasonList>();
		reasonNames = new ArrayList<String>();
		arrayAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_single_choice, reasonNames);
		lv_singlereason.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		lv_singlereason.setAdapter(arrayAdapter);
		getAndPostResult = new HttpGetAndPostResult();
	}

	private void setListener() {
		ui_btn_back.setOnClickListener(this);
		btn_confirm.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		isNetworkConnection();
		super.onResume();
	}

	private void isNetworkConnection() {
		if (NetworkUtils.getNetworkState(this) == NetworkUtils.NETWORK_NONE) {
			errorView.setText(R.string.error_network_tip);
			errorLayout.setVisibility(View.VISIBLE);
		} else {
			errorLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 获取原因列表：type 1 延时，2 放弃，4 加价
	 */
	private void getReasonList() {
		if (NetworkUtils.getNetworkState(this) == NetworkUtils.NETWORK_NONE) {
			AlertUtils.toastShortError(this, R.string.error_network_tip);
		} else {
			RequestParams params = new RequestParams();
			switch (TAG) {
			case 1:
				params.add("type", "1");
				break;
			case 2:
				params.add("type", "2");
				break;
			case 3:
				params.add("type", "4");
				break;
			default:
				break;
			}
			getAndPostResult.posts(this, this, "findReasonList", params);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ui_btn_back:
			finish();
			break;
		case R.id.btn_confirm:
			int position = lv_singlereason.getCheckedItemPosition();
			if (position == ListView.INVALID_POSITION) {
				AlertUtils.toastShort(this, "请选择原因");
			} else if (TAG == 3
					&& (edt_add_reason.getText().toString().trim().equals("")
							|| edt_add_reason.getText().toString().trim()
									.startsWith("."))) {
				AlertUtils.toastShort(this, "请输入加价金额");
			} else {
				submitReason(reasonList.get(position).getReason_name());
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 提交原因：TAG 1 delayOrder，2 refuseOrder，3 applyAddFee
	 */
	private void submitReason(String reason) {
		if (!BaseNetworkUtils.isNetworkStatus(this)) {
			AlertUtils.toastShortError(this, R.string.error_network_tip);
		} else {
			RequestParams params = new RequestParams();
			params.add("orId", orderId);
			params.add("suId", utils.getLoginUserId());
			params.add("wsId", sharedUtils.getString("wsId", ""));
			params.add("reason", reason);
			switch (TAG) {
			case 1:
				getAndPostResult.posts(this, this, "delayOrder", params);
				break;
			case 2:
				getAndPostResult.posts(this, this, "refuseOrder", params);
				break;
			case 3:
				params.add("fee_account", edt_add_reason.getText().toString()
						.trim());
				getAndPostResult.posts(this, this, "applyAddFee", params);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void getResult(String methodname, int code, String result) {
		if (methodname.equals("findReasonList")) {
			try {
				if (code == 200 && StringUtils.isNotEmpty(result)) {
					JSONObject data = new JSONObject(result);
					boolean isSuccess = data.getBoolean("success");
					String model = data.getString("model");
					if (isSuccess && StringUtils.isNotEmpty(model)) {
						List<ReasonList> shows = GsonUtils.jsonToList(model,
								ReasonList.class);
						if (shows != null && !shows.isEmpty()) {
							for (ReasonList show : shows) {
								reasonList.add(show);
							}
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				AlertUtils.toastShortError(this, R.string.data_error);
			} catch (IOException e) {
				e.printStackTrace();
				AlertUtils.toastShortError(this, R.string.data_error);
			} finally {
				setAdapter();
			}
		} else {
			try {
				if (code == 200 && StringUtils.isNotEmpty(result)) {
					JSONObject data = new JSONObject(result);
					boolean isSuccess = data.getBoolean("success");
					if (isSuccess) {
						setResult(RESULT_OK);
						finish();
					} else {
						AlertUtils.toastShortError(this,
								data.getString("callBackName"));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				AlertUtils.toastShortError(this, R.string.data_error);
			}
		}
	}

	private void setAdapter() {
		reasonNames.clear();
		for (int i = 0; i < reasonList.size(); i++) {
			if (reasonList.get(i).getReason_name() != null) {
				reasonNames.add(reasonList.get(i).getReason_name());
			} else {
				reasonNames.add("");
			}
		}
		arrayAdapter.notifyDataSetChanged();
	}
}
