/*
 * Covers `MainActivity`'s tabs and the home tab of engineer 13800000001 after a real login. Most
 * tests log in through `loggedIn`. Two change the `Backend` store before logging in, to empty the
 * pushed orders or to null the engineer reply. One changes it after login and sends the push
 * broadcast that `TabHomeFragment` listens for. Each assertion reads views off whichever activity
 * is on top.
 */
package com.ixvaria.ebangunion.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.GridView;
import android.widget.TextView;

import backend.Backend;

import com.google.gson.JsonElement;
import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.activity.MainActivity;
import com.ixvaria.ebangunion.fragment.TabHomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Phone;

/** The main screen's tabs and the home tab with the engineer's figures and pushed orders. */
@RunWith(RobolectricTestRunner.class)
public class MainHomeTest {

    private static Phone loggedIn() {
        // Every test that needs the home tab starts from this login, so the home tab is what shows
        // first.
        return Phone.launch().type("ui_input_user", "13800000001").type("ui_input_password", "abc123")
                .tap("ui_btn_login");
    }

    private static String text(Phone phone, int id) {
        // The cast fails if the id is not a `TextView` on the top activity.
        return ((TextView) phone.top().findViewById(id)).getText().toString();
    }

    @Test
    public void tabsSwitchAndBackTwiceExits() {
        Phone phone = loggedIn();
        phone.tap("ui_frame_self");
        assertTrue(phone.top().findViewById(R.id.ui_myself).isSelected());
        assertFalse(phone.top().findViewById(R.id.ui_home).isSelected());
        phone.tap("ui_frame_home");
        assertTrue(phone.top().findViewById(R.id.ui_home).isSelected());

        // The first back stays on `MainActivity`; only the second one ends the app.
        phone.back();
        assertTrue(phone.top() instanceof MainActivity);
        phone.back();
        assertTrue(phone.exited());
    }

    @Test
    public void homeShowsTheFiguresAndThePushedOrderChosenInTheGrid() {
        Phone phone = loggedIn();
        assertEquals("12", text(phone, R.id.number_fans));
        assertTrue(text(phone, R.id.txt_mainorder).contains("王先生"));
        GridView grid = phone.top().findViewById(R.id.push_gridview);
        // The store holds two pushed orders for this engineer; the first, 王先生's, is the one shown
        // at start.
        assertEquals(2, grid.getAdapter().getCount());

        // Choosing grid row 1 replaces the main order text with that row's order.
        phone.row("push_gridview", 1);
        assertTrue(text(phone, R.id.txt_mainorder).contains("李女士"));
    }

    @Test
    public void aPushAfterChoosingALaterOrderShowsAndCountsDownTheNewFirst() {
        // Starting on row 1 checks that the fragment does not keep showing the chosen row after
        // the list shrinks.
        Phone phone = loggedIn().row("push_gridview", 1);
        // Marks the first order, A1001, with a state value that removes it from the grid once the
        // fragment reloads.
        Backend.find("orders", "orId", "A1001").addProperty("state", "gone");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(TabHomeFragment.MESSAGE_RECEIVED_ACTION)
                .putExtra(TabHomeFragment.KEY_MESSAGE, "新订单"));
        // Lets the broadcast's reload finish before the grid is counted.
        phone.settle();
        assertEquals(1, ((GridView) phone.top().findViewById(R.id.push_gridview)).getAdapter().getCount());
        Chronometer chronometer = phone.top().findViewById(R.id.chronometer);
        // Fires one tick by hand, so the countdown text is set without waiting on real time.
        chronometer.getOnChronometerTickListener().onChronometerTick(chronometer);
        assertTrue(text(phone, R.id.txt_mainorder).contains("李女士"));
        // The countdown must read as two digits each for hours, minutes and seconds.
        assertTrue(chronometer.getText().toString(), chronometer.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void homeShowsTheEmptyStateWithoutPushedOrders() {
        Phone phone = Phone.launch();
        for (JsonElement order : Backend.list("orders")) {
            // Every order gets state "0" before login, so the first load of the home tab sees no
            // pushed order.
            order.getAsJsonObject().addProperty("state", "0");
        }
        phone.type("ui_input_user", "13800000001").type("ui_input_password", "abc123").tap("ui_btn_login");
        // The figures still load when there are no orders.
        assertEquals("12", text(phone, R.id.number_fans));
        assertEquals(View.VISIBLE, phone.top().findViewById(R.id.no_order).getVisibility());
        assertEquals(View.GONE, phone.top().findViewById(R.id.push_order1).getVisibility());
    }

    @Test
    public void revisitingTheNoticeTabKeepsOneNoticeFragment() {
        Phone phone = loggedIn();
        // Three round trips give the notice tab several chances to add another fragment view.
        for (int i = 0; i < 3; i++) {
            phone.tap("ui_frame_apply").tap("ui_frame_home");
        }
        phone.tap("ui_frame_apply");
        ViewGroup content = phone.top().findViewById(R.id.ui_layout_content);
        int notices = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            // Counts the content children that hold a notice list; a repeated add would make this
            // more than one.
            notices += content.getChildAt(i).findViewById(R.id.ui_refresh_noticelist_view) != null ? 1 : 0;
        }
        assertEquals(1, notices);
    }

    @Test
    public void engineerInfoWithANullModelStillShowsTheHomeTab() {
        Phone phone = Phone.launch();
        // The engineer reply succeeds but carries a null model; login must still reach the home
        // tab and its order.
        Backend.route("engineer/engineerInfo", request -> Backend.ok(null));
        phone.type("ui_input_user", "13800000001").type("ui_input_password", "abc123").tap("ui_btn_login");
        assertTrue(phone.top() instanceof MainActivity);
        assertTrue(text(phone, R.id.txt_mainorder).contains("王先生"));
    }
}
