/*
 * Lets a user edit in-warranty and out-of-warranty repair prices for the product, type and
 * category passed in as intent extras. onCreate posts getEngineerMaintaincePrice; the reply
 * arrives in getResult, which parses the model into childArray and then always calls initView to
 * build one block per interval with one editable row per price entry. On save, getPrices walks
 * those rows together with the childArray entries at the same indices, serializes them with Gson
 * and posts saveEngineerMaintaincePrice, whose successful reply finishes the activity. Row views
 * and childArray must keep the same order for that index pairing to hold.
 */
package com.ixvaria.ebangunion.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.francis.utils.AlertUtils;
import com.android.francis.utils.ApplicationUtils;
import com.android.francis.utils.SharedUtils;
import com.android.francis.utils.StringUtils;
import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.model.EngineerMaintiancePrice;
import com.ixvaria.ebangunion.utils.CallBack;
import com.ixvaria.ebangunion.utils.HttpGetAndPostResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MaintenancePrice extends Activity implements View.OnClickListener,
		CallBack {
	private LinearLayout main_manage;
	private Button btn_confirm;
	private TextView titleView;
	private ImageButton ui_btn_back;
	private ApplicationUtils utils;
	/**
	 * Parsed reply: one map per interval holding machineInterval and an engineerMaintaincePrice
	 * list of maps; view row j of block i is built from, and read back against, entry j of
	 * interval i.
	 */
	private List<Map<String, Object>> childArray;
	/**
	 * Rebuilt on every save attempt, so rows from an earlier failed attempt are not carried over.
	 */
	private LinkedList<EngineerMaintiancePrice> newPrices;
	private SharedUtils sharedUtils;
	/**
	 * Created in getMaintenancePrices before the request is posted, so getResult can parse the
	 * reply with it.
	 */
	private Gson gson;
	private HttpGetAndPostResult getAndPostResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_maintenanceprice);
		init();
		getMaintenancePrices();
		setListener();
	}

	private void init() {
		utils = (ApplicationUtils) getApplication();
		sharedUtils = utils.getSharedUtils();
		titleView = (TextView) findViewById(R.id.ui_text_title);
		ui_btn_back = (ImageButton) findViewById(R.id.ui_btn_back);
		main_manage = (LinearLayout) findViewById(R.id.main_manage);
		btn_confirm = (Button) findViewById(R.id.btn_confirm);
		btn_confirm.setText("保存");
		titleView.setText("价格维护");
		getAndPostResult = new HttpGetAndPostResult();
	}

	private void getMaintenancePrices() {
		gson = new Gson();
		// Starts empty, so initView draws nothing if the reply is missing, unsuccessful or
		// unparsable.
		childArray = new ArrayList<Map<String, Object>>();
		RequestParams params = new RequestParams();
		// An unset wsId is sent as an empty string.
		params.add("wsId", sharedUtils.getString("wsId", ""));
		params.add("largeScaleProductId",
				getIntent().getStringExtra("largeScaleProductId"));
		params.add("productTypeId", getIntent().getStringExtra("productTypeId"));
		params.add("machineCategoryId",
				getIntent().getStringExtra("machineCategoryId"));
		// This activity is both the context and the callback; the reply comes back to getResult
		// under this method name.
		getAndPostResult.posts(this, this, "getEngineerMaintaincePrice", params);
	}

	/**
	 * Gson maps JSON numbers in these untyped maps to Double, so a price sent as 120 shows as
	 * 120.0 in its field.
	 */
	private void initView() {
		for (int i = 0; i < childArray.size(); i++) {
			View child = LayoutInflater.from(this).inflate(
					R.layout.item_maintenanceprice, null);
			TextView txt_interval = (TextView) child
					.findViewById(R.id.txt_interval);
			LinearLayout manage_items = (LinearLayout) child
					.findViewById(R.id.manage_items);
			txt_interval.setText(
					childArray.get(i).get("machineInterval").toString());
			for (int j = 0; j < ((List<Map<String, Object>>) childArray.get(i)
					.get("engineerMaintaincePrice")).size(); j++) {
				View priceRow = LayoutInflater.from(this).inflate(
						R.layout.item_price_detail, null);
				TextView type_name = (TextView) priceRow
						.findViewById(R.id.type_name);
				TextView view = (TextView) priceRow
						.findViewById(R.id.reference_price);
				EditText honai_price = (EditText) priceRow
						.findViewById(R.id.honai_price);
				EditText external_price = (EditText) priceRow
						.findViewById(R.id.external_price);
				TextView content = (TextView) priceRow.findViewById(R.id.content);
				type_name.setText(new StringBuilder(String.valueOf(
						((List<Map<String, Object>>) childArray
								.get(i).get("engineerMaintaincePrice"))
								.get(j).get("repairTypeName").toString()))
						.append(":" + "保内").toString());
				honai_price.setText(((List<Map<String, Object>>) childArray
						.get(i).get("engineerMaintaincePrice")).get(j)
						.get("referencePriceIn").toString());
				external_price.setText(((List<Map<String, Object>>) childArray
						.get(i).get("engineerMaintaincePrice")).get(j)
						.get("referencePriceOut").toString());
				// A missing content value shows empty text rather than calling toString on null.
				if (((List<Map<String, Object>>) childArray
						.get(i).get("engineerMaintaincePrice")).get(j)
						.get("content") != null)
					content.setText(((List<Map<String, Object>>) childArray
							.get(i).get("engineerMaintaincePrice")).get(j)
									.get("content").toString());
				else
					content.setText("");
				// Rows are appended in list order, which getPrices relies on to pair view row j
				// with price entry j.
				manage_items.addView(priceRow);
			}
			main_manage.addView(child);
		}
	}

	private void setListener() {
		ui_btn_back.setOnClickListener(this);
		btn_confirm.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ui_btn_back:
			finish();
			break;
		case R.id.btn_confirm:
			// getPrices returns null when a row has a blank price, after already showing its own
			// toast, so this branch adds a second message.
			String results = getPrices();
			if (results == null) {
				AlertUtils.toastShort(this, "请先维护维修价格");
			} else {
				saveEngineerMaintaincePrice(results);
			}
			break;
		}
	}

	private void saveEngineerMaintaincePrice(String prices) {
		RequestParams params = new RequestParams();
		params.add("wsId", sharedUtils.getString("wsId", ""));
		params.add("userName", sharedUtils.getString("user", ""));
		params.add("largeScaleProductId",
				getIntent().getStringExtra("largeScaleProductId"));
		params.add("productTypeId", getIntent().getStringExtra("productTypeId"));
		params.add("machineCategoryId",
				getIntent().getStringExtra("machineCategoryId"));
		params.add("engineerMaintiancePrice", prices);
		getAndPostResult.posts(this, this, "saveEngineerMaintaincePrice",
				params);
	}

	/**
	 * Returns JSON for every row, or null as soon as one row has an empty in-warranty or
	 * out-of-warranty price after trimming. With no rows at all it returns "[]", which onClick
	 * still sends to the server.
	 */
	private String getPrices() {
		gson = new Gson();
		newPrices = new LinkedList<EngineerMaintiancePrice>();
		for (int i = 0; i < main_manage.getChildCount(); i++) {
			LinearLayout child = (LinearLayout) main_manage.getChildAt(i)
					.findViewById(R.id.manage_items);
			for (int j = 0; j < child.getChildCount(); j++) {
				View view = child.getChildAt(j);
				EditText honai_price = (EditText) view
						.findViewById(R.id.honai_price);
				EditText external_price = (EditText) view
						.findViewById(R.id.external_price);
				if (honai_price.getText().toString().trim().equals("")
						|| external_price.getText().toString().trim()
								.equals("")) {
					AlertUtils.toastShort(this, "请输入对应的维修价格");
					return null;
				} else {
					EngineerMaintiancePrice ep = new EngineerMaintiancePrice();
					ep.setLargeScaleProductId(
							((List<Map<String, Object>>) childArray
									.get(i).get("engineerMaintaincePrice"))
									.get(j).get("largeScaleProductId")
											.toString());
					ep.setProductTypeId(
							((List<Map<String, Object>>) childArray
									.get(i).get("engineerMaintaincePrice"))
									.get(j).get("productTypeId").toString());
					ep.setMachineCategoryId(
							((List<Map<String, Object>>) childArray
									.get(i).get("engineerMaintaincePrice"))
									.get(j).get("machineCategoryId")
											.toString());
					// machineTypeIntervalId is optional and stays unset when the entry has no
					// value for it.
					if (((List<Map<String, Object>>) childArray
							.get(i).get("engineerMaintaincePrice")).get(j)
									.get("machineTypeIntervalId") != null)
						ep.setMachineTypeIntervalId(
								((List<Map<String, Object>>) childArray
										.get(i).get("engineerMaintaincePrice"))
										.get(j).get("machineTypeIntervalId")
												.toString());
					ep.setRepairTypeName(
							((List<Map<String, Object>>) childArray
									.get(i).get("engineerMaintaincePrice"))
									.get(j).get("repairTypeName").toString());
					// Only the two prices come from the screen, as trimmed text; the ids and the
					// type name come from the loaded data.
					ep.setReferencePriceOut(
							external_price.getText().toString().trim());
					ep.setReferencePriceIn(
							honai_price.getText().toString().trim());
					newPrices.add(ep);
				}
			}
		}
		return gson.toJson(newPrices);
	}

	@Override
	public void getResult(String methodname, int code, String result) {
		JSONObject data;
		try {
			// A code other than 200 or an empty body is ignored here, apart from the initView call
			// in finally.
			if (code == 200 && StringUtils.isNotEmpty(result)) {
				data = new JSONObject(result);
				boolean isSuccess = data.getBoolean("success");
				// Any method name other than the load is treated as the save reply.
				if (methodname.equals("getEngineerMaintaincePrice")) {
					String model = data.getString("model");
					// childArray is replaced only on a successful reply with a non-empty model;
					// otherwise it keeps its earlier value.
					if (isSuccess && StringUtils.isNotEmpty(model)) {
						childArray = gson.fromJson(model,
								new TypeToken<List<Map<String, Object>>>() {
								}.getType());
					}
				} else {
					if (isSuccess) {
						AlertUtils.toastShortSuccess(this, "保存成功");
						finish();
					} else
						AlertUtils.toastShortError(this,
								data.getString("callBackName"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			AlertUtils.toastShortError(this, R.string.data_error);
		} finally {
			// Runs even after a JSON error, so every load reply ends with initView drawing
			// whatever childArray holds.
			if (methodname.equals("getEngineerMaintaincePrice"))
				initView();
		}
	}
}
