/*
 * Answers connectivity questions and switches Wi-Fi through the system ConnectivityManager and
 * WifiManager services. Each call fetches these services from the given Context, and the class
 * keeps no state. The Wi-Fi and mobile checks first ask isNetworkConnected whether any active
 * network exists. The WifiInfo getters all go through getWifiInfo, which is gated the same way.
 */
package com.android.francis.framework.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * <p>网络类<p>
 * 
 */
public class BaseNetworkUtils {
	
	/**
	 * 判断网络是否连接
	 * @param context
	 * @return 是否已连接
	 */
	public static boolean isNetworkConnected(Context context) {
		// True only when a manager exists and it reports an active network that is connected or
		// connecting; with no active network the result is false.
		ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if(conn != null && conn.getActiveNetworkInfo() != null && conn.getActiveNetworkInfo().isConnectedOrConnecting()) {
			return  true;
		}
		return false;
	}
	
	/**
	 * 判断网络连接及类型
	 * @param context
	 * @return 是否已连接
	 */
	public static boolean isNetworkStatus(Context context) {
		// Either transport counts; Wi-Fi is checked first, so the mobile query runs only when
		// Wi-Fi is not up.
		return isWifiConnected(context) || is3GConnected(context);
	}

	/**
	 * 判断WIFI是否已连接
	 * @param context
	 * @return 是否已连接
	 */
	public static boolean isWifiConnected(Context context) {
		if(isNetworkConnected(context)) {
			ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			// The per-type query runs only after an active network was found; a null NetworkInfo
			// for Wi-Fi yields false rather than a dereference.
			return conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting();
		}else {
			return false;
		}
	}
	
	/**
	 * 判断3G是否已连接
	 * @param context
	 * @return 是否已连接
	 */
	public static boolean is3GConnected(Context context) {
		if(isNetworkConnected(context)) {
			ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			return conn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && conn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting();
		}else {
			return false;
		}
	}

	/**
	 * 判断网络类型
	 * @param context
	 * @return
	 */
	public static String getNetworkType(Context context) {
		ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Unlike the checks above, this does not first test for an active network, and Wi-Fi wins
		// when both types report connected or connecting.
		boolean wifiStatus = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting();
		boolean threegStatus = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting();
		if(wifiStatus) {
			return "wifi";
		} else if(threegStatus) {
			return "mobile";
		}
		// The fallback is the four-letter string "null", not a null reference, so callers have to
		// compare against that text.
		return "null";
	}
	
	
	/**
	 * 获得wifi信息
	 * @param context
	 * @return WifiInfo
	 */
	public static WifiInfo getWifiInfo(Context context) {
		// Stays null unless some network is active, so the getters below receive a WifiInfo only
		// while the device is online.
		WifiInfo wifiInfo = null;
		if(isNetworkConnected(context)) {
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			wifiInfo = wifiManager.getConnectionInfo();
		}
		return wifiInfo;
	}
	
	/**
	 * 获得IP
	 * @param context
	 * @return IP地址
	 */
	public static int getWifiIpAddress(Context context) {   
		WifiInfo wifiInfo = getWifiInfo(context);
        return wifiInfo.getIpAddress();   
    } 
	
	/**
	 * 获取物理地址MAC
	 * @param context
	 * @return MAC地址
	 */
	public static String getMacAddress(Context context) {
		WifiInfo wifiInfo = getWifiInfo(context);
		return wifiInfo.getMacAddress();
	}
	
	/**
	 * 连接速度
	 * @param context
	 * @return 
	 */
	public static int getLinkSpeed(Context context) {
		WifiInfo wifiInfo = getWifiInfo(context);
		return wifiInfo.getLinkSpeed();
	}
	
	/**
	 * 信号强度
	 * @param context
	 * @return 
	 */
	public static int getRssi(Context context) {
		WifiInfo wifiInfo = getWifiInfo(context);
		return wifiInfo.getRssi();
	}
	
	/**
	 * 打开wifi
	 * @param context
	 */
	public static void openWifi(Context context) {
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		// Acts through the system Wi-Fi service; the boolean that setWifiEnabled returns is not
		// checked here or in closeWifi.
		wifiManager.setWifiEnabled(true);
	}
	
	/**
	 * 关闭wifi
	 * @param context
	 */
	public static void closeWifi(Context context) {
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		wifiManager.setWifiEnabled(false);
	}
}
