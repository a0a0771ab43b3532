// Stand-in for Sina Weibo SDK's BaseResponse (Weibo's answer to a request). Written from the
// app's use: errCode 0 done, 1 cancelled, 2 failed, with errMsg.
package com.sina.weibo.sdk.api.share;

public class BaseResponse {

    public String transaction;
    public int errCode;
    public String errMsg;
}
