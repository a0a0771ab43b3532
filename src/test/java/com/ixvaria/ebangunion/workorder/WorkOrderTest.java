/*
 * Opens work orders on ProjectInformationActivity and checks what they show, which actions each
 * state allows, and what the action buttons start. Most button checks go through Work.started and
 * Work.extras. These click on the activity itself and take the intent off Robolectric's
 * started-activity queue, so the work order stays on top and the next click reaches the same
 * screen. Dialog buttons are pressed directly and only the main looper is idled, so the intent
 * they start is read from the same queue. Network tests switch the shadow connectivity and send
 * the connectivity broadcast to check the offline banner and the offline toast.
 */
package com.ixvaria.ebangunion.workorder;

import static com.ixvaria.ebangunion.workorder.Work.extras;
import static com.ixvaria.ebangunion.workorder.Work.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.activity.*;
import backend.Backend;
import host.Phone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WorkOrderTest {

    /**
     * The flag extra is passed through as given; the tests use 0 for open orders and 1 for the
     * finished B2002.
     */
    static Phone workOrder(Phone phone, String orderId, int flag) {
        return Work.open(phone, ProjectInformationActivity.class, new Intent().putExtra("orderId", orderId).putExtra("flag", flag));
    }

    @Test
    public void aWorkOrderShowsAndEachActionStartsItsScreen() {
        Phone phone = workOrder(Work.login(), "B2001", 0);
        for (String shown : new String[] {"赵先生", "13700000003", "冰箱", "BCD-216", "冷藏室温度偏高", "保内", "上门服务"}) {
            assertTrue(phone.screen(), phone.screen().contains(shown));
        }
        Activity work = phone.top();
        // The intent is read off the queue without opening the screen, so work is still the
        // activity clicked for every check below.
        Intent finish = started(work, R.id.imgbtn_complete, FinishOrderActivity.class);
        // extras compares with equals, so value types matter: warranty must be the Integer 1 and
        // PartSolution an empty string, not null.
        extras(finish, "orderId", "B2001", "bdId", "BD2", "PartSolution", "", "warranty", 1, "SubscribeType", 0);
        assertTrue(finish.getStringExtra("noPartSolution").contains("更换温控器"));
        extras(started(work, R.id.imgbtn_othertime, OtherTimeActivity.class), "orderId", "B2001", "warranty", 1);
        extras(started(work, R.id.imgbtn_quit, QuitServiceActivity.class), "orderId", "B2001", "warranty", 1);
        extras(started(work, R.id.imgbtn_addprice, ReasonActivity.class), "orderId", "B2001", "TAG", 3);
        Intent parts = started(work, R.id.imgbtn_applyparts, ApplyParts.class);
        extras(parts, "orderId", "B2001", "customerName", "赵先生", "shopName", "静安门店", "warranty", 1);
        assertTrue(parts.getStringExtra("partsList").contains("温控器"));
        extras(started(work, R.id.getPrice, QuotedPreice.class), "orderId", "B2001", "productType", "冰箱",
                "productBrand", "海尔", "machineType", "BCD-216", "machineCategory", "双门");
        extras(started(work, R.id.bao_price, ComplaintActivity.class), "TAG", 1);
        extras(started(work, R.id.searchmore, SearchInfo.class), "orId", "B2001");

        work.findViewById(R.id.imgbtn_away).performClick();
        // Pressing the negative button of the take-back dialog still starts a screen, whose extras
        // carry part_type 0 and the machine's type and model.
        press(DialogInterface.BUTTON_NEGATIVE);
        extras(shadowOf(work).getNextStartedActivityForResult().intent, "orderId", "B2001", "part_type", 0,
                "type", "冰箱", "text_model", "BCD-216", "text_type", "双门");
        work.findViewById(R.id.skill_phone).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        // The positive button of the phone dialog starts a dial intent whose tel: data holds the
        // skill line's number.
        assertEquals("tel:02160001234", shadowOf(work).getNextStartedActivityForResult().intent.getDataString());
    }

    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Only the looper is idled, not phone.settle(), because settle would move the started
        // intent onto the Phone's stack and the next getNextStartedActivityForResult would find
        // nothing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void whatAWorkOrderAllowsFollowsItsState() {
        // a booked service out of warranty: no take-back, added price or parts
        Phone phone = workOrder(Work.login(), "C3002", 0);
        assertTrue(phone.screen(), phone.screen().contains("油烟机拆洗") && phone.screen().contains("自送门店"));
        // C3002 is out of warranty and booked for a store drop-off, so take-back, added price and
        // parts are disabled while completing stays enabled.
        for (int id : new int[] {R.id.imgbtn_away, R.id.imgbtn_addprice, R.id.imgbtn_applyparts}) {
            assertFalse(phone.top().findViewById(id).isEnabled());
        }
        assertTrue(phone.top().findViewById(R.id.imgbtn_complete).isEnabled());

        // a refused parts application and added price: their states open their screens
        Activity work = workOrder(phone, "C3001", 0).top();
        // The refused parts application opens its status screen with ifApplication 3 and isneed 0.
        extras(started(work, R.id.txt_addparts, ApplyStatus.class), "orderId", "C3001", "ifApplication", 3, "isneed", 0);
        // phone.tap works on this order because workOrder opened it on the Phone's own stack.
        assertTrue(phone.tap("txt_addprice").screen().contains("加价理由不充分"));
        assertEquals("申请加价", ((TextView) phone.tap("readdprice").top().findViewById(R.id.ui_text_title)).getText().toString());

        // a finished order: no actions; its fees and its evaluation
        work = workOrder(phone.back().back(), "B2002", 1).top();
        assertEquals(View.GONE, work.findViewById(R.id.bottom_layout).getVisibility());
        // A finished order without an added price lists the visit fee only.
        assertTrue(phone.screen(), phone.screen().contains("上门费:") && !phone.screen().contains("加价费"));
        extras(started(work, R.id.txt_evaluate, QRCodeActivity.class), "orderId", "B2002");
    }

    @Test
    public void anOrderWhoseReplyLacksAListShowsADataError() {
        Phone phone = Work.login();
        // Removing addlist from the stored record makes the reply unparsable; the screen shows a
        // parse error toast and stays open.
        Backend.find("workOrders", "orderId", "C3001").remove("addlist");
        assertEquals("数据解析错误", workOrder(phone, "C3001", 0).lastToast());
        assertEquals(ProjectInformationActivity.class, phone.top().getClass());
    }

    /** Wi-Fi and mobile data go or come back, and Android says so. */
    private static int banner(Phone phone, boolean up) {
        Work.network(up);
        // The app learns of the change only through this broadcast, so setting the network alone
        // would leave the banner as it was.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The banner is read from whichever activity is on top after settling, so the same helper
        // serves the home screen and the work order.
        return phone.settle().top().findViewById(R.id.ui_layout_error_tip).getVisibility();
    }

    @Test
    public void theOfflineBannerFollowsTheNetwork() {
        Phone phone = Work.login();
        assertEquals(View.VISIBLE, banner(phone, false));
        assertEquals(View.GONE, banner(phone, true));
        workOrder(phone, "B2001", 0);
        // The work order screen hides or shows its own banner, so it is checked after opening as
        // well as on the home screen.
        assertEquals(View.VISIBLE, banner(phone, false));
    }

    @Test
    public void aDeviceWithoutOneRadioStillTellsItsNetwork() {
        Phone phone = Work.login();
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // a tablet with no mobile radio, offline: the work order says so
        Work.network(false);
        // A null NetworkInfo for the mobile type is what getNetworkInfo returns on a device
        // without that radio.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        // Opening the work order while offline shows the no-network toast, even though only Wi-Fi
        // info is present.
        assertTrue(workOrder(phone, "B2001", 0).lastToast().startsWith("网络不可用"));
        // a phone with no Wi-Fi, on mobile data: no offline banner
        Work.network(true);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // With Wi-Fi info null and mobile data connected, the broadcast must leave the banner
        // hidden.
        assertEquals(View.GONE, phone.settle().top().findViewById(R.id.ui_layout_error_tip).getVisibility());
    }
}
