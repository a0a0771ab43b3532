/*
 * Loads one order by the id passed in the intent, shows it, and lets the worker accept, delay or
 * quit it. onCreate binds the views, then getOrderInfo fetches "confirmOrder" in the background
 * and fills confirmOrder plus one of two lists, chosen by subscribeType, before initUI renders
 * them. Accepting goes through chooseDoorTime, which sets agreeDate and agreeDateItem, and then
 * confirm_order, which sends "acceptOrder" and finishes with a result code. Delay and quit open
 * ReasonActivity for a result, and onActivityResult turns its answer into this activity's own
 * result.
 */
package com.ixvaria.ebangunion.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.francis.framework.base.BaseNetworkUtils;
import com.android.francis.utils.AlertUtils;
import com.android.francis.utils.ApplicationUtils;
import com.android.francis.utils.BaiduPushUtils;
import com.android.francis.utils.GsonUtils;
import com.android.francis.utils.L;
import com.android.francis.utils.NetworkUtils;
import com.android.francis.utils.SharedUtils;
import com.android.francis.utils.StringUtils;
import com.android.francis.utils.T;
import com.android.francis.view.WheelView;
import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.model.ConfirmOrder;
import com.ixvaria.ebangunion.model.DetailList;
import com.ixvaria.ebangunion.model.PartsGailvs;
import com.ixvaria.ebangunion.utils.IxvaRiaUnionClient;
import com.ixvaria.ebangunion.widget.OnWheelChangedListener;
import com.ixvaria.ebangunion.widget.adapters.ArrayWheelAdapter;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单信息--待确认订单--确认
 *
 */
