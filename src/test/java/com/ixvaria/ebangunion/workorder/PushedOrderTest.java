/*
 * Covers what an engineer can do with a pushed order from the home screen: accept it with a date
 * and half day, refuse it, delay it, or act on one that was taken meanwhile. Each test signs in
 * through Work.login(), then checks the stored order through Work.field, which reads the backend
 * store directly. The tests do not rely on what the screen says about the order. Offline
 * acceptance is checked by switching the shadow network off between opening the date dialog and
 * submitting it.
 */
package com.ixvaria.ebangunion.workorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.DatePicker;

import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.activity.MainActivity;
import backend.Backend;
import host.Phone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PushedOrderTest {

    @Test
    public void acceptingWithADateAndHalfDayMovesTheOrderToTheOrdersTab() {
        Phone phone = Work.login().tap("btn_accept");
        assertTrue(phone.screen(), phone.screen().contains("13700000001") && phone.screen().contains("补充冷媒"));
        // pull with down=false drags upwards over choose_hour, which moves the half-day choice to
        // the afternoon one before submitting.
        phone.tap("confirm_order").pull("choose_hour", false).tap("choose_submit");
        // After acceptance the stored state is "0"; an order still on offer holds "push", as the
        // offline test below shows.
        assertEquals("0", Work.field("A1001", "state"));
        assertEquals("2026-12-18 下午", Work.field("A1001", "agreeTime"));
        assertTrue(phone.screen(), phone.screen().contains("A1001"));
        // Back on the home tab the accepted order's customer is gone from the pushed list.
        assertFalse(phone.tap("ui_frame_home").screen().contains("王先生"));
    }

    @Test
    public void refusingFromHomeTakesTheOrderAwayAndDelayingKeepsIt() {
        // Row 1 of the reason list is the reason that the assertion below expects to find stored
        // as refuseReason.
        Phone phone = Work.login().tap("btn_quit").tap("img_quit").row("lv_singlereason", 1).tap("btn_confirm");
        assertEquals("gone", Work.field("A1001", "state"));
        assertEquals("不会维修该产品", Work.field("A1001", "refuseReason"));
        assertTrue(phone.screen(), phone.screen().contains("李女士") && !phone.screen().contains("王先生"));

        // Delaying keeps the order in state "push" and returns to MainActivity, with row 0's text
        // stored as delayReason.
        phone.tap("btn_accept").tap("confirm_delay").row("lv_singlereason", 0).tap("btn_confirm");
        assertEquals(MainActivity.class, phone.top().getClass());
        assertEquals("push", Work.field("A1002", "state"));
        assertEquals("正在其他客户处服务", Work.field("A1002", "delayReason"));
        assertTrue(phone.screen(), phone.screen().contains("李女士"));
    }

    @Test
    public void aRejectedDateSendsTheDayThePickerShows() {
        Phone phone = Work.login().tap("btn_accept").tap("confirm_order");
        DatePicker picker = ShadowDialog.getLatestDialog().findViewById(R.id.choose_date);
        // The picker may or may not take a past day, so the expected text is built from what it
        // shows afterwards; getMonth() is zero-based, so January becomes 1, with no zero padding.
        picker.updateDate(2020, 0, 1);
        String shown = picker.getYear() + "-" + (picker.getMonth() + 1) + "-" + picker.getDayOfMonth();
        phone.tap("choose_submit");
        // With no half day pulled, the morning one is sent.
        assertEquals(shown + " 上午", Work.field("A1001", "agreeTime"));
    }

    @Test
    public void anOrderTakenMeanwhileOffersNoActionOnIt() {
        Phone phone = Work.login();
        // Changing the stored order after sign-in makes the list on screen outdated while the
        // server sees the order as taken.
        Backend.find("orders", "orId", "A1001").addProperty("state", "gone");
        assertEquals("订单不存在或已被接走", phone.tap("btn_accept").lastToast());
        // Each of these views on the accept screen then answers with the same data-error toast.
        for (String id : new String[] {"bao_price", "userphone_layout", "confirm_order"}) {
            assertEquals("数据有误，请重试！", phone.tap(id).lastToast());
        }
    }

    @Test
    public void acceptingOfflineClosesTheLoadingDialog() {
        Phone phone = Work.login().tap("btn_accept").tap("confirm_order");
        Work.network(false);
        phone.tap("choose_submit");
        assertEquals("网络不可用，点击设置网络", phone.lastToast());
        // The latest dialog is the loading one opened by submit, and it must be closed once the
        // request fails.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("push", Work.field("A1001", "state"));
    }
}
