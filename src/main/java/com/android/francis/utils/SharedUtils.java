package com.android.francis.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Description : SharedPreferences存取工具（系统已缓存SharedPreferences，包装对象随取随建）
 */
public class SharedUtils {

    private static final String FILE_NAME = "ebangunion_config";

    private SharedPreferences preferences;

    private SharedUtils(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
    }

    public static SharedUtils getInstance(Context context) {
        return new SharedUtils(context);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void setString(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void setInt(String key, int value) {
        preferences.edit().putInt(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }

    public void removeKey(String key) {
        preferences.edit().remove(key).commit();
    }
}
