/*
 * Lets the user pick a province, city or district from lists fetched from the server, and hands
 * the pick back to the calling activity through setResult. The intent extras "type" and "areatype"
 * choose the mode: type 0 lists merchant provinces or cities, type 1 lists one registration level,
 * and any other type starts at registration provinces. In type 2, taps then step from province to
 * city to district in place, ending in a checkbox list of districts. Each fetch goes through
 * HttpGetAndPostResult, and the reply arrives in getResult keyed by method name, which appends to
 * the matching model list and then rebuilds the list view. Item taps and the confirm button read
 * those same lists by row index.
 */
package com.ixvaria.ebangunion.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.francis.framework.base.BaseNetworkUtils;
import com.android.francis.utils.AlertUtils;
import com.android.francis.utils.GsonUtils;
import com.android.francis.utils.StringUtils;
import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.model.CityInfo;
import com.ixvaria.ebangunion.model.ProvinceInfo;
import com.ixvaria.ebangunion.model.RegisterArea;
import com.ixvaria.ebangunion.model.RegisterCity;
import com.ixvaria.ebangunion.model.RegisterProvince;
import com.ixvaria.ebangunion.model.ServiceArea;
import com.ixvaria.ebangunion.utils.CallBack;
import com.ixvaria.ebangunion.utils.HttpGetAndPostResult;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 *选择区域activity
 * *用于获取开通区域
 */

public class ChooseArea extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener,CallBack{
	
	//返回按钮
	private ImageButton ui_btn_back;
	
	//标题
	private TextView titleView;
	
	//请求数据
	private HttpGetAndPostResult getAndPostResult;
	
	//显示目录
	private ListView lv_areas;
	
	//区域类型 1：省级  2：城市  3：区域
	private int areatype = 1;
	
	/**
	 * Mode from the "type" extra: 0 merchant lists, 1 a single registration level, 2 a stepwise
	 * province-city-district pick ending in multi-select; other values only load registration
	 * provinces and ignore taps.
	 */
	private int type = 0;
	
	//商家省市区滑动数据
	private LinkedList<ProvinceInfo> provincelist;
	
	/**
	 * Filled by getResult from the getAccountCityInfo reply; row i of the list view is element i
	 * here.
	 */
	private LinkedList<CityInfo> citylist;
	
	//注册时省市区滑动数据
	private LinkedList<RegisterProvince> registerProvince;
	/**
	 * Created fresh before each request and appended to by getResult, so row indexes match the
	 * list view built from it.
	 */
	private LinkedList<RegisterCity> registerCity;
	/**
	 * In type 2, element 0 is the added select-all row and the server's districts follow from
	 * index 1.
	 */
	private LinkedList<RegisterArea> registerArea;
	
	/**
	 * Each init method builds a new adapter and sets it on the list view, rather than updating the
	 * old one.
	 */
	private ArrayAdapter<String> arrayAdapter;
	
	/**
	 * Display names built in the same order as their model list, so a tapped position indexes
	 * both.
	 */
	private ArrayList<String> arrayProvince;
	
	private ArrayList<String> arrayCity;
	
	private ArrayList<String> arrayArea;
	
	/**
	 * Merchant id from the caller, sent as the bpId parameter of the merchant city request.
	 */
	private String bpId = null;
	
	/**
	 * Province and city picked in type 2, copied into every ServiceArea built on confirm.
	 */
	private String provinceName = null;
	private String provinceId = null;
	private String cityId = null;
	private String cityName = null;
	
	/**
	 * One flag per registerArea row, 1 checked and 0 not; stays null until the districts arrive in
	 * type 2.
	 */
	private ArrayList<Integer> selectlist;
	
	private ChooseAreaAdapter chooseAdapter;
	
