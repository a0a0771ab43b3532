/*
 * Shows the logged-in engineer's card screen and lets the user share it to Weibo, QQ zone or
 * WeChat moments. On create it fetches the engineer's details from the server and parses them into
 * engineerDetailInfo and the guzhang array, which initUI then copies into the views, so initUI
 * only has data after that callback runs. Pressing share opens a chooser dialog and, on a worker
 * thread, loads the QR bitmap into qrCodeBitmap and writes share.jpg. The Weibo branch reads that
 * bitmap, while the WeChat and QQ branches read the file. Weibo results arrive through onResponse,
 * dispatched from onNewIntent or from onCreate when the activity is being restored.
 */
package com.ixvaria.ebangunion.activity;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.francis.framework.base.BaseNetworkUtils;
import com.android.francis.utils.AlertUtils;
import com.android.francis.utils.ApplicationUtils;
import com.android.francis.utils.GsonUtils;
import com.android.francis.utils.L;
import com.android.francis.utils.NetworkUtils;
import com.android.francis.utils.ScreenShotUtils;
import com.android.francis.utils.StringUtils;
import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.model.BusiniessScope;
import com.ixvaria.ebangunion.model.EngineerDetailInfo;
import com.ixvaria.ebangunion.utils.AccessTokenKeeper;
import com.ixvaria.ebangunion.utils.IxvaRiaUnionClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing IWeiboHandler.Response makes this activity the target that handleWeiboResponse
 * reports share results to.
 */
