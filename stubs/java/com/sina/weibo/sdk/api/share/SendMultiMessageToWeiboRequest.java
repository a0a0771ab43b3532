// Stand-in for Sina Weibo SDK's SendMultiMessageToWeiboRequest (a share request). Written from
// the app's use.
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class SendMultiMessageToWeiboRequest extends BaseRequest {

    public WeiboMultiMessage multiMessage;
}
