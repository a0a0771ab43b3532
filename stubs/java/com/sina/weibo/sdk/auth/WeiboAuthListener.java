// Stand-in for Sina Weibo SDK's WeiboAuthListener (answers of a Weibo sign-in). Written from the
// app's use.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

public interface WeiboAuthListener {

    void onWeiboException(WeiboException e);

    void onComplete(Bundle values);

    void onCancel();
}
