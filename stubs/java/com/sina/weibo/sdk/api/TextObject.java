// Stand-in for Sina Weibo SDK's TextObject (the text of a share). Written from the app's use.
package com.sina.weibo.sdk.api;

public class TextObject {

    public String text;
}
