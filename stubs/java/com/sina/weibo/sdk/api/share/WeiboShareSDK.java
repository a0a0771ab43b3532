// Stand-in for Sina Weibo SDK's WeiboShareSDK (makes the share service). Written from the app's
// calls: there is no Weibo client here. A share request is taken and reported as done (errCode 0)
// to the sending activity when it is an IWeiboHandler.Response, on the main thread, as Weibo's
// answer would come back. With no token to share through, the sign-in is answered as Weibo's
// sign-in page would (onComplete() with a token) and the share is then taken.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class WeiboShareSDK {

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new ShareAPI();
    }

    public static class ShareAPI implements IWeiboShareAPI {

        @Override
        public boolean registerApp() {
            return true;
        }

        @Override
        public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
            // No Weibo client sends answers back through an Intent here.
            return false;
        }

        @Override
        public boolean sendRequest(Activity activity, BaseRequest request) {
            if (activity instanceof IWeiboHandler.Response) {
                final IWeiboHandler.Response handler = (IWeiboHandler.Response) activity;
                final BaseResponse response = new BaseResponse();
                response.transaction = request.transaction;
                response.errCode = 0;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onResponse(response);
                    }
                });
            }
            return true;
        }

        @Override
        public boolean sendRequest(Activity activity, BaseRequest request, AuthInfo authInfo,
                String token, final WeiboAuthListener listener) {
            if (TextUtils.isEmpty(token)) {
                final Bundle answer = new Bundle();
                answer.putString("access_token", "stand-in-token");
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onComplete(answer);
                    }
                });
            }
            return sendRequest(activity, request);
        }
    }
}
