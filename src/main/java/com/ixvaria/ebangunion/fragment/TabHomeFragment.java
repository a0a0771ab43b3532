/*
 * Home tab for a repair engineer: it shows the engineer's statistics and the orders pushed by the
 * server, and lets the user accept or refuse the order in the main panel. onCreateView inflates
 * the layout, binds FilterService, runs init, fetches pushed orders, registers the push broadcast
 * receiver, fetches engineer info and attaches listeners; init must run before both fetches
 * because it sets context, sharedUtils, pushOrders and userId. Pushed orders live in the shared
 * pushOrders list: the selected one fills the main panel and a countdown, and the grid lists them
 * for selection. A push broadcast triggers a full refetch, results from the order and reason
 * screens remove the handled order, and connectivity changes toggle the error banner.
 */
package com.ixvaria.ebangunion.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Chronometer;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.francis.framework.base.BaseNetworkUtils;
import com.android.francis.service.FilterService;
import com.android.francis.utils.AlertUtils;
import com.android.francis.utils.ApplicationUtils;
import com.android.francis.utils.DateUtils;
import com.android.francis.utils.ExampleUtil;
import com.android.francis.utils.GsonUtils;
import com.android.francis.utils.L;
import com.android.francis.utils.NetworkUtils;
import com.android.francis.utils.SharedUtils;
import com.android.francis.utils.StringUtils;
import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.activity.MainActivity;
import com.ixvaria.ebangunion.activity.ReasonActivity;
import com.ixvaria.ebangunion.activity.RepairInformationActivity;
import com.ixvaria.ebangunion.adapter.GridPushView;
import com.ixvaria.ebangunion.entity.EngineerInfo;
import com.ixvaria.ebangunion.model.PushOrders;
import com.ixvaria.ebangunion.utils.IxvaRiaUnionClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页片段类
 */
