/*
 * Loads the profile stored for the wsId kept in shared preferences, fills a form with it, and
 * posts the edited form back to the server. Results for both requests arrive in getResult, keyed
 * by method name. The shop location is picked step by step on ChooseArea screens: province, then
 * city, then district, each needing the one before. Service areas and business items are collected
 * from picker screens into two LinkedLists that back the two list adapters. Because a successful
 * load swaps those lists for new ones, initUI has to rebuild the adapters afterwards. A successful
 * save opens RepairPriceActivity.
 */
package com.ixvaria.ebangunion.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.francis.framework.base.BaseNetworkUtils;
import com.android.francis.utils.AlertUtils;
import com.android.francis.utils.ApplicationUtils;
import com.android.francis.utils.GsonUtils;
import com.android.francis.utils.NetworkUtils;
import com.android.francis.utils.SharedUtils;
import com.android.francis.utils.StringUtils;
import com.android.francis.view.ListNewView;
import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.adapter.ServiceAreaAdapter;
import com.ixvaria.ebangunion.adapter.ServiceContentAdapter;
import com.ixvaria.ebangunion.model.BusinessScopes;
import com.ixvaria.ebangunion.model.EnigineerRegisterInfo;
import com.ixvaria.ebangunion.model.ServiceArea;
import com.ixvaria.ebangunion.utils.CallBack;
import com.ixvaria.ebangunion.utils.HttpGetAndPostResult;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for every button and as the CallBack that receives both server
 * responses.
 */
public class PerfectInfo extends Activity implements View.OnClickListener,CallBack{

	private LinearLayout errorLayout;
	// 错误提示
	private TextView errorView;
	// 标题
	private TextView titleView;
	private ImageButton ui_btn_back;
	private Gson gson;
	/**
	 * Stays null until a load succeeds; initUI uses that null as its signal to leave the form
	 * untouched.
	 */
	private EnigineerRegisterInfo enigineerRegisterInfo;
	private TextView btn_register,choose_province,choose_city,choose_area;
	/**
	 * The province and city ids gate the city and district pickers in onClick. Only names are sent
	 * on save. businessScopeOriginal holds the businessScopes text as last loaded or saved, and it
	 * is posted back unchanged.
	 */
	private String provinceId = null,cityId = null,provinceName = null,cityName = null,areaName = null,businessScopeOriginal = null;
	private ListView list_services,list_areas;
	private ImageView add_services,add_areas;
	private RadioGroup yesorno;
	private RelativeLayout homefee_layout;
	/**
	 * Both lists are shared with their adapters. Any add or remove must be followed by
	 * notifyDataSetChanged on the matching adapter.
	 */
	private LinkedList<ServiceArea> listServiceAreas;
	private LinkedList<BusinessScopes> businessScopes;
	private ServiceAreaAdapter serviceAreaAdapter;
	private ServiceContentAdapter serviceContentAdapter;
	private HttpGetAndPostResult getAndPostResult;
	
