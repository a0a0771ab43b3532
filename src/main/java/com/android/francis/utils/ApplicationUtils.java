/*
 * Acts as the app's Application subclass, extending LitePalApplication, and holds app-wide helpers
 * that activities reach through it. onCreate sets up push, analytics and a default
 * uncaught-exception handler, then configures the image loader. After that, init creates the
 * lists, window manager, package info, SharedUtils instance and place list that most later methods
 * read. Login state lives in SharedUtils key/value storage: the save methods write it and logout
 * clears part of it. The class also tracks activities for exit, keeps a picture selection capped
 * by choosePicMax, and builds progress, alert and notification UI.
 */
package com.android.francis.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.android.francis.view.CircleBitmapDisplayer;
import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.entity.LoginInfo;
import com.ixvaria.ebangunion.entity.RegisterInfo;
import com.ixvaria.ebangunion.utils.AppException;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.litepal.LitePalApplication;

/**
 * 整个应用的配置参数
 * 
 */
public class ApplicationUtils extends LitePalApplication {
	
	private static final String TAG = "JPush";
	/**
	 * Activities registered through addActivity; both exit methods use this list to finish them.
	 */
	private List<Activity> activities;
	private WindowManager windowManager; 
	private NotificationManager notificationManager;
	private PackageInfo pInfo;
	private SharedUtils sharedUtils;
	/**
	 * Picked picture URIs in insertion order, without duplicates; getChoosePicList exposes at most
	 * the newest choosePicMax of them.
	 */
	private LinkedList<String> choosePicList;
	
	private String addParts = "";
	/**
	 * Public and mutable, so callers can change the cap between reads of getChoosePicList.
	 */
	public int choosePicMax = 4;
	
	private String cameraPath;
	
	/**
	 * Created on first use by getExecutorService rather than in init.
	 */
	private ExecutorService executorService;
	
	private List<String> places;
	
	@Override
	public void onCreate() {
		super.onCreate();
		L.d(TAG, "[IxvariaApplication] onCreate");
		
		JPushInterface.setDebugMode(false);
		JPushInterface.init(this);
		
		MobclickAgent.updateOnlineConfig(this);
		MobclickAgent.setDebugMode(false);
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.setCatchUncaughtExceptions(true);
		
		// Installed after the analytics agent is told to catch uncaught exceptions; this call
		// replaces whatever default handler was set before it.
		Thread.setDefaultUncaughtExceptionHandler(AppException.getAppExceptionHandler(this));//支持自定义Uncaughtexception
		
		// Runs before init, so fields such as sharedUtils are still unset; the configuration needs
		// only this context and the static cache path.
		setUniversalImageLoaderConfiguration();
		// Most instance methods read fields assigned here, so they need onCreate to have finished
		// first.
		init();
	}
	
	/**
	 * 初始化
	 */
	private void init() {
		activities = new ArrayList<Activity>();
		choosePicList = new LinkedList<String>();
		
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		try {
			// A failed lookup only prints the stack trace and leaves pInfo null; getVersionCode
			// and getVersionName then return -1 and "".
			pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		sharedUtils = SharedUtils.getInstance(this);
		// The first entry added here is the same value getPlace returns when nothing is stored.
		places = new ArrayList<String>();
		places.add("上海");
		places.add("北京");
		places.add("广州");
	}
	
	/**
	 * 初始化ImageLoader
	 */
	private void setUniversalImageLoaderConfiguration() {
		File cacheFile = new File(getCacheFileDirPath());
		// Loader threads run at priority 3 (NORM_PRIORITY 5 minus 2). Disk file names are MD5
		// hashes. The size value is 50 * 1024 * 1024 = 52,428,800 bytes. LIFO loads the most
		// recently queued request first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
		.threadPriority(Thread.NORM_PRIORITY - 2)
		.denyCacheImageMultipleSizesInMemory()
		.diskCacheFileNameGenerator(new Md5FileNameGenerator())
		.diskCache(new UnlimitedDiskCache(cacheFile))
		.diskCacheSize(50 * 1024 * 1024)
		.tasksProcessingOrder(QueueProcessingType.LIFO)
		.writeDebugLogs()
		.build();
		// ImageLoader is a process-wide singleton; the option sets below only take effect with
		// displays that run after this init.
		ImageLoader.getInstance().init(config);
	}
	
	// 加载图片设置
	public DisplayImageOptions getImageWithIconOptions() {
		// The default logo appears while loading, for empty URIs and on failure; corners are
		// rounded with radius 35, and results are cached in memory and on disk.
		return new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.icon_logo_default)
		.showImageForEmptyUri(R.drawable.icon_logo_default)
		.showImageOnFail(R.drawable.icon_logo_default) 
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.displayer(new RoundedBitmapDisplayer(35))
		.build();
	}
	