public class MyPersonalInformationActivity extends FragmentActivity implements
		View.OnClickListener, IWeiboHandler.Response {
	/**
	 * 微博分享方式在Intent中的键
	 */
	public static final String KEY_SHARE_TYPE = "key_share_type";
	/**
	 * SHARE_CLIENT sends the request straight to the Weibo client; SHARE_ALL_IN_ONE sends it
	 * together with auth info and the stored access token.
	 */
	public static final int SHARE_CLIENT = 1;// 分享到微博客户端
	public static final int SHARE_ALL_IN_ONE = 2;

	/**
	 * Static and shared: each onCreate replaces it with a new instance, and onDestroy releases its
	 * resources.
	 */
	public static Tencent mTencent;

	private ImageButton ui_btn_back;
	private TextView titleView, btn_share, linkman, userId, phonenumber,
			popular_index, reliable_index, address, guzhang1, guzhang2,
			guzhang3, guzhang4, guzhang5, guzhang6;
	private TextView errorView;
	private ImageView user_head, img_qrcode;
	private LinearLayout errorLayout, guzhang_layout1, guzhang_layout2,
			guzhang_layout3;

	private ApplicationUtils utils;
	private EngineerDetailInfo engineerDetailInfo;
	/**
	 * Holds up to six business-scope names taken from the first six entries of businiesslist;
	 * unused slots stay null. It is rebuilt on each parsed response and read by initUI.
	 */
	private String[] guzhang;
	private Dialog loadDialog;
	private Dialog pictureDialog;
	/**
	 * Each parsed response appends its entries here; only the first six entries ever reach the
	 * labels.
	 */
	private LinkedList<BusiniessScope> businiesslist;

	/**
	 * Sent as "req_type" in the QQ zone share bundle.
	 */
	private int shareType = 1;
	/**
	 * The initializer is overwritten in initweibo, which falls back to SHARE_CLIENT when the
	 * intent has no extra.
	 */
	private int mShareType = SHARE_ALL_IN_ONE;
	private IWeiboShareAPI mWeiboShareAPI = null;

	/**
	 * Written by the share worker thread and read on the UI thread by the Weibo branch; it stays
	 * null until the load finishes or if the load fails.
	 */
	private Bitmap qrCodeBitmap = null;
	//微信
	private IWXAPI api;  
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置布局文件
		setContentView(R.layout.fragment_my_information);
		// 初始化控件
		init();
		// init must run first because the request uses utils and its callback fills the views that
		// init looks up; setListener likewise needs those views.
		getEngineerDetailInfo();// 联网获取详细信息
		setListener();
		checkTencentInstance();// 分享工具类

		// initweibo must precede handleWeiboResponse, otherwise mWeiboShareAPI would still be
		// null; on recreation the launching intent may carry a Weibo result.
		initweibo();
		if (savedInstanceState != null) {
			mWeiboShareAPI.handleWeiboResponse(getIntent(), this);
		}
		
		//微信
		initweixin();
	}

	private void initweixin() {
		// 通过WXAPI工厂，获取IWXAPI的实例
		 api = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID");
		 // Registers the app id with the WeChat SDK so that api.isWXAppInstalled can be checked in
		 // the WeChat branch.
		 api.registerApp("YOUR_WEIXIN_APP_ID");
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The Weibo client returns its result as a new intent to this activity;
		// handleWeiboResponse turns it into an onResponse call.
		mWeiboShareAPI.handleWeiboResponse(intent, this);
	}

	/**
	 * 初始化微博分享接口
	 */
	private void initweibo() {
		// Without a KEY_SHARE_TYPE extra this yields SHARE_CLIENT, so the field initializer never
		// takes effect.
		mShareType = getIntent().getIntExtra(KEY_SHARE_TYPE, SHARE_CLIENT);
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this,
				"YOUR_WEIBO_APP_KEY");
		mWeiboShareAPI.registerApp();
	}

	/**
	 * 创建Tencent实例
	 */
	private void checkTencentInstance() {
		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID",
				getApplicationContext());
	}

	/**
	 * 初始化控件及工具类
	 */
	private void init() {
		// The application object also supplies the login id, the executor, the dialog dismiss
		// helper, the screen width and the image options used below.
		utils = (ApplicationUtils) getApplication();
		ui_btn_back = (ImageButton) findViewById(R.id.ui_btn_back);

		titleView = (TextView) findViewById(R.id.ui_text_title);
		titleView.setText("我的名片");

		errorView = (TextView) findViewById(R.id.ui_text_error_tip);
		errorLayout = (LinearLayout) findViewById(R.id.ui_layout_error_tip);

		btn_share = (TextView) findViewById(R.id.btn_share);

		linkman = (TextView) findViewById(R.id.linkman);

		userId = (TextView) findViewById(R.id.userId);

		phonenumber = (TextView) findViewById(R.id.phonenumber);
		address = (TextView) findViewById(R.id.address);

		popular_index = (TextView) findViewById(R.id.popular_index);
		reliable_index = (TextView) findViewById(R.id.reliable_index);

		img_qrcode = (ImageView) findViewById(R.id.img_qrcode);

		user_head = (ImageView) findViewById(R.id.user_head);

		guzhang_layout1 = (LinearLayout) findViewById(R.id.guzhang_layout1);
		guzhang_layout2 = (LinearLayout) findViewById(R.id.guzhang_layout2);
		guzhang_layout3 = (LinearLayout) findViewById(R.id.guzhang_layout3);
		guzhang1 = (TextView) findViewById(R.id.guzhang1);
		guzhang2 = (TextView) findViewById(R.id.guzhang2);
		guzhang3 = (TextView) findViewById(R.id.guzhang3);
		guzhang4 = (TextView) findViewById(R.id.guzhang4);
		guzhang5 = (TextView) findViewById(R.id.guzhang5);
		guzhang6 = (TextView) findViewById(R.id.guzhang6);

		businiesslist = new LinkedList<BusiniessScope>();

	}

	@Override
	protected void onResume() {
		// 当网络经常变化时(或在网络无连接到有连接变化时),在重载该界面时,判断当前的网络状态,给用户友好提示
		isNetworkConnection();
		super.onResume();
		// 统计时长
		MobclickAgent.onPageStart("EngineerPersonInfo");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("EngineerPersonInfo");
		MobclickAgent.onPause(this);
	}

	/**
	 * 判断网络连接
	 */
	private void isNetworkConnection() {
		switch (NetworkUtils.getNetworkState(this)) {
		// No network shows the tip; any other state hides it.
		case NetworkUtils.NETWORK_NONE:
			errorView.setText(R.string.error_network_tip);
			errorLayout.setVisibility(View.VISIBLE);
			break;

		default:
			errorLayout.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * 设置监听器
	 */
	private void setListener() {
		ui_btn_back.setOnClickListener(this);
		btn_share.setOnClickListener(this);
		errorLayout.setOnClickListener(this);
	}

	/**
	 * 联网获取工程师信息
	 */
	private void getEngineerDetailInfo() {
		// 判断网络连接状态
		if (!BaseNetworkUtils.isNetworkStatus(this)) {
			// Without a network only a toast is shown: no request is sent and initUI is not
			// called, so the views keep their layout defaults.
			AlertUtils.toastShortError(this, R.string.error_network_tip);
		} else {
			// The loading dialog can be cancelled with back; both onSuccess and onFinish dismiss
			// it.
			loadDialog = AlertUtils.dialogWithLoad(this, R.string.load_wait);
			loadDialog.setCancelable(true);
			loadDialog.show();
			// 添加请求参数
			RequestParams params = new RequestParams();
			// The engineer is identified by the logged-in user's id.
			params.add("suId", utils.getLoginUserId());
			IxvaRiaUnionClient.get("engineerDetailInfo", params,
					new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							String json = new String(responseBody);
							L.e("engineerDetailInfo", json);
							// A status other than 200 skips parsing but still calls initUI, which
							// shows whatever engineerDetailInfo already holds.
							if (statusCode == 200) {
								try {
									if (StringUtils.isNotEmpty(json)) {
										JSONObject jsonObject = new JSONObject(
												json);
										// getBoolean and getString throw JSONException when the
										// key is missing, which leads to the data_error toast.
										boolean success = jsonObject
												.getBoolean("success");
										String model = jsonObject
												.getString("model");
										// A false success flag or a model rejected by the
										// StringUtils check clears engineerDetailInfo, so initUI
										// leaves the views unchanged.
										if (success && StringUtils.isNotEmptyOrNullText(model)) {
											JSONObject modelObject = new JSONObject(
													model);
											String businiessScope = modelObject
													.getString("businiessScope");
											// The six slots map to guzhang1 through guzhang6.
											guzhang = new String[6];
											List<BusiniessScope> mybusiniessScope = GsonUtils
													.jsonToList(businiessScope,
															BusiniessScope.class);
											if (mybusiniessScope != null
													&& !mybusiniessScope
															.isEmpty()) {
												for (BusiniessScope entity : mybusiniessScope) {
													businiesslist.add(entity);
												}
											}
											// With more than five entries the first six are
											// copied; otherwise all of them are. For example,
											// three entries fill slots 0 to 2 and leave 3 to 5
											// null. An entry with a null name leaves its slot
											// null.
											if (businiesslist.size() > 5) {
												for (int i = 0; i < 6; i++) {
													if (businiesslist.get(i)
															.getBusiness_scope_name() != null) {
														guzhang[i] = businiesslist
																.get(i)
																.getBusiness_scope_name();
													}
												}
											} else {
												for (int i = 0; i < businiesslist
														.size(); i++) {
													if (businiesslist.get(i)
															.getBusiness_scope_name() != null) {
														guzhang[i] = businiesslist
																.get(i)
																.getBusiness_scope_name();
													}
												}
											}
											// After the scope names are extracted, the same model
											// text is parsed a second time into the detail entity.
											engineerDetailInfo = GsonUtils
													.jsonToEntity(model,
															EngineerDetailInfo.class);
										} else {
											AlertUtils.toastShortError(
													MyPersonalInformationActivity.this,
													R.string.empty_data_more);
											engineerDetailInfo = null;
										}
									}
								} catch (JSONException e) {
									e.printStackTrace();
									AlertUtils.toastShortError(
											MyPersonalInformationActivity.this,
											R.string.data_error);
								} catch (IOException e) {
									e.printStackTrace();
									AlertUtils.toastShortError(
											MyPersonalInformationActivity.this,
											R.string.web_error);
								} finally {
									// The finally block closes the dialog and refreshes the UI
									// even when parsing threw.
									utils.dismiss(loadDialog);
									// 设置初始化UI
									initUI();
								}
							} else {
								utils.dismiss(loadDialog);
								// 设置初始化UI
								initUI();
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							// Timeouts are recognised by class name: a connect timeout gets the
							// timed-out toast here.
							if (error != null
									&& error.getClass().getName()
											.contains("ConnectTimeoutException")) {
								AlertUtils
										.toastShortError(
												MyPersonalInformationActivity.this,
												R.string.web_timed_out_error);
							}

							// With null headers and a connect timeout only the toast above
							// appears. Otherwise a socket timeout shows timed-out and any other
							// error shows web_error. initUI is not called on failure.
							if (headers != null || !String.valueOf(error).contains(
									"ConnectTimeoutException")) {
								if (String.valueOf(error).contains(
										"SocketTimeoutException")) {
									AlertUtils
											.toastShortError(
													MyPersonalInformationActivity.this,
													R.string.web_timed_out_error);
								} else {
									AlertUtils
											.toastShortError(
													MyPersonalInformationActivity.this,
													R.string.web_error);
								}
							}

						}

						@Override
						public void onFinish() {
							// Runs after both success and failure, so the dialog is dismissed
							// again even if onSuccess already closed it.
							utils.dismiss(loadDialog);
						}

					});

		}

	}

	/**
	 * 初始化UI控件
	 */
	private void initUI() {
		// guzhang is filled in the same success path as engineerDetailInfo, so a non-null entity
		// means the array exists.
		if (engineerDetailInfo != null) {
			linkman.setText(engineerDetailInfo.getName());
			userId.setText(engineerDetailInfo.getEgineerNum());
			address.setText(engineerDetailInfo.getAddress());
			phonenumber.setText(engineerDetailInfo.getPhoneNum());
			popular_index.setText("人气：" + engineerDetailInfo.getPopularity());
			reliable_index.setText("靠谱：" + engineerDetailInfo.getStarLevel());
			ImageLoader.getInstance().displayImage(
					engineerDetailInfo.getPicUrl(), user_head,
					utils.getImageWithMessageOptions());
			// The QR image URL is the fixed endpoint with the entity's QR code appended as the
			// ticket.
			ImageLoader.getInstance().displayImage(
					"https://mp.weixin.qq.com/cgi-bin/showqrcode?ticket="
							+ engineerDetailInfo.getQrCode(), img_qrcode,
					utils.getImageWithMessageOptions());
			guzhang1.setText(guzhang[0]);
			guzhang2.setText(guzhang[1]);
			guzhang3.setText(guzhang[2]);
			guzhang4.setText(guzhang[3]);
			guzhang5.setText(guzhang[4]);
			guzhang6.setText(guzhang[5]);
			// The first row of labels is always visible; the second and third rows appear only
			// when at least one of their two slots holds a name.
			if (guzhang[2] != null || guzhang[3] != null) {
				guzhang_layout2.setVisibility(View.VISIBLE);
			} else {
				guzhang_layout2.setVisibility(View.GONE);
			}
			if (guzhang[4] != null || guzhang[5] != null) {
				guzhang_layout3.setVisibility(View.VISIBLE);
			} else {
				guzhang_layout3.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 显示分享方式选择的对话框
	 */
	private void showShareDialog() {
		// The layout is inflated with no parent and given the width from utils.getWidth and the
		// full height.
		View view = getLayoutInflater().inflate(R.layout.dialog_share_choose,
				null);

		pictureDialog = new Dialog(this, R.style.DialogNoTitleStyle);
		pictureDialog.setContentView(view, new ViewGroup.LayoutParams(utils.getWidth(),
				ViewGroup.LayoutParams.FILL_PARENT));
		pictureDialog.setCanceledOnTouchOutside(true);
		pictureDialog.show();

		ImageView weibo = (ImageView) view.findViewById(R.id.weibo);
		ImageView QQ = (ImageView) view.findViewById(R.id.QQ);
		ImageView weixin = (ImageView) view.findViewById(R.id.weixin);
		Button cancelBtn = (Button) view.findViewById(R.id.ui_btn_cancel);

		// Taps on the dialog's buttons come back to onClick, where each share branch first
		// dismisses this dialog.
		weibo.setOnClickListener(this);
		QQ.setOnClickListener(this);
		weixin.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);

	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.ui_layout_error_tip: // 判断网络设置
			Intent settingIntent = new Intent(
					Settings.ACTION_WIFI_SETTINGS);
			// Request code 1 gets no handling here; onResume rechecks the network when the user
			// returns.
			startActivityForResult(settingIntent, 1);
			break;
		case R.id.ui_btn_back:// 返回
			finish();
			break;
		case R.id.ui_btn_cancel:
			utils.dismiss(pictureDialog);
			break;
		case R.id.weibo:
			utils.dismiss(pictureDialog);
			// 1. 初始化微博的分享消息
			WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
			weiboMessage.textObject = getTextObj();
			weiboMessage.imageObject = getImageObj();
			// 2. 初始化从第三方到微博的消息请求
			SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
			// 用transaction唯一标识一个请求
			request.transaction = String.valueOf(System.currentTimeMillis());
			request.multiMessage = weiboMessage;

			// 3. 发送请求消息到微博，唤起微博分享界面
			if (mShareType == SHARE_CLIENT) {
				mWeiboShareAPI.sendRequest(this, request);
			} else if (mShareType == SHARE_ALL_IN_ONE) {
				AuthInfo authInfo = new AuthInfo(this,
						"YOUR_WEIBO_APP_KEY",
						"https://api.weibo.com/oauth2/default.html",
						"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
				// With no stored token an empty string is sent; on completion the token parsed
				// from the returned bundle is saved for later shares.
				Oauth2AccessToken accessToken = AccessTokenKeeper
						.readAccessToken(getApplicationContext());
				String token = "";
				if (accessToken != null) {
					token = accessToken.getToken();
				}
				mWeiboShareAPI.sendRequest(this, request, authInfo, token,
						new WeiboAuthListener() {

							@Override
							public void onWeiboException(WeiboException arg0) {
							}

							@Override
							public void onComplete(Bundle bundle) {
								Oauth2AccessToken newToken = Oauth2AccessToken
										.parseAccessToken(bundle);
								AccessTokenKeeper.writeAccessToken(
										getApplicationContext(), newToken);
							}

							@Override
							public void onCancel() {
							}
						});
			}

			break;
		case R.id.weixin:

			utils.dismiss(pictureDialog);

			// This branch relies on the share.jpg written by the btn_share worker thread.
			if (api.isWXAppInstalled()) {  
				
				try {
					// Any exception raised while launching the share, for example when the WeChat
					// component cannot be found, is only printed.
					shareToWeiXinFriendGroup(this, new File(utils.getAppFileDirPath()+ "/share.jpg"), "快修侠工程师");
				}  catch (Exception e) {
					
					e.printStackTrace();
				}
	        } else {  
	            Toast.makeText(this, "微信未安装或版本过低！", Toast.LENGTH_LONG).show();
	        }

			break;

		case R.id.QQ:
			// engineerDetailInfo is read without a null check; this branch is reached only from
			// the dialog, which btn_share opens only when the entity is non-null.
			StringBuffer shareText = new StringBuffer();
			shareText.append("工程师姓名：" + engineerDetailInfo.getName());
			shareText.append("\n" + "工程师电话：" + engineerDetailInfo.getPhoneNum());
			shareText.append("\n" + "工程师地址：" + engineerDetailInfo.getAddress());

			utils.dismiss(pictureDialog);
			// 分享到QQ空间
			Bundle params = new Bundle();
			// The QQ summary includes the engineer's name, phone and address; the image is the
			// local share.jpg path.
			params.putInt("req_type", shareType);
			// 设置分享的标题
			params.putString("title", "快修侠维修工程师");
			// 分享的消息摘要
			params.putString("summary", shareText.toString());
			// 这条分享消息被好友点击后的跳转URL。
			params.putString("targetUrl",
					"http://www.company.example");
			ArrayList<String> imageUrls = new ArrayList<String>();
			imageUrls.add(utils.getAppFileDirPath() + "/share.jpg");
			params.putStringArrayList("imageUrl", imageUrls);
			doShareToQzone(params);

			break;
		case R.id.btn_share:
			// Without an entity or a QR code, tapping share does nothing.
			if (engineerDetailInfo != null
					&& !StringUtils.isEmpty(engineerDetailInfo.getQrCode())) {
				showShareDialog();
				// Loads on a worker thread, off the UI thread, while the dialog shows; share.jpg is
				// written only when a bitmap came. Weibo reads the bitmap and WeChat and QQ read the
				// file.
				utils.getExecutorService().submit(new Runnable() {

					@Override
					public void run() {
						// The load runs synchronously on the executor thread, so the UI thread is
						// not blocked while the dialog is showing.
						qrCodeBitmap = ImageLoader.getInstance().loadImageSync(
								"https://mp.weixin.qq.com/cgi-bin/showqrcode?ticket="
										+ engineerDetailInfo.getQrCode());
						if (qrCodeBitmap != null) {
							ScreenShotUtils.savePic(
									qrCodeBitmap,
									new File(utils.getAppFileDirPath() + "/share.jpg"));// 将图片保存为二维码图片
						}
					}
				});
			}

			break;
		default:
			break;
		}

	}

	/**
	 * Reports each QQ zone outcome as a short toast that includes the raw response or error
	 * message.
	 */
	IUiListener qZoneShareListener = new IUiListener() {
		@Override
		public void onCancel() {
			AlertUtils.toastShort(MyPersonalInformationActivity.this,
					"onCancel: ");
		}

		@Override
		public void onComplete(Object response) {
			AlertUtils.toastShort(MyPersonalInformationActivity.this,
					"onComplete: " + response.toString());

		}

		@Override
		public void onError(UiError e) {
			AlertUtils.toastShort(MyPersonalInformationActivity.this,
					"onError: " + e.errorMessage);

		}

	};

	/**
	 * 调用QZone分享接口
	 */
	private void doShareToQzone(final Bundle params) {
		// QZone分享要在主线程做
		ThreadManager.getMainHandler().post(new Runnable() {

			@Override
			public void run() {
				// mTencent is static and created in onCreate; the null check skips the share when
				// no instance is present.
				if (null != mTencent) {
					mTencent.shareToQzone(MyPersonalInformationActivity.this,
							params, qZoneShareListener);
				}

			}
		});

	}

	/**
	 * 获取分享的文本模板。
	 */
	private TextObject getTextObj() {

		// Unlike the QQ text, the Weibo text carries only the name and phone, not the address.
		StringBuffer content = new StringBuffer();
		content.append("工程师姓名:" + engineerDetailInfo.getName());
		content.append("\n" + "工程师电话：" + engineerDetailInfo.getPhoneNum());

		TextObject textObject = new TextObject();
		textObject.text = content.toString();

		return textObject;
	}

	/**
	 * 分享的图片
	 */
	private ImageObject getImageObj() {
		ImageObject imageObject = new ImageObject();
		// If the worker has not finished yet, the bitmap set here is still null.
		imageObject.setImageObject(qrCodeBitmap);
		return imageObject;
	}

	@Override
	public void onResponse(BaseResponse baseResp) {
		// Codes 0, 1 and 2 map to success, cancel and failure toasts; any other code shows
		// nothing.
		switch (baseResp.errCode) {
		case 0: // 分享成功
			Toast.makeText(this, R.string.weibosdk_demo_toast_share_success,
					Toast.LENGTH_LONG).show();
			break;
		case 1: // 取消分享
			Toast.makeText(this, R.string.weibosdk_demo_toast_share_canceled,
					Toast.LENGTH_LONG).show();
			break;
		case 2: // 分享失败
			Toast.makeText(
					this,
					getString(R.string.weibosdk_demo_toast_share_failed)
							+ "Error Message: " + baseResp.errMsg,
					Toast.LENGTH_LONG).show();
			break;
		default:
			break;
		}

	}
	 /**
     * 分享图片到微信朋友圈
     */
    public static void shareToWeiXinFriendGroup(Context context, File file, String description) throws Exception {
        Intent intent = new Intent();
        // Targets WeChat's timeline share screen directly by explicit component and passes a file
        // URI for the image.
        ComponentName  comp = new ComponentName("com.tencent.mm","com.tencent.mm.ui.tools.ShareToTimeLineUI");
        intent.setComponent(comp);
        intent.setAction(Intent.ACTION_SEND);
        // 分享图片
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        // 分享文字
        intent.putExtra(Intent.EXTRA_TEXT, description);
        context.startActivity(intent);
    }

	 @Override
	    protected void onDestroy() {
	        super.onDestroy();
	        // Drops the bitmap reference and releases the shared Tencent instance when the screen
	        // closes.
	        qrCodeBitmap = null;
	        if(mTencent!=null){
	        	mTencent.releaseResource();
	        }
	       
	    }
}
