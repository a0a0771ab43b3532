// Stand-in for Tencent QQ SDK's Tencent (QQ sharing service). Written from the app's calls: there
// is no QQ here. A QQ Zone share is taken, its parameters kept (getLastShareParams()), and
// reported as done to the listener with the answer {"ret":0}.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    private Bundle lastShareParams;

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public Bundle getLastShareParams() {
        return lastShareParams;
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        lastShareParams = params;
        JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        listener.onComplete(response);
    }

    public void releaseResource() {
    }
}