	/**
	 * Shown only when type 2 reaches the district level.
	 */
	private Button btn_confirm;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choosearea);
		
		// Both extras fall back to defaults when absent: areatype 1 (provinces) and type 0
		// (merchant).
		areatype =  this.getIntent().getIntExtra("areatype", 1);
		type = this.getIntent().getIntExtra("type", 0);
		// init must run before the fetches below, because it creates getAndPostResult, which each
		// of them uses.
		init();
		switch (type) {
		case 0:
			if(areatype == 1){
				provincelist = new LinkedList<ProvinceInfo>();
				getAccountProvinceInfo();
			}else{
				citylist = new LinkedList<CityInfo>();
				// bpId must be set here, before getAccountCityInfo sends it.
				bpId = this.getIntent().getStringExtra("bpId");
				getAccountCityInfo();
			}
			break;

		case 1:
			switch (areatype) {
			case 1:
				registerProvince = new LinkedList<RegisterProvince>();
				getRegisterProvinceInfo();
				break;
			case 2:
				registerCity = new LinkedList<RegisterCity>();
				getRegisterCityInfo(this.getIntent().getStringExtra("provinceId"));
				break;
			case 3:
				registerArea = new LinkedList<RegisterArea>();
				getRegisterAreaInfo(this.getIntent().getStringExtra("cityId"));
				break;
			}
			break;
		default:
			// Any type other than 0 and 1, including 2, starts from registration provinces;
			// areatype only affects the title in this case.
			registerProvince = new LinkedList<RegisterProvince>();
			getRegisterProvinceInfo();
			break;
		}
		
		setListener();
	}
	
	/**
	 * 初始化视图
	 */
	private void init(){
		
		titleView = (TextView)findViewById(R.id.ui_text_title);
		
		ui_btn_back = (ImageButton)findViewById(R.id.ui_btn_back);
		
		lv_areas = (ListView)findViewById(R.id.lv_areas);
		
		btn_confirm  = (Button)findViewById(R.id.btn_confirm);
		btn_confirm.setVisibility(View.GONE);
		
		getAndPostResult = new HttpGetAndPostResult();
		
		// Title follows the starting level; any other areatype leaves the title as the layout sets
		// it.
		switch (areatype) {
		case 1:
			titleView.setText("请选择省份");
			break;
		case 2:
			titleView.setText("请选择城市");
			break;
		case 3:
			titleView.setText("请选择区域");
			break;
		}
	}
	
	private void setListener(){
		
		ui_btn_back.setOnClickListener(this);
		
		lv_areas.setOnItemClickListener(this);
		
		btn_confirm.setOnClickListener(this);
	}
	
	/**
	 * 获取商家所在省份信息
	 */
	private void getAccountProvinceInfo(){
		if (BaseNetworkUtils.isNetworkStatus(this)) {
			String methodName = "getAccountProvinceInfo";
			// The second argument is this activity as CallBack, so the reply comes back through
			// getResult under the same method name.
			getAndPostResult.posts(this, this, methodName, null);
		} else {
			AlertUtils.toastShortError(this, R.string.error_network_tip);
		}
	}
	
	/**
	 * 获取商家所在城市信息
	 */
	private void getAccountCityInfo(){
		if (BaseNetworkUtils.isNetworkStatus(this)) {
			String methodName = "getAccountCityInfo";
			RequestParams params = new RequestParams();
			params.add("bpId", bpId);
			getAndPostResult.posts(this, this, methodName, params);
		} else {
			AlertUtils.toastShortError(this, R.string.error_network_tip);
		}
	}
	
	/**
	 * 获取注册省份信息
	 */
	private void getRegisterProvinceInfo(){
		// No network check is made here; the request is always sent.
		String methodName = "getProvince";
		getAndPostResult.posts(this, this, methodName, null);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// Each branch reads the tapped row from the model list the current adapter was built from,
		// so position indexes both.
		switch (type) {
		case 0:
			if(areatype == 1){
				Intent intent_province = new Intent();
				intent_province.putExtra("bpId", provincelist.get(position).getBp_id());
				intent_province.putExtra("bpName", provincelist.get(position).getName());
				// A merchant city pick returns 2 and the confirm button returns 3, so the caller
				// tells the cases apart by result code.
				this.setResult(RESULT_OK, intent_province);
				this.finish();
			}else{
				Intent intent_city = new Intent();
				intent_city.putExtra("cityName", citylist.get(position).getCity_name());
				this.setResult(2, intent_city);
				this.finish();
				
			}
			break;
		case 1:
			switch (areatype) {
			case 1:
				Intent intent_province = new Intent();
				intent_province.putExtra("provinceId", registerProvince.get(position).getProvinceId());
				intent_province.putExtra("provinceName", registerProvince.get(position).getProvinceName());
				this.setResult(RESULT_OK, intent_province);
				this.finish();
				
				break;
			case 2:
				Intent intent_city = new Intent();
				intent_city.putExtra("cityId", registerCity.get(position).getCityId());
				intent_city.putExtra("cityName", registerCity.get(position).getCityName());
				this.setResult(RESULT_OK, intent_city);
				this.finish();
				break;
			case 3:
				Intent intent = new Intent();
				
				intent.putExtra("areaId", registerArea.get(position).getAreaId());
				intent.putExtra("areaName", registerArea.get(position).getAreaName());
				this.setResult(RESULT_OK, intent);
				this.finish();
				break;
			}
			
			break;
		case 2:
			switch (areatype) {
			case 1:
				// The level advances before the request is sent; until the cities arrive (none are
				// asked for offline) the provinces stay shown and a tap on them is passed over.
				areatype = 2;
				titleView.setText("请选择城市");
				// Saved for getserviceArea, which stamps them onto each checked district.
				provinceId = registerProvince.get(position).getProvinceId();
				provinceName = registerProvince.get(position).getProvinceName();
				registerCity = new LinkedList<RegisterCity>();
				getRegisterCityInfo(provinceId);
				break;
			case 2:
				if (registerCity.isEmpty()) {
					break;
				}
				areatype = 3;
				titleView.setText("请选择区域");
				btn_confirm.setVisibility(View.VISIBLE);
				registerArea = new LinkedList<RegisterArea>();
				cityId = registerCity.get(position).getCityId();
				cityName = registerCity.get(position).getCityName();
				// A select-all row with an empty id is added before the fetch, so it is row 0 and
				// the server's districts are appended after it.
				RegisterArea registerArea_first = new RegisterArea();
				registerArea_first.setAreaId("");
				registerArea_first.setAreaName("全选");
				registerArea.add(registerArea_first);
				getRegisterAreaInfo(cityId);
				break;
			
			}
			break;

		}
		
	}
	
	/**
	 * Builds a JSON array of ServiceArea objects, one for each checked district. Example: rows
	 * [全选, A, B] with selectlist [0, 0, 1]: i=1 is skipped and i=2 is kept, so the array holds
	 * only B, with the stored province and city. With nothing checked, the result is an empty JSON
	 * array.
	 */
	private String getserviceArea(){
		Gson gson = new Gson();
		LinkedList<ServiceArea> listareas = new LinkedList<ServiceArea>();
		// Starts at 1 to skip the select-all row. selectlist and registerArea share indexes, so
		// index i here is the same area as row i in the list. Before the areas arrive there is no
		// selectlist, and nothing is selected.
		for (int i = 1; selectlist != null && i < selectlist.size(); i++) {
			if(selectlist.get(i)==1){
				ServiceArea serviceArea = new ServiceArea();
				serviceArea.setAreaId(registerArea.get(i).getAreaId());
				serviceArea.setAreaName(registerArea.get(i).getAreaName());
				serviceArea.setCityId(cityId);
				serviceArea.setCityName(cityName);
				serviceArea.setProvinceId(provinceId);
				serviceArea.setProvinceName(provinceName);
				listareas.add(serviceArea);
			}
		}
		return gson.toJson(listareas);
	}
	
	/**
	 * 获取注册区域信息
	 */
	private void getRegisterAreaInfo(String cityId){
		if (BaseNetworkUtils.isNetworkStatus(this)) {
			String methodName = "getArea";
			RequestParams params = new RequestParams();
			params.add("cityId", cityId);
			getAndPostResult.posts(this, this, methodName, params);
		} else {
			AlertUtils.toastShortError(this, R.string.error_network_tip);
		}
	}
	
	/**
	 * 获取注册城市信息
	 */
	private void getRegisterCityInfo(String province){
		if (BaseNetworkUtils.isNetworkStatus(this)) {
			String methodName = "getCity";
			RequestParams params = new RequestParams();
			params.add("provinceId", province);
			getAndPostResult.posts(this, this, methodName, params);
		} else {
			AlertUtils.toastShortError(this, R.string.error_network_tip);
		}
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Finishing without setResult leaves the caller with RESULT_CANCELED.
		case R.id.ui_btn_back:
			this.finish();
			
			break;
		case R.id.btn_confirm:
			
			Intent intent = new Intent();
			intent.putExtra("listareas", getserviceArea());
			// Result code 3 marks the multi-select answer; "listareas" carries the JSON string
			// from getserviceArea.
			this.setResult(3, intent);
			this.finish();
			break;
		
		}
	}
	
	/**
	 * Handles every reply from HttpGetAndPostResult. Only a 200 code with a non-empty body is
	 * parsed. The body must hold a boolean "success" and a string "model", or a JSONException
	 * shows the data error toast. When success is true and model is non-empty, model is parsed as
	 * a list of the type for the named method and appended to that method's model list. The
	 * finally block then rebuilds the list view for that method whatever the outcome, so a failed
	 * fetch still shows the list as it stands.
	 */
	@Override
	public void getResult(String methodname, int code, String result) {
		try {
			if (code == 200) {

				if (StringUtils.isNotEmpty(result)) {
					JSONObject obj = new JSONObject(result);
					boolean success = obj.getBoolean("success");
					String model = obj.getString("model");

					if (success && !StringUtils.isEmpty(model)) {
						if (methodname.equals("getAccountProvinceInfo")) {
							
							List<ProvinceInfo> list = GsonUtils.jsonToList(
									model, ProvinceInfo.class);
							if (list != null && !list.isEmpty()) {
								for (ProvinceInfo info : list) {
									provincelist.add(info);
								}
							}
						}else if(methodname.equals("getAccountCityInfo")){
							
							List<CityInfo> newlist = GsonUtils.jsonToList(
									model, CityInfo.class);
							if (newlist != null && !newlist.isEmpty()) {
								for (CityInfo info : newlist) {
									citylist.add(info);
									
								}
							}
						}else if(methodname.equals("getProvince")){
							
							List<RegisterProvince> list = GsonUtils.jsonToList(
									model, RegisterProvince.class);
							if (list != null && !list.isEmpty()) {
								for (RegisterProvince info : list) {
									registerProvince.add(info);
								}
								
							}
							
						}else if(methodname.equals("getCity")){
							List<RegisterCity> list = GsonUtils.jsonToList(
									model, RegisterCity.class);
							if (list != null && !list.isEmpty()) {
								for (RegisterCity info : list) {
									registerCity.add(info);
								}
							}
						}else if(methodname.equals("getArea")){
							List<RegisterArea> list = GsonUtils.jsonToList(
									model, RegisterArea.class);
							if (list != null && !list.isEmpty()) {
								for (RegisterArea info : list) {
									registerArea.add(info);
								}
							}
						}
						
					} else {
						// Reached when success is false or model is empty; the model lists are
						// left as they are.
						AlertUtils.toastShortError(this, R.string.data_error);

					}
				}
			}
		}catch (IOException e) {
			// An IOException is only logged, with no toast.
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
			AlertUtils.toastShortError(this, R.string.data_error);
			
		}finally {
			// Runs on every reply, including failures and non-200 codes, so the view is redrawn
			// each time.
			if(methodname.equals("getAccountProvinceInfo")){
				
				initProvince();
			}else if(methodname.equals("getAccountCityInfo")){
				
				initCity();
			}else if(methodname.equals("getProvince")){
				initRegisterProvince();
			}else if(methodname.equals("getCity")){
				initRegisterCity();
			}else if(methodname.equals("getArea")){
				// Type 1 shows districts as a plain tap list and type 2 as checkboxes; type 0
				// never requests districts.
				switch (type) {
				case 1:
					initRegisterArea();
					break;
				case 2:
					initMultipleChoice();
					break;
				default:
					break;
				}
			}
		}
		
	}
	
	private void initMultipleChoice(){
		
		 // All rows start unchecked, the select-all row included; the list is sized to
		 // registerArea so both share indexes.
		 selectlist = new ArrayList<Integer>();
		for (int i = 0; i < registerArea.size(); i++) {
			selectlist.add(0);
		}
		
		chooseAdapter = new ChooseAreaAdapter(this);
		lv_areas.setAdapter(chooseAdapter);
		// A transparent selector, since the checkbox, not a row highlight, shows the checked
		// state.
		lv_areas.setSelector(new ColorDrawable(Color.TRANSPARENT));
	}
	
	/**
	 * Checkbox list over registerArea, with each row's checked state read from selectlist at the
	 * same index.
	 */
	private class ChooseAreaAdapter extends BaseAdapter {
		
		
		
		private class Holder{
			private RelativeLayout choice_layout;
			private CheckBox checkBox;
			private TextView txt_content;
		}
		
		private Context mContext;
		
		public ChooseAreaAdapter(Context context){
			mContext = context;
		}
		
		@Override
		public int getCount() {
			return registerArea != null ?registerArea.size():0;
		}

		@Override
		public Object getItem(int position) {
			return registerArea != null ?registerArea.get(position):null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			Holder holder;
			// Row views are reused; the Holder stored in the tag saves repeated findViewById
			// calls.
			if(convertView == null){
				
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_multi_select, parent,false);
				holder = new Holder();
				holder.choice_layout = (RelativeLayout)convertView.findViewById(R.id.choice_layout);
				holder.checkBox = (CheckBox)convertView.findViewById(R.id.checkBox);
				holder.txt_content = (TextView)convertView.findViewById(R.id.txt_content);
				convertView.setTag(holder);
				
			}else{
				holder = (Holder) convertView.getTag();
				
			}
			
			holder.txt_content.setText(registerArea.get(position).getAreaName());
			if(selectlist.get(position)==1){
				holder.checkBox.setChecked(true);
			}else{
				holder.checkBox.setChecked(false);
			}
			
			// The click listener is set again on each bind, so a reused row captures its current
			// position.
			holder.choice_layout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// 第一项为全选，切换所有项
					if(position != 0){
						// Ordinary rows flip only their own flag; they leave the select-all flag
						// as it is.
						if(selectlist.get(position)==1){
							selectlist.set(position, 0);
						}else{
							selectlist.set(position, 1);
						}
					}else{
						
						// Select-all sets every flag, its own included, to the opposite of its
						// current value. Example: flags [1, 1, 0] become [0, 0, 0], and [0, 1, 0]
						// become [1, 1, 1].
						if(selectlist.get(position)==1){
							for (int i = 0; i < selectlist.size(); i++) {
								selectlist.set(i, 0);
							}
						}else{
							for (int i = 0; i < selectlist.size(); i++) {
								selectlist.set(i, 1);
							}
						}
					}
					
					// Redraws all rows so the checkboxes match selectlist.
					chooseAdapter.notifyDataSetChanged();
				}
			});
			return convertView;
		}
		
	}
	
	private void initRegisterArea(){
		if(registerArea != null){
			arrayArea = new ArrayList<String>();
			for (int i = 0; i < registerArea.size(); i++) {
				// A null name becomes an empty string, so the adapter keeps one entry per district
				// and positions stay aligned.
				if(registerArea.get(i).getAreaName()!=null){
					arrayArea.add(registerArea.get(i).getAreaName());
				}else{
					arrayArea.add("");
				}
			}
		}
		arrayAdapter = new ArrayAdapter<String>(getApplicationContext(),R.layout.addpart_item,R.id.addtext,arrayArea);
		lv_areas.setAdapter(arrayAdapter);
	}
	
	private void initRegisterCity(){
		if(registerCity != null){
			arrayCity = new ArrayList<String>();
			for (int j = 0; j < registerCity.size(); j++) {
				arrayCity.add(registerCity.get(j).getCityName());
			}
		}
		arrayAdapter = new ArrayAdapter<String>(getApplicationContext(),R.layout.addpart_item,R.id.addtext,arrayCity);
		lv_areas.setAdapter(arrayAdapter);
	}
	
	private void initCity(){
		if(citylist != null){
			arrayCity = new ArrayList<String>();
			for (int j = 0; j < citylist.size(); j++) {
				arrayCity.add(citylist.get(j).getCity_name());
			}
		}
		arrayAdapter = new ArrayAdapter<String>(getApplicationContext(),R.layout.addpart_item,R.id.addtext,arrayCity);
		lv_areas.setAdapter(arrayAdapter);
	}
	
	/**
	 * 初始化滑动省份信息
	 */
	private void initProvince(){
		if(provincelist != null){
			arrayProvince = new ArrayList<String>();
			for (int i = 0; i < provincelist.size(); i++) {
				arrayProvince.add(provincelist.get(i).getName());
			}
		}
		arrayAdapter = new ArrayAdapter<String>(getApplicationContext(),R.layout.addpart_item,R.id.addtext,arrayProvince);
		lv_areas.setAdapter(arrayAdapter);
	}
	
	/**
	 * Unlike the other init methods, this one replaces the adapter only when the province list
	 * exists.
	 */
	private void initRegisterProvince(){
		if(registerProvince != null){
			arrayProvince = new ArrayList<String>();
			for (int i = 0; i < registerProvince.size(); i++) {
				arrayProvince.add(registerProvince.get(i).getProvinceName());
			}
			arrayAdapter = new ArrayAdapter<String>(getApplicationContext(),R.layout.addpart_item,R.id.addtext,arrayProvince);
			lv_areas.setAdapter(arrayAdapter);
		}
	}
	
}
