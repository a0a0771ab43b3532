// Stand-in for WeChat SDK's WXAPIFactory (makes the WeChat service). Written from the app's
// calls: it answers that WeChat is installed, so the app hands its Moments share to WeChat's share
// screen (an intent to another app, which the host takes).
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                return true;
            }
        };
    }
}
