// Stand-in for WeChat SDK's IWXAPI (the WeChat service). Written from the app's calls.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();
}
