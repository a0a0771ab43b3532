// Stand-in for LitePal's LitePalApplication. Written from the app's use: the app's Application
// extends it, and DataSupport reads the Context it keeps to open the database.
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

    private static Context sContext;

    public LitePalApplication() {
        sContext = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
    }

    public static Context getContext() {
        return sContext;
    }
}
