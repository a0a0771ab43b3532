/*
 * Saves a Weibo OAuth token in a private SharedPreferences file and builds a token from it later.
 * Only the token string is stored, so every other part of the token that is read back is left at
 * its default.
 */
package com.ixvaria.ebangunion.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * 保存和读取微博授权的token（SharedPreferences）
 */
public class AccessTokenKeeper {

    private static final String PREFERENCES_NAME = "com_weibo_sdk_android";

    private static final String KEY_ACCESS_TOKEN = "access_token";

    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME,
                Context.MODE_PRIVATE);
        // commit() writes at once on the calling thread, and its boolean result is not looked at.
        pref.edit().putString(KEY_ACCESS_TOKEN, token.getToken()).commit();
    }

    /**
     * 读取保存的token，没有保存过时token为""
     */
    public static Oauth2AccessToken readAccessToken(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME,
                Context.MODE_PRIVATE);
        Oauth2AccessToken token = new Oauth2AccessToken();
        // Both methods must use the same file name and key, or the read finds nothing and falls
        // back to "".
        token.setToken(pref.getString(KEY_ACCESS_TOKEN, ""));
        return token;
    }
}
