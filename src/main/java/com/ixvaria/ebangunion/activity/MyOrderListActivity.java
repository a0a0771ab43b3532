/*
 * Lists orders for the wsId kept in shared settings, one status tab at a time, in a
 * pull-to-refresh list that loads pages from the ordersSimpleInfo service. The checked tab sets
 * flag, getMyOrderList turns the pull direction into a page number, and each reply is parsed and
 * appended to the LinkedList the adapter draws from. The requests counter and isFirstEnter are
 * shared between the request method and its async callbacks. The counter drops stale replies, and
 * isFirstEnter decides whether a load ends by closing the dialog or the pull animation. init must
 * run before any load, since loading uses the views, list and adapter it creates.
 */
package com.ixvaria.ebangunion.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.francis.utils.AlertUtils;
import com.android.francis.utils.ApplicationUtils;
import com.android.francis.utils.GsonUtils;
import com.android.francis.utils.L;
import com.android.francis.utils.NetworkUtils;
import com.android.francis.utils.SharedUtils;
import com.android.francis.utils.StringUtils;
import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.adapter.ListViewMyOrderAdapter;
import com.ixvaria.ebangunion.model.MyOrderList;
import com.ixvaria.ebangunion.utils.IxvaRiaUnionClient;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderListActivity extends FragmentActivity implements
		PullToRefreshBase.OnRefreshListener<ListView>, AdapterView.OnItemClickListener,
		View.OnClickListener, RadioGroup.OnCheckedChangeListener {

	public static final String ARG = "MyOrderListFragment";
	private TextView titleView;
	private ImageButton ui_btn_back;
	private TextView errorView;
	private LinearLayout errorLayout;
	private RadioGroup statusGroup;

	/**
	 * True while a load should show a blocking dialog instead of the pull animation; set at start
	 * and on each tab switch, cleared when that load finishes.
	 */
	private boolean isFirstEnter = true;
	private ApplicationUtils utils;
	private Dialog loadDialog;
	private TextView emptyView;
	private PullToRefreshListView refreshListView;
	private ListView listView;
	private ListViewMyOrderAdapter adapter;
	private LinkedList<MyOrderList> list;
	private SharedUtils sharedUtils;
	/**
	 * One-based page number sent with each request; rows below is the page size, 20 by default.
	 */
	private int page = 1;
	private int rows = 20;
	/**
	 * Label text of the checked tab, from which flag is worked out.
	 */
	private String status;
	private int flag=0; // flag 值为0待处理订单，值为1已完成订单，值为2其他订单
	private int requests=0; // 已发出的列表请求数

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myorder_list);
		// init runs before the first load and setListener runs last, so the first tab checked
		// inside init doesn't reach onCheckedChanged and start a second request.
		init();
		getMyOrderList();
		setListener();
	}

	@Override
	protected void onResume() {
		// Rechecked on every resume, so coming back from the Wi-Fi settings opened by the error
		// banner shows or hides the banner to match.
		isNetworkConnection();
		super.onResume();
		MobclickAgent.onPageStart("MyOrderList");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MyOrderList");
		MobclickAgent.onPause(this);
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
	 * 设置监听器
	 */
	private void setListener() {
		refreshListView.setOnRefreshListener(this);
		ui_btn_back.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		statusGroup.setOnCheckedChangeListener(this);
		errorLayout.setOnClickListener(this);
	}

	/**
	 * 获取我的订单信息列表
	 */
	private void getMyOrderList() {
		// Keeps page at least 1, and falls back to 10 rows if rows were ever below 1.
		page = page < 1 ? 1 : page;
		rows = rows < 1 ? 10 : rows;
		// The shown indicator tells the pull direction: a pull-down restarts at page 1 with an
		// empty list, and a pull-up asks for the next page, so page 1 becomes 2. A first load or
		// tab switch, with neither indicator shown, keeps page as set.
		if (refreshListView.isHeaderShown()) {
			page = 1;
			list.clear();
			adapter.notifyDataSetChanged();
		} else if (refreshListView.isFooterShown()) {
			page++;
		}
		if (NetworkUtils.getNetworkState(this) == NetworkUtils.NETWORK_NONE) {
			AlertUtils.toastShortError(this, R.string.error_network_tip);
			// No request goes out: a pull-up asks for the same page next time, and a first load
			// ends here, so the next pull ends with the refresh animation.
			page = refreshListView.isFooterShown() ? page - 1 : page;
			isFirstEnter = false;
			refreshListView.onRefreshComplete();
		} else {
			// Only a first load or a tab switch gets the dialog; a pull shows its own progress.
			if (isFirstEnter) {
				loadDialog = AlertUtils.dialogWithLoad(this, R.string.load_wait);
				loadDialog.setCancelable(true);
				loadDialog.show();
			}
			// A reply to a request that a later one replaced (a tab switch, even back to this
			// tab) is dropped.
			final int request = ++requests;
			RequestParams params = new RequestParams();
			// wsId falls back to an empty string when none is stored.
			params.add("wsId", sharedUtils.getString("wsId", ""));
			params.add("flag", ""+flag);
			params.add("page", page + "");
			params.add("rows", rows + "");
			IxvaRiaUnionClient.get("ordersSimpleInfo", params,
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							// E.g. after a tab switch raises requests from 2 to 3, the reply
							// captured with request 2 returns here without touching the list.
							if (request != requests) {
								return;
							}
							String data = new String(responseBody);
							L.e("ordersSimpleInfo", data);
							// The body is read as JSON with a success flag, a model string holding
							// the order array and, on failure, a callBackName message that becomes
							// the toast.
							if (statusCode == 200) {
								try {
									if (StringUtils.isNotEmpty(data)) {
										JSONObject mainObj = new JSONObject(data);
										boolean isSuccess = mainObj.getBoolean("success");
										String model = mainObj.getString("model");
										if (isSuccess
												&& StringUtils.isNotEmpty(model)) {
											List<MyOrderList> myOrderList = GsonUtils
													.jsonToList(model,
															MyOrderList.class);
											if (myOrderList != null
													&& !myOrderList.isEmpty()) {
												// New entries go to the end, so successive pages
												// pile up until a pull-down or tab switch clears the
												// list.
												for (MyOrderList entity : myOrderList) {
													list.add(entity);
												}
											} else {
												// An empty page leaves the list as it is and only
												// tells the user there is nothing more.
												AlertUtils
														.toastShortSuccess(
																MyOrderListActivity.this,
																R.string.not_more_data);
											}
										} else {
											String callBackName = mainObj
													.getString("callBackName");
											AlertUtils.toastShortError(
													MyOrderListActivity.this,
													callBackName);
										}
									}
								} catch (JSONException e) {
									e.printStackTrace();
									AlertUtils
											.toastShortError(
													MyOrderListActivity.this,
													R.string.data_error);
								} catch (IOException e) {
									e.printStackTrace();
									AlertUtils
											.toastShortError(
													MyOrderListActivity.this,
													R.string.web_error);
								} finally {
									// Runs after success or either error, so the dialog is closed
									// and the adapter shows whatever entries were added before any
									// failure.
									utils.dismiss(loadDialog);
									adapter.notifyDataSetChanged();
								}
							} else {
								// Non-200 replies skip parsing but still close the dialog and
								// redraw.
								utils.dismiss(loadDialog);
								adapter.notifyDataSetChanged();
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							// A failed pull-up asks for the same page next time.
							if (request == requests && refreshListView.isFooterShown()) {
								page--;
							}
							// Timeouts are told apart by name: a connect timeout by the error's
							// class name, a read timeout by its text, and both give the timed-out
							// toast. Any other error gives the general network toast, and a null
							// error none. The dialog and pull animation are closed in onFinish,
							// which the handler runs after this.
							if (error != null
									&& error.getClass().getName()
											.contains("ConnectTimeoutException")) {
								AlertUtils
										.toastShortError(
												MyOrderListActivity.this,
												R.string.web_timed_out_error);
							} else if (error != null) {
								if (error.toString().contains(
										"SocketTimeoutException")) {
									AlertUtils
											.toastShortError(
													MyOrderListActivity.this,
													R.string.web_timed_out_error);
								} else {
									AlertUtils.toastShortError(
											MyOrderListActivity.this,
											R.string.web_error);
								}
							}
						}

						@Override
						public void onFinish() {
							if (request != requests) {
								return;
							}
							// A first load or tab switch clears isFirstEnter here, so later loads
							// count as pulls, and closes its dialog; a pull ends its refresh
							// animation instead.
							if (isFirstEnter) {
								isFirstEnter = false;
								utils.dismiss(loadDialog);
							} else {
								refreshListView.onRefreshComplete();
							}
						}
					});
		}
	}

	/**
	 * 初始化数据
	 */
	private void init() {
		utils = (ApplicationUtils) this.getApplication();
		sharedUtils = utils.getSharedUtils();
		ui_btn_back = (ImageButton) this.findViewById(R.id.ui_btn_back);
		titleView = (TextView) this.findViewById(R.id.ui_text_title);
		titleView.setText("我的订单");
		errorView = (TextView) this.findViewById(R.id.ui_text_error_tip);
		errorLayout = (LinearLayout) this
				.findViewById(R.id.ui_layout_error_tip);
		statusGroup = (RadioGroup) this.findViewById(R.id.ui_group_status);
		RadioButton button = (RadioButton) statusGroup.getChildAt(0);
		button.setChecked(true);
		// The label is read before the ∨ marker is added, so flag is worked out from the plain tab
		// name.
		status = button.getText().toString();
		button.setText("待处理订单 ∨");
		flag = status.contains("待处理订单") ? 0 : status.contains("已完成订单") ? 1 :status.contains("其他订单") ? 2 :null;
		emptyView = (TextView) this.findViewById(R.id.ui_text_empty);
		refreshListView = (PullToRefreshListView) this
				.findViewById(R.id.ui_refresh_list_view);
		// BOTH enables pull-down refresh and pull-up paging, which getMyOrderList tells apart.
		refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		refreshListView.setEmptyView(emptyView);
		listView = refreshListView.getRefreshableView();
		list = new LinkedList<MyOrderList>();
		// The adapter gets this same list, so changing list and then calling notifyDataSetChanged
		// is how the screen updates.
		adapter = new ListViewMyOrderAdapter(utils, this, list);
		listView.setAdapter(adapter);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		RadioButton btn = (RadioButton) group.findViewById(checkedId);
		RadioButton btn_not = (RadioButton) group.findViewById(R.id.ui_btn_not);
		RadioButton btn_finish = (RadioButton) group.findViewById(R.id.ui_btn_finish);
		RadioButton btn_account = (RadioButton) group.findViewById(R.id.ui_btn_account);
		status = btn.getText().toString();
		// flag takes 0, 1 or 2 from which of the three tab names the checked label contains.
		flag = status.contains("待处理订单") ? 0 : status.contains("已完成订单") ? 1 :status.contains("其他订单") ? 2 :null;
		// The ∨ marker moves to the checked tab and is stripped from the other two.
		switch (checkedId) {
		case R.id.ui_btn_not:
			btn_not.setText("待处理订单 ∨");
			btn_finish.setText("已完成订单");
			btn_account.setText("其他订单");
			break;
		case R.id.ui_btn_finish:
			btn_not.setText("待处理订单");
			btn_finish.setText("已完成订单 ∨");
			btn_account.setText("其他订单");
			break;
		case R.id.ui_btn_account:
			btn_not.setText("待处理订单");
			btn_finish.setText("已完成订单");
			btn_account.setText("其他订单 ∨");
			break;
		default:
			break;
		}
		// A tab change shows no pull header, so the reset to page 1 and the clear are done here,
		// and a pull still under way is ended so the new tab loads its first page.
		// isFirstEnter brings back the loading dialog for the new tab.
		page = 1;
		isFirstEnter = true;
		list.clear();
		adapter.notifyDataSetChanged();
		refreshListView.onRefreshComplete();
		getMyOrderList();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ui_layout_error_tip:
			// Tapping the no-network banner opens Wi-Fi settings; the banner is refreshed when
			// this screen resumes.
			Intent wifiSettingsIntent = new Intent(
					Settings.ACTION_WIFI_SETTINGS);
			startActivityForResult(wifiSettingsIntent, 1);
			break;
		case R.id.ui_btn_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position 包含下拉刷新的头部, 所以减 1
		if (list != null
				&& StringUtils.isNotEmpty(list.get(position - 1).getOrderId())) {
			// Opens the order detail screen with the tapped entry's orderId and status; entries
			// without an orderId do nothing.
			Log.d("getOrderId", list.get(position - 1).getOrderId());
			Intent intent = new Intent(this, DetailOrderActivty.class);
			Bundle bd = new Bundle();
			bd.putString("orderId", list.get(position - 1).getOrderId());
			bd.putInt("status", list.get(position - 1).getStatus());
			intent.putExtras(bd);
			this.startActivity(intent);
		}

	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Both pull directions land here; getMyOrderList works out which one from the indicator
		// shown.
		getMyOrderList();
	}

}
