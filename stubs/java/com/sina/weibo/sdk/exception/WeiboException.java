// Stand-in for Sina Weibo SDK's WeiboException (a Weibo failure). Written from the app's use:
// only named as a parameter type.
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
}
