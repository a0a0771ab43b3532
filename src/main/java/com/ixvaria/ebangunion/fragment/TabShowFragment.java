/*
 * Lists the worker's orders for one of four status tabs. The list reloads on resume, on a pull
 * from either end, and on a tab change. The label of the checked radio button is mapped to a
 * numeric flag, which is sent with the request and later decides which screen a tapped item opens.
 * Each load clears the shared list, shows a cancelable loading dialog, and refills the list from
 * the model array in the JSON reply. The dialog instance also serves as a request token, so the
 * reply of a superseded request is ignored. A bound FilterService drives the no-network banner.
 */
package com.ixvaria.ebangunion.fragment;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.francis.service.FilterService;
import com.android.francis.utils.AlertUtils;
import com.android.francis.utils.ApplicationUtils;
import com.android.francis.utils.GsonUtils;
import com.android.francis.utils.L;
import com.android.francis.utils.NetworkUtils;
import com.android.francis.utils.SharedUtils;
import com.android.francis.utils.StringUtils;
import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.activity.ComplaintActivity;
import com.ixvaria.ebangunion.activity.ProjectInformationActivity;
import com.ixvaria.ebangunion.adapter.ListViewWaitShowAdapter;
import com.ixvaria.ebangunion.model.OrdersInfo;
import com.ixvaria.ebangunion.utils.IxvaRiaUnionClient;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class TabShowFragment extends Fragment implements View.OnClickListener,
		FilterService.FilterStatusChangedListener, AdapterView.OnItemClickListener,
		RadioGroup.OnCheckedChangeListener,
		PullToRefreshBase.OnRefreshListener<ListView> {

	private ApplicationUtils utils;
	private SharedUtils sharedUtils;
	private FilterService service;
	private View view;
	private RadioGroup group_status;
	// 当前状态
	private String status = null;
	// 工单状态标识
	private int flag = 0;
	private Context context;

	private static final String ORDERID = "orderId";

	private Dialog loadDialog;

	private ImageButton ui_btn_back;
	private TextView titleView, errorView;
	private LinearLayout errorLayout;
	private ListView listView;
	private ListViewWaitShowAdapter adapter;
	private PullToRefreshListView refreshListView;
	private LinkedList<OrdersInfo> list;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// 绑定布局文件
		view = inflater.inflate(R.layout.fragment_tab_show, container, false);
		// 绑定网络监听服务
		getActivity().bindService(new Intent(getActivity(), FilterService.class),
				conn, Context.BIND_AUTO_CREATE);
		// 初始化页面
		init();
		// 设置监听器
		setListener();
		// 返回布局
		return view;
	}

	@Override
	public void onResume() {
		isNetworkConnection();
		// Because loading happens on every resume, the list is also reloaded after returning from
		// a detail screen.
		getOrdersList();
		super.onResume();
	}

	/**
	 * 判断当前网络状态
	 */
	private void isNetworkConnection() {
		// 无网络
		if (NetworkUtils.getNetworkState(context) == NetworkUtils.NETWORK_NONE) {
			errorView.setText(R.string.error_network_tip);
			errorLayout.setVisibility(View.VISIBLE);
		}
		// 有网络
		else {
			errorLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 初始化
	 */
	private void init() {
		utils = (ApplicationUtils) getActivity().getApplication();
		context = getActivity();
		sharedUtils = utils.getSharedUtils();

		ui_btn_back = (ImageButton) view.findViewById(R.id.ui_btn_back);
		ui_btn_back.setVisibility(View.INVISIBLE);

		titleView = (TextView) view.findViewById(R.id.ui_text_title);
		titleView.setText("我的工单");
		// 提示
		errorView = (TextView) view.findViewById(R.id.ui_text_error_tip);

		// 错误提示
		errorLayout = (LinearLayout) view.findViewById(R.id.ui_layout_error_tip);
		group_status = (RadioGroup) view.findViewById(R.id.group_status);
		// The first child is taken as the default tab. Its text is read into status before the
		// marker is appended, and the flag mapping below works on either form.
		RadioButton rb = (RadioButton) group_status.getChildAt(0);
		rb.setChecked(true);
		status = rb.getText().toString();
		rb.setText("待处理" + " " + "\u2228");
		// The mapping uses substring matches, so the label only has to contain the keyword. For
		// example, a label containing 已结款 gives 3. Labels matching none of the three give 4, and 2
		// is never produced.
		flag = status.contains("待处理") ? 0
				: status.contains("已完工") ? 1
				: status.contains("已结款") ? 3
				: 4;

		refreshListView = (PullToRefreshListView) view
				.findViewById(R.id.ui_refresh_list_view);
		// Pulling from either end calls onRefresh, which reloads the whole list; nothing here
		// pages or appends.
		refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		listView = refreshListView.getRefreshableView();

		// 列表为空时显示
		TextView emptyView = (TextView) view.findViewById(R.id.ui_text_empty);
		// The empty view shows whenever the list has no rows, which includes while a load is
		// running, since each load clears the list first.
		refreshListView.setEmptyView(emptyView);
		list = new LinkedList<OrdersInfo>();
		adapter = new ListViewWaitShowAdapter(list, utils, context);
		listView.setAdapter(adapter);

	}

	/**
	 * 设置监听器
	 */
	private void setListener() {
		errorLayout.setOnClickListener(this);
		refreshListView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		group_status.setOnCheckedChangeListener(this);
	}

	// 网络请求获取工单列表信息

	private void getOrdersList() {
		// Without a network the current rows stay as they are. Completing the refresh here stops a
		// pull gesture that would otherwise keep spinning.
		if (NetworkUtils.getNetworkState(context) == NetworkUtils.NETWORK_NONE) {
			AlertUtils.toastShortError(context, R.string.error_network_tip);
			refreshListView.onRefreshComplete();
			return;
		}
		// Rows from the previous status are cleared before the request so they never show under
		// the newly selected one. A request still pending is superseded: its dialog goes now and
		// its reply is dropped.
		utils.dismiss(loadDialog);
		list.clear();
		adapter.notifyDataSetChanged();
		loadDialog = AlertUtils.dialogWithLoad(context, R.string.load_wait);
		// The user can close the dialog with Back, but the request keeps running and its reply is
		// still applied.
		loadDialog.setCancelable(true);
		loadDialog.show();
		// The final copy lets the callbacks compare their own dialog with the field, which a newer
		// call may have replaced.
		final Dialog dialog = loadDialog;
		RequestParams params = new RequestParams();
		params.add("wsId", sharedUtils.getString("wsId", ""));
		params.add("flag", flag + "");
		IxvaRiaUnionClient.get("ordersSimpleInfo", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  byte[] response) {
						// The comparison is by reference, so a reply whose dialog has been
						// replaced leaves the list untouched.
						if (dialog != loadDialog)
							return;
						String result = new String(response);
						L.e("ordersSimpleInfo", result);
						// The finally block dismisses the dialog and redraws the list on every
						// onSuccess path of the current request, including parse errors and
						// non-200 codes.
						try {
							if (statusCode == 200) {
								if (StringUtils.isNotEmpty(result)) {
									JSONObject data = new JSONObject(result);
									boolean isSuccess = data
											.getBoolean("success");
									String model = data
											.getString("model");
									// Both success and a non-empty model are required; otherwise
									// the list stays empty and the empty view shows.
									if (isSuccess && StringUtils.isNotEmpty(model)) {
										List<OrdersInfo> shows = GsonUtils.jsonToList(
												model, OrdersInfo.class);
										if (shows != null && !shows.isEmpty()) {
											for (OrdersInfo entity : shows) {
												// Rows are appended in reply order to the list the
												// adapter already holds, so the finally block only
												// needs to notify the adapter.
												list.add(entity);
											}
										}
									}

								}

							}
						} catch (JSONException e) {
							e.printStackTrace();
							AlertUtils.toastShortError(context, R.string.data_error);
						} catch (IOException e) {
							e.printStackTrace();
							AlertUtils.toastShortError(context, R.string.web_error);
						} finally {
							// 停止动画
							utils.dismiss(loadDialog);
							// 刷新列表
							adapter.notifyDataSetChanged();

						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  byte[] errorResponse, Throwable e) {
						// Dismisses only this request's own dialog, so a newer request's dialog
						// stays open.
						utils.dismiss(dialog);
						if (e != null
								&& e.getClass().getName()
								.contains("ConnectTimeoutException")) {
							AlertUtils.toastShortError(context,
									R.string.web_timed_out_error);
						}
						// Traced: if e is null, String.valueOf gives "null", so this block shows
						// the generic web error. If e is a SocketTimeoutException, the timeout
						// text shows. A ConnectTimeoutException with null headers is handled only
						// by the toast above.
						if (headers != null || !String.valueOf(e).contains("ConnectTimeoutException")) {
							if (String.valueOf(e).contains("SocketTimeoutException")) {
								AlertUtils.toastShortError(context,
										R.string.web_timed_out_error);
							} else {
								AlertUtils.toastShortError(context, R.string.web_error);
							}
						}
					}

					@Override
					public void onFinish() {
						// Called after success or failure, including for superseded requests, so
						// the pull indicator always stops.
						refreshListView.onRefreshComplete();
					}
				});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final int index;
		// Takes the smaller of position and id as the list index. For example, position 1 with id
		// 0 gives 0.
		if (position >= id) {
			index = (int) id;
		} else {
			index = position;
		}
		// Rows without an order id do nothing when tapped.
		if (list == null || !StringUtils.isNotEmpty(list.get(index).getOrderId()))
			return;
		Intent dispatchIntent;
		// Complaint rows (flag 4) open ComplaintActivity with just the order id. Every other flag
		// opens ProjectInformationActivity with the order id and the flag in a Bundle.
		switch (flag) {
			case 4:
				dispatchIntent = new Intent(context, ComplaintActivity.class);
				dispatchIntent.putExtra(ORDERID, list.get(index).getOrderId());
				startActivity(dispatchIntent);
				break;

			default:
				dispatchIntent = new Intent(context,
						ProjectInformationActivity.class);
				Bundle bd = new Bundle();
				bd.putString(ORDERID, list.get(index).getOrderId());
				bd.putInt("flag", flag);
				dispatchIntent.putExtras(bd);
				startActivity(dispatchIntent);
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ui_layout_error_tip:
				// 访问无线网络设置界面
				Intent settingIntent = new Intent(
						android.provider.Settings.ACTION_WIFI_SETTINGS);
				startActivity(settingIntent);
				break;
		}
	}

	@Override
	public void onDestroy() {
		if (service != null)
			service.unregisterFilterStatusCallback();
		// Unbinds through the activity captured in init, which bound the service in onCreateView.
		context.unbindService(conn);
		super.onDestroy();
	}

	// 服务连接
	private ServiceConnection conn = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
			service.unregisterFilterStatusCallback();
			service = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			service = ((FilterService.FilterBinder) binder).getService();
			// From here on, connectivity broadcasts reach filterStatusChanged, which only updates
			// the banner and does not reload the list.
			service.registerFilterStatusCallback(TabShowFragment.this);
		}
	};

	@Override
	public void filterStatusChanged(String action) {
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
			isNetworkConnection();
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		getOrdersList();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// 四个状态按钮
		RadioButton rbPending = (RadioButton) group.findViewById(R.id.radiobtn1);
		RadioButton rbFinished = (RadioButton) group.findViewById(R.id.radiobtn2);
		RadioButton rbSettled = (RadioButton) group.findViewById(R.id.radiobtn3);
		RadioButton rbComplaint = (RadioButton) group.findViewById(R.id.radiobtn4);
		// 获取选中的按钮实例化
		RadioButton rb = (RadioButton) group.findViewById(checkedId);
		status = rb.getText().toString();
		flag = status.contains("待处理") ? 0
				: status.contains("已完工") ? 1
				: status.contains("已结款") ? 3
				: 4;
		// 设置当前选项下拉列表图标
		switch (checkedId) {
			case R.id.radiobtn1:
				rbPending.setText("待处理 \u2228");
				rbFinished.setText("已完工");
				rbSettled.setText("已结款");
				rbComplaint.setText("投诉单");
				break;
			case R.id.radiobtn2:
				rbPending.setText("待处理 ");
				rbFinished.setText("已完工\u2228");
				rbSettled.setText("已结款");
				rbComplaint.setText("投诉单");
				break;
			case R.id.radiobtn3:
				rbPending.setText("待处理 ");
				rbFinished.setText("已完工");
				rbSettled.setText("已结款\u2228");
				rbComplaint.setText("投诉单");
				break;
			case R.id.radiobtn4:
				rbPending.setText("待处理 ");
			    rbFinished.setText("已完工");
				rbSettled.setText("已结款");
				rbComplaint.setText("投诉单\u2228");
				break;
			default:
				break;
		}
		// Switching tabs reloads at once, and the new request supersedes any request still pending
		// for the previous tab.
		getOrdersList();
	}
}
