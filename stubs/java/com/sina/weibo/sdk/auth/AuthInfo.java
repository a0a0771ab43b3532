// Stand-in for Sina Weibo SDK's AuthInfo (the app's Weibo sign-in settings). Written from the
// app's use: only constructed and passed along.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
