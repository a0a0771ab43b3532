// Stand-in for Sina Weibo SDK's IWeiboHandler (receives Weibo's answers). Written from the app's
// use.
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {

    interface Response {
        void onResponse(BaseResponse baseResp);
    }
}
