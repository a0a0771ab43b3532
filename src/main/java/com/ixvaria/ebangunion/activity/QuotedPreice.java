/*
 * Shows the fault quote for one order. Product fields come straight from intent extras, and a
 * single "findLockPrice" request, with the "orderId" extra sent as orId, returns the price list.
 * The reply reaches getResult through HttpGetAndPostResult, which fills priceLists. initUI then
 * inflates one row per entry into quotedprice_item. Only the back button has a listener.
 */
package com.ixvaria.ebangunion.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.francis.framework.base.BaseNetworkUtils;
import com.android.francis.utils.AlertUtils;
import com.android.francis.utils.GsonUtils;
import com.android.francis.utils.StringUtils;
import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.model.PriceList;
import com.ixvaria.ebangunion.utils.CallBack;
import com.ixvaria.ebangunion.utils.HttpGetAndPostResult;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QuotedPreice extends Activity implements CallBack{
	
	//标题栏
	private ImageButton backBtn;
	private TextView titleView;
	
	//所有参数
	private TextView ui_text_category;
	private TextView ui_text_brand;
	private TextView ui_text_model;
	private TextView ui_text_type;
	
	private HttpGetAndPostResult getAndPostResult;
	//价格列表
	private LinearLayout quotedprice_item;
	/**
	 * Filled only by getResult and read by initUI; it starts empty, so a failed or empty reply
	 * adds no rows.
	 */
	private LinkedList<PriceList> priceLists;
		
			
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quotedprice);
		
		init();
		getPrices();
		setListener();
	}
	
	/**
	 * 初始化
	 */
	private void init(){
		quotedprice_item = (LinearLayout) findViewById(R.id.quotedprice_item);
		backBtn = (ImageButton) findViewById(R.id.ui_btn_back);
		titleView = (TextView) findViewById(R.id.ui_text_title);
		ui_text_category = (TextView) findViewById(R.id.ui_text_category);
		ui_text_brand = (TextView) findViewById(R.id.ui_text_brand);
		ui_text_model = (TextView) findViewById(R.id.ui_text_model);
		ui_text_type = (TextView) findViewById(R.id.ui_text_type);
		titleView.setText("故障报价");//设置标题
		
		priceLists = new LinkedList<PriceList>();
		
		ui_text_category.setText(getIntent().getStringExtra("productType"));
		ui_text_brand.setText(getIntent().getStringExtra("productBrand"));
		ui_text_model.setText(getIntent().getStringExtra("machineType"));
		ui_text_type.setText(getIntent().getStringExtra("machineCategory"));
	}
	
	/**
	 * 获取价格列表
	 */
	private void getPrices(){
		// Without a connection only a toast is shown and no rows are ever added.
		if (BaseNetworkUtils.isNetworkStatus(QuotedPreice.this)) {
			RequestParams params = new RequestParams();
			params.add("orId", getIntent().getStringExtra("orderId"));
			
			getAndPostResult = new HttpGetAndPostResult();
			// The activity is passed as the CallBack, so the reply arrives in getResult.
			getAndPostResult.posts(this, this, "findLockPrice", params);
			
		}else {
			AlertUtils.toastShortError(this, R.string.error_network_tip);
		}
	}
	
	private void setListener(){
		
		backBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void getResult(String methodname, int error_code, String result) {
		try {
			if (error_code == 200) {
				if (StringUtils.isNotEmpty(result)) {
					JSONObject jsonObject = new JSONObject(result);
	                boolean success=jsonObject.getBoolean("success"); 
	                String model =jsonObject.getString("model");
	                if (success && StringUtils.isNotEmpty(model)) {
					    JSONObject jsonobject=new JSONObject(model);
					    String priceList =jsonobject.getString("priceList");	
					    List<PriceList> shows = GsonUtils.jsonToList(priceList, PriceList.class);
					    if (shows != null && !shows.isEmpty()) {
					      for(PriceList show : shows){
						    	priceLists.add(show);
					      }
					    }else {
							// This return leaves the try, but the finally block still runs initUI,
							// which finds the list empty and adds nothing.
							return;
						}
					}
				}
			}
		}  catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
			AlertUtils.toastShortError(QuotedPreice.this, R.string.data_error);
		}finally{
			// Runs after every outcome, including codes other than 200 and parse errors, so rows
			// are built once per reply.
			initUI();
		}
	}

	private void initUI(){
		
		// Rows are appended without removing earlier ones; each call adds one row per entry in
		// priceLists.
		if(priceLists!=null && priceLists.size() > 0){
			for (int i=0;i<priceLists.size();i++) { 
				   // Inflating with a null parent drops the row root's layout attributes; addView
				   // then gives it default layout params.
				   View child = LayoutInflater.from(QuotedPreice.this).inflate(R.layout.quoteprice_item, null);  
					TextView txt_name = (TextView)child.findViewById(R.id.txt_name);
					TextView txt_price = (TextView)child.findViewById(R.id.txt_price);
					TextView content = (TextView)child.findViewById(R.id.content);
					txt_name.setText(priceLists.get(i).getRepair_type());
					// The price is shown as its value followed by 元.
					txt_price.setText(priceLists.get(i).getRepair_price()+"元");
					content.setText(priceLists.get(i).getContent());
					quotedprice_item.addView(child); 
			}  
		}
	}
}
