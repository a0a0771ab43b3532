/*
 * Lists notices in a pull-to-refresh list. Creating the view binds FilterService so connectivity
 * broadcasts can toggle the network error bar, and it loads "noticeList" into a LinkedList that
 * the adapter shares. A pull from either end clears the list and fetches it again. Tapping a row
 * opens WebLayoutActivity with that notice's id. onDestroy unregisters the callback and unbinds
 * the service.
 */
package com.ixvaria.ebangunion.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.francis.service.FilterService;
import com.android.francis.utils.AlertUtils;
import com.android.francis.utils.ApplicationUtils;
import com.android.francis.utils.GsonUtils;
import com.android.francis.utils.L;
import com.android.francis.utils.NetworkUtils;
import com.android.francis.utils.StringUtils;
import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.activity.WebLayoutActivity;
import com.ixvaria.ebangunion.adapter.ListViewNoticeAdapter;
import com.ixvaria.ebangunion.model.NoticeList;
import com.ixvaria.ebangunion.utils.IxvaRiaUnionClient;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class TabNoticeFragment extends Fragment implements View.OnClickListener,
		FilterService.FilterStatusChangedListener, AdapterView.OnItemClickListener,
		PullToRefreshBase.OnRefreshListener<ListView> {

	private View view;
	private TextView titleView,errorView;
	private LinearLayout errorLayout;
	private Context context;
	private ImageButton ui_btn_back;
	private Dialog loadDialog;
	private FilterService service;
	private ApplicationUtils utils;
	// 列表控件
	private ListView listView;
	/**
	 * The adapter holds this same instance, so the list is changed in place with add and clear,
	 * never reassigned, followed by notifyDataSetChanged.
	 */
	private LinkedList<NoticeList> noticelist = null;
	// 适配器
	private ListViewNoticeAdapter adapter;
	private PullToRefreshListView refreshListView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_notice_list, container, false);
		// The bind call is asynchronous, so service stays null until onServiceConnected runs.
		// onDestroy checks for null for that reason.
		getActivity().bindService(new Intent(getActivity(), FilterService.class), conn,
				Context.BIND_AUTO_CREATE);
		init();
		getNoticeList();
		setListener();
		return view;
	}
	private ServiceConnection conn = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			// Registers this fragment so that filterStatusChanged receives the broadcasts the
			// service forwards.
			service = ((FilterService.FilterBinder) binder).getService();
			service.registerFilterStatusCallback(TabNoticeFragment.this);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			service.unregisterFilterStatusCallback();
			service = null;
		}

	};

	@Override
	public void onResume() {
		isNetworkConnection();
		super.onResume();
	}
	/** 网络状态 */
	private void isNetworkConnection() {
		int network = NetworkUtils.getNetworkState(context);
		if (network == NetworkUtils.NETWORK_NONE) {
			errorView.setText(R.string.error_network_tip);
			errorLayout.setVisibility(View.VISIBLE);
		} else {
			errorLayout.setVisibility(View.GONE);
		}
	}
	private void init() {
		context = getActivity();
		utils = (ApplicationUtils) getActivity().getApplication();
		titleView = (TextView) view.findViewById(R.id.ui_text_title);
		titleView.setText("一修哥公告");

		ui_btn_back = (ImageButton) view.findViewById(R.id.ui_btn_back);
		ui_btn_back.setVisibility(View.INVISIBLE);
		
		errorView=(TextView) view.findViewById(R.id.ui_text_error_tip);
		errorLayout=(LinearLayout) view.findViewById(R.id.ui_layout_error_tip);
		
		noticelist = new LinkedList<NoticeList>();
		refreshListView = (PullToRefreshListView) view
				.findViewById(R.id.ui_refresh_noticelist_view);
		// BOTH lets a pull from either the top or the bottom call the same onRefresh, so both
		// pulls reload the whole list.
		refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		listView = refreshListView.getRefreshableView();

		TextView emptyView = (TextView) view.findViewById(R.id.ui_text_empty);
		// The empty text is shown whenever the adapter has no rows, for example while a reload is
		// running after the clear.
		refreshListView.setEmptyView(emptyView);
		adapter=new ListViewNoticeAdapter(noticelist, context);
		listView.setAdapter(adapter);
	}

	// 获取公告列表
	private void getNoticeList() {
		if (NetworkUtils.getNetworkState(context) == NetworkUtils.NETWORK_NONE) {
			AlertUtils.toastShortError(context, R.string.error_network_tip);
			// The refresh indicator is stopped here because no request runs and onFinish is never
			// called.
			refreshListView.onRefreshComplete();
		} else {
			// The loading dialog can be cancelled, but the request still finishes and calls
			// dismiss on it.
			loadDialog = AlertUtils.dialogWithLoad(context, R.string.load_wait);
			loadDialog.setCancelable(true);
			loadDialog.show();
			IxvaRiaUnionClient.get("noticeList", null,
					new AsyncHttpResponseHandler() {

						@Override
						public void onFinish() {
							// onFinish runs after both success and failure, so the pull indicator
							// always stops once a request has been sent.
							refreshListView.onRefreshComplete();
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							String result = new String(responseBody);
							L.d("noticeList", result);
							try {
								// 创建一个JSONObject
								if (statusCode == 200) {
									if (StringUtils.isNotEmpty(result)) {
										JSONObject obj = new JSONObject(result);
										boolean success = obj
												.getBoolean("success");
										String model = obj.getString("model");
										if (success)
											if (StringUtils
													.isNotEmpty(model)) {
												List<NoticeList> list = GsonUtils
														.jsonToList(model,
																NoticeList.class);
												if (list != null
														&& !list.isEmpty()) {
													// New notices are added to the end of the list, so
													// onRefresh has to clear it first or each reload
													// would add duplicates.
													for (NoticeList entity : list) {
														noticelist.add(entity);
													}
												}
											}
									}
								}
							} catch (IOException e) {
								// Parse errors are only logged, with no toast. The finally block
								// still closes the dialog and redraws the list.
								e.printStackTrace();
							} catch (JSONException e) {
								e.printStackTrace();
							}finally{
								utils.dismiss(loadDialog);
								adapter.notifyDataSetChanged();
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							// The dialog is closed before any toast appears. The toast rules match
							// those of the finance screen.
							utils.dismiss(loadDialog);
							if (error != null) {
								if (error.getClass().getName()
										.contains("ConnectTimeoutException")) {
									AlertUtils.toastShortError(context,
											R.string.web_timed_out_error);
								}
							}
							if (headers != null || !String.valueOf(error).contains("ConnectTimeoutException")) {
								if (String.valueOf(error).contains("SocketTimeoutException")) {
									AlertUtils.toastShortError(context,
											R.string.web_timed_out_error);
								} else {
									AlertUtils.toastShortError(context,
											R.string.web_error);
								}
							}
						}
					});
		}
	}

	// 按钮和列表监听器
	private void setListener() {
		errorLayout.setOnClickListener(this);
		refreshListView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(context, WebLayoutActivity.class);
		// The position is one higher than the list index because the pull-to-refresh list adds a
		// header row in front of the items. Position 1 maps to noticelist index 0.
		intent.putExtra("Notice_id", noticelist.get(position - 1).getNotice_id()
				);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ui_layout_error_tip:
			Intent settingIntent = new Intent(
					Settings.ACTION_WIFI_SETTINGS);
			startActivityForResult(settingIntent, Activity.RESULT_FIRST_USER);
			break;
		}
	}

	@Override
	public void onDestroy() {
		// Unregistering is skipped if the service never connected, but unbindService always runs
		// on the activity context that made the bind.
		if (service != null)
			service.unregisterFilterStatusCallback();
		context.unbindService(conn);
		super.onDestroy();
	}

	@Override
	public void filterStatusChanged(String action) {
		// Only connectivity changes are handled; any other action the service forwards is ignored.
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
			isNetworkConnection();
		}
	}
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		noticelist.clear();
		// The adapter is notified right after the clear, so the old rows disappear before the new
		// request finishes.
		adapter.notifyDataSetChanged();
		getNoticeList();
	}

	
}
