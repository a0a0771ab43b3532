/*
 * Shows one service work order from the server, lays it out by the order's type and flags, and
 * turns button taps into follow-up screens that close this one when they succeed. onCreate reads
 * the order id and flag, binds FilterService, finds the views and posts the order request.
 * HttpGetAndPostResult then calls back getResult, which parses the reply into orderInfo and
 * several lists, sets canDo and always calls initUI. onClick acts only once canDo is true.
 * onActivityResult chains or closes screens by request code, and the connectivity callback from
 * the bound service shows or hides the error banner.
 */
package com.ixvaria.ebangunion.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.android.francis.framework.base.BaseNetworkUtils;
import com.android.francis.service.FilterService;
import com.android.francis.utils.AlertUtils;
import com.android.francis.utils.ApplicationUtils;
import com.android.francis.utils.GsonUtils;
import com.android.francis.utils.L;
import com.android.francis.utils.NetworkUtils;
import com.android.francis.utils.StringUtils;
import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.model.AddList;
import com.ixvaria.ebangunion.model.Applicationlist;
import com.ixvaria.ebangunion.model.DetailList;
import com.ixvaria.ebangunion.model.FeeList;
import com.ixvaria.ebangunion.model.WorkOrderInfo;
import com.ixvaria.ebangunion.utils.CallBack;
import com.ixvaria.ebangunion.utils.HttpGetAndPostResult;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click handler for every tappable view, as the connectivity callback target of
 * FilterService and as the HTTP result callback, so all three paths share the fields below.
 */
