/*
 * Tests the notices and orders tabs after sign-in; FinanceTabTest reuses loggedIn and started. The
 * notice tests cover display, a pull that reloads from Backend.list, opening a notice page, and a
 * pull while offline. The order tests cover each status button and which screen a tapped row
 * starts. tapOrder clicks the row whose OrdersInfo id matches, and started takes the intent off
 * the shadow's queues. After each test restoreRoutes registers the Tabs routes again, undoing any
 * Backend.route change.
 */
package com.ixvaria.ebangunion.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import backend.Backend;
import backend.Tabs;
import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.activity.ComplaintActivity;
import com.ixvaria.ebangunion.activity.ProjectInformationActivity;
import com.ixvaria.ebangunion.activity.WebLayoutActivity;
import com.ixvaria.ebangunion.model.OrdersInfo;
import host.Phone;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NoticeOrdersTabTest {

    static Phone loggedIn() {
        return Phone.launch().type("ui_input_user", "13800000001").type("ui_input_password", "abc123")
                .tap("ui_btn_login");
    }

    @After
    public void restoreRoutes() {
        // Runs after every test, since tests replace routes with Backend.route.
        Tabs.register();
    }

    @Test
    public void noticesShowReloadOnPullAndOpenTheirPage() {
        Phone phone = loggedIn().tap("ui_frame_apply");
        assertTrue(phone.screen(), phone.screen().contains("提现到账时间调整"));
        // The third stored notice is removed; after the pull it is gone from the screen, so the
        // pull reloaded from the server.
        Backend.list("notices").remove(2);
        phone.pull("ui_refresh_noticelist_view", true);
        assertTrue(phone.screen(), !phone.screen().contains("提现到账时间调整"));

        // Tapping row 2 opens WebLayoutActivity with a URL built from that notice's id.
        phone.row("ui_refresh_noticelist_view", 2);
        assertEquals(WebLayoutActivity.class, phone.top().getClass());
        assertEquals("http://www.service.example/web/noticeController/goNoticeDetail?notice_id=N2",
                ((WebView) phone.top().findViewById(R.id.webview)).getUrl());
    }

    @Test
    public void aPullOfflineEmptiesTheNoticeList() {
        Phone phone = loggedIn().tap("ui_frame_apply");
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wifi and mobile are both set disconnected, so the app sees no network.
        for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, false, NetworkInfo.State.DISCONNECTED));
        }
        phone.pull("ui_refresh_noticelist_view", true);
        ListView list = phone.top().findViewById(R.id.ui_refresh_noticelist_view).findViewById(android.R.id.list);
        // The list's count matches its adapter's, so the view was told of the emptied data.
        assertEquals(list.getAdapter().getCount(), list.getCount());
        assertFalse(phone.screen(), phone.screen().contains("提现到账时间调整"));
    }

    @Test
    public void ordersShowByStateAndOpenTheirScreen() {
        Phone phone = loggedIn().tap("ui_image_show");
        assertTrue(phone.screen(), phone.screen().contains("B2001") && !phone.screen().contains("B2002"));
        tapOrder(phone, "B2001");
        Intent started = started(phone);
        assertEquals(ProjectInformationActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("B2001", started.getStringExtra("orderId"));
        // The list opens the work order with flag 0, as Screens.workOrder does.
        assertEquals(0, started.getIntExtra("flag", -1));

        // Status button 4 lists B2004, whose row starts ComplaintActivity instead.
        phone.check("radiobtn4");
        assertTrue(phone.screen(), phone.screen().contains("B2004") && !phone.screen().contains("B2001"));
        tapOrder(phone, "B2004");
        started = started(phone);
        assertEquals(ComplaintActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("B2004", started.getStringExtra("orderId"));
    }

    @Test
    public void aStatusChosenWhileTheLastLoadsShowsOnlyItsOrders() {
        Phone phone = loggedIn().tap("ui_image_show");
        // Two clicks without settling pick status 1 while status 4's list is still loading; only
        // status 1's orders may show, each once, and every dialog must be closed.
        phone.top().findViewById(R.id.radiobtn4).performClick();
        phone.top().findViewById(R.id.radiobtn1).performClick();
        String screen = phone.settle().screen();
        assertTrue(screen, screen.contains("B2001") && !screen.contains("B2004"));
        // The first and last index of B2001 are equal, so the row appears once.
        assertEquals(screen, screen.indexOf("B2001"), screen.lastIndexOf("B2001"));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    /** The intent of the screen just started, taken off the queue so the phone does not build that screen. */
    static Intent started(Phone phone) {
        // Both started-activity queues are drained; the intent comes from the for-result one, so
        // the row's screen was started for a result.
        shadowOf(phone.top()).getNextStartedActivity();
        return shadowOf(phone.top()).getNextStartedActivityForResult().intent;
    }

    /** Taps the order's row, without building the screen it starts. */
    private static void tapOrder(Phone phone, String orderId) {
        ListView list = phone.top().findViewById(R.id.ui_refresh_list_view).findViewById(android.R.id.list);
        // Checks every adapter item; items that are not OrdersInfo are skipped, and each row whose
        // id matches is clicked.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof OrdersInfo && ((OrdersInfo) item).getOrderId().equals(orderId)) {
                list.performItemClick(null, i, list.getAdapter().getItemId(i));
            }
        }
    }

    @Test
    public void aBadOrdersReplyShowsAnErrorToast() {
        Phone phone = loggedIn();
        // A reply that is not JSON gives the parse-error toast.
        Backend.route("engineer/ordersSimpleInfo", request -> "维护中");
        phone.tap("ui_image_show");
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("数据解析错误", phone.lastToast());
        ImageView icon = toast.getView().findViewById(R.id.ui_image_res);
        // The toast's own view must show the toast_error icon.
        assertEquals(R.drawable.toast_error, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
