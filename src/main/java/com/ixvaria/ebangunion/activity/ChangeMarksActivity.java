/*
 * Confirms that a work order is complete: it reads the order, breakdown data, two JSON lists, a
 * customer remark and a subscribe type from the launching Intent, then builds the form. When the
 * subscribe type is 0 it parses the lists into a fault-type spinner and three solution spinners
 * and requires at least one solution; otherwise that footer is hidden and the remark is prefilled.
 * In both modes a QR code, typed or returned by CaptureActivity, is required before a "complete"
 * GET request is sent. On a success response it sets RESULT_OK and finishes.
 */
package com.ixvaria.ebangunion.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.francis.utils.AlertUtils;
import com.android.francis.utils.ApplicationUtils;
import com.android.francis.utils.GsonUtils;
import com.android.francis.utils.L;
import com.android.francis.utils.NetworkUtils;
import com.android.francis.utils.StringUtils;
import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.adapter.SolutionAdapter;
import com.ixvaria.ebangunion.model.BreakdownTypeList;
import com.ixvaria.ebangunion.model.SolutionList;
import com.ixvaria.ebangunion.utils.IxvaRiaUnionClient;
import com.google.gson.Gson;
import com.google.zxing.CaptureActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能： 确认完工
 **/
public class ChangeMarksActivity extends FragmentActivity implements View.OnClickListener {