@SuppressLint({ "InflateParams", "NewApi" })
public class ProjectInformationActivity extends FragmentActivity implements
		View.OnClickListener, FilterService.FilterStatusChangedListener, CallBack{
	private ApplicationUtils utils;
	// Becomes true only at the end of a fully parsed successful reply in getResult; until then
	// onClick shows an error toast instead of acting on any tap, back button included.
	private boolean canDo = false;
	// Stays null until getResult parses a successful reply, and is reset to null when the reply
	// reports failure or has malformed JSON; initUI draws nothing while it is null.
	private WorkOrderInfo orderInfo = null;
	// Read from the "orderId" intent extra, sent to the server as "orId" and forwarded to most
	// follow-up screens.
	private String orderId = null;
	// 错误提示布局
	private LinearLayout errorLayout;
	// 错误提示文字
	private TextView errorView;

	private LinearLayout fault_layout, service_item;

	// 头部标题框
	private TextView titleView;

	private TextView ui_text_roid, ui_text_name, ui_text_phone;
	private TextView ui_text_address;

	private TextView ui_text_category, ui_text_brand, ui_text_model;
	private TextView ui_text_type, ui_text_describe;

	private TextView txt_serviceway, txt_servicetype;

	private ImageButton ui_btn_back;
	// Request codes used to tell results apart in onActivityResult; CHANGE_CODE is shared by
	// several screens, and an OK result from any of them closes this activity.
	private static final int CHANGE_CODE = 2;
	private static final int DEVICESBACK_CODE = 3;
	private static final int AddStatus_CODE = 4;
	private static final int ApplyStatus_CODE = 5;
	private LinearLayout prices_layout;
	private TextView service_time, order_time;
	private TextView service_phone, skill_phone;
	private ImageView imgbtn_complete, imgbtn_away, imgbtn_othertime,
			imgbtn_quit, imgbtn_applyparts, imgbtn_addprice;
	private LinearLayout addparts_layout;
	private TextView txt_addparts;
	private TextView txt_addprice;
	private LinearLayout addprice_layout;
	private LinearLayout partsitem_layout;
	private LinkedList<Applicationlist> application;
	private LinkedList<AddList> addLists;
	private TableLayout table_servicetype;
	// Raw JSON array text cut out of the reply in getResult, kept as strings so it can be passed
	// unchanged to later screens as extras.
	private String partsList = null;
	private String detailList = null;
	private String addlist = null;
	private static final String ORDERID = "orderId";
	private String applicationlist = null;
	private TextView ui_text_breakdownType, ui_text_customerRemark, getPrice;
	// Taken from the "flag" intent extra, defaulting to 0; any nonzero value hides both bottom
	// action bars, shows the evaluate link and lists the fee rows.
	private int flag=0;
	private LinearLayout bottom_layout,bottom_layout2;
	// Created once in init and only appended to in getResult, and only when the reply contains a
	// "feeList" key.
	private LinkedList<FeeList> feeLists;
	private TextView searchmore;
	private TextView txt_evaluate;
	private LinkedList<DetailList> detailLists;
	private TextView bao_price;
	private HttpGetAndPostResult  getAndPostResult;
	// Filled from the reply only for orders whose subscribe type is 0; canPart records whether a
	// "partSolution" key was present.
	private String noPartSolution=null;
	private String PartSolution=null;
	private boolean canPart=false;
	private FilterService service;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.fragment_project_information);
		// Bound here and unbound in onDestroy; conn registers this activity for connectivity
		// changes once the service is connected.
		bindService(new Intent(this, FilterService.class), conn, Context.BIND_AUTO_CREATE);
		Intent intent = getIntent();
		orderId = intent.getStringExtra(ORDERID);
		flag=intent.getIntExtra("flag", 0);
		init();
		getOrderinfo();
		setListener();
	}

	// Sends every tappable view to onClick, which decides by view id what to do.
	private void setListener() {
		ui_btn_back.setOnClickListener(this);
		imgbtn_complete.setOnClickListener(this);
		imgbtn_away.setOnClickListener(this);
		imgbtn_othertime.setOnClickListener(this);
		imgbtn_quit.setOnClickListener(this);
		errorLayout.setOnClickListener(this);
		imgbtn_addprice.setOnClickListener(this);
		imgbtn_applyparts.setOnClickListener(this);
		txt_addprice.setOnClickListener(this);
		txt_addparts.setOnClickListener(this);
		service_phone.setOnClickListener(this);
		skill_phone.setOnClickListener(this);
		ui_text_phone.setOnClickListener(this);
		getPrice.setOnClickListener(this);
		bao_price.setOnClickListener(this);
		searchmore.setOnClickListener(this);
		txt_evaluate.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page timing for analytics; onPageStart here pairs with onPageEnd in onPause.
		MobclickAgent.onPageStart("ProjectInfo");
		com.umeng.analytics.MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ProjectInfo");
		com.umeng.analytics.MobclickAgent.onPause(this);
	}
    
	// With no network only a toast is shown and no request is made, so canDo stays false and every
	// later tap shows the data error toast. Otherwise the order is requested with its id, the
	// logged-in user id and a fixed status of "5", and the reply arrives in getResult.
	private void getOrderinfo() {
		if (!BaseNetworkUtils.isNetworkStatus(this)) {
			AlertUtils.toastShortError(this,R.string.error_network_tip);;
		} else {
			RequestParams params=new RequestParams();
			 params.add("orId", orderId);
			 params.add("suId", utils.getLoginUserId());
			 params.add("status", "5");
			getAndPostResult=new HttpGetAndPostResult();
			getAndPostResult.posts(this,this,"workOrderInfo", params);
		}
	}
    
	// Called from the finally block of getResult, so it runs after every reply; with a null
	// orderInfo the views keep their layout defaults. Subscribe type 0 shows the fault details and
	// the add-price and parts sections, and any other type shows the service item list instead.
	private void initUI() {
		if (orderInfo != null) {
			ui_text_roid.setText(orderId);
			service_time.setText(orderInfo.getAgreeTime());
			order_time.setText(orderInfo.getCreateDate());
			service_phone.setText(orderInfo.getServiceTelephone());
			skill_phone.setText(orderInfo.getManufacturerTelephone());
			ui_text_name.setText(orderInfo.getCustomerName());
			ui_text_address.setText(orderInfo.getCustomerAddress());
			ui_text_phone.setText(orderInfo.getCustomerTel());
			if (orderInfo.getManufacturerId()!=null) {
				searchmore.setVisibility(View.VISIBLE);
			}
			// Example: a success count of 3 or more picks the adding_bg background, so 2 gives
			// verification_txt.
			if (orderInfo.getSuccessAccount()>=3) {
				bao_price.setBackgroundResource(R.drawable.adding_bg);
			}else {
				bao_price.setBackgroundResource(R.drawable.verification_txt);
			}
			if (orderInfo.getSubscribeType()==0) {
				getPrice.setVisibility(View.VISIBLE);
				table_servicetype.setVisibility(View.VISIBLE);
				service_item.setVisibility(View.GONE);
				fault_layout.setVisibility(View.VISIBLE);
				ui_text_category.setText(orderInfo
						.getProductType());
				ui_text_brand.setText(orderInfo.getProductBrand());
				ui_text_model.setText(orderInfo.getMachineType());
				ui_text_type.setText(orderInfo.getMachineCategory());
				ui_text_customerRemark.setText(orderInfo
						.getCustomerRemark());
				ui_text_breakdownType.setText(orderInfo
						.getBreakdownType());
				ui_text_describe.setText(orderInfo.getFaultDescription());
				// A nonzero ifAdd means a request already exists, so the add-price button is
				// disabled and dimmed to alpha 100 of 255, and only the first entry of addLists,
				// which getResult builds only in this case, is shown.
				if (orderInfo.getIfAdd()==0) {
					addprice_layout.setVisibility(View.GONE);
				}else {
					imgbtn_addprice.setEnabled(false);
					imgbtn_addprice.getBackground().setAlpha(100);
					addprice_layout.setVisibility(View.VISIBLE);
					txt_addprice.setText(addLists.get(0).getStatus());
					  View child=LayoutInflater.from(this).inflate(R.layout.add_partsitem, null);
				    	TextView partsitem_name=(TextView) child.findViewById(R.id.partsitem_name);
				    	TextView partsitem_price=(TextView) child.findViewById(R.id.partsitem_price);
				    	partsitem_name.setText(addLists.get(0).getFeeReason());
				    	partsitem_price.setText("￥"+addLists.get(0).getFeeAccount()+"元");
				    	addprice_layout.addView(child);
				}
				// A nonzero ifApplication disables the parts button and lists every applied part
				// as its own row; the status text comes from the last entry, so with 3 entries it
				// is read from index 2.
				if (orderInfo.getIfApplication()==0) {
					addparts_layout.setVisibility(View.GONE);
				}else {
					imgbtn_applyparts.setEnabled(false);
					imgbtn_applyparts.getBackground().setAlpha(100);
					addparts_layout.setVisibility(View.VISIBLE);
					 txt_addparts.setText(application.get(application.size()-1).getStatus());
                     for (int i=0;i<application.size();i++) {
                         View child=LayoutInflater.from(this).inflate(R.layout.add_partsitem, null);
                    	 TextView partsitem_name=(TextView) child.findViewById(R.id.partsitem_name);
                    	 TextView partsitem_number=(TextView) child.findViewById(R.id.partsitem_number);
                    	 TextView partsitem_price=(TextView) child.findViewById(R.id.partsitem_price);
                    	 partsitem_name.setText(application.get(i).getPartName());
                    	 partsitem_number.setText(application.get(i).getPartNumber()+"");
                    	 partsitem_price.setText("￥"+application.get(i).getPartPrice()+"元");
                    	 partsitem_layout.addView(child);
					}
				}
			}else {
				// Orders whose subscribe type is not 0 have no fault or parts flow, so the parts,
				// add-price and take-away buttons are all disabled and only the service items are
				// shown.
				getPrice.setVisibility(View.GONE);
				imgbtn_applyparts.setEnabled(false);
				imgbtn_applyparts.getBackground().setAlpha(100);
				imgbtn_addprice.setEnabled(false);
				imgbtn_addprice.getBackground().setAlpha(100);
				imgbtn_away.setEnabled(false);
				imgbtn_away.getBackground().setAlpha(100);
				addprice_layout.setVisibility(View.GONE);
				addparts_layout.setVisibility(View.GONE);
				// This is the only place detailLists is created, and initItems adds to it, so it
				// must exist before that call.
				detailLists=new LinkedList<DetailList>();
				table_servicetype.setVisibility(View.GONE);
				service_item.setVisibility(View.VISIBLE);
				fault_layout.setVisibility(View.GONE);
				initItems();
			}
			// A service type of 0 selects the first label and any other value the second.
			if (orderInfo.getServiceType() == 0) {
				txt_serviceway.setText("上门服务");
			} else {
				txt_serviceway.setText("自送门店");
			}
			// Runs after the subscribe-type branch, so an order with warranty 0 has the parts and
			// add-price buttons disabled whatever that branch did; any other value gets the second
			// label.
			if (orderInfo.getWarranty() == 0) {
				imgbtn_applyparts.setEnabled(false);
				imgbtn_applyparts.getBackground().setAlpha(100);
				imgbtn_addprice.setEnabled(false);
				imgbtn_addprice.getBackground().setAlpha(100);
				txt_servicetype.setText("保外");
			} else {
				txt_servicetype.setText("保内");
			}
            // Fee rows appear only when flag is nonzero; entries whose amount is null or 0 are
            // skipped, so amounts of 10, 0 and null give one row.
            if (flag!=0) {
    			if (feeLists.size()>0) {
    				prices_layout.setVisibility(View.VISIBLE);
				for (int i = 0; i < feeLists.size(); i++) {
					if (feeLists.get(i).getFeeAccount()==null||feeLists.get(i).getFeeAccount()==0) {
						
					}else {
						View child = LayoutInflater.from(this).inflate(
								R.layout.add_partsitem, null);
						TextView partsitem_name = (TextView) child
								.findViewById(R.id.partsitem_name);
						TextView partsitem_price = (TextView) child
								.findViewById(R.id.partsitem_price);
						partsitem_name.setText(feeLists.get(i).getFeeType()+":");
						partsitem_price.setText("￥"+feeLists.get(i).getFeeAccount()+"元");
						prices_layout.addView(child);	
					}
				}
    			}
			}
		}
	}
	// Does nothing while detailList is null. Otherwise the JSON text is parsed into detailLists,
	// and the finally block draws one row per entry gathered so far, even when parsing throws.
	private void initItems() {
		if (detailList != null) {
		try {
				List<DetailList> details = GsonUtils.jsonToList(detailList,DetailList.class);
				if (details != null && !details.isEmpty()) {
					for (DetailList entity : details) {
						detailLists.add(entity);
					}
				}
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					for (int i = 0; i < detailLists.size(); i++) {
						View lay = LayoutInflater.from(this).inflate( R.layout.finishclean_item, null);
						TextView service_name = (TextView) lay.findViewById(R.id.service_name);
						TextView service_num = (TextView) lay.findViewById(R.id.service_num);
						service_name.setText(detailLists.get(i).getIteamName());
						service_num.setText(detailLists.get(i).getNumber());
						service_item.addView(lay);
					}
				}
			}
		}

	// Must run before any use of utils, the views or feeLists; the application object is cast to
	// ApplicationUtils to get the logged-in user id later.
	private void init() {
		utils=(ApplicationUtils)getApplication();
		titleView = (TextView) findViewById(R.id.ui_text_title);
		errorView = (TextView) findViewById(R.id.ui_text_error_tip);
		txt_addprice = (TextView) findViewById(R.id.txt_addprice);
		errorLayout = (LinearLayout) findViewById(R.id.ui_layout_error_tip);
		addparts_layout = (LinearLayout) findViewById(R.id.addparts_layout);
		addprice_layout = (LinearLayout) findViewById(R.id.addprice_layout);
		partsitem_layout = (LinearLayout) findViewById(R.id.partsitem_layout);
		bottom_layout = (LinearLayout) findViewById(R.id.bottom_layout);
		bottom_layout2 = (LinearLayout) findViewById(R.id.bottom_layout2);
		prices_layout = (LinearLayout) findViewById(R.id.prices_layout);
		ui_btn_back = (ImageButton) findViewById(R.id.ui_btn_back);
		titleView.setText("订单详情");
		bao_price= (TextView) findViewById(R.id.bao_price);
		service_item = (LinearLayout) findViewById(R.id.service_item);
		fault_layout = (LinearLayout) findViewById(R.id.fault_layout);
		table_servicetype = (TableLayout) findViewById(R.id.table_servicetype);
		txt_addparts = (TextView) findViewById(R.id.txt_addparts);
		ui_text_roid = (TextView) findViewById(R.id.ui_text_roid);
		ui_text_name = (TextView) findViewById(R.id.ui_text_name);
		ui_text_address = (TextView) findViewById(R.id.ui_text_address);
		ui_text_phone = (TextView) findViewById(R.id.ui_text_phone);
		ui_text_category = (TextView) findViewById(R.id.ui_text_category);
		ui_text_brand = (TextView) findViewById(R.id.ui_text_brand);
		ui_text_model = (TextView) findViewById(R.id.ui_text_model);
		ui_text_type = (TextView) findViewById(R.id.ui_text_type);
		ui_text_breakdownType = (TextView) findViewById(R.id.ui_text_breakdownType);
		ui_text_describe = (TextView) findViewById(R.id.ui_text_describe);
		txt_serviceway = (TextView) findViewById(R.id.txt_serviceway);
		txt_servicetype = (TextView) findViewById(R.id.txt_servicetype);
		ui_text_customerRemark = (TextView) findViewById(R.id.ui_text_customerRemark);
		service_time = (TextView) findViewById(R.id.service_time);
		order_time = (TextView) findViewById(R.id.order_time);
		service_phone = (TextView) findViewById(R.id.service_phone);
		skill_phone = (TextView) findViewById(R.id.skill_phone);
		getPrice = (TextView) findViewById(R.id.getPrice);
		searchmore = (TextView) findViewById(R.id.searchmore);
		txt_evaluate = (TextView) findViewById(R.id.txt_evaluate);
		imgbtn_complete = (ImageView) findViewById(R.id.imgbtn_complete);
		imgbtn_away = (ImageView) findViewById(R.id.imgbtn_away);
		imgbtn_othertime = (ImageView) findViewById(R.id.imgbtn_othertime);
		imgbtn_quit = (ImageView) findViewById(R.id.imgbtn_quit);
		imgbtn_addprice = (ImageView) findViewById(R.id.imgbtn_addprice);
		imgbtn_applyparts = (ImageView) findViewById(R.id.imgbtn_applyparts);
		feeLists=new LinkedList<FeeList>();
			// A nonzero flag hides both bottom action bars and shows only the evaluate link.
			if (flag!=0) {
				bottom_layout.setVisibility(View.GONE);
				bottom_layout2.setVisibility(View.GONE);
				txt_evaluate.setVisibility(View.VISIBLE);
				}else {
					txt_evaluate.setVisibility(View.GONE);
				}
	}

	// Shows the banner with the network tip when no network is reported, and hides it on any other
	// state.
	private void isNetworkConnection() {
		if (NetworkUtils.getNetworkState(this) == NetworkUtils.NETWORK_NONE) {
			errorView.setText(R.string.error_network_tip);
			errorLayout.setVisibility(View.VISIBLE);
		} else {
			errorLayout.setVisibility(View.GONE);
		}

	}

	
	@Override
	public void filterStatusChanged(String action) {
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
			isNetworkConnection();
		}
	}

	@Override
	public void onClick(View v) {
		if (canDo) {
		switch (v.getId()) {
		case R.id.bao_price:
			// Passes the order's success count so the next screen gets the same count that chose
			// this button's background.
			Intent intent1 = new Intent(this, ComplaintActivity.class);
			intent1.putExtra("TAG", 1);
			intent1.putExtra("successAccount", orderInfo.getSuccessAccount());
			startActivity(intent1);
			break;
			case R.id.getPrice:
				Intent intentprice=new Intent(this,QuotedPreice.class);
				intentprice.putExtra("orderId", orderId);
				intentprice.putExtra("productType", orderInfo.getProductType());
				intentprice.putExtra("productBrand", orderInfo.getProductBrand());
				intentprice.putExtra("machineType", orderInfo.getMachineType());
				intentprice.putExtra("machineCategory", orderInfo.getMachineCategory());
				startActivity(intentprice);
				break;
			case R.id.ui_layout_error_tip:
			// 无网络
			Intent settingIntent = new Intent("android.settings.WIFI_SETTINGS");
			startActivityForResult(settingIntent, 1);
			break;
		case R.id.ui_btn_back:
			finish();
			break;
		case R.id.txt_evaluate:
			Intent evaluate=new Intent(this,QRCodeActivity.class);
			evaluate.putExtra("orderId", orderId);
			startActivity(evaluate);
			break;
		case R.id.ui_text_phone:
			showTelephoneDialog(orderInfo.getCustomerTel());
		    break;
		case R.id.searchmore:
			Intent searchintent=new Intent(this,SearchInfo.class);
			searchintent.putExtra("orId", orderId);
			startActivity(searchintent);
			break;
		// Forwards the application data and the raw applicationlist text; the back contact, phone
		// and address are added only when isneed is 1. An OK result leads on to the parts form
		// under ApplyStatus_CODE.
		case R.id.txt_addparts:
			Intent applyStatus = new Intent(this,
					ApplyStatus.class);
			applyStatus.putExtra("ifApplication", orderInfo.getIfApplication());
			applyStatus.putExtra("addressType", orderInfo.getAddressType());
			applyStatus.putExtra("contact", orderInfo.getContact());
			applyStatus.putExtra("telephone", orderInfo.getTelephone());
			applyStatus.putExtra("address", orderInfo.getAddress());
			applyStatus.putExtra("isneed",orderInfo.getIsneed());
			if (orderInfo.getIsneed()==1) {
				applyStatus.putExtra("backContact", orderInfo.getBackContact());
				applyStatus.putExtra("backTelephone",orderInfo.getBackTelephone());
				applyStatus.putExtra("backAddress", orderInfo.getBackAddress());
			}
			applyStatus.putExtra(ORDERID, orderId);
			applyStatus.putExtra("applicationlist",applicationlist);
			startActivityForResult(applyStatus,ApplyStatus_CODE);
			break;
		// Shows the first add-price entry; an OK result under AddStatus_CODE opens ReasonActivity
		// again to file a new request.
		case R.id.txt_addprice:
			Intent addStatus = new Intent(this,AddStatus.class);
			addStatus.putExtra("ifAdd", orderInfo.getIfAdd());
			addStatus.putExtra("fail_reason", addLists.get(0).getRemark());
			addStatus.putExtra("feereason", addLists.get(0).getFeeReason());
			addStatus.putExtra("feeprice", addLists.get(0).getFeeAccount());
			addStatus.putExtra("remark", addLists.get(0).getCustomerRemark());
			startActivityForResult(addStatus, AddStatus_CODE);
			break;
		case R.id.service_phone:
			// The call dialog opens only for a non-null, non-empty number; otherwise the tap does
			// nothing.
			if (orderInfo.getServiceTelephone()!=null&&!orderInfo.getServiceTelephone().equals("")) {
				showTelephoneDialog(orderInfo.getServiceTelephone());	
			}
			break;
		case R.id.skill_phone:
			if (orderInfo.getManufacturerTelephone()!=null&&!orderInfo.getManufacturerTelephone().equals("")) {
				showTelephoneDialog(orderInfo.getManufacturerTelephone());	
			}
			break;
		case R.id.imgbtn_applyparts:
			// Only an order with no parts application yet can start one; applyParts checks the
			// same value again.
			if (orderInfo.getIfApplication() == 0) {
				applyParts();
			}
			break;
		case R.id.imgbtn_addprice:
			// An add-price request opens ReasonActivity with TAG 3, and only when none exists yet.
			if (orderInfo.getIfAdd() == 0) {
				Intent intent5 = new Intent(this, ReasonActivity.class);
				intent5.putExtra("TAG", 3);
				intent5.putExtra(ORDERID, orderId);
				startActivityForResult(intent5, CHANGE_CODE);
			}
			break;
		case R.id.imgbtn_othertime:
			Intent intent3 = new Intent(this,
					OtherTimeActivity.class);
			intent3.putExtra("warranty", orderInfo.getWarranty());
			intent3.putExtra(ORDERID, orderId);
			startActivityForResult(intent3, CHANGE_CODE);
			break;
		case R.id.imgbtn_away:
			// The take-away flow exists only for subscribe type 0; the dialog then chooses between
			// parts, sent with part_type 1 and the parts list, and the whole machine, sent with
			// part_type 0 and the machine type and category. Both return under DEVICESBACK_CODE.
			if (orderInfo.getSubscribeType()!=0) {
				AlertUtils.toastLong(this, "该故障不存在设备带回！");
			}else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("请选择带回设备类型");
				builder.setPositiveButton("配件",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent( ProjectInformationActivity.this,DevicesBackActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("type", orderInfo.getProductType());
						bundle.putString("name", orderInfo.getProductBrand());
						bundle.putString("model", orderInfo.getProductModel());
						bundle.putString("partsList", partsList);
						bundle.putString("ServiceDate", orderInfo.getServiceTime());
						bundle.putString("orderId",orderId);
						bundle.putString("productTypeId",orderInfo.getProductTypeId());
						bundle.putInt("dataFrom", orderInfo.getDataFrom());
						intent.putExtras(bundle);
						intent.putExtra("part_type", 1);
						startActivityForResult(intent,DEVICESBACK_CODE);
					}
				});
				builder.setNegativeButton("整机",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int which) {
						Intent intent = new Intent(ProjectInformationActivity.this, DevicesBackActivity.class);
						Bundle bundle = new Bundle();
						// 将带回设备的相关信息传送至下一页
						bundle.putString("type", orderInfo.getProductType());
						bundle.putString("name", orderInfo.getProductBrand());
						bundle.putString("text_model", orderInfo.getMachineType());
						bundle.putString("text_type", orderInfo.getMachineCategory());
						bundle.putString("ServiceDate", orderInfo.getServiceTime());
						bundle.putString("orderId", orderId);
						bundle.putString("productTypeId",orderInfo.getProductTypeId());
						bundle.putInt("dataFrom", orderInfo.getDataFrom());
						intent.putExtras(bundle);
						intent.putExtra("part_type", 0);
						startActivityForResult(intent, DEVICESBACK_CODE);
					}
				});
				builder.create().show();
			}
			break;
		case R.id.imgbtn_complete:
			// Completion is blocked while an add-price or parts request has status 1, so the order
			// waits for those requests to be settled first.
			if (orderInfo.getIfAdd()==1||orderInfo.getIfApplication()==1) {
				AlertUtils.toastShort(this, "审核完毕方可完工！");
			}else {
				Intent intent4 = new Intent(this, FinishOrderActivity.class);
				Bundle bundle1 = new Bundle();
				bundle1.putString("orderId", orderId);
				bundle1.putString("bdId", orderInfo.getBdId());
				// The part solution is passed only when the reply had a "partSolution" key and the
				// parts application status is 2; in every other case an empty string is sent.
				if (canPart&&orderInfo.getIfApplication()==2) {
					bundle1.putString("PartSolution",PartSolution);
				}else{
					bundle1.putString("PartSolution","");
				}
				bundle1.putString("noPartSolution", noPartSolution);
				bundle1.putInt("warranty", orderInfo.getWarranty());
				bundle1.putString("detailList", detailList);
				bundle1.putInt("SubscribeType", orderInfo.getSubscribeType());
				bundle1.putInt("payType", orderInfo.getPayType());
				bundle1.putInt("payStatus", orderInfo.getPayStatus());
				bundle1.putInt("uploadFinishedOrder", orderInfo.getUploadFinishedOrder());
				// The door fee is passed only for out-of-warranty orders served on site, so a
				// warranty of 1 or a service type of 1 sends 0.
				if (orderInfo.getWarranty()==0&&orderInfo.getServiceType() == 0) {
					bundle1.putDouble("doorPrice",orderInfo.getDoorFee());
				}else{
					bundle1.putDouble("doorPrice",0);
				}
				bundle1.putFloat("partFee", orderInfo.getPartFee());
				bundle1.putInt("dataFrom", orderInfo.getDataFrom());
				// Both amounts are sent as text made by string concatenation, not as numbers.
				bundle1.putString("discountAmount", orderInfo.getDiscountAmount()+"");
				bundle1.putString("payTotal", orderInfo.getPayTotal()+"");
				bundle1.putDouble("addPrice", orderInfo.getAddFee());
				intent4.putExtras(bundle1);
				startActivityForResult(intent4, CHANGE_CODE);
			}
		break;
		case R.id.imgbtn_quit:
			Intent intent4 = new Intent(this, QuitServiceActivity.class);
			intent4.putExtra(ORDERID, orderId);
			intent4.putExtra("warranty", orderInfo.getWarranty());
			startActivityForResult(intent4, CHANGE_CODE);
			break;
		default:
			break;
		}
	}else {
		AlertUtils.toastShortError(this, "数据有误，请重试！");
	}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case CHANGE_CODE:
			if (resultCode == RESULT_OK) {
				AlertUtils.toastShortSuccess(this, "提交成功");
				finish();
			}
			break;
		case DEVICESBACK_CODE:
			if (resultCode == RESULT_OK) {
				String result = data.getStringExtra("devecies_back");
				AlertUtils.toastShortSuccess(this, result);
				finish();
			}
			break;
		case AddStatus_CODE:
			if (resultCode == RESULT_OK) {
				Intent intent5 = new Intent(this, ReasonActivity.class);
				intent5.putExtra("TAG", 3);
				intent5.putExtra(ORDERID, orderId);
				startActivityForResult(intent5, CHANGE_CODE);
			}
			break;
		case ApplyStatus_CODE:
			if (resultCode == RESULT_OK) {
				// Confirming the application status opens the parts form with the same extras
				// applyParts sends. Any other result closes this screen.
				Intent intent6 = new Intent(this, ApplyParts.class);
				Bundle bundle3 = new Bundle();
				bundle3.putString("customerName", orderInfo.getCustomerName());
				bundle3.putString("customerAddress", orderInfo.getCustomerAddress());
				bundle3.putString("customerTel", orderInfo.getCustomerTel());
				bundle3.putString("shopName", orderInfo.getShopName());
				bundle3.putString("shopAddress",orderInfo.getShopAdderss());
				bundle3.putString("shopPhone", orderInfo.getShopPhone());
				bundle3.putInt("warranty", orderInfo.getWarranty());
				bundle3.putString("partsList", partsList);
				intent6.putExtra(ORDERID, orderId);
				intent6.putExtras(bundle3);
				startActivityForResult(intent6, CHANGE_CODE);
			}else {
				finish();
			}
			break;
		}
	}
	
	// Only status 0 opens the parts form. Its OK result returns under CHANGE_CODE and closes this
	// screen.
	private void applyParts() {
		switch (orderInfo.getIfApplication()) {
		case 0:
			Intent intent6 = new Intent(this, ApplyParts.class);
			Bundle bundle3 = new Bundle();
			bundle3.putString("customerName", orderInfo.getCustomerName());
			bundle3.putString("customerAddress", orderInfo.getCustomerAddress());
			bundle3.putString("customerTel", orderInfo.getCustomerTel());
			bundle3.putString("shopName", orderInfo.getShopName());
			bundle3.putString("shopAddress",orderInfo.getShopAdderss());
			bundle3.putString("shopPhone", orderInfo.getShopPhone());
			bundle3.putInt("warranty", orderInfo.getWarranty());
			bundle3.putString("partsList", partsList);
			intent6.putExtra(ORDERID, orderId);
			intent6.putExtras(bundle3);
			startActivityForResult(intent6, CHANGE_CODE);
			break;
		default:
			break;
		}
	}

	@Override
	public void getResult(String methodname, int code, String result) {
		try {
			if (code == 200&&StringUtils.isNotEmpty(result)) {
				JSONObject data=new JSONObject(result);
				boolean isSuccess=data.getBoolean("success");
		    	String model=data.getString("model");
				if (isSuccess&&StringUtils.isNotEmpty(model)) {
					orderInfo=GsonUtils.jsonToEntity(model, WorkOrderInfo.class);
					JSONObject data1=new JSONObject(model);
					// For subscribe type 0, partsList and noPartSolution must be present, while
					// partSolution is optional and sets canPart when found.
					if (orderInfo.getSubscribeType()==0) {
						partsList=data1.getString("partsList");
						noPartSolution=data1.getString("noPartSolution");
						L.d("noPartSolution", noPartSolution);
						if (data1.has("partSolution")) {
							canPart=true;
							PartSolution=data1.getString("partSolution");
							L.d("SolutionPart", PartSolution);
						}
					}
					if (orderInfo.getSubscribeType()!=0) {
						detailList=data1.getString("detailList");
					}
					// addLists and application are built fresh and only when their status is
					// nonzero, which matches the cases in which initUI and onClick read them.
					if (orderInfo.getIfAdd()!=0) {
						addlist=data1.getString("addlist");
						L.d("addlist", addlist);
						addLists=new LinkedList<AddList>();
						List<AddList> resultlist=GsonUtils.jsonToList(addlist, AddList.class);
						if (resultlist != null&&!resultlist.isEmpty()) {
							for (AddList entity:resultlist) {	
								addLists.add(entity);
							}
						}
					}
					if (orderInfo.getIfApplication()!=0) {
						applicationlist=data1.getString("applicationlist");
						L.d("applicationlist", applicationlist);
						application=new LinkedList<Applicationlist>();
						List<Applicationlist> resultlist=GsonUtils.jsonToList(applicationlist, Applicationlist.class);
						if (resultlist != null&&!resultlist.isEmpty()) {
							for (Applicationlist entity:resultlist) {	
								application.add(entity);
							}
						}
					}
					// Fees are appended to the list created in init, so only this one reply fills
					// it.
					if (data1.has("feeList")) {
						String feeList=data1.getString("feeList");
						List<FeeList> fees=GsonUtils.jsonToList(feeList, FeeList.class);
			            if (fees != null&&!fees.isEmpty()) {
							for (FeeList entity:fees) {
								feeLists.add(entity);
							}
						}
					}
					// Set only after every step above succeeded, which is what lets onClick act.
					canDo=true;
				}else {
					orderInfo=null;
					canDo=false;
					AlertUtils.toastShortError(this, R.string.data_error);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
			// The order may be set already, while the lists that initUI reads are not.
			orderInfo=null;
			AlertUtils.toastShortError(this, R.string.data_error);
		}finally{
			// initUI runs on success, on failure and after exceptions; it returns at once while
			// orderInfo is null.
			initUI();
		}
		
	}
	// On confirm every non-digit is removed before dialing, so "010-1234 5678" becomes
	// tel:01012345678. ACTION_CALL dials at once and needs the CALL_PHONE permission.
	private void showTelephoneDialog(final String phone) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("拨号："+phone);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				String tel=phone.replaceAll("\\D+", "");
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+tel));
				startActivity(intent);
			}
		});
		builder.setNegativeButton("取消", null);
		builder.create().show();
	}

	@Override
	protected void onDestroy() {
		// Unbinds before the superclass teardown, matching the bind in onCreate.
		unbindService(conn);
		super.onDestroy();
	}

	// On connect this activity registers as the connectivity callback. onServiceDisconnected is
	// called only if the service connection is lost, not on unbindService.
	private ServiceConnection conn = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			service = ((FilterService.FilterBinder) binder).getService();
			service.registerFilterStatusCallback(ProjectInformationActivity.this);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			service.unregisterFilterStatusCallback();
			service = null;
		}
	};
}
