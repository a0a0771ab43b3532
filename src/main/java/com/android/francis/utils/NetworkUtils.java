/*
 * Reports the active connection type as one of three int constants. Wi-Fi is checked first, so a
 * device with both Wi-Fi and mobile data up reports NETWORK_WIFI. A network that is still
 * connecting counts the same as a connected one. Any other state, or a failure while querying,
 * gives NETWORK_NONE.
 */
package com.android.francis.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * @ClassName: NetworkUtils
 * @Description: 判断网络信息类
 */

public class NetworkUtils {
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;

    /**
     * @param context
     * @return 0：没有网络 1：WIFI网络 2：移动网络
     */
    public static int getNetworkState(Context context) {
        int netType = NETWORK_NONE;
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A device without Wi-Fi support returns null info, which counts as not connected.
        NetworkInfo.State wifi = wifiInfo != null ? wifiInfo.getState() : null;
        if (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING) {
            netType = NETWORK_WIFI;
            return netType;
        }
        // mobile 3G Data Network
        try {
            // On a device with no mobile radio, getNetworkInfo returns null and getState throws.
            // The catch then leaves the result at NETWORK_NONE.
            NetworkInfo.State mobile = connMgr.getNetworkInfo(
                    ConnectivityManager.TYPE_MOBILE).getState();
            if (mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING) {
                netType = NETWORK_MOBILE;
                return netType;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return netType;
    }
}