public class TabHomeFragment extends Fragment implements View.OnClickListener,
		FilterService.FilterStatusChangedListener, AdapterView.OnItemClickListener,
		Chronometer.OnChronometerTickListener {

	/**
	 * Request codes for startActivityForResult; QUIT_CODE is also sent to ReasonActivity as its
	 * "TAG" extra.
	 */
	private static final int QUIT_CODE = 2;// 拒绝页
	private static final int RepairInfo_CODE = 1;// 订单详情页

	private ImageView my_head, orders_Trend, fans_Trend, popular_Trend,
			btn_accept, btn_quit, likes_Trend;
	private LinearLayout push_order1, errorLayout;
	private TextView no_order, number_fans, number_popular, no_neworder,
			number_like, number_orders, fans_rank, popular_rank, likes_rank,
			orders_rank, txt_mainorder, main_fault, txt_location, txt_times,
			txt_service_mode, txt_task;
	private Chronometer chronometer;
	private GridView push_gridview;// 接单GridView

	private GridPushView gridPush;// 接单适配器
	private FilterService service;
	private MessageReceiver mMessageReceiver;

	private Window dialogWindow;
	private Dialog dialog = null;
	private EngineerInfo repair;
	/**
	 * Id of the order currently in the main panel; it is set by initpushInfo and changepushInfo
	 * and sent to the detail and reason screens.
	 */
	private String orderId = "";// 订单id
	private ApplicationUtils utils;
	private Context context;

	private TextView errorView;

	private View view;// 页面布局

	/**
	 * Read in init from the logged-in user; when it is empty, both fetch methods only show a toast
	 * and send nothing.
	 */
	private String userId;
	/**
	 * Orders from the last successful fetch. The same list is handed to GridPushView, and
	 * onActivityResult removes from it before calling notifyDataSetChanged.
	 */
	private LinkedList<PushOrders> pushOrders;

	/**
	 * Broadcast action and extra keys; only the action and KEY_MESSAGE are checked by
	 * MessageReceiver.
	 */
	public static final String MESSAGE_RECEIVED_ACTION = "com.ixvaria.ebangunion.MESSAGE_RECEIVED_ACTION";
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_EXTRAS = "extras";
	public static final String KEY_TITLE = "title";
	private String time_span = null;

	// 倒计时时间间隔
	private long pushFetchTime;
	
	private SharedUtils sharedUtils;
	//存放待发送订单位置
	private int shownPosition = 0;
	/**
	 * Grid index last tapped; onActivityResult removes the order at this index and then resets it
	 * to 0.
	 */
	private int currentposition = 0;//当前选择接单位置
	/**
	 * Eight hints for the refuse dialog; the random index in onClick covers 0 to 7, so adding or
	 * removing entries also needs that multiplier changed.
	 */
	private String[] txtstrings = new String[] {
			"别嫌钱少呀，小钱不挣大钱不来！",
			"您先忙着，注意休息！下次得接单才行哦！",
			"每个用户都可能带给你意向不到的商机，珍惜一下吧！",
			"接单越多，靠谱指数越高，生意就会越好哦！",
			"接单接单，取媳妇买房",
			"知道你辛苦，可是男人就该扛压力！",
			"三天接一单，一年也得一百多客户，明年就不会愁啦！",
			"无店铺经营从珍惜每一单、珍惜每一个店粉开始!" };

	// 页面初始化
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflated before init, because init looks up every view inside this layout.
		view = inflater.inflate(R.layout.fragment_home, container, false);

		// Binding is asynchronous; the service field is only set later, in
		// conn.onServiceConnected.
		getActivity().bindService(
				new Intent(getActivity(), FilterService.class), conn,
				Context.BIND_AUTO_CREATE);

		// Handle items init view
		init();

		// Runs after init, which creates pushOrders and loads userId and sharedUtils that this
		// request depends on.
		getNewRepair();

		setFilter();

		getEngineerInfo();
		// Handle items events
		setListener();

		return view;
	}

	// 调取接单方法
	private void getNewRepair() {
		// Taken before the guards, so the countdown base moves even when no request is sent.
		pushFetchTime = System.currentTimeMillis();
		if (!BaseNetworkUtils.isNetworkStatus(context)) {
			AlertUtils.toastShortError(context, R.string.error_network_tip);
		} else if (StringUtils.isEmpty(userId)) {
			AlertUtils.toastShortError(context, "用户未登录，暂时无法获取相关数据！");
		} else {
			final RequestParams params = new RequestParams();
			// The workshop id comes from shared preferences; a missing entry sends an empty
			// string.
			params.add("wsId", sharedUtils.getString("wsId", ""));
			IxvaRiaUnionClient.get("pushOrder", params,
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							// Decoded with the platform default charset; responses other than 200
							// are not parsed at all.
							String result = new String(responseBody);
							L.d("pushOrder", result);
							if (statusCode == 200) {
								try {
									if (StringUtils.isNotEmpty(result)) {
										JSONObject data = new JSONObject(
												result);
										boolean isSuccess = data
												.getBoolean("success");
										String callbackname = data
												.getString("callBackName");
										String model = data.getString("model");
										// Old orders are cleared only on a successful response
										// with a model, so a failed response leaves the previous
										// orders on screen and toasts the server's callBackName.
										if (isSuccess
												&& StringUtils
														.isNotEmpty(model)) {
											pushOrders.clear();
											JSONObject js = new JSONObject(
													model);
											// getString throws JSONException when a key is absent,
											// which leads to the data_error toast below.
											time_span = js.getString("time_span");
											String pushs = js
													.getString("pushOrders");
											if (StringUtils.isNotEmpty(pushs)) {
												List<PushOrders> pushorders = GsonUtils
														.jsonToList(pushs,
																PushOrders.class);
												// A null or empty parsed list leaves pushOrders
												// empty, and initpushInfo then shows the no-order
												// state.
												if (pushorders != null
														&& !pushorders.isEmpty()) {
													for (PushOrders entity : pushorders) {
														pushOrders.add(entity);
													}
												}
											}
											initpushInfo();
										} else {
											AlertUtils.toastShortError(context, callbackname);
										}
									}
								} catch (IOException e) {
									// IOException from the list parsing is only logged; the user
									// sees no toast.
									e.printStackTrace();
								} catch (JSONException e) {
									e.printStackTrace();
									AlertUtils.toastShortError(context,
											R.string.data_error);
								}
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							// Timeouts are recognised by the error's name. With null headers a
							// connect timeout gets only its timeout toast.
							if (error != null
									&& error.getClass().getName()
											.contains("ConnectTimeoutException")) {
								AlertUtils.toastShortError(context,
										R.string.web_timed_out_error);
							}
							// With non-null headers, a connect timeout shows the timeout toast and
							// then, since its text lacks "SocketTimeoutException", web_error too.
							// A null error becomes the text "null" and gets only web_error.
							if (headers != null || !String.valueOf(error).contains("ConnectTimeoutException")) {
								if (String.valueOf(error).contains("SocketTimeoutException")) {
									AlertUtils.toastShortError(context,
											R.string.web_timed_out_error);
								} else
									AlertUtils.toastShortError(context,
											R.string.web_error);
							}
						}
					});
		}
	}

	/**
	 * Rebuilds the whole order display from pushOrders, resets both positions to 0 and puts a new
	 * adapter on the grid. The chronometer is stopped first and restarted only when the first
	 * entry is non-null; with an empty list it stays stopped, because its tick reads
	 * pushOrders.get(shownPosition).
	 */
	private void initpushInfo() {
		if (pushOrders.size() != 0) {
			orderId = pushOrders.get(0).getOrId();
			shownPosition = 0;
			currentposition = 0;
			gridPush = new GridPushView(context, pushOrders);
			push_gridview.setAdapter(gridPush);
			// 设定默认选中第一个
			gridPush.setNotifyItemSelected(0);
			// The adapter holds every order including the one in the panel, so with one order the
			// grid is hidden and no_neworder says there is nothing else.
			if (pushOrders.size() == 1) {
				push_gridview.setVisibility(View.GONE);
				no_neworder.setVisibility(View.VISIBLE);
			} else {
				no_neworder.setVisibility(View.GONE);
				push_gridview.setVisibility(View.VISIBLE);
			}
			push_order1.setVisibility(View.VISIBLE);
			no_order.setVisibility(View.GONE);
	        chronometer.stop();
			// A null first entry leaves the panel visible with its old texts and the countdown
			// stopped.
			if (pushOrders.get(0) != null) {
				txt_mainorder.setText("用户" + pushOrders.get(0).getCustomerName()
						+ "预约了一个订单，具体情况如下：");

				main_fault.setText(pushOrders.get(0).getProductType() + "："
						+ pushOrders.get(0).getBreakdownInfo());

				txt_location.setText(pushOrders.get(0).getDistance());

				txt_task.setText(pushOrders.get(0).getDispatchType());

				txt_service_mode.setText(pushOrders.get(0).getServiceType());

				txt_times.setText(pushOrders.get(0).getSubscribeTime());
				chronometer.start();
			}
		} else {
			chronometer.stop();
			push_order1.setVisibility(View.GONE);
			no_order.setVisibility(View.VISIBLE);
			no_neworder.setVisibility(View.VISIBLE);
		}
	}

	// 获取维修师傅信息
	private void getEngineerInfo() {
		// Same guards and response handling as getNewRepair, but the request is keyed by the user
		// id and fills the statistics area.
		if (!BaseNetworkUtils.isNetworkStatus(context)) {
			AlertUtils.toastShortError(context, R.string.error_network_tip);
		} else if (StringUtils.isEmpty(userId)) {
			AlertUtils.toastShortError(context, "用户未登录，暂时无法获取相关数据！");
		} else {
			final RequestParams params = new RequestParams();
			params.add("suId", userId);
			IxvaRiaUnionClient.get("engineerInfo", params,
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							String result = new String(responseBody);
							L.e("engineerInfo", result);
							if (statusCode == 200) {
								try {
									if (StringUtils.isNotEmpty(result)) {
										JSONObject data = new JSONObject(
												result);
										boolean isSuccess = data
												.getBoolean("success");
										String model = data.getString("model");
										String callBackName = data
												.getString("callBackName");
										if (isSuccess
												&& StringUtils
														.isNotEmpty(model)) {
											// firstIn is static, so clearing it here affects every
											// instance and outlives this fragment.
											repair = GsonUtils.jsonToEntity(
													model, EngineerInfo.class);
											firstIn = false;
											resetRepair();
										} else {
											AlertUtils.toastShortError(context,
													callBackName);
										}
									}
								} catch (JSONException e) {
									e.printStackTrace();
									AlertUtils.toastShortError(context,
											R.string.data_error);
								}
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							if (error != null
									&& error.getClass().getName()
											.contains("ConnectTimeoutException")) {
								AlertUtils.toastShortError(context,
										R.string.web_timed_out_error);
							}
							if (headers != null || !String.valueOf(error).contains("ConnectTimeoutException")) {
								if (String.valueOf(error).contains("SocketTimeoutException")) {
									AlertUtils.toastShortError(context,
											R.string.web_timed_out_error);
								} else
									AlertUtils.toastShortError(context,
											R.string.web_error);
							}
						}
					});
		}
	}

	/**
	 * Starts true per process and is set false after the first successful engineer-info load.
	 */
	public static boolean firstIn = true;

	@Override
	public void onResume() {
		// The banner is refreshed on every resume, because the connectivity callback only reports
		// changes while the service is bound.
		isNetworkConnection();
		super.onResume();
	}

	/**
	 * 显示网络错误提示信息
	 */
	private void isNetworkConnection() {
		if (NetworkUtils.getNetworkState(context) == NetworkUtils.NETWORK_NONE) {
			errorView.setText(R.string.error_network_tip);
			errorLayout.setVisibility(View.VISIBLE);
		} else {
			errorLayout.setVisibility(View.GONE);
		}
	}

	// 重置信息显示
	private void resetRepair() {
		// A null repair leaves the statistics views unchanged. For popularity value and rank, both
		// null and the literal text "null" are shown as "--"; the other fields are set as they
		// come.
		if (repair != null) {
			number_fans.setText(repair.getFansAmount());
			if (repair.getPopularityValue() == null
					|| repair.getPopularityValue().equals("null"))
				number_popular.setText("--");
			else
				number_popular.setText(repair.getPopularityValue());
			number_like.setText(repair.getReliableValue());
			number_orders.setText(repair.getOrderAmount());
			// Popularity and reliability values are also kept in shared preferences under
			// "popular" and "reliable".
			sharedUtils.setString("popular", repair.getPopularityValue());
			sharedUtils.setString("reliable", repair.getReliableValue());
			fans_rank.setText(repair.getFansRank());
			if (repair.getPopularityRank() == null
					|| repair.getPopularityRank().equals("null"))
				popular_rank.setText("--");
			else
				popular_rank.setText(repair.getPopularityRank());

			likes_rank.setText(repair.getReliableRank());

			orders_rank.setText(repair.getOrderRank());

			ImageLoader.getInstance().displayImage(repair.getPicUrl(), my_head,
					utils.getHeadImageIconOptions());
		}

	}

	// 页面初始化
	private void init() {
		// The hosting activity is kept as context; onDestroy later unbinds and unregisters through
		// this same object.
		context = getActivity();
		utils = ((ApplicationUtils) this.getActivity().getApplication());
		sharedUtils = utils.getSharedUtils();
		errorView = (TextView) view.findViewById(R.id.ui_text_error_tip);
		
		errorLayout = (LinearLayout) view
				.findViewById(R.id.ui_layout_error_tip);
		my_head = (ImageView) view.findViewById(R.id.my_head);
		number_fans = (TextView) view.findViewById(R.id.number_fans);
		number_popular = (TextView) view.findViewById(R.id.number_popular);
		number_like = (TextView) view.findViewById(R.id.number_like);
		number_orders = (TextView) view.findViewById(R.id.number_orders);
		fans_rank = (TextView) view.findViewById(R.id.fans_rank);
		popular_rank = (TextView) view.findViewById(R.id.popular_rank);
		likes_rank = (TextView) view.findViewById(R.id.likes_rank);
		orders_rank = (TextView) view.findViewById(R.id.orders_rank);
		txt_mainorder = (TextView) view.findViewById(R.id.txt_mainorder);
		main_fault = (TextView) view.findViewById(R.id.main_fault);
		txt_location = (TextView) view.findViewById(R.id.txt_location);
		txt_times = (TextView) view.findViewById(R.id.txt_times);
		txt_service_mode = (TextView) view.findViewById(R.id.txt_service_mode);
		txt_task = (TextView) view.findViewById(R.id.txt_task);
		no_order = (TextView) view.findViewById(R.id.no_order);
		no_neworder = (TextView) view.findViewById(R.id.no_neworder);
		fans_Trend = (ImageView) view.findViewById(R.id.fans_Trend);
		popular_Trend = (ImageView) view.findViewById(R.id.popular_Trend);
		likes_Trend = (ImageView) view.findViewById(R.id.likes_Trend);
		orders_Trend = (ImageView) view.findViewById(R.id.orders_Trend);
		push_gridview = (GridView) view.findViewById(R.id.push_gridview);
		// A transparent selector removes the default press highlight of the grid cells.
		push_gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		utils.setGridViewNumColumns(push_gridview, 3);
		btn_accept = (ImageView) view.findViewById(R.id.btn_accept);
		btn_quit = (ImageView) view.findViewById(R.id.btn_quit);
		push_order1 = (LinearLayout) view.findViewById(R.id.push_order1);
		chronometer = (Chronometer) view.findViewById(R.id.chronometer);
		// Chronometer's own updates use this format, but onChronometerTick overwrites the text on
		// each tick.
		chronometer.setFormat("倒计时：%s");
		// Start in the no-order state until the first fetch succeeds.
		push_order1.setVisibility(View.GONE);
		no_order.setVisibility(View.VISIBLE);
		// Created here, before any fetch or result callback, so those paths always find a list.
		pushOrders = new LinkedList<PushOrders>();
		userId = utils.getLoginUserId();
	}

	// 广播接收
	public class MessageReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only this action is handled; any non-empty message triggers a full refetch, and its
			// content and extras are not otherwise used.
			if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
				String message = intent.getStringExtra(KEY_MESSAGE);
				intent.getStringExtra(KEY_EXTRAS);
				StringBuilder showMsg = new StringBuilder();
				showMsg.append("message : " + message + "\n");
				if (!ExampleUtil.isEmpty(message)) {
					L.d("PUSHORDER", orderId);
					getNewRepair();
				}

			}
		}
	}

	// 注册通知栏广播
	public void registerMessageReceiver() {
		// Registered on the activity with high priority; onDestroy unregisters it through the same
		// context.
		mMessageReceiver = new MessageReceiver();
		IntentFilter filter = new IntentFilter();
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		filter.addAction(MESSAGE_RECEIVED_ACTION);
		context.registerReceiver(mMessageReceiver, filter);
	}

	// 注册服务和广播
	private void setFilter() {
		// Register message receiver
		registerMessageReceiver();

	}

	// 控件监听事件
	private void setListener() {
		// The fragment itself handles clicks, grid taps and chronometer ticks.
		btn_accept.setOnClickListener(this);
		btn_quit.setOnClickListener(this);
		errorLayout.setOnClickListener(this);
		push_gridview.setOnItemClickListener(this);
		chronometer.setOnChronometerTickListener(this);
	}

	// 控件点击事件
	@Override
	public void onClick(View v) {
		// Dispatch on the clicked view's id; clicks from other views fall through to default and
		// do nothing.
		switch (v.getId()) {
		case R.id.ui_layout_error_tip:
			// 跳转到系统的网络设置界面
			Intent settingIntent = new Intent(
					Settings.ACTION_WIFI_SETTINGS);
			// Request code 1 equals RepairInfo_CODE, so returning from Wi-Fi settings goes through
			// that branch of onActivityResult, which acts only on RESULT_OK or RESULT_FIRST_USER.
			startActivityForResult(settingIntent, 1);
			break;
		case R.id.btn_accept:
			Intent dispatchIntent = new Intent(context,
					RepairInformationActivity.class);
			Bundle bd = new Bundle();
			bd.putString("orderId", orderId);
			dispatchIntent.putExtras(bd);
			// Opens the detail screen for the order now in the main panel.
			startActivityForResult(dispatchIntent, RepairInfo_CODE);
			break;
		// 拒绝接单
		case R.id.btn_quit:

			View view = LayoutInflater.from(context).inflate(
					R.layout.dialog_mainquit, null);
			// A new dialog is built on every refuse click and kept in the dialog field, which both
			// button handlers cancel.
			dialog = new Dialog(context, R.style.Dialog_Fullscreen);
			TextView tv = (TextView) view.findViewById(R.id.hint_tv);
			TextView img_quit = (TextView) view.findViewById(R.id.img_quit);
			TextView img_order = (TextView) view.findViewById(R.id.img_order);
			// Math.random is in [0, 1), so the index is 0 to 7; for example 0.93 * 8 = 7.44 gives
			// 7, the last hint.
			tv.setText(txtstrings[(int) (Math.random() * 8)]);
			img_quit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.cancel();
					Intent quitintent = new Intent(context,
							ReasonActivity.class);
					quitintent.putExtra("TAG", QUIT_CODE);
					quitintent.putExtra("orderId", orderId);
					// Confirming the refusal goes to the reason screen; the order is removed only
					// if it returns RESULT_OK.
					startActivityForResult(quitintent, QUIT_CODE);
				}
			});
			// The dialog's other button accepts the order exactly as btn_accept does.
			img_order.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.cancel();
					Intent acceptIntent = new Intent(context,
							RepairInformationActivity.class);
					Bundle acceptBundle = new Bundle();
					acceptBundle.putString("orderId", orderId);
					acceptIntent.putExtras(acceptBundle);
					startActivityForResult(acceptIntent, RepairInfo_CODE);
				}
			});
			dialogWindow = dialog.getWindow();
			dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
			dialog.setContentView(view);
			dialog.setCancelable(true);
			dialog.show();
			break;
		default:
			break;
		}
	}

	// 页面回调
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case RepairInfo_CODE:
			// RESULT_FIRST_USER is the order screen's give-up result. Either it or RESULT_OK removes
			// the handled order, but only RESULT_OK switches MainActivity to item 2.
			if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_FIRST_USER) {
				// With one order, index 0 is removed. With more, the tapped order is removed and
				// the new first entry is shown; for example, with three orders and index 2 tapped,
				// two remain and index 0 fills the panel.
				if (pushOrders.size() == 1)
					pushOrders.remove(0);
				else if (pushOrders.size() > 1) {
					pushOrders.remove(currentposition);
					changepushInfo(0);
				}
				currentposition = 0;
				// gridPush exists only after initpushInfo has run on a non-empty list, so a result
				// must only arrive once an order has been shown.
				gridPush.notifyDataSetChanged();
				// Once the list is empty, the chronometer must stop before its next tick, which
				// would index the empty list.
				if(pushOrders.size() == 0){
					chronometer.stop();
					push_order1.setVisibility(View.GONE);
					no_order.setVisibility(View.VISIBLE);
				}
				if (resultCode == Activity.RESULT_OK) {
					((MainActivity) getActivity()).selectedItem(2);
				}
			}
			break;
		case QUIT_CODE:
			// Refusal removes the order only on RESULT_OK, using the same removal steps as the
			// accept branch.
			if (resultCode == Activity.RESULT_OK) {
				if (pushOrders.size() == 1)
					pushOrders.remove(0);
				else if (pushOrders.size() > 1) {
					pushOrders.remove(currentposition);
					changepushInfo(0);
				}
				currentposition = 0;
				gridPush.notifyDataSetChanged();
				if(pushOrders.size() == 0){
					chronometer.stop();
					push_order1.setVisibility(View.GONE);
					no_order.setVisibility(View.VISIBLE);
				}
			}
			break;
		}
	}

	@Override
	public void onDestroy() {
		// Undoes the bind and registration made in onCreateView, on the same activity context.
		context.unbindService(conn);
		context.unregisterReceiver(mMessageReceiver);
		super.onDestroy();
	}

	@Override
	public void filterStatusChanged(String action) {
		// Only connectivity actions are handled; they redraw the error banner.
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
			isNetworkConnection();
		}
	}

	/**
	 * Links the fragment to FilterService as its status callback; on disconnect the callback is
	 * removed and the reference is cleared.
	 */
	private ServiceConnection conn = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			TabHomeFragment.this.service = ((FilterService.FilterBinder) service)
					.getService();
			TabHomeFragment.this.service.registerFilterStatusCallback(TabHomeFragment.this);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			TabHomeFragment.this.service.unregisterFilterStatusCallback();
			TabHomeFragment.this.service = null;
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The tapped index is kept both for display and for the removal done in onActivityResult.
		if(pushOrders.size()!=0){
			currentposition = position;
			changepushInfo(position);
			gridPush.setNotifyItemSelected(position);
		}
	}

	/**
	 * shownPosition follows the shown order so the countdown uses that order's offset.
	 */
	private void changepushInfo(int position) {
		shownPosition = position;
		orderId = pushOrders.get(position).getOrId();
		// Index 0 is always marked here; onItemClick then marks the tapped position right after
		// this call.
		gridPush.setNotifyItemSelected(0);
		// Same grid visibility rule as initpushInfo: with one order the grid is hidden.
		if (pushOrders.size() == 1) {
			push_gridview.setVisibility(View.GONE);
			no_neworder.setVisibility(View.VISIBLE);
		} else {
			no_neworder.setVisibility(View.GONE);
			push_gridview.setVisibility(View.VISIBLE);
		}
		push_order1.setVisibility(View.VISIBLE);
		no_order.setVisibility(View.GONE);
		// The chronometer is not restarted here; its next tick reads the new shownPosition.
		if (pushOrders.get(position) != null) {
			txt_mainorder.setText("用户" + pushOrders.get(position).getCustomerName()
					+ "预约了一个订单，具体情况如下：");

			main_fault.setText(pushOrders.get(position).getProductType() + "："
					+ pushOrders.get(position).getBreakdownInfo());

			txt_location.setText(pushOrders.get(position).getDistance());

			txt_task.setText(pushOrders.get(position).getDispatchType());

			txt_service_mode.setText(pushOrders.get(position).getServiceType());

			txt_times.setText(pushOrders.get(position).getSubscribeTime());

		}
	}

	@Override
	public void onChronometerTick(Chronometer chro) {
		// Countdown text is the time since the last fetch started plus the selected order's server
		// offset. For example, 30 s since the fetch with a getDiffSecond() of 120 gives 30000 +
		// 120000 = 150000 ms. shownPosition must index an existing order whenever the chronometer ticks.
		long times = System.currentTimeMillis() - pushFetchTime+pushOrders.get(shownPosition).getDiffSecond() * 1000;
		// The computed millisecond value is formatted by DateUtils and overwrites the chronometer
		// text.
		chronometer.setText(DateUtils.changeTimeString(times));
	}

}
