/*
 * Shows the personal-centre tab: a title bar without a back button, a set of entries that each
 * open another screen, and a banner that appears while the device has no network. The banner is
 * checked on every resume, and again whenever the bound FilterService reports a connectivity
 * change to filterStatusChanged. The service is bound in onCreateView and released in onDestroy.
 * Logging out goes through a confirmation dialog and then a logout request. Only a reply whose
 * success field is true clears the session and returns to the login screen.
 */
package com.ixvaria.ebangunion.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.android.francis.framework.base.BaseNetworkUtils;
import com.android.francis.service.FilterService;
import com.android.francis.utils.ApplicationUtils;
import com.android.francis.utils.L;
import com.android.francis.utils.NetworkUtils;
import com.android.francis.utils.StringUtils;
import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.activity.AccountBoundActivity;
import com.ixvaria.ebangunion.activity.HowToComfirm;
import com.ixvaria.ebangunion.activity.LoginActivity;
import com.ixvaria.ebangunion.activity.MyPersonalInformationActivity;
import com.ixvaria.ebangunion.activity.PerfectInfo;
import com.ixvaria.ebangunion.activity.RealAttest;
import com.ixvaria.ebangunion.activity.SecurityActivity;
import com.ixvaria.ebangunion.utils.IxvaRiaUnionClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class TabSelfFragment extends Fragment implements View.OnClickListener,
		FilterService.FilterStatusChangedListener {
	/**
	 * Set only between onServiceConnected and onServiceDisconnected, so callers test it for null
	 * first.
	 */
	private FilterService service;
	private Context context;
	private ApplicationUtils utils;
	private View view;
	private ImageButton ui_btn_back;
	private TextView titleView, errorView;
	private LinearLayout errorLayout;

	/**
	 * init must run before setListener, because setListener reads errorLayout, which init looks
	 * up.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 实例化布局
		view = inflater.inflate(R.layout.fragment_tab_self, container, false);
		// 绑定网络监听服务
		getActivity().bindService(new Intent(getActivity(), FilterService.class),
				conn, Context.BIND_AUTO_CREATE);
		init();
		setListener();
		return view;
	}

	@Override
	public void onResume() {
		// Runs on every resume, so returning from the Wi-Fi settings screen updates the banner
		// even if the service sent no callback meanwhile.
		isNetworkConnection();
		super.onResume();
	}

	// 判断当前网络状态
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
		// The Application object is cast to ApplicationUtils, and getExit later uses it to clear
		// the login session.
		utils = (ApplicationUtils) getActivity().getApplication();
		context = getActivity();

		// 返回按钮
		ui_btn_back = (ImageButton) view.findViewById(R.id.ui_btn_back);
		ui_btn_back.setVisibility(View.INVISIBLE);

		// 标题栏
		titleView = (TextView) view.findViewById(R.id.ui_text_title);
		titleView.setText("个人中心");

		// 提示
		errorView = (TextView) view.findViewById(R.id.ui_text_error_tip);

		// 错误提示
		errorLayout = (LinearLayout) view.findViewById(R.id.ui_layout_error_tip);
	}

	/**
	 * 设置监听器
	 */
	private void setListener() {
		// Every entry and the banner share this fragment as listener, and onClick tells them apart
		// by view id.
		view.findViewById(R.id.tab_myorder).setOnClickListener(this);
		view.findViewById(R.id.tab_mycard).setOnClickListener(this);
		view.findViewById(R.id.tab_exit).setOnClickListener(this);
		view.findViewById(R.id.tab_bound).setOnClickListener(this);
		view.findViewById(R.id.tab_perfectinfo).setOnClickListener(this);
		view.findViewById(R.id.tab_real).setOnClickListener(this);
		view.findViewById(R.id.tab_security).setOnClickListener(this);
		errorLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ui_layout_error_tip:
			// 访问无线网络设置界面
			Intent settingIntent = new Intent(
					Settings.ACTION_WIFI_SETTINGS);
			// Tapping the banner opens the system Wi-Fi settings, so the user can connect and come
			// back to a refreshed banner.
			startActivityForResult(settingIntent, 1);
			break;
		case R.id.tab_myorder:
			Intent dispatchIntent = new Intent(context, HowToComfirm.class);
			startActivity(dispatchIntent);
			getActivity().overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		case R.id.tab_mycard:
			Intent intent = new Intent(context, MyPersonalInformationActivity.class);
			// The target screen receives 2 under key_share_type.
			intent.putExtra("key_share_type", 2);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		case R.id.tab_real:
			Intent intentreal = new Intent(context, RealAttest.class);
			startActivity(intentreal);
			break;
		case R.id.tab_perfectinfo:
			Intent intentinfo = new Intent(context, PerfectInfo.class);
			// PerfectInfo receives TAG set to 1.
			intentinfo.putExtra("TAG", 1);
			startActivity(intentinfo);
			break;
		case R.id.tab_bound:
			Intent boundIntent = new Intent(context, AccountBoundActivity.class);
			startActivity(boundIntent);
			getActivity().overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		case R.id.tab_security:
			Intent intentsecurity = new Intent(context, SecurityActivity.class);
			startActivity(intentsecurity);
			break;
		case R.id.tab_exit:
			userExit();
			break;
		}
	}

	/**
	 * Only the positive button triggers the logout request; the negative button just closes the
	 * dialog.
	 */
	private void userExit() {
		// 退出确认
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("退出提示");
		builder.setMessage("您确定要注销登录？");
		builder.setPositiveButton("注销",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						getExit();
					}
				});
		builder.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		builder.create().show();
	}

	/**
	 * Without a network nothing is sent and nothing happens, and the user stays logged in.
	 */
	private void getExit() {
		if (BaseNetworkUtils.isNetworkStatus(context)) {
			RequestParams params = new RequestParams();
			// Sends the JPush registration id of this device as bdUserId.
			params.add("bdUserId", JPushInterface.getRegistrationID(context));
			IxvaRiaUnionClient.loginpost("logout", params, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers,
									  JSONObject response) {
					L.e("logout", response.toString());
					// The reply is acted on only when the status is 200, the body is non-empty and
					// success is true; any other reply leaves the user logged in, and a missing
					// success field ends in the JSONException catch.
					if (statusCode == 200) {
						try {
							if (StringUtils.isNotEmpty(response)) {
								boolean isSuccess = response
										.getBoolean("success");
								if (isSuccess) {
									// The local session is cleared before the attachment check, so
									// it is cleared even if the fragment has left its activity by
									// the time the reply arrives.
									utils.logout();
									Activity activity = getActivity();
									// Fragment.startActivity needs an attached fragment, so
									// navigation is skipped once the fragment is detached.
									if (isAdded() && activity != null) {
										// 跳转到登录页面
										Intent intent = new Intent(activity,
												LoginActivity.class);
										// CLEAR_TOP together with finishing the host activity
										// takes the logged-in screens off the back stack below the
										// login screen.
										intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										startActivity(intent);
										activity.finish();
									}
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			});
		}
	}

	@Override
	public void onDestroy() {
		if (service != null)
			service.unregisterFilterStatusCallback();
		// Unbinds through the activity that bound the service in onCreateView.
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
			// Registers this fragment so that connectivity broadcasts reach filterStatusChanged.
			service = ((FilterService.FilterBinder) binder).getService();
			service.registerFilterStatusCallback(TabSelfFragment.this);
		}
	};

	@Override
	public void filterStatusChanged(String action) {
		// Other actions from the service are ignored.
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
			isNetworkConnection();
		}
	}
}