	// 加载用户头像
	public DisplayImageOptions getHeadImageIconOptions() {
		// RGB_565 uses 2 bytes per pixel instead of 4, halving bitmap memory, and EXACTLY scales
		// the decoded image to the target view size before display.
		return new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.icon_logo_default)
        .showImageOnFail(R.drawable.icon_logo_default)
        .resetViewBeforeLoading(true)
        .imageScaleType(ImageScaleType.EXACTLY)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .considerExifParams(true) 
        .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
        .cacheOnDisk(true)
        .displayer(new CircleBitmapDisplayer())// 设置成圆形图片
        .build();
	}
	
	// 加载消息、订单图片
	public DisplayImageOptions getImageWithMessageOptions() {
		// Only disk caching is requested here, and each image fades in over 300 ms.
		return new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.icon_logo_default)
		.showImageOnFail(R.drawable.icon_logo_default)        
		.resetViewBeforeLoading(true)
		.cacheOnDisk(true)
        .imageScaleType(ImageScaleType.EXACTLY)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .considerExifParams(true)
        .displayer(new FadeInBitmapDisplayer(300))
        .build();
	}
	
	public void addChoosePicList(String pic_uri) {
		// contains scans the linked list; a URI that is already present keeps its original
		// position instead of moving to the end.
		if(!choosePicList.contains(pic_uri)) {
			choosePicList.addLast(pic_uri); 
		}
	}
	
	public List<String> getChoosePicList() {
		if(choosePicList.size() <= choosePicMax) {
			return choosePicList;
		} else {
			// Keeps the newest entries: with 6 stored and choosePicMax 4, subList(2, 6) returns
			// elements 2 to 5. That result is a view backed by choosePicList, not a copy.
			return choosePicList.subList(choosePicList.size() - choosePicMax, choosePicList.size());
		}
	}
	
	public String getCameraPath() {
		return cameraPath;
	}

	public void setCameraPath(String cameraPath) {
		this.cameraPath = cameraPath;
	}

	public String getAddParts() {
		return addParts;
	}

	public void setAddParts(String addParts) {
		this.addParts = addParts;
	}
	
	public String getAPPUri() {
		StringBuilder url = new StringBuilder();
		url.append("https://www.app-download.example/wechat/web/engineer/");
		url.append("Android_IxvaRia_union.apk");
		return url.toString();
	}
	
	// 拍照存储路径
	public String getCameraFileDirPath() {
		// Makes sure the directory exists before returning its path; mkdirs also creates missing
		// parents, and its result is not checked.
		File file = new File(SDCardUtils.getExternalPath() + File.separator
				+ "exiuge" + File.separator + "Camera");
		if (!file.exists()) {
			file.mkdirs();
		}
		return SDCardUtils.getExternalPath() + File.separator
				+ "exiuge" + File.separator + "Camera";
	}
	
	// app存储路径
	public String getAppFileDirPath() {
		// Same pattern as the camera path, under an APP directory.
		File file = new File(SDCardUtils.getExternalPath() + File.separator
				+ "exiuge" + File.separator + "APP");
		if (!file.exists()) {
			file.mkdirs();
		}
		return SDCardUtils.getExternalPath() + File.separator
				+ "exiuge" + File.separator + "APP";
	}
	
	// cache存储路径
	public static String getCacheFileDirPath() {
		// Static so the image loader setup can call it during onCreate; it creates the Cache
		// directory the same way.
		File file = new File(SDCardUtils.getExternalPath() + File.separator
				+ "exiuge" + File.separator + "Cache");
		if (!file.exists()) {
			file.mkdirs();
		}
		return SDCardUtils.getExternalPath() + File.separator
				+ "exiuge" + File.separator + "Cache";
	}
	
	public int getPort() {
		// Returns 80 when no port has been stored.
		return sharedUtils.getInt("port", 80);
	}
	
	public String getPlace() {
		return sharedUtils.getString("place", "上海");
	}

	/**
	 * Marks the user as logged in with login_status 0, which logout later changes to 1; the
	 * password is stored exactly as passed in.
	 */
	public void saveLoginInfo(LoginInfo entity, boolean isRemember, boolean isAutologin, String password) {
		sharedUtils.setBoolean("isRemember", isRemember);
		sharedUtils.setBoolean("autologin", isAutologin);
		sharedUtils.setString("user_id", entity.getSuId());
		sharedUtils.setString("wsId", entity.getWsId());
		sharedUtils.setString("user", entity.getUserName());//用户名
		sharedUtils.setInt("login_status", 0);//0、1
		sharedUtils.setString("password", password);
	}
	
	/**
	 * Writes the same keys as saveLoginInfo, taking the values from a RegisterInfo instead.
	 */
	public void saveRegisterInfo(RegisterInfo entity, boolean isRemember, boolean isAutologin, String password) {
		sharedUtils.setBoolean("isRemember", isRemember);
		sharedUtils.setBoolean("autologin", isAutologin);
		sharedUtils.setString("user_id", entity.getSuId());
		sharedUtils.setString("wsId", entity.getWsId());
		sharedUtils.setString("user", entity.getUserName());//用户名
		sharedUtils.setInt("login_status", 0);//0、1
		sharedUtils.setString("password", password);
	}
	public String getLoginUserName() {
		return sharedUtils.getString("user", "");
	}
	public String getLoginUserId() {
		return sharedUtils.getString("user_id", "");
	}
	public String getMerchantId() {
		// Neither save method in this class writes the merchant key, so "" comes back until
		// something stores it.
		return sharedUtils.getString("merchant", "");
	}
	public String getString(String name) {
		return sharedUtils.getString(name, "");
	}
	
	// 注销，清除密码
	public void logout() {
		// Only the password and the login flag change; user name, ids and the remember/autologin
		// flags stay stored.
		sharedUtils.removeKey("password");
		sharedUtils.setInt("login_status", 1);//0、1
	}
	
	public Vibrator getVibrator() {
		// Android patterns begin with an off time: wait 100 ms, vibrate 400, wait 100, vibrate
		// 400; repeat -1 plays the pattern once.
		return getVibrator(new long[]{100, 400, 100, 400}, -1);
	}
	
	public Vibrator getVibrator(long[] pattern, int repeat) {
		Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		// Vibration starts before the Vibrator is returned, so the caller can later hand it to
		// cancelVibrator.
		vibrator.vibrate(pattern, repeat);
		return vibrator;
	}
	
	public void cancelVibrator(Vibrator vibrator) {
		if(vibrator != null) {
			vibrator.cancel();
		}
	}
	
	/**
	 * 判断网络是否连接
	 */
	public boolean isNetWorkConnected() {
		// Same checks as BaseNetworkUtils, with this Application used as the Context.
		ConnectivityManager conn = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if(conn != null && conn.getActiveNetworkInfo() != null && conn.getActiveNetworkInfo().isConnectedOrConnecting()) {
			return  true;
		}
		return false;
	}
	
	/**
	 * 判断WIFI是否已连接
	 */
	public boolean isWifiConnected() {
		if(isNetWorkConnected()) {
			ConnectivityManager conn = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			return conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting();
		}else {
			return false;
		}
	}
	
	/**
	 * 判断3G是否已连接
	 */
	public boolean is3GConnected() {
		if(isNetWorkConnected()) {
			ConnectivityManager conn = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			return conn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && conn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting();
		}else {
			return false;
		}
	}
	
	/**
	 * SD卡是否插入
	 */
	public boolean isCardValid() {
		// True only for MEDIA_MOUNTED; read-only mounts and every other state count as not valid.
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}
	
	public void addActivity(Activity activity) {
		activities.add(activity);
	}
	public void exit() {
		// Finishes each tracked activity that is not already finishing; the list itself is not
		// cleared.
		for (Activity activity:activities) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}
	public void exit(Activity activity) {
		// remove returns false for an activity that was never added, and such an activity is then
		// not finished.
		if (activities.remove(activity)) {
			if(!activity.isFinishing()) {
				activity.finish();
			}
		}
	}
	
	// 进度条
	public ProgressDialog ratioDialog(Context context, String message) {
		// Defaults to a 0 to 100 scale that starts at 0.
		return ratioDialog(context, 100, message);
	}
	
	public ProgressDialog ratioDialog(Context context, int max, String message) {
		return ratioDialog(context, max, 0, message);
	}

	public ProgressDialog ratioDialog(Context context, int max, int ratio, String message) {
		// Shown before it is returned; the caller updates it with setProgress and closes it
		// through dismiss.
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setMax(max);
		dialog.setProgress(ratio);
		dialog.setMessage(message);
		dialog.show();
		return dialog;
	}

	// 加载框
	public ProgressDialog loadingDialog(Context context) {
		return loadingDialog(context, "Loading……");
	}

	public ProgressDialog loadingDialog(Context context, String message) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(message);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		return dialog;
	}
	
	public void dismiss(Dialog dialog) {
		// Accepts null and skips dialogs that are not showing.
		if(dialog != null) {
			if(dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}
	
	// 显示通知栏
	public void initNotification(String ticker, String title, String text, PendingIntent pendingIntent, int id) {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
		builder.setSmallIcon(R.drawable.ic_launcher);
		// DEFAULT_ALL asks for the default sound, vibration and lights.
		builder.setDefaults(Notification.DEFAULT_ALL);
		builder.setTicker(ticker);
		builder.setContentTitle(title);
		builder.setContentText(text);
		builder.setContentIntent(pendingIntent);

		Notification notification = builder.getNotification();
		// FLAG_AUTO_CANCEL removes the notification when the user taps it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// Kept in the field for cancelNotification, which does nothing until a notification has
		// been posted.
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		
		// Posting again with the same id replaces the earlier notification.
		notificationManager.notify(id, notification);
	}
	
	public void cancelNotification(int id) {
		if(notificationManager != null) {
			notificationManager.cancel(id);
		}
	}
	
	// 对话框
	public void alert(CharSequence message, Context context) {
		String title = "提示";
		alert(title, message, context);
	}

	public void alert(CharSequence title, CharSequence message, Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		// Both buttons only dismiss the dialog, and neither reports which one was pressed.
		builder.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int arg1) {
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int arg1) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
	
	/**
	 * 获取屏幕宽度
	 */
	public int getWidth() {
		DisplayMetrics outMetrics = new DisplayMetrics ();
		// Reads the default display's current pixel metrics through the window manager obtained in
		// init.
		windowManager.getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.widthPixels;
	}
	
	/**
	 * 获取屏幕高度
	 */
	public int getHeight() {
		DisplayMetrics outMetrics = new DisplayMetrics ();
		windowManager.getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.heightPixels;
	}
	
	/**
	 * 按列数设置GridView的列宽
	 * 
	 * @param v
	 * @param numColumns
	 */
	public void setGridViewNumColumns(View v, int numColumns) {

		GridView gridView = (GridView) v;
		 gridView.setColumnWidth(getGridViewColumnWidth(numColumns));
	}
	
	public int getGridViewColumnWidth(int numColumns) {
		// Integer division by one more than the column count; for example, a 1080 px wide screen
		// with 3 columns gives 1080 / 4 = 270 px.
		return getWidth() / (numColumns + 1);
	}
	
	/**
	 * 验证内容是否为空
	 */
	public boolean isEmpty(TextView v,String displayStr) {
		boolean isEmpty = false;
		// On empty text the view shows an error built from the label plus a fixed suffix, and it
		// takes focus.
		if(StringUtils.isEmpty(v.getText())) {
			isEmpty = true;
			v.setError(displayStr + "不能为空！");
			v.setFocusable(true);
			v.requestFocus();
		}
		return isEmpty;
	}
	/**
	 * Same check with the result inverted: true when the field has text.
	 */
	public boolean isNotEmpty(TextView v,String displayStr) {
		boolean isNotEmpty = true;
		if(StringUtils.isEmpty(v.getText())) {
			isNotEmpty = false;
			v.setError(displayStr + "不能为空！");
			v.setFocusable(true);
			v.requestFocus();
		}
		return isNotEmpty;
	}
	
	/** 
	 * 正则表达式验证 
	 */
	public boolean regexValidation(TextView v,boolean mismatch,String errorText) {
		boolean regex = true;
		// The caller computes mismatch; this method only reports it on the view and returns its
		// negation.
		if(mismatch) {
			regex = false;
			v.setError(errorText);
			v.setFocusable(true);
			v.requestFocus();
		}
		return regex;
	}
	
	public int getVersion() {
		// This is the device's SDK level, not the app's version; getVersionCode returns that.
		return Build.VERSION.SDK_INT;
	}
	
	public SharedUtils getSharedUtils() {
		return sharedUtils;
	}
	
	public int getVersionCode() {
		int versionCode = -1;
		if(pInfo != null) {
			versionCode = pInfo.versionCode;
		}
		return versionCode;
	}
	
	public String getVersionName() {
		String versionName = "";
		if(pInfo != null) {
			versionName = pInfo.versionName;
		}
		return versionName;
	}

	public List<String> getPlaces() {
		// Returns the live list, so a caller's changes are seen by every later reader.
		return places;
	}

	public void setPlaces(List<String> places) {
		this.places = places;
	}
	
	public ExecutorService getExecutorService() {
		// Double-checked creation: the first caller builds the three-thread pool, and later calls
		// return that same instance.
		if(executorService == null) {
			synchronized (ExecutorService.class) {
				if(executorService == null) {
					executorService = Executors.newFixedThreadPool(3);
				}
			}
		}
		return executorService;
	}
	
}
