// Stand-in for Umeng's UmengUpdateAgent (app update service). Written from the app's calls;
// no update is looked for, every member does nothing.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

    public static void setDefault() {
    }

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void setDeltaUpdate(boolean delta) {
    }

    public static void update(Context context) {
    }
}
