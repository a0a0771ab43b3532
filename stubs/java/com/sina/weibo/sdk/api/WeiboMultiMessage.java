// Stand-in for Sina Weibo SDK's WeiboMultiMessage (the content of a share). Written from the
// app's use.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {

    public TextObject textObject;
    public ImageObject imageObject;
}