	private EditText perfect_name,detail_address,perfect_nickname,perfect_qq,edt_homefee;
	private CheckBox cb1,cb2,cb3,cb4,cb5,cb6,cb7;
	/**
	 * ADDAREA_CODE (3) adds service areas to the list. AREA_CODE (5) picks the single shop
	 * district. Keep them distinct.
	 */
	private static final int Province_CODE = 1,City_CODE = 2,ADDAREA_CODE = 3,PRODUCT_CODE = 4,AREA_CODE = 5;
	private ApplicationUtils utils;
	private SharedUtils sharedUtils;
	/**
	 * 0 means the door-to-door option is chosen and a fee is required; 1 means it is not and the
	 * fee is sent as "0". It defaults to 0 to match the first radio button, which init checks.
	 */
	private int agreeDoor = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_perfectinfo);
		// init must run first, because getEngineerInfo reads sharedUtils and getAndPostResult,
		// which init creates.
		init();
		getEngineerInfo();
		setListener();
	}

	private void init() {
		utils = (ApplicationUtils) getApplication();
		sharedUtils = utils.getSharedUtils();
		titleView = (TextView) findViewById(R.id.ui_text_title);
		errorView = (TextView) findViewById(R.id.ui_text_error_tip);
		errorLayout = (LinearLayout) findViewById(R.id.ui_layout_error_tip);
		homefee_layout = (RelativeLayout)findViewById(R.id.homefee_layout);
		ui_btn_back = (ImageButton)findViewById(R.id.ui_btn_back);
		titleView.setText("基本资料");
		//利用textview 按钮
		btn_register = (TextView)findViewById(R.id.btn_register);
		choose_province = (TextView)findViewById(R.id.choose_province);
		choose_city = (TextView)findViewById(R.id.choose_city);
		choose_area = (TextView)findViewById(R.id.choose_area);
		list_services = (ListView)findViewById(R.id.list_services);
		list_areas = (ListView)findViewById(R.id.list_areas);
		
		yesorno = (RadioGroup)findViewById(R.id.yesorno);
		((RadioButton)yesorno.getChildAt(0)).setChecked(true);
		cb1 = (CheckBox)findViewById(R.id.cb1);
		cb2 = (CheckBox)findViewById(R.id.cb2);
		cb3 = (CheckBox)findViewById(R.id.cb3);
		cb4 = (CheckBox)findViewById(R.id.cb4);
		cb5 = (CheckBox)findViewById(R.id.cb5);
		cb6 = (CheckBox)findViewById(R.id.cb6);
		cb7 = (CheckBox)findViewById(R.id.cb7);
		perfect_name = (EditText)findViewById(R.id.perfect_name);
		detail_address = (EditText)findViewById(R.id.detail_address);
		perfect_nickname = (EditText)findViewById(R.id.perfect_nickname);
		perfect_qq = (EditText)findViewById(R.id.perfect_qq);
		edt_homefee = (EditText)findViewById(R.id.edt_homefee);
		add_services = (ImageView)findViewById(R.id.add_services);
		add_areas = (ImageView)findViewById(R.id.add_areas);
		listServiceAreas = new LinkedList<ServiceArea>();
		businessScopes = new LinkedList<BusinessScopes>();
		gson = new Gson();
		getAndPostResult = new HttpGetAndPostResult();
		setAdapter();
	}

	/*
	 * 获取基本资料
	 */
	private void getEngineerInfo() {
		// With no network, only a toast is shown and no request is made, so the form stays empty
		// until the screen is opened again.
		if (!BaseNetworkUtils.isNetworkStatus(PerfectInfo.this)) {
			AlertUtils.toastShortError(PerfectInfo.this,
					R.string.error_network_tip);
		} else {
			RequestParams params = new RequestParams();
			params.add("wsId", sharedUtils.getString("wsId", ""));
			getAndPostResult.posts(PerfectInfo.this, this,
					"getEngineerInfo", params);
		}
	}
	/*
	 * 适配器
	 */
	private void setAdapter() {
		// The adapters are bound to whatever list objects the fields hold right now. initUI calls
		// this again after getResult replaces those objects.
		serviceAreaAdapter = new ServiceAreaAdapter(PerfectInfo.this,listServiceAreas);
		serviceContentAdapter = new ServiceContentAdapter(PerfectInfo.this,businessScopes);
		list_areas.setAdapter(serviceAreaAdapter);
		list_services.setAdapter(serviceContentAdapter);
		list_areas.setSelector(new ColorDrawable(Color.TRANSPARENT));
		list_services.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// 设置ListView不可以滚动
		ListNewView.setListViewHeightBasedOnChildren(list_areas);
		ListNewView.setListViewHeightBasedOnChildren(list_services);
	}
	
    @Override
    protected void onResume() {
       // Only toggles the error banner; it does not retry the profile load.
       isNetworkConnection();
       super.onResume();
       // 友盟统计
       MobclickAgent.onResume(PerfectInfo.this);
    }
    
    @Override
	protected void onPause() {
		super.onPause();
		// 友盟统计
		MobclickAgent.onPause(PerfectInfo.this);
	}
    
	/*
	 * 提示网络信息
	 */
	private void isNetworkConnection() {
		if (NetworkUtils.getNetworkState(PerfectInfo.this) == NetworkUtils.NETWORK_NONE) {
			errorView.setText(R.string.error_network_tip);
			errorLayout.setVisibility(View.VISIBLE);
		} else {
			errorLayout.setVisibility(View.GONE);
		}
	}

	/*
	 * 设置监听事件
	 */
	private void setListener() {
		ui_btn_back.setOnClickListener(this);
		choose_province.setOnClickListener(this);
		choose_city.setOnClickListener(this);
		choose_area.setOnClickListener(this);
		add_services.setOnClickListener(this);
		add_areas.setOnClickListener(this);
		btn_register.setOnClickListener(this);
		yesorno.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The "yes" case shows the fee field and sets agreeDoor to 0; the "no" case hides
				// it and sets agreeDoor to 1.
				switch (checkedId) {
				case R.id.yes:
					homefee_layout.setVisibility(View.VISIBLE);
					agreeDoor = 0;
					break;
				case R.id.no:
					homefee_layout.setVisibility(View.GONE);
					agreeDoor = 1;
					break;
				}
			}
		});
		list_services.setOnCreateContextMenuListener(mConvListOnCreateContextMenuListener);
		list_areas.setOnCreateContextMenuListener(mConvListOnCreateContextMenuListener);
	}
	
	/**
	 * ListView长按菜单：添加、删除
	 */
	private View.OnCreateContextMenuListener mConvListOnCreateContextMenuListener = new View.OnCreateContextMenuListener() {

		public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
			// The group id tells onContextItemSelected which list was long-pressed: group 0 with
			// items 0 and 1 belongs to services, group 1 with items 2 and 3 to areas.
			switch (v.getId()) {
			case R.id.list_services:
				menu.add(0, 0, 0, "添加");
				menu.add(0, 1, 0, "删除");
				break;
			default:
				menu.add(1, 2, 0, "添加");
				menu.add(1, 3, 0, "删除");
				break;
			}
		}

	};

	/**
	 * LongClick Menu Item点击时触发事件
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		Intent intent = null;
		// info.position is the index of the long-pressed row. Long-pressing the third area row and
		// choosing 删除 gives group 1, item 3, and removes listServiceAreas index 2.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		switch (item.getGroupId()) {
		case 0:
			switch (item.getItemId()) {
			case 0:
				intent = new Intent(PerfectInfo.this, ScaleProductActivity.class);
				startActivityForResult(intent, PRODUCT_CODE);
				break;
			case 1:
				businessScopes.remove(info.position);
				serviceContentAdapter.notifyDataSetChanged();
				ListNewView.setListViewHeightBasedOnChildren(list_services);
				break;
			}
			break;
		case 1:
			switch (item.getItemId()) {
			case 2:
				// Opens the same picker with the same extras as the add_areas button, so both
				// paths are handled by the ADDAREA_CODE branch in onActivityResult.
				intent = new Intent(PerfectInfo.this, ChooseArea.class);
				intent.putExtra("areatype", 1);
				intent.putExtra("type", 2);
				startActivityForResult(intent, ADDAREA_CODE);
				break;
			case 3:
				listServiceAreas.remove(info.position);
				serviceAreaAdapter.notifyDataSetChanged();
				ListNewView.setListViewHeightBasedOnChildren(list_areas);
				break;
			}
			break;
		}
		return true;
	}

	/**
	 * The two pickers after the first check provinceId, and the district picker also checks
	 * cityId, so the steps must be taken in order. These ids come either from earlier picker
	 * results or from the loaded profile.
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.choose_province:
			intent = new Intent(PerfectInfo.this,ChooseArea.class);
			intent.putExtra("areatype", 1);
			intent.putExtra("type", 1);
			startActivityForResult(intent, Province_CODE);
			break;
		case R.id.choose_city:
			if(provinceId == null){
				AlertUtils.toastShort(PerfectInfo.this,"请先选择省份");
				break;
			}
			intent = new Intent(PerfectInfo.this,ChooseArea.class);
			intent.putExtra("areatype", 2);
			intent.putExtra("provinceId",provinceId);
			intent.putExtra("type", 1);
			startActivityForResult(intent, City_CODE);
			break;
		case R.id.ui_btn_back:
			finish();
			break;
		case R.id.choose_area:
			if(provinceId == null){
				AlertUtils.toastShort(PerfectInfo.this,"请先选择省份");
				break;
			}
			if(cityId == null){
				AlertUtils.toastShort(PerfectInfo.this,"请先选择城市");
				break;
			}
			intent = new Intent(PerfectInfo.this,ChooseArea.class);
			intent.putExtra("areatype", 3);
			intent.putExtra("cityId",cityId);
			intent.putExtra("type", 1);
			startActivityForResult(intent, AREA_CODE);
			break;
		case R.id.add_areas:
			intent = new Intent(PerfectInfo.this, ChooseArea.class);
			intent.putExtra("areatype", 1);
			intent.putExtra("type", 2);
			startActivityForResult(intent, ADDAREA_CODE);
			break;
		case R.id.add_services:
			intent = new Intent(PerfectInfo.this, ScaleProductActivity.class);
			startActivityForResult(intent, PRODUCT_CODE);
			break;
		case R.id.btn_register:
			// Checks run in a fixed order and stop at the first failure with a toast. Nothing is
			// sent until name, address, service areas, nickname, business items, the fee (only
			// when agreeDoor is 0) and at least one service day all pass.
			if(perfect_name.getText().toString().trim().equals("")){
				AlertUtils.toastShort(PerfectInfo.this,"请输入姓名");
				break;
			}
			if(detail_address.getText().toString().trim().equals("")){
				AlertUtils.toastShort(PerfectInfo.this,"请输入详细地址");
				break;
			}
			if((listServiceAreas != null && listServiceAreas.size() < 1)){
				AlertUtils.toastShort(PerfectInfo.this,"请添加服务区域");
				break;
			}
			if(perfect_nickname.getText().toString().trim().equals("")){
				AlertUtils.toastShort(PerfectInfo.this,"请输入您的昵称");
				break;
			}
			if((businessScopes != null && businessScopes.size() < 1)){
				AlertUtils.toastShort(PerfectInfo.this,"请添加主营业务");
				break;
			}
			if(agreeDoor == 0 && edt_homefee.getText().toString().trim().equals("")){
				AlertUtils.toastShort(PerfectInfo.this,"请输入上门费");
				break;
			}
			if(getServiceTime().equals("")){
				AlertUtils.toastShort(PerfectInfo.this,"请选择接单时间");
				break;
			}
			saveEngineerRegisterInfo();
			break;		
		}
	}

	/**
	 * All values come from the form and fields at the moment of the click. Both lists are
	 * serialised to JSON arrays by Gson.
	 */
	private void saveEngineerRegisterInfo() {
		if (!BaseNetworkUtils.isNetworkStatus(PerfectInfo.this)) {
			AlertUtils.toastShortError(PerfectInfo.this,
					R.string.error_network_tip);
		} else {
			RequestParams params = new RequestParams();
			params.add("wsId", sharedUtils.getString("wsId", ""));
			params.add("userName", sharedUtils.getString("user", ""));
			params.add("contact",perfect_name.getText().toString().trim());
			// These fields may still be null if no location was picked or loaded; they are passed
			// to params as they are.
			params.add("shopProvince",provinceName);
			params.add("shopCity", cityName);
			params.add("shopArea",areaName);
			params.add("shopAddress", detail_address.getText().toString().trim());
			params.add("nickname", perfect_nickname.getText().toString().trim());
			params.add("qqNumber", perfect_qq.getText().toString().trim());
			params.add("agreeDoorToDoor", agreeDoor+"");
			if(agreeDoor == 0){
				params.add("doorFee", edt_homefee.getText().toString().trim());
			}else{
				params.add("doorFee", 0+"");
			}
			params.add("serviceTime", getServiceTime());
			params.add("serviceArea", getServiceArea());
			params.add("businessScopes", getBusinessScope());
			params.add("businessScopeOriginal", businessScopeOriginal);
			getAndPostResult.posts(PerfectInfo.this, this,
					"saveEngineerRegisterInfo", params);
		}
	}
	
	/**
	 * Gson turns the whole list into a JSON array. An empty list gives "[]".
	 */
	private String getBusinessScope() {
		return gson.toJson(businessScopes);
	}
	private String getServiceArea() {
		return gson.toJson(listServiceAreas);
	}
	/**
	 * Appends the digit of each checked box in box order. For example, with cb1, cb3 and cb7
	 * checked the result is "137". An empty string means no box is checked, and onClick rejects
	 * that. initUI reads this format back character by character.
	 */
	private String getServiceTime(){
		String result = "";
		if(cb1.isChecked()){
			result += "1";
		}
		if(cb2.isChecked()){
			result += "2";
		}
		if(cb3.isChecked()){
			result += "3";
		}
		if(cb4.isChecked()){
			result += "4";
		}
		if(cb5.isChecked()){
			result += "5";
		}
		if(cb6.isChecked()){
			result += "6";
		}
		if(cb7.isChecked()){
			result += "7";
		}
		return result;
	}

	/**
	 * Picker results are matched by request code. The province, city and district pickers return
	 * RESULT_OK, but the two list pickers must return their own request code as the result code
	 * for their data to be taken.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		List<ServiceArea> area;
		List<BusinessScopes> business;
		switch (requestCode) {
		case Province_CODE:
			if (resultCode == RESULT_OK) {
				// A new province clears the city and district. Because equals(null) is false, this
				// also happens on the first pick, when provinceId is still null.
				if(!data.getStringExtra("provinceId").equals(provinceId)){
					cityId = null;
					cityName = null;
					choose_city.setText("市");
					areaName = null;
					choose_area.setText("区");
				}
				provinceId  = data.getStringExtra("provinceId");
				provinceName = data.getStringExtra("provinceName");
				choose_province.setText(provinceName);
			}
			break;
		case City_CODE:
			if (resultCode == RESULT_OK) {
				// A different city clears only the district name; the province stays.
				if(!data.getStringExtra("cityId").equals(cityId)){
					areaName = null;
					choose_area.setText("区");
				}
				cityId  = data.getStringExtra("cityId");
				cityName = data.getStringExtra("cityName");
				choose_city.setText(cityName);
			}
			break;
		case ADDAREA_CODE:
			// The picker sends a JSON list. Entries whose areaId is already in the list are
			// skipped. The size check skips the scan on an empty list.
			if(resultCode == ADDAREA_CODE){
				try {
					area = GsonUtils.jsonToList(data.getStringExtra("listareas"),ServiceArea.class);
					for(ServiceArea entity : area){
						// Duplicates within one batch are dropped too. A batch [A, A] on an empty
						// list adds the first A, and then Contains finds it and skips the second.
						if((listServiceAreas.size() > 0 && Contains(entity.getAreaId()))){
							
						}else{
							listServiceAreas.add(entity);
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				serviceAreaAdapter.notifyDataSetChanged();
				ListNewView.setListViewHeightBasedOnChildren(list_areas);
			}
			break;
		case PRODUCT_CODE:
			if(resultCode == PRODUCT_CODE){
				try {
					business = GsonUtils.jsonToList(data.getStringExtra("productInfo"),BusinessScopes.class);
					for(BusinessScopes entity : business){
						// Same merge rule as for areas, with productTypeId as the key.
						if((businessScopes.size() > 0 && ContainsBusiness(entity.getProductTypeId()))){
							
						}else{
							businessScopes.add(entity);
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				serviceContentAdapter.notifyDataSetChanged();
				ListNewView.setListViewHeightBasedOnChildren(list_services);
			}
			break;
		case AREA_CODE:
			if(resultCode == RESULT_OK){
				// Only the district name is kept; no district id is stored or sent.
				areaName = data.getStringExtra("areaName");
				choose_area.setText(areaName);
			}
			break;
		}
	}
	
	/*
	 * 判断是否已经选取过该品类了
	 */
	private boolean ContainsBusiness(String productTypeId) {
		// A linear scan that stops at the first match. It returns false on an empty list.
		boolean result = false;
		for(BusinessScopes entity : businessScopes){
			if(entity.getProductTypeId().equals(productTypeId)){
				result = true;
				break;
			}
		}
		return result;
	}

	/*
	 * 判断是否添加过该地区了
	 */
	private boolean Contains(String areaId) {
		// A linear scan comparing areaId with equals; it stops at the first match.
		boolean result = false;
		for(ServiceArea entity : listServiceAreas){
			if(entity.getAreaId().equals(areaId)){
				result = true;
				break;
			}
		}
		return result;
	}


	/**
	 * Nothing happens unless the code is 200 and the body is non-empty. Missing "success", "model"
	 * or "callBackName" keys throw JSONException, which shows the data-error toast.
	 */
	@Override
	public void getResult(String methodname, int code, String result) {
		try {
			if (code == 200 && StringUtils.isNotEmpty(result)) {
				JSONObject data = new JSONObject(result);
				boolean isSuccess = data.getBoolean("success");
				if (methodname.equals("getEngineerInfo")) {
					String model = data.getString("model");
					if (isSuccess && StringUtils.isNotEmpty(model)) {
						enigineerRegisterInfo = gson.fromJson(model,
								EnigineerRegisterInfo.class);
						// These assignments replace the list objects the adapters were built on,
						// which is why initUI calls setAdapter again.
						listServiceAreas = enigineerRegisterInfo.getServiceArea();
						businessScopes = enigineerRegisterInfo.getBusinessScopes();
						// Re-reads the model's businessScopes value as raw text so that it can be
						// sent back as it came in.
						businessScopeOriginal = new JSONObject(model).getString("businessScopes");
					} else {
						enigineerRegisterInfo = null;
						AlertUtils.toastShortError(PerfectInfo.this,R.string.data_error);
					}
				} else {
					if (isSuccess) {
						// After a save the current list becomes the new baseline. It is passed to
						// the next screen together with the TAG extra this screen received, which
						// defaults to 0.
						businessScopeOriginal = getBusinessScope();
						AlertUtils.toastShortSuccess(PerfectInfo.this,"提交成功");
						Intent intent = new Intent(this,RepairPriceActivity.class);
						intent.putExtra("TAG", getIntent().getIntExtra("TAG", 0));
						intent.putExtra("repairPrices", businessScopeOriginal);
						startActivity(intent);
					} else {
						// On failure the server's callBackName text is shown as the error message.
						AlertUtils.toastShortError(PerfectInfo.this,data.getString("callBackName"));
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			AlertUtils.toastShortError(PerfectInfo.this,R.string.data_error);
		}finally{
			// Runs even after a failed request or a JSON error, but only for the initial load.
			// initUI does nothing while enigineerRegisterInfo is null, so the adapters made in
			// init() stay on the empty lists until a successful load.
			if(methodname.equals("getEngineerInfo"))
				initUI();
		}
	}
	/*
	 * 初始化UI，判断数据是否存在，若存在，则给相应的控件赋值
	 */
	private void initUI() {
		// Location ids and names are copied even when null, so a profile without a province leaves
		// the city and district pickers blocked.
		if(enigineerRegisterInfo != null){
			//保存省市县id
			provinceId = enigineerRegisterInfo.getShopProvinceId();
			cityId = enigineerRegisterInfo.getShopCityId();
			provinceName = enigineerRegisterInfo.getShopProvince();
			cityName = enigineerRegisterInfo.getShopCity();
			areaName = enigineerRegisterInfo.getShopArea();
			//赋值
			if(enigineerRegisterInfo.getContact() != null)
				perfect_name.setText(enigineerRegisterInfo.getContact()+"");
			if(enigineerRegisterInfo.getShopProvince() != null)
				choose_province.setText(enigineerRegisterInfo.getShopProvince()+"");
			if(enigineerRegisterInfo.getShopCity() != null)
			choose_city.setText(enigineerRegisterInfo.getShopCity()+"");
			if(enigineerRegisterInfo.getShopArea() != null)
			choose_area.setText(enigineerRegisterInfo.getShopArea()+"");
			if(enigineerRegisterInfo.getShopAddress() != null)
			detail_address.setText(enigineerRegisterInfo.getShopAddress()+"");
			if(enigineerRegisterInfo.getNickname() != null)
			perfect_nickname.setText(enigineerRegisterInfo.getNickname()+"");
			if(enigineerRegisterInfo.getQqNumber() != null)
			perfect_qq.setText(enigineerRegisterInfo.getQqNumber()+"");
			// The fee is always set, unlike the text fields above, so the fee field shows the
			// loaded doorFee value.
			edt_homefee.setText(enigineerRegisterInfo.getDoorFee()+"");
			// agreeDoor is set directly as well as through the radio button, so the field matches
			// the profile whichever option is checked.
			if(enigineerRegisterInfo.getAgreeDoorToDoor() == 0){
				agreeDoor = 0;
				RadioButton button = (RadioButton)yesorno.getChildAt(0);
				button.setChecked(true);
			}else {
				agreeDoor = 1;
				RadioButton button = (RadioButton)yesorno.getChildAt(1);
				button.setChecked(true);
			}
			if(enigineerRegisterInfo.getServiceTime() != null){
				// The reverse of getServiceTime: "25" checks cb2 and cb5. Characters outside 1–7
				// are ignored, and boxes are only checked, never cleared.
				char[] time = enigineerRegisterInfo.getServiceTime().toCharArray();
				for(int i=0;i<time.length;i++){
					switch (time[i]) {
					case '1':
						cb1.setChecked(true);
						break;
					case '2':
						cb2.setChecked(true);
						break;
					case '3':
						cb3.setChecked(true);
						break;
					case '4':
						cb4.setChecked(true);
						break;
					case '5':
						cb5.setChecked(true);
						break;
					case '6':
						cb6.setChecked(true);
						break;
					case '7':
						cb7.setChecked(true);
						break;
					}
				}
			}
			setAdapter();
		}
	}	
	@Override
	protected void onDestroy() {
		// Clears the location state so that a destroyed instance holds no picked ids or names.
		provinceId = null;
		cityId = null;
		provinceName = null;
		cityName = null;
		areaName = null;
		super.onDestroy();
	}
}