	private TextView btn_QRcode;
	private TextView confirm_complete;
	private EditText edt_qrCode;
    private EditText custom_edittext;
	/**
	 * Request code used both to start CaptureActivity and to recognise its result in
	 * onActivityResult.
	 */
	private static final int CAPTURE_CODE = 1;
	private ArrayAdapter<String> ad;
	private ArrayAdapter<String> solution;
	/**
	 * Starts as the Intent value, then setAdapter overwrites it with the preselected breakdown
	 * type and each fault-type selection overwrites it again.
	 */
	private String bdId;
	private String orderId;
	private Spinner ui_text_fault_type;
	private Spinner ui_text_solution1;
	private Spinner ui_text_solution2;
	private Spinner ui_text_solution3;
	private LinkedList<BreakdownTypeList> breakdownList;
	private LinkedList<SolutionList> solutionsList;
	/**
	 * Index of the breakdown type whose description equals breakdownType; it stays 0 when none
	 * matches, so the first type is preselected.
	 */
	private int SelectionPosition = 0;
	private Dialog loadDialog;
	private ImageButton ui_btn_back;
	private TextView titleView;
	private TextView errorView;		
	private LinearLayout errorLayout;
	/**
	 * Raw JSON strings from the Intent, parsed only by initData.
	 */
	private String breakdownTypeList = null;
	private String solutionList = null;
	private ApplicationUtils utils;
	private SolutionAdapter solutionAdapter;
	private String breakdownType;
	private String CustomerRemark = null;
	/**
	 * Spinner positions in solutionsList, not solution IDs; position 0 is the placeholder added in
	 * init, so 0 means no solution chosen.
	 */
	private int solutionId1 = 0;
	private int solutionId2 = 0;
	private int solutionId3 = 0;
	// 存放解决方案Map
    private List<Map<String, Object>> solutionInfo;
    /**
     * 0 selects the full flow with fault type and solutions; any other value hides those controls
     * and sends empty bdId and solutionId.
     */
    private int SubscribeType = 0;
    private LinearLayout ui_layout_changefooter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_parts);
		Intent intent = getIntent();
		orderId = intent.getStringExtra("orderId");
		bdId = intent.getStringExtra("bdId");
		breakdownType = intent.getStringExtra("breakdownType");
		breakdownTypeList = intent.getStringExtra("breakdownTypeList");
		solutionList = intent.getStringExtra("solutionList");
		CustomerRemark = intent.getStringExtra("CustomerRemark");
		SubscribeType = intent.getIntExtra("SubscribeType", 0);
		// init must run first: it finds the views and creates both lists with the placeholder that
		// initData and setAdapter rely on.
		init();
		if(SubscribeType == 0){
			initData();
		}
		setListener();
	}

	@Override
	protected void onResume() {
		// Checked on every resume, so the error banner also updates after returning from the
		// scanner or settings.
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

	private void setListener() {
		ui_btn_back.setOnClickListener(this);
		btn_QRcode.setOnClickListener(this);
		confirm_complete.setOnClickListener(this);
	}

	@SuppressWarnings("unchecked")
	private void setAdapter() {
		// solutionsList always holds the placeholder, so in practice this returns when no
		// breakdown types were parsed, leaving the spinners without adapters and bdId as passed
		// in.
		if (solutionsList.size() == 0 || breakdownList.size() == 0) {
			return;
		}
	    String[] fault_type = new String[breakdownList.size()];
		for (int i = 0; i < breakdownList.size(); i++) {
			// If several descriptions match, the last match wins.
			if(breakdownList.get(i).getBreak_describe().equals(breakdownType)){
			   SelectionPosition = i;
			}
			fault_type[i] = breakdownList.get(i).getBreak_describe();
		}
		// Set here as well as in the listener so bdId matches the preselected type even if no
		// selection event fires.
		bdId = breakdownList.get(SelectionPosition).getBd_id();
		ad = new ArrayAdapter<String>(ChangeMarksActivity.this,R.layout.spinner_item, fault_type);
		ui_text_fault_type.setAdapter(ad);
		ui_text_fault_type.setSelection(SelectionPosition, true);
		ui_text_fault_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) { 
				bdId = breakdownList.get(position).getBd_id();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// One adapter serves all three spinners; each spinner keeps its own selection, and its
		// listener stores the position. With the placeholder at 0 and two parsed solutions,
		// picking the second parsed one in spinner 2 gives solutionId2 = 2.
		solutionAdapter = new SolutionAdapter(this,solutionsList);	
		ui_text_solution1.setAdapter(solutionAdapter);
		ui_text_solution2.setAdapter(solutionAdapter);
		ui_text_solution3.setAdapter(solutionAdapter);
		ui_text_solution1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				solutionId1 = position;
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		ui_text_solution2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				solutionId2 = position;
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		ui_text_solution3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				solutionId3 = position;
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	private void init() {
		utils = (ApplicationUtils)getApplication(); 
		titleView = (TextView) findViewById(R.id.ui_text_title);
		errorView = (TextView) findViewById(R.id.ui_text_error_tip);					
		titleView.setText("确认完工信息");
		errorLayout = (LinearLayout) findViewById(R.id.ui_layout_error_tip);			
		ui_btn_back = (ImageButton) findViewById(R.id.ui_btn_back);
		custom_edittext = (EditText) findViewById(R.id.custom_edittext);
		confirm_complete = (TextView) findViewById(R.id.confirm_complete);
		ui_text_fault_type = (Spinner) findViewById(R.id.ui_text_fault_type);
		ui_text_solution1 = (Spinner) findViewById(R.id.ui_text_solution1);
		ui_text_solution2 = (Spinner) findViewById(R.id.ui_text_solution2);
		ui_text_solution3 = (Spinner) findViewById(R.id.ui_text_solution3);
		ui_layout_changefooter = (LinearLayout) findViewById(R.id.ui_layout_changefooter);
		if(SubscribeType == 0){
			ui_layout_changefooter.setVisibility(View.VISIBLE);
		}else{
			ui_layout_changefooter.setVisibility(View.GONE);
		}
		breakdownList = new LinkedList<BreakdownTypeList>();
		solutionsList = new LinkedList<SolutionList>();
		// Placeholder entry with price 0 and pt_id "0"; it occupies position 0, which onClick and
		// getSolutionInfos treat as "nothing chosen".
		SolutionList st = new SolutionList();
		st.setSolution_name("请选择解决方案");
		st.setPrice(0.0F);
		st.setPt_id("0");
		st.setProduct_breakdown_solution_id("");
		solutionsList.add(st);
		btn_QRcode = (TextView) findViewById(R.id.btn_QRcode);	
		edt_qrCode = (EditText) findViewById(R.id.edt_qrCode);
		btn_QRcode.requestFocus();
		// Only the non-zero subscribe type shows the customer's remark for editing; in type 0 the
		// field starts empty.
		if(SubscribeType != 0){
			custom_edittext.setText(CustomerRemark);
		}
	}

	private void initData() {
		// If either JSON string is missing, nothing is parsed and setAdapter is never called.
		if(breakdownTypeList != null && solutionList != null){
		try {
			List<BreakdownTypeList> list = GsonUtils.jsonToList(breakdownTypeList, BreakdownTypeList.class);
			if(list != null && !list.isEmpty()){
				for(BreakdownTypeList entity : list){
					breakdownList.add(entity);
				}
			}
			List<SolutionList> list2 = GsonUtils.jsonToList(solutionList, SolutionList.class);
			if(list2 != null && !list2.isEmpty()){
				for(SolutionList entity : list2){
					solutionsList.add(entity);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			// Running in finally means the adapters are built even after an IOException, using
			// whatever entries were added before it.
			setAdapter();
		}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case CAPTURE_CODE:
			// Only a successful scan changes the field; the scanned text from the "result" extra
			// replaces anything typed.
			if (resultCode == RESULT_OK) {
				String qrCode = data.getStringExtra("result");
				edt_qrCode.setText(qrCode);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_QRcode:
			Intent dispatchIntent = new Intent(ChangeMarksActivity.this, CaptureActivity.class);
			startActivityForResult(dispatchIntent, CAPTURE_CODE);
			break;
		case R.id.confirm_complete:
			if (SubscribeType == 0) {
				// All three at 0 means every spinner still shows the placeholder.
				if (solutionId1 == 0 && solutionId2 == 0 && solutionId3 == 0) {
					AlertUtils.toastShort(this, "请选择解决方案");
					return;
				}else {
					// The code is trimmed, so a whitespace-only entry counts as empty.
					if(edt_qrCode.getText().toString().trim().equals("")){
						AlertUtils.toastShort(this,"请扫描二维码");
						return;
					}else {
						comfirm_changmarks(edt_qrCode.getText().toString().trim());
					}
				}
			}else {
				if(edt_qrCode.getText().toString().trim().equals("")){
					AlertUtils.toastShort(this,"请扫描二维码");
					return;
				}else {
					comfirm_changmarks(edt_qrCode.getText().toString().trim());
				}
			}
			break;
		case R.id.ui_btn_back:
		    finish();
			break;
		default:
			break;
		}
	}
	  private void comfirm_changmarks(final String qrCode){ 
		  // The dialog is dismissed in onFinish, which runs after both success and failure.
		  loadDialog = AlertUtils.dialogWithLoad(this, "正在提交...");
		  loadDialog.show();
		  RequestParams params = new RequestParams();
		  params.add("orderId", orderId);
	      params.add("suId",utils.getLoginUserId() );
	      params.add("subscribeType", SubscribeType+"");    
	      params.add("qrCode",qrCode);
	      params.add("dealRemark", custom_edittext.getText().toString());
	      if (SubscribeType == 0) {
			  params.add("bdId", bdId);     
			  // solutionId carries the JSON array built by getSolutionInfos, not a single ID.
			  params.add("solutionId", getSolutionInfos());
		  }else {
			  params.add("bdId", "");     
			  params.add("solutionId","");
		  }
		  IxvaRiaUnionClient.get("complete", params, new AsyncHttpResponseHandler() {				
		  @Override
		  public void onSuccess(int statusCode, Header[] headers, byte[] response) {
			  String result = new String(response);
			  L.e("complete", result);
			  // A success callback with any other status only logs the body; the dialog is still
			  // closed in onFinish.
			  if(statusCode == 200){  
				  try {
					  if(StringUtils.isNotEmpty(result)){ 
						  JSONObject data = new JSONObject(result);
						  // Both keys are read before branching, so a missing "callBackName"
						  // throws JSONException and shows the data-error toast even when success
						  // is true.
						  boolean isSuccess = data.getBoolean("success");
						  String callbackname = data.getString("callBackName");
						  if(isSuccess){
							  AlertUtils.toastShortSuccess(ChangeMarksActivity.this, "确认完工");
							  setResult(RESULT_OK);
							  ChangeMarksActivity.this.finish();
						  }else{
							  // On a false result the server's callBackName text is shown as the
							  // error message.
							  AlertUtils.toastShortError(ChangeMarksActivity.this, callbackname);
						  }
					  }
				   } catch (JSONException e) {
						e.printStackTrace();
						AlertUtils.toastShortError(ChangeMarksActivity.this, R.string.data_error);
					}
			      }
			   }
			   @Override
			   public void onFailure(int statusCode, Header[] headers, byte[] errorResponse,Throwable e) {
				   // A connect timeout is recognised by the exception class name and a socket
				   // timeout by its string form; every other error shows the generic web error,
				   // and a null throwable shows nothing.
				   if(null!=e && e.getClass().getName().contains("ConnectTimeoutException")){
					   AlertUtils.toastShortError(ChangeMarksActivity.this, R.string.web_timed_out_error);
			        }else if(null!=e){
				      if(e.toString().contains("SocketTimeoutException")){ 
					      AlertUtils.toastShortError(ChangeMarksActivity.this, R.string.web_timed_out_error);
				       }else{
				    	  AlertUtils.toastShortError(ChangeMarksActivity.this,R.string.web_error);
				       }
				    }
			    }
				@Override
				public void onFinish() {
					utils.dismiss(loadDialog);
				}
			});
		}
	  
	   private String getSolutionInfos() {
			Gson gson = new Gson();
			// The list is rebuilt on each call. Entries follow spinner order 1, 2, 3, skipping
			// zeros, and a solution chosen in two spinners appears twice. For example solutionId1
			// = 0, solutionId2 = 2 and solutionId3 = 1 give a two-element array holding entry 2,
			// then entry 1.
			solutionInfo = new ArrayList<Map<String, Object>>();
			if (solutionId1 != 0) {
				Map<String, Object> mp = new HashMap<String, Object>();
				mp.put("pt_id", solutionsList.get(solutionId1).getPt_id());
				mp.put("product_breakdown_solution_id",solutionsList.get(solutionId1).getProduct_breakdown_solution_id());
				mp.put("solution_name", solutionsList.get(solutionId1).getSolution_name());
				mp.put("price", solutionsList.get(solutionId1).getPrice());
				solutionInfo.add(mp);
			}
			if (solutionId2 != 0) {
				Map<String, Object> mp = new HashMap<String, Object>();
				mp.put("pt_id", solutionsList.get(solutionId2).getPt_id());
				mp.put("product_breakdown_solution_id",solutionsList.get(solutionId2).getProduct_breakdown_solution_id());
				mp.put("solution_name", solutionsList.get(solutionId2).getSolution_name());
				mp.put("price", solutionsList.get(solutionId2).getPrice());
				solutionInfo.add(mp);
			}
			if (solutionId3 != 0) {
				Map<String, Object> mp = new HashMap<String, Object>();
				mp.put("pt_id", solutionsList.get(solutionId3).getPt_id());
				mp.put("product_breakdown_solution_id",solutionsList.get(solutionId3).getProduct_breakdown_solution_id());
				mp.put("solution_name", solutionsList.get(solutionId3).getSolution_name());
				mp.put("price", solutionsList.get(solutionId3).getPrice());
				solutionInfo.add(mp);
			}
			// Gson turns the list of maps into a JSON array of objects with pt_id,
			// product_breakdown_solution_id, solution_name and price; with no solution chosen it
			// would be an empty array, which onClick prevents in type 0.
			String json = gson.toJson(solutionInfo);
			L.d("appointment", json);
			return json;
		}
}
