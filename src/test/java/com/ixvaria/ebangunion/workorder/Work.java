package com.ixvaria.ebangunion.workorder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.JsonObject;
import com.ixvaria.ebangunion.activity.LoginActivity;

import backend.Backend;
import host.Phone;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Signs engineer ws1 in, starts a screen as the app does, and reads the orders in the store. */
public final class Work {

    static Phone login() {
        Phone phone = Phone.launch();
        // The app signs in by itself when the last session was signed in (the same engineer).
        return phone.top() instanceof LoginActivity ? phone.type("ui_input_user", "13800000001")
                .type("ui_input_password", "abc123").tap("ui_btn_login") : phone;
    }

    static Phone open(Phone phone, Class<?> screen, Intent extras) {
        phone.top().startActivityForResult(new Intent(extras).setClassName("com.ixvaria.ebangunion", screen.getName()), 2);
        return phone.settle();
    }

    static String field(String orId, String name) {
        JsonObject order = Backend.find("orders", "orId", orId);
        return order.has(name) ? order.get(name).getAsString() : null;
    }

    /** The screen that a tap on the view starts (taken off the stack, so the phone does not open it). */
    static Intent started(Activity activity, int id, Class<?> screen) {
        activity.findViewById(id).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Checks the extras (name, value, name, value…) of a started screen. */
    static void extras(Intent intent, Object... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            assertEquals(String.valueOf(pairs[i]), pairs[i + 1], intent.getExtras().get((String) pairs[i]));
        }
    }

    /** Wi-Fi and mobile data go (or come back). */
    public static void network(boolean up) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(up ? NetworkInfo.DetailedState.CONNECTED
                    : NetworkInfo.DetailedState.DISCONNECTED, type, 0, up, up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        }
    }
}
