// Stand-in for WeChat SDK's WXAPIFactory (makes the WeChat service). Written from the app's
// calls: WeChat is not installed here, so isWXAppInstalled() answers false.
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
                return false;
            }
        };
    }
}
