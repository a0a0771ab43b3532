/*
 * Keeps push registration state (the bound flag, app id, channel id and user id) in the app's
 * preferences through SharedUtils, reads a string from the manifest's meta-data, and passes push
 * message content to in-app receivers as broadcasts. Each setter and its matching getter share one
 * key constant, so a getter returns what the setter last stored. The string getters pass an empty
 * default and the bound flag defaults to false. The broadcast helpers build an Intent and hand it
 * to Context.sendBroadcast, so a receiver must register for the matching action and read the
 * matching extra key.
 */
package com.android.francis.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class BaiduPushUtils {

	public final static String TYPE = "baidu_push_content_type";

	/**
	 * Extra key under which sendDispatchBroadcast stores the message text.
	 */
	public final static String CONTENT = "baidu_push_content";

	public final static String TYPE_REPAIR = "repair";

	public final static String TYPE_DISPATCH = "dispatch";

	/**
	 * Action that sendDispatchBroadcast sets; a receiver's intent filter must name this exact
	 * string.
	 */
	public final static String ACTION_DISPATCH = "baidu_push_message_action_dispatch";

	public final static String ACTION_REPAIR = "baidu_push_message_action_repair";

	/**
	 * Preference keys for the stored registration values, each read and written only through the
	 * accessors below.
	 */
	public final static String BAIDU_APPID = "baidu_appId";

	public final static String BAIDU_CHANNELID = "baidu_channelId";

	public final static String BAIDU_HASBIND = "baidu_hasBind";

	public final static String BAIDU_USERID = "baidu_userId";


	// 根据给定的key获取manifest.xml中的元数据
	public static String getMetaValue(Context context, String metaKey) {
		// Stays null when context or key is null, when the package lookup throws
		// NameNotFoundException, when the app has no meta-data bundle, or when Bundle.getString
		// finds no String under the key.
		String strValue = null;
		try {
			if (context != null && metaKey != null) {
				ApplicationInfo appInfo = context
						.getPackageManager()
						.getApplicationInfo(context.getPackageName(),
								PackageManager.GET_META_DATA);
				// Without the GET_META_DATA flag above, metaData would not be filled in.
				if (appInfo != null && appInfo.metaData != null) {
					strValue = appInfo.metaData.getString(metaKey);
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
		/* ignore */
		}

		return strValue;
	}

	/**
	 * Returns false until a value has been saved.
	 */
	public static boolean hasBind(Context context) {
		return SharedUtils.getInstance(context).getBoolean(BAIDU_HASBIND, false);
	}

	public static void setBind(Context context, boolean flag) {
		SharedUtils.getInstance(context).setBoolean(BAIDU_HASBIND, flag);
	}

	public static void setAppId(Context context, String appId) {
		SharedUtils.getInstance(context).setString(BAIDU_APPID, appId);
	}

	public static String getAppId(Context context) {
		return SharedUtils.getInstance(context).getString(BAIDU_APPID, "");
	}

	public static void setChannelId(Context context, String channelId) {
		SharedUtils.getInstance(context).setString(BAIDU_CHANNELID, channelId);
	}

	public static String getChannelId(Context context) {
		return SharedUtils.getInstance(context).getString(BAIDU_CHANNELID, "");
	}

	public static void setUserId(Context context, String userId) {
		SharedUtils.getInstance(context).setString(BAIDU_USERID, userId);
	}

	public static String getUserId(Context context) {
		return SharedUtils.getInstance(context).getString(BAIDU_USERID, "");
	}

	public static void sendCustomBroadcast(Context context, String type,
			String content) {
		sendRepairBroadcast(context, content);
	}

	public static void sendDispatchBroadcast(Context context, String message) {
		Intent intent = new Intent();
		intent.putExtra(CONTENT, message);
		intent.setAction(ACTION_DISPATCH);
		context.sendBroadcast(intent);
	}

	/**
	 * This broadcast puts its payload under the key "message", not CONTENT, so its receiver must
	 * read "message".
	 */
	public static void sendRepairBroadcast(Context context, String message) {
		Intent intent = new Intent( "com.ixvaria.ebangunion.MESSAGE_RECEIVED_ACTION");
		intent.putExtra("message",message);
		context.sendBroadcast(intent);
	}
}