public class RepairInformationActivity extends FragmentActivity implements
		View.OnClickListener {

	private ImageButton backBtn;
	private TextView titleView, errorView, getPrice;
	private LinearLayout errorLayout,userphone_layout,service_price,gailv_layout,layout_addservice_name,layout_service_name;
	private Dialog loadDialog;
	private ApplicationUtils utils;
	private SharedUtils sharedUtils;
	private String orderId;

	private RelativeLayout layout4,layout3,layout2,layout1;
	private TextView service_time, service_method, productType_name,
			productBrand_name, machineType_name, category_name, fault_type,
			fault_describe, service_way, service_times, user_remarks,
			bao_price, service_type;
	// 底部详细
	private TextView user_name, user_address, user_phone, neworder_price,
			coupon_price, actual_price, gailv_num, gailu1, gailu2, gailu3,
			gailu4, gailu_price1, gailu_price2, gailu_price3, gailu_price4,
			gailu4_txt, gailu2_txt, gailu3_txt, gailu1_txt, confirm_order,
			confirm_delay, confirm_quit;
	/**
	 * QUIT_CODE and DELAY_CODE are request codes for ReasonActivity. onActivityResult matches on
	 * them, so they must stay distinct from each other and from the code 1 used for Wi-Fi
	 * settings.
	 */
	private final static int QUIT_CODE = 3;// 取消订单页码
	private final static int DELAY_CODE = 4;// 延时订单页码
	/**
	 * Stays null until a load succeeds, and is set back to null when the server reports failure.
	 * initUI and the guard in onClick test it before reading any order field.
	 */
	private ConfirmOrder confirmOrder;
	/**
	 * Only one of the two lists is filled per load. Parts solutions go in this list when
	 * subscribeType is 0, and quick-order detail rows go in quickSubscribe otherwise. Neither list
	 * is cleared, which works because getOrderInfo runs once per activity.
	 */
	private LinkedList<PartsGailvs> partsGailvlist;
	private LinkedList<DetailList> quickSubscribe;
    private Dialog chooseDialog=null;
    private String[] time;
	/**
	 * Both are sent as acceptOrder parameters. They start from the server's service time each time
	 * the dialog opens, and the date picker and the morning/afternoon wheel then overwrite them.
	 */
	private String agreeDate = null;// 接受日期
	private String agreeDateItem = null;// 上下午
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confirminfo);
		// An empty or missing id finishes at once. In that case init never runs, and a finish
		// inside onCreate also skips onResume, which would otherwise touch the unbound errorView.
		orderId = getIntent().getStringExtra("orderId");
		if (StringUtils.isNotEmpty(orderId)) {
			L.e(orderId);
			// init must run first, because the load's callbacks end in initUI, which writes to the
			// bound views. Listeners are attached last, after the views exist.
			init();
			getOrderInfo();
			setListener();
		} else {
			T.getInstance(this).toastShort("维修单数据错误！");
			finish();
		}
	}

	@Override
	protected void onResume() {
		// 判断网络状态
		isNetworkConnection();
		super.onResume();
		// Page statistics are paired by name, so onPause must end the same "PushOrderInfo" page
		// that started here.
		MobclickAgent.onPageStart("PushOrderInfo"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("PushOrderInfo");
		MobclickAgent.onPause(this);
	}
	
	/**
	 * 显示网络不可用
	 */
	private void isNetworkConnection() {
		// 判断网络网络是否可用
		if (NetworkUtils.NETWORK_NONE == NetworkUtils.getNetworkState(RepairInformationActivity.this)) {
			errorView.setText(R.string.error_network_tip);
			// The banner is clickable. onClick routes ui_layout_error_tip to the Wi-Fi settings
			// screen.
			errorLayout.setVisibility(View.VISIBLE);
		} else {
			errorLayout.setVisibility(View.GONE);
		}
	}
	
	private void init() {
		// The application object supplies shared preferences, the logged-in user id, the screen
		// width and the dialog dismiss helper that are used later.
		utils = (ApplicationUtils) getApplication();
		sharedUtils = utils.getSharedUtils();
		backBtn = (ImageButton) findViewById(R.id.ui_btn_back);
		errorView = (TextView) findViewById(R.id.ui_text_error_tip);// 提示“无网络”
		titleView = (TextView) findViewById(R.id.ui_text_title);
		titleView.setText("订单信息确认");
		userphone_layout = (LinearLayout) findViewById(R.id.userphone_layout);
		errorLayout = (LinearLayout) findViewById(R.id.ui_layout_error_tip);// 提示“无网络”
		service_price = (LinearLayout) findViewById(R.id.service_price);
		gailv_layout = (LinearLayout) findViewById(R.id.gailv_layout);
		layout_addservice_name = (LinearLayout) findViewById(R.id.layout_addservice_name);
		layout_service_name = (LinearLayout) findViewById(R.id.layout_service_name);
		layout4 = (RelativeLayout) findViewById(R.id.layout4);
		layout3 = (RelativeLayout) findViewById(R.id.layout3);
		layout2 = (RelativeLayout) findViewById(R.id.layout2);
		layout1 = (RelativeLayout) findViewById(R.id.layout1);
		service_time=(TextView) findViewById(R.id.service_time);
		service_method=(TextView) findViewById(R.id.service_method);
		productType_name=(TextView) findViewById(R.id.productType_name);
		productBrand_name=(TextView) findViewById(R.id.productBrand_name);
		machineType_name=(TextView) findViewById(R.id.machineType_name);
		category_name=(TextView) findViewById(R.id.category_name);
		fault_type=(TextView) findViewById(R.id.fault_type);
		fault_describe=(TextView) findViewById(R.id.fault_describe);
		service_way=(TextView) findViewById(R.id.service_way);
		service_times=(TextView) findViewById(R.id.service_times);
		user_remarks=(TextView) findViewById(R.id.user_remarks);
		bao_price=(TextView) findViewById(R.id.bao_price);
		service_type=(TextView) findViewById(R.id.service_type);
		user_name=(TextView) findViewById(R.id.user_name);
		user_address=(TextView) findViewById(R.id.user_address);
		user_phone=(TextView) findViewById(R.id.user_phone);
		neworder_price=(TextView) findViewById(R.id.neworder_price);
		coupon_price=(TextView) findViewById(R.id.coupon_price);
		actual_price=(TextView) findViewById(R.id.actual_price);
		getPrice=(TextView) findViewById(R.id.getPrice);
		gailv_num=(TextView) findViewById(R.id.gailv_num);
		gailu1=(TextView) findViewById(R.id.gailu1);
		gailu2=(TextView) findViewById(R.id.gailu2);
		gailu3=(TextView) findViewById(R.id.gailu3);
		gailu4=(TextView) findViewById(R.id.gailu4);
		gailu_price1=(TextView) findViewById(R.id.gailu_price1);
		gailu_price2=(TextView) findViewById(R.id.gailu_price2);
		gailu_price3=(TextView) findViewById(R.id.gailu_price3);
		gailu_price4=(TextView) findViewById(R.id.gailu_price4);
		gailu4_txt=(TextView) findViewById(R.id.gailu4_txt);
		gailu2_txt=(TextView) findViewById(R.id.gailu2_txt);
		gailu3_txt=(TextView) findViewById(R.id.gailu3_txt);
		gailu1_txt=(TextView) findViewById(R.id.gailu1_txt);
		confirm_order=(TextView) findViewById(R.id.confirm_order);
		confirm_delay=(TextView) findViewById(R.id.confirm_delay);
		confirm_quit=(TextView) findViewById(R.id.confirm_quit);
		// Created here rather than at declaration, so they exist before the load callback appends
		// to them.
		partsGailvlist=new LinkedList<>();
		quickSubscribe=new LinkedList<>();
	}

	/**
	 * 加载订单信息
	 */
	private void getOrderInfo() {
		// With no network only a toast is shown. initUI is not called, so confirmOrder stays null
		// and the action buttons that need it report an error.
		if (!BaseNetworkUtils.isNetworkStatus(RepairInformationActivity.this)) {
			AlertUtils.toastShortError(RepairInformationActivity.this, R.string.error_network_tip);
		} else {
			loadDialog = AlertUtils.dialogWithLoad(RepairInformationActivity.this, R.string.load_wait);
			// The loading dialog cannot be cancelled, so the user cannot act on the page until the
			// request ends.
			loadDialog.setCancelable(false);
			loadDialog.setCanceledOnTouchOutside(false);
			loadDialog.show();
			RequestParams params = new RequestParams();
			params.add("orderId", orderId);
			IxvaRiaUnionClient.get("confirmOrder", params, new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode,
								Header[] headers, byte[] response) {
							String result = new String(response);
							L.d("confirmOrder", result);
							if (statusCode == 200) {// 访问成功
								try {
									if (StringUtils.isNotEmpty(result)) {
										// The reply is expected to hold a "success" flag, a
										// "model" string with the order's JSON, and, on failure, a
										// "callBackName" message. A missing key throws
										// JSONException and leads to the data_error toast.
										JSONObject data = new JSONObject(result);
										boolean isSuccess = data.getBoolean("success");
										String model = data.getString("model");
										if (isSuccess && StringUtils.isNotEmpty(model)) {
											confirmOrder = GsonUtils.jsonToEntity(model, ConfirmOrder.class);
											// model is parsed twice. Gson builds the order object,
											// and a JSONObject pulls out the nested list as raw
											// JSON text, which is then converted to the matching
											// entity list.
											JSONObject js=new JSONObject(model);
											if(confirmOrder.getSubscribeType()==0){
												String partsGailv = js.getString("partsGailv");
												if(StringUtils.isNotEmpty(partsGailv)){
													List<PartsGailvs> partsList = GsonUtils.jsonToList(partsGailv, PartsGailvs.class);
													if(partsList != null && !partsList.isEmpty()){
														for(PartsGailvs entity: partsList){
															partsGailvlist.add(entity);
														}
													}
												}
											}else{
												String quickSubscribeOrderDetail = js
														.getString("detailList");
												if (StringUtils.isNotEmpty(quickSubscribeOrderDetail)) {
													List<DetailList> quickSubs = GsonUtils.jsonToList(quickSubscribeOrderDetail, DetailList.class);
													if (quickSubs != null && !quickSubs.isEmpty()) {
														for (DetailList entity : quickSubs) {
															quickSubscribe.add(entity);
														}
													}
												}
												
											}								
										} else {
											confirmOrder = null;
											AlertUtils.toastShortError(RepairInformationActivity.this, data.getString("callBackName"));
										}
									}
								} catch (JSONException e) {
									e.printStackTrace();
									AlertUtils.toastShortError(RepairInformationActivity.this, R.string.data_error);
								} catch (IOException e) {
									e.printStackTrace();
								} finally {
									// The finally block dismisses the dialog and renders on every
									// path through the try, including parse errors. initUI is a
									// no-op when confirmOrder is null.
									utils.dismiss(loadDialog);
									initUI();
								}
							} else {
								utils.dismiss(loadDialog);
								initUI();
							}
						}

						@Override
						public void onFailure(int statusCode,
								Header[] headers,
								byte[] errorResponse, Throwable e) {
							// Timeouts are recognised by the exception's class name or text, and
							// everything else gets the generic web error. A null throwable
							// produces no toast.
							if (e != null
									&& e.getClass().getName()
											.contains("ConnectTimeoutException")) {
								AlertUtils.toastShortError(RepairInformationActivity.this, R.string.web_timed_out_error);
							} else if (e != null) {
								if (e.toString().contains(
										"SocketTimeoutException")) {
									AlertUtils.toastShortError(RepairInformationActivity.this, R.string.web_timed_out_error);
								} else {
									AlertUtils.toastShortError(RepairInformationActivity.this, R.string.web_error);
								}
							}
						}

						@Override
						public void onFinish() {
							// onFinish runs after either onSuccess or onFailure, so the loading
							// dialog also closes when the request fails.
							utils.dismiss(loadDialog);
						}
					});
		}
	}

	private void initUI() {
		if (confirmOrder != null) {
			service_time.setText(confirmOrder.getSubscribeTime());
			service_method.setText(confirmOrder.getServiceType());
			user_name.setText(confirmOrder.getCustomerName());
			user_phone.setText(confirmOrder.getCustomerTel());
			user_address.setText(confirmOrder.getCustomerAddress());
			user_remarks.setText(confirmOrder.getCustomerRemark());
			// The badge background depends on the count of successful orders. For example, 3 or
			// more selects adding_bg, while 2 selects verification_txt.
			if(confirmOrder.getSuccessAccount() >= 3){
				bao_price.setBackgroundResource(R.drawable.adding_bg);
			}else{
				bao_price.setBackgroundResource(R.drawable.verification_txt);
			}
			// Type 0 is a regular repair order with parts solutions and a quote button. Any other
			// value is rendered as a quick order with per-item rows and price totals.
			switch (confirmOrder.getSubscribeType()) {
			case 0:
				getPrice.setVisibility(View.VISIBLE);
				service_price.setVisibility(View.GONE);
                layout_service_name.setVisibility(View.VISIBLE);
				productType_name.setText(confirmOrder.getProductType());
				productBrand_name.setText(confirmOrder.getProductBrand());
				machineType_name.setText(confirmOrder.getMachineCategory());
				category_name.setText(confirmOrder.getMachineType());
				fault_type.setText(confirmOrder.getBreakdownInfo());
				fault_describe.setText(confirmOrder.getFaultDescription());
				service_way.setText(confirmOrder.getServiceType());
				service_times.setText(confirmOrder.getServiceTime());
				if(confirmOrder.getWarranty()==0){
					service_type.setText("保外");
				}else{
					service_type.setText("保内");
				}
				
				gailv_num.setText(confirmOrder.getSameSolutionCount()+"");
				// Up to four solution rows exist in the layout. Each filled row shows "<gailv>用户",
				// the solution name and "￥<dealMoney>元", and rows past the list size are hidden.
				// For example, size 3 fills rows 1 to 3 and hides layout4. An empty list, or more
				// than four entries, falls to default and hides all four rows.
				switch (this.partsGailvlist.size()) {
				case 1:// 1个概率
					gailu1.setText(partsGailvlist.get(0).getGailv() + "用户");
					gailu1_txt.setText(partsGailvlist.get(0).getSolutionName());
					gailu_price1.setText("￥"+partsGailvlist.get(0).getDealMoney() + "元");
					layout2.setVisibility(View.GONE);
					layout3.setVisibility(View.GONE);
					layout4.setVisibility(View.GONE);
					break;
				case 2:
					gailu1.setText(partsGailvlist.get(0).getGailv() + "用户");
					gailu1_txt.setText(partsGailvlist.get(0).getSolutionName());
					gailu_price1.setText("￥"+partsGailvlist.get(0).getDealMoney() + "元");
					gailu2.setText(partsGailvlist.get(1).getGailv() + "用户");
					gailu2_txt.setText(partsGailvlist.get(1).getSolutionName());
					gailu_price2.setText("￥"+partsGailvlist.get(1).getDealMoney() + "元");
					layout3.setVisibility(View.GONE);
					layout4.setVisibility(View.GONE);
					break;
				case 3:
					gailu1.setText(partsGailvlist.get(0).getGailv() + "用户");
					gailu1_txt.setText(partsGailvlist.get(0).getSolutionName());
					gailu_price1.setText("￥"+partsGailvlist.get(0).getDealMoney() + "元");
					gailu2.setText(partsGailvlist.get(1).getGailv() + "用户");
					gailu2_txt.setText(partsGailvlist.get(1).getSolutionName());
					gailu_price2.setText("￥"+partsGailvlist.get(1).getDealMoney() + "元");
					gailu3.setText(partsGailvlist.get(2).getGailv() + "用户");
					gailu3_txt.setText(partsGailvlist.get(2).getSolutionName());
					gailu_price3.setText("￥"+partsGailvlist.get(2).getDealMoney() + "元");
					layout4.setVisibility(View.GONE);
					break;
				case 4:
					gailu1.setText(partsGailvlist.get(0).getGailv() + "用户");
					gailu1_txt.setText(partsGailvlist.get(0).getSolutionName());
					gailu_price1.setText("￥"+partsGailvlist.get(0).getDealMoney() + "元");
					gailu2.setText(partsGailvlist.get(1).getGailv() + "用户");
					gailu2_txt.setText(partsGailvlist.get(1).getSolutionName());
					gailu_price2.setText("￥"+partsGailvlist.get(1).getDealMoney() + "元");
					gailu3.setText(partsGailvlist.get(2).getGailv() + "用户");
					gailu3_txt.setText(partsGailvlist.get(2).getSolutionName());
					gailu_price3.setText("￥"+partsGailvlist.get(2).getDealMoney() + "元");
					gailu4.setText(partsGailvlist.get(3).getGailv() + "用户");
					gailu4_txt.setText(partsGailvlist.get(3).getSolutionName());
					gailu_price4.setText("￥"+partsGailvlist.get(3).getDealMoney() + "元");
					break;
				default:
					layout1.setVisibility(View.GONE);
					layout2.setVisibility(View.GONE);
					layout3.setVisibility(View.GONE);
					layout4.setVisibility(View.GONE);
					break;
				}
				break;
			default://快速预约
				getPrice.setVisibility(View.GONE);
				gailv_layout.setVisibility(View.GONE);
				layout_service_name.setVisibility(View.GONE);
				layout_addservice_name.setVisibility(View.VISIBLE);
				// Adds one inflated row per detail entry. Only the first row shows its label, and
				// the others use INVISIBLE so they keep the same indent. The last row hides
				// clean_layout. For example, with 3 entries, row 0 shows the label and row 2 drops
				// clean_layout.
				for (int i = 0; i < quickSubscribe.size(); i++) {
					View lay = LayoutInflater.from(RepairInformationActivity.this).inflate(R.layout.cleanservice_item, null);
					TextView txt=(TextView) lay.findViewById(R.id.txt);
					TextView quick_name=(TextView) lay.findViewById(R.id.quick_name);
					TextView quick_num=(TextView) lay.findViewById(R.id.quick_num);
					TextView total_price=(TextView) lay.findViewById(R.id.total_price);
					if (i== 0) {
						txt.setVisibility(View.VISIBLE);
					} else {
						txt.setVisibility(View.INVISIBLE);
					}
					if(i== (quickSubscribe.size()-1)){
						lay.findViewById(R.id.clean_layout).setVisibility(View.GONE);
					}
					quick_name.setText(quickSubscribe.get(i).getIteamName());
					// Quantity is shown with the unit "台" and the price as "￥<price>元".
					quick_num.setText(quickSubscribe.get(i).getNumber()+"台");
					total_price.setText("￥"+quickSubscribe.get(i).getPrice()+"元");
					layout_addservice_name.addView(lay);
				}
				service_way.setText(confirmOrder.getServiceType());
				service_times.setText(confirmOrder.getServiceTime());
				if(confirmOrder.getWarranty()==0){
					service_type.setText("保外");
				}else{
					service_type.setText("保内");
				}
				
				// Totals, coupon and amount paid are only written for quick orders. The regular
				// branch leaves service_price hidden instead.
				neworder_price.setText("￥"+confirmOrder.getTotalFee()+"元");
				coupon_price.setText("￥"+confirmOrder.getCouponAmont()+"元");
				actual_price.setText("￥"+confirmOrder.getPayTotal()+"元");
				break;
			}
		}
	}

	private void setListener(){
		backBtn.setOnClickListener(this);
		errorLayout.setOnClickListener(this);
		getPrice.setOnClickListener(this);
		userphone_layout.setOnClickListener(this);
		confirm_order.setOnClickListener(this);
		confirm_delay.setOnClickListener(this);
		confirm_quit.setOnClickListener(this);
		// buy_tel is not registered here. It lives in the door-time dialog's layout, and
		// chooseDoorTime attaches this listener to it.
		bao_price.setOnClickListener(this);
	}
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		// The bao_price, getPrice, phone and confirm_order branches read confirmOrder, which is set
		// only after a successful load (getPrice shows only then); until then the others show an
		// error.
		if (confirmOrder == null && (v.getId() == R.id.bao_price
				|| v.getId() == R.id.userphone_layout || v.getId() == R.id.confirm_order)) {
			AlertUtils.toastShortError(RepairInformationActivity.this, "数据有误，请重试！");
			return;
		}
		switch (v.getId()) {
		case R.id.bao_price:
			Intent intent=new Intent(RepairInformationActivity.this,ComplaintActivity.class);
			intent.putExtra("TAG", 1);
			intent.putExtra("successAccount", confirmOrder.getSuccessAccount());
			startActivity(intent);
			break;
		case R.id.getPrice:
			Intent intentprice=new Intent(RepairInformationActivity.this,QuotedPreice.class);
			intentprice.putExtra("orderId", orderId);
			// Each product field is passed as an empty string instead of null, so QuotedPreice
			// always receives all four extras.
			if(confirmOrder.getProductType()!=null){
				intentprice.putExtra("productType", confirmOrder.getProductType());
			}else{
				intentprice.putExtra("productType", "");
			}
			if(confirmOrder.getProductBrand()!=null){
				intentprice.putExtra("productBrand", confirmOrder.getProductBrand());
			}else{
				intentprice.putExtra("productBrand", "");
			}
			if(confirmOrder.getMachineType()!=null){
				intentprice.putExtra("machineType", confirmOrder.getMachineType());
			}else{
				intentprice.putExtra("machineType", "");
			}
			if(confirmOrder.getMachineCategory()!=null){
				intentprice.putExtra("machineCategory", confirmOrder.getMachineCategory());
			}else{
				intentprice.putExtra("machineCategory", "");
			}
			startActivity(intentprice);
			break;
		case R.id.userphone_layout:
			showTelephoneDialog();
			break;
		//确认接受
		case R.id.confirm_order:
			chooseDoorTime();
			break;
		//延时接受
		case R.id.confirm_delay:
			Intent delayintent=new Intent(RepairInformationActivity.this,ReasonActivity.class);
			// ReasonActivity is shared by delay and quit. The TAG extra (1 or 2) and the request
			// code tell the two flows apart.
			delayintent.putExtra("TAG", 1);
			delayintent.putExtra("orderId", orderId);
			startActivityForResult(delayintent, DELAY_CODE);
			break;
		//放弃查看详情
		case R.id.confirm_quit:
			Intent quitintent=new Intent(RepairInformationActivity.this,ReasonActivity.class);
			quitintent.putExtra("TAG", 2);
			quitintent.putExtra("orderId", orderId);
			startActivityForResult(quitintent, QUIT_CODE);
			break;
		// 打开网络设置界面
		case R.id.ui_layout_error_tip:
			Intent settingIntent = new Intent(
					android.provider.Settings.ACTION_WIFI_SETTINGS);
			// Request code 1 has no case in onActivityResult. Coming back from settings only
			// triggers onResume's network check.
			startActivityForResult(settingIntent, 1);
			break;
		case R.id.ui_btn_back:
			finish();
			break;
		// This id belongs to the phone row inside the door-time dialog, so the worker can call the
		// customer before choosing a time.
		case R.id.buy_tel:
			showTelephoneDialog();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 选择期望上门日期和时间
	 */
	@SuppressLint("NewApi")
	private void chooseDoorTime() {
        // The dialog is sized to the screen width from utils.getWidth(). Tapping outside it closes
        // it without sending anything.
        View view = getLayoutInflater().inflate(R.layout.dialog_buytime, null);
        chooseDialog = new Dialog(RepairInformationActivity.this,R.style.DialogNoTitleStyle);
        chooseDialog.setContentView(view, new ViewGroup.LayoutParams(utils.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
        chooseDialog.setCanceledOnTouchOutside(true);
        chooseDialog.show();
        DatePicker choose_year = (DatePicker) view.findViewById(R.id.choose_date);
        WheelView choose_hour = (WheelView) view.findViewById(R.id.choose_hour);
        TextView buy_phone = (TextView) view.findViewById(R.id.buy_phone);
        TextView choose_submit = (TextView) view.findViewById(R.id.choose_submit);
        TextView choose_cancel = (TextView) view.findViewById(R.id.choose_cancel);
        LinearLayout buy_tel = (LinearLayout) view.findViewById(R.id.buy_tel);
        buy_tel.setOnClickListener(this);
        buy_phone.setText(confirmOrder.getCustomerTel());
    	// The service time must be "<y-M-d> <上午 or 下午>", separated by one space. A value without
    	// the space, or with a non-numeric date, throws from the array index or from parseInt.
    	String[] serviceTime = confirmOrder.getServiceTime().split(" ");// 拆分为日期和上下午
    	agreeDate = serviceTime[0];
    	agreeDateItem = serviceTime[1];
        
        Calendar c = Calendar.getInstance();
        final int years = c.get(Calendar.YEAR);
        final int months=c.get(Calendar.MONTH);
        final int days=c.get(Calendar.DAY_OF_MONTH);
        // Blocking descendant focus keeps the picker's inner text fields from taking focus, so the
        // date can only be changed through the picker controls.
        choose_year.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        // The picker opens on the server's date. The month is reduced by 1 because DatePicker
        // months are zero-based, so a server month of 6 becomes index 5.
        choose_year.init(Integer.parseInt(serviceTime[0].split("-")[0]),Integer.parseInt(serviceTime[0].split("-")[1])-1,Integer.parseInt(serviceTime[0].split("-")[2]), new DatePicker.OnDateChangedListener() {

            @Override
            public void onDateChanged(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {
            	// The deprecated Date constructor takes years since 1900 and a zero-based month
            	// and gives local midnight. Because the current moment is already past midnight,
            	// picking today counts as "before now" and is rejected just like a past day. The
            	// picker is then reset to today, this listener is re-registered, and agreeDate
            	// follows the picker to today.
            	Date dt = new Date(year - 1900,monthOfYear,dayOfMonth);
            	if (dt.before(new Date()) || year < years) {
            		choose_year.init(years, months, days, this);
            		agreeDate = years + "-" + (months + 1) + "-" + days;
            	} else {
            		agreeDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
            	}
            }
        });

        // The wheel has two entries. Its index maps straight into time, so the order of this array
        // decides which value is sent.
        time = new String[] { "上午", "下午"};
        choose_hour.setViewAdapter(new ArrayWheelAdapter<String>(this, time));
        choose_hour.setVisibleItems(3);
        // Any value other than "上午" selects the afternoon entry.
        if(agreeDateItem.equals("上午")){
        	choose_hour.setCurrentItem(0);
        }else{
        	choose_hour.setCurrentItem(1);
        }
        choose_hour.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				agreeDateItem = time[newValue];
			}
        });
        
        choose_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is closed before the request starts. confirm_order then sends
				// whatever agreeDate and agreeDateItem hold at that moment.
				chooseDialog.cancel();
				confirm_order();
			}
        });
        
        choose_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				chooseDialog.cancel();				
			}
		});
    }
	
	/**
	 *  打开电话拨打记录，并拨打电话
	 */
	private void showTelephoneDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// ACTION_CALL starts the call without a dial screen, and the platform requires the
		// CALL_PHONE permission for it.
		builder.setMessage("拨号：" + confirmOrder.getCustomerTel());
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(
								Intent.ACTION_CALL,
								Uri.parse("tel:"
										+ confirmOrder.getCustomerTel()));
						startActivity(intent);
					}
				});
		builder.setNegativeButton("取消", null);
		builder.create().show();
	}
	
	/**
	 * 确认接受订单
	 */
	private void confirm_order() {
		// The loading dialog is shown before the network check, so the offline branch has to
		// dismiss it again. Unlike the initial load, this dialog can be cancelled.
		loadDialog = AlertUtils.dialogWithLoad(RepairInformationActivity.this, R.string.load_wait);
		loadDialog.setCancelable(true);
		loadDialog.show();
		if (!BaseNetworkUtils.isNetworkStatus(RepairInformationActivity.this)) {
			utils.dismiss(loadDialog);
			AlertUtils.toastShortError(RepairInformationActivity.this, R.string.error_network_tip);
		} else {
			RequestParams params = new RequestParams();
	 	    params.add("orId", orderId);// 订单编号
			// The request carries the order id, the logged-in user id, and the wsId stored in
			// shared preferences (empty string if it is absent), along with the chosen date and
			// half-day.
			params.add("suId", utils.getLoginUserId());
			params.add("wsId", sharedUtils.getString("wsId", ""));
			params.add("agreeDate", agreeDate);
			params.add("agreeDateItem", agreeDateItem);
			IxvaRiaUnionClient.get("acceptOrder", params, new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers, byte[] response) {
							String result = new String(response);
							L.e("acceptOrder", result);
							// When the status is not 200, or the body is empty, nothing is shown
							// and the activity stays open. onFinish still closes the dialog.
							if (statusCode == 200) {// 访问成功
								try {
									if (StringUtils.isNotEmpty(result)) {
										JSONObject data = new JSONObject(result);
										boolean isSuccess = data.getBoolean("success");
										String callbackname = data.getString("callBackName");
										// On success the caller receives RESULT_OK. On failure the
										// server message is toasted first, and the result code
										// depends on its text. A message containing "订单" is still
										// returned as RESULT_OK, and any other message as
										// RESULT_CANCELED.
										if (isSuccess) {
											AlertUtils.toastShortSuccess(RepairInformationActivity.this, "订单确认成功！");
											Intent intent = new Intent();
											RepairInformationActivity.this.setResult(RESULT_OK, intent);
											RepairInformationActivity.this.finish();
										}else{
											AlertUtils.toastShortError(RepairInformationActivity.this, callbackname);
											if(callbackname.contains("订单")){
												Intent intent = new Intent();
												RepairInformationActivity.this.setResult(RESULT_OK, intent);
												RepairInformationActivity.this.finish();
											}else{
												Intent intent = new Intent();
												RepairInformationActivity.this.setResult(RESULT_CANCELED, intent);
												RepairInformationActivity.this.finish();
											}
										}
									}
								} catch (JSONException e) {
									e.printStackTrace();
									AlertUtils.toastShortError(RepairInformationActivity.this, R.string.data_error);
								}
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
							if (e!= null && e.getClass().getName().contains("ConnectTimeoutException")) {
								AlertUtils.toastShortError(RepairInformationActivity.this, R.string.web_timed_out_error);
							} else if (e != null) {
								if (e.toString().contains("SocketTimeoutException")) {
									AlertUtils.toastShortError(RepairInformationActivity.this, R.string.web_timed_out_error);
								} else {
									AlertUtils.toastShortError(RepairInformationActivity.this, R.string.web_error);
								}
							}
						}

						@Override
						public void onFinish() {
							utils.dismiss(loadDialog);					
						}
					});
		}
	}
	
	@Override
	public void onBackPressed() {
		// Only the system back key sends the "dispatch" broadcast. The title-bar back button calls
		// finish directly and skips it.
		super.onBackPressed();
		BaiduPushUtils.sendCustomBroadcast(RepairInformationActivity.this, "dispatch", "");
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The caller tells the outcomes apart by result code. Acceptance returns RESULT_OK (-1),
		// quitting returns RESULT_FIRST_USER (1), and delaying returns
		// RESULT_CANCELED (0). The quit and delay screens must themselves return RESULT_OK for
		// this activity to close.
		switch (requestCode) {
		case QUIT_CODE: // 取消维修单
			if(resultCode == RESULT_OK){
				Intent intent = new Intent();
				setResult(RESULT_FIRST_USER, intent);
				finish();
			}
			break;
		case DELAY_CODE: //延时维修单
			if(resultCode == RESULT_OK){
				Intent intent = new Intent();
				setResult(RESULT_CANCELED, intent);
				finish();
			}		
			break;
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
