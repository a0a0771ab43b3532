/*
 * Shows the status of a parts application that the launching Intent passes in. The
 * "applicationlist" JSON extra is parsed into Applicationlist rows showing name, count and price,
 * and other extras supply the contact, address type and failure remark. When the "isneed" extra is
 * 1 the screen also handles returning parts to the factory: onCreate posts "partBackFactory",
 * getResult fills partLists and courierLists, and initBackView builds the return list and the
 * courier spinner. The bottom button then either submits a courier number via "subPartBack" or
 * finishes with RESULT_OK so the caller can reapply. Both requests answer through getResult, which
 * routes on the method name.
 */
package com.ixvaria.ebangunion.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.francis.framework.base.BaseNetworkUtils;
import com.android.francis.utils.AlertUtils;
import com.android.francis.utils.ApplicationUtils;
import com.android.francis.utils.GsonUtils;
import com.android.francis.utils.SharedUtils;
import com.android.francis.utils.StringUtils;
import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.adapter.CourierListAdapter;
import com.ixvaria.ebangunion.model.Applicationlist;
import com.ixvaria.ebangunion.model.CourierList;
import com.ixvaria.ebangunion.model.PartList;
import com.ixvaria.ebangunion.utils.CallBack;
import com.ixvaria.ebangunion.utils.HttpGetAndPostResult;
import com.ixvaria.ebangunion.utils.TelephoneDialog;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyStatus extends Activity implements CallBack,OnClickListener{
	private LinkedList<Applicationlist> application;
	private ApplicationUtils utils;
	/**
	 * Raw JSON string from the "applicationlist" Intent extra, or null when the extra is absent.
	 */
	private String applicationlist=null;
	private TextView titleView,fail_reason,tv_name,tv_address,tv_phone,tv_type,pay_type,back_addrsss,back_phone,back_name;	
	private LinearLayout applystatus_info,back_layout,back_info,fail_layout;
	private ImageButton ui_btn_back;
	private TextView reapply;
	private EditText quicknumber,edt_backhint;
	private Spinner quick_company;
	private CourierListAdapter courierAdapter;
	private HttpGetAndPostResult getAndPostResult;
	private SharedUtils sharedUtils;
	/**
	 * Set by the spinner selection. The placeholder entry carries an empty number, which the
	 * submit handler treats as no company chosen.
	 */
	private String courier_company_no = null,courier_company_name = null;
	/**
	 * Both lists are created in init only when "isneed" is 1 and stay null otherwise, so
	 * back-to-factory code must run only in that mode.
	 */
	private LinkedList<PartList> partLists;
	private LinkedList<CourierList> courierLists;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_applystatus);
		applicationlist = getIntent().getStringExtra("applicationlist");
		// init must come first because it binds the views that initData and initView write into
		// and creates the lists the network answer fills.
		init();
		initData();
		// The request is asynchronous, so its answer reaches getResult after initView and
		// setListener have already run.
		if (getIntent().getIntExtra("isneed", 0) == 1) {
			getpartBackFactory();
		}
		initView();	
		setListener();
		
	}
	private void init(){
		utils = (ApplicationUtils) getApplication();
		sharedUtils = utils.getSharedUtils();
		applystatus_info = (LinearLayout) findViewById(R.id.applystatus_info);
		fail_layout = (LinearLayout) findViewById(R.id.fail_layout);
		back_layout = (LinearLayout) findViewById(R.id.back_layout);
		back_info = (LinearLayout) findViewById(R.id.back_info);
		ui_btn_back = (ImageButton) findViewById(R.id.ui_btn_back);
		tv_type = (TextView) findViewById(R.id.tv_type);
		titleView = (TextView) findViewById(R.id.ui_text_title);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		tv_address = (TextView) findViewById(R.id.tv_address);
		reapply = (TextView) findViewById(R.id.reapply);
		fail_reason = (TextView) findViewById(R.id.fail_reason);
		back_addrsss = (TextView) findViewById(R.id.back_addrsss);
		back_phone = (TextView) findViewById(R.id.back_phone);
		back_name = (TextView) findViewById(R.id.back_name);
		pay_type = (TextView) findViewById(R.id.pay_type);
		quicknumber = (EditText) findViewById(R.id.quicknumber);
		edt_backhint = (EditText) findViewById(R.id.edt_backhint);
		quick_company = (Spinner) findViewById(R.id.quick_company);
		titleView.setText("配件申请状态");
		if (getIntent().getIntExtra("isneed", 0) == 1) {
			back_layout.setVisibility(View.VISIBLE);
			reapply.setText("提交");
			partLists = new LinkedList<PartList>();
			courierLists = new LinkedList<CourierList>();
			// Placeholder at index 0 so the spinner opens with nothing chosen. Server couriers are
			// appended after it, so spinner positions match courierLists indexes.
			CourierList cour = new CourierList();
			cour.setCourier_company_name("选择快递公司");
			cour.setCourier_company_no("");
			courierLists.add(cour);
		}else {
			back_layout.setVisibility(View.GONE);
		}
	}
	private void initData() {
		application = new LinkedList<Applicationlist>();
		try {
			// On a parse failure the IOException is caught and application stays empty.
			List<Applicationlist> resultList = GsonUtils.jsonToList(applicationlist,Applicationlist.class);
			if(resultList != null && !resultList.isEmpty()) {
				for (Applicationlist entity : resultList) {
					application.add(entity);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			// The finally block ensures the row-building step always runs, drawing no rows when
			// parsing failed.
			initUI();	
		}
		
	}
	private void getpartBackFactory(){
		if (!BaseNetworkUtils.isNetworkStatus(ApplyStatus.this)) {
			AlertUtils.toastShortError(ApplyStatus.this,R.string.error_network_tip);
		} else {
			RequestParams params = new RequestParams();
			params.add("orId", getIntent().getStringExtra("orderId"));
			// wsId comes from shared preferences and defaults to an empty string when it was never
			// stored.
			params.add("wsId", sharedUtils.getString("wsId", ""));
			getAndPostResult = new HttpGetAndPostResult();
			// The name "partBackFactory" is the key getResult uses to recognise this answer.
			getAndPostResult.posts(this, this, "partBackFactory", params);
		}
	}
	private void initUI(){
		if (application != null) {
			for (int i = 0 ; i < application.size() ; i ++) {
				// Inflates one row per parsed entry into applystatus_info, so two entries give two
				// rows.
				View child = LayoutInflater.from(ApplyStatus.this).inflate(R.layout.add_partsitem, null);
				TextView partsitem_name = (TextView) child.findViewById(R.id.partsitem_name);
				TextView partsitem_number = (TextView) child.findViewById(R.id.partsitem_number);
				TextView partsitem_price = (TextView) child.findViewById(R.id.partsitem_price);
				partsitem_name.setText(application.get(i).getPartName());
				// Concatenating the empty string forces the String overload of setText; an int
				// argument would be looked up as a resource id.
				partsitem_number.setText(application.get(i).getPartNumber()+"");
				partsitem_price.setText("￥"+application.get(i).getPartPrice()+"元");
				applystatus_info.addView(child);
			}
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_phone:
			TelephoneDialog.showTelephoneDialog(this,getIntent().getStringExtra("telephone"));
			break;
		case R.id.back_phone:
			TelephoneDialog.showTelephoneDialog(this,getIntent().getStringExtra("backTelephone"));
			break;
		case R.id.ui_btn_back:
			finish();
			break;
		}
		
	}
	private void initView(){
		// The button shows for "ifApplication" value 3 (the failure case) and in return mode. It
		// is hidden otherwise.
		if (getIntent().getIntExtra("ifApplication",0) == 3 || getIntent().getIntExtra("isneed", 0) == 1) {
			reapply.setVisibility(View.VISIBLE);
		}else {
			reapply.setVisibility(View.GONE);
		}
		if (getIntent().getIntExtra("ifApplication",0) == 3){
			fail_layout.setVisibility(View.VISIBLE);
			// Reads the remark from the first parsed entry, so this needs at least one entry in
			// application.
			fail_reason.setText(application.get(0).getRemark());
		}else {
			fail_layout.setVisibility(View.GONE);
		}
		// addressType 0 labels the contact as customer, and any other value labels it as engineer.
		if(getIntent().getIntExtra("addressType",0) == 0){
			tv_type.setText("客户");
		}else{
			tv_type.setText("工程师");
		}
		tv_name.setText(getIntent().getStringExtra("contact"));
		tv_phone.setText(getIntent().getStringExtra("telephone"));
		tv_address.setText(getIntent().getStringExtra("address"));
	}
	private void setListener(){
		ui_btn_back.setOnClickListener(this);
		back_phone.setOnClickListener(this);
		tv_phone.setOnClickListener(this);
		quick_company.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The position indexes courierLists directly because the adapter is built over
				// that same list.
				courier_company_no = courierLists.get(position).getCourier_company_no();
				courier_company_name = courierLists.get(position)
						.getCourier_company_name();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		/**
		 * 配件申请
		 */
		reapply.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// In return mode, submission needs a non-empty company number and a non-blank
				// trimmed courier number. Outside return mode, the button just finishes with
				// RESULT_OK.
				if (getIntent().getIntExtra("isneed", 0) == 1) {
					if (courier_company_no != null && !courier_company_no.equals("")) {
						if (quicknumber.getText().toString().trim().equals("")) {
							AlertUtils.toastShort(ApplyStatus.this, "请输入快递单号");
							return;
						}else {
							// 快递单号
							subPartBack(quicknumber.getText().toString().trim());
						}
					}else{
						AlertUtils.toastShort(ApplyStatus.this, "请选择快递公司");
					}
				}else {

					// 重新申请配件
					ApplyStatus.this.setResult(RESULT_OK);
					ApplyStatus.this.finish();
				}
			}
		});
		
	}
	/**
	 * 添加快递单号
	 * @param courierNumber
	 */
	protected void subPartBack(String courierNumber) {
		// Posts the same order and wsId as the factory query, plus the courier number and the
		// chosen company's name and number.
		if (!BaseNetworkUtils.isNetworkStatus(ApplyStatus.this)) {
			AlertUtils.toastShortError(ApplyStatus.this,R.string.error_network_tip);
		} else {
			RequestParams params = new RequestParams();
			params.add("orId", getIntent().getStringExtra("orderId"));
			params.add("wsId", sharedUtils.getString("wsId", ""));
			params.add("courier_number", courierNumber);
			params.add("courier_company_name", courier_company_name);
			params.add("courier_company_no", courier_company_no);
			getAndPostResult = new HttpGetAndPostResult();
			getAndPostResult.posts(this, this, "subPartBack", params);
		}
	}

	@Override
	public void getResult(String methodname, int code, String result) {
		try {
			// Only a 200 response with a non-empty body is parsed. Everything else falls through
			// to the finally block.
			if (code == 200 && StringUtils.isNotEmpty(result)) {
				if (methodname.equals("partBackFactory")) {
					JSONObject data = new JSONObject(result);
					boolean isSuccess = data.getBoolean("success");
					// getString and getBoolean throw JSONException when a key is missing, and the
					// catch below handles it.
					String model = data.getString("model");
					if (isSuccess && StringUtils.isNotEmpty(model)) {
						JSONObject modelData = new JSONObject(model);
						// Parsed parts and couriers are appended to the lists created in init, so
						// couriers land after the placeholder.
						List<PartList> ptlist = GsonUtils.jsonToList(modelData.getString("partList"),PartList.class);
						if (ptlist != null && !ptlist.isEmpty()) {
							for (PartList entity : ptlist) {
								partLists.add(entity);
							}
						}
						
						List<CourierList> courier = GsonUtils.jsonToList(modelData.getString("courierList"),CourierList.class);
						if (courier != null && !courier.isEmpty()) {
							for (CourierList entity : courier) {
								courierLists.add(entity);
							}
						}
					} else {
						AlertUtils.toastShortError(ApplyStatus.this,R.string.data_error);
					}
				}else {
					// Any method name other than "partBackFactory" is handled as the subPartBack
					// answer. callBackName is shown as the success or error text.
					JSONObject data = new JSONObject(result);
					boolean isSuccess = data.getBoolean("success");
					String callBackName = data.getString("callBackName");
					if (isSuccess) {
						AlertUtils.toastShortSuccess(ApplyStatus.this,callBackName);
						// Result code 1, not RESULT_OK, tells the caller the return shipment was
						// submitted.
						ApplyStatus.this.setResult(1);
						ApplyStatus.this.finish();
					}else {
						AlertUtils.toastShortError(ApplyStatus.this,callBackName);
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}finally{
			// This runs for every partBackFactory answer, including errors and non-200 codes, so
			// partLists may be empty here.
			if (methodname.equals("partBackFactory")) {
				initBackView();
			}
		}
		
	}
	
	private void initBackView(){

		// pay_type 0 shows the freight-collect label and any other value shows the prepaid label.
		// With no parts the text is left unchanged.
		if (!partLists.isEmpty() && partLists.get(0).getPay_type() == 0) {
			pay_type.setText("到付");
		}else if (!partLists.isEmpty()) {
			pay_type.setText("现付");
		}
		back_addrsss.setText("返厂地址："+getIntent().getStringExtra("backAddress"));
		back_phone.setText("联系电话："+getIntent().getStringExtra("backTelephone"));
		back_name.setText("收件人名："+getIntent().getStringExtra("backContact"));
		//拼接返厂列表
		for (int i = 0 ; i < partLists.size() ; i ++){
			View lay = LayoutInflater.from(ApplyStatus.this).inflate(R.layout.cleanservice_item, null);
			TextView txt = (TextView) lay.findViewById(R.id.txt);
			TextView quick_name = (TextView) lay.findViewById(R.id.quick_name);
			TextView num = (TextView) lay.findViewById(R.id.total_price);
			txt.setText("配件名称：");
			quick_name.setText(partLists.get(i).getParts_name());
			quick_name.setTextColor(Color.parseColor("#FFA39C"));
			num.setTextColor(Color.parseColor("#FFA39C"));
			num.setText(partLists.get(i).getPart_number()+"件");
			back_info.addView(lay);
		}
		// The adapter wraps courierLists, so the spinner always offers at least the placeholder,
		// even when the request failed.
		courierAdapter = new CourierListAdapter(ApplyStatus.this,courierLists);
		quick_company.setAdapter(courierAdapter);
	}
}
