/*
 * Registers the WeChat application id with the WeChat SDK whenever this receiver gets a broadcast.
 */
package com.ixvaria.ebangunion.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixvaria.ebangunion.utils.AppConstants;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信
 * 
 * 
 */
public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// The intent's contents are never read, so every delivered broadcast causes the same
		// registration.
		final IWXAPI wxApi = WXAPIFactory.createWXAPI(context, null);
		wxApi.registerApp(AppConstants.APP_ID);
	}

}
