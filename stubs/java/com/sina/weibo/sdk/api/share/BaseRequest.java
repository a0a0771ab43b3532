// Stand-in for Sina Weibo SDK's BaseRequest (a request sent to Weibo). Written from the app's
// use.
package com.sina.weibo.sdk.api.share;

public class BaseRequest {

    public String transaction;
}
