package com.ixvaria.ebangunion.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import backend.Backend;

import com.google.gson.JsonElement;
import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Phone;

/** The main screen's tabs and the home tab with the engineer's figures and pushed orders. */
@RunWith(RobolectricTestRunner.class)
public class MainHomeTest {

    private static Phone loggedIn() {
        return Phone.launch().type("ui_input_user", "13800000001").type("ui_input_password", "abc123")
                .tap("ui_btn_login");
    }

    private static String text(Phone phone, int id) {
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
        assertEquals(2, grid.getAdapter().getCount());

        phone.row("push_gridview", 1);
        assertTrue(text(phone, R.id.txt_mainorder).contains("李女士"));
    }

    @Test
    public void homeShowsTheEmptyStateWithoutPushedOrders() {
        Phone phone = Phone.launch();
        for (JsonElement order : Backend.list("orders")) {
            order.getAsJsonObject().addProperty("state", "0");
        }
        phone.type("ui_input_user", "13800000001").type("ui_input_password", "abc123").tap("ui_btn_login");
        assertEquals("12", text(phone, R.id.number_fans));
        assertEquals(View.VISIBLE, phone.top().findViewById(R.id.no_order).getVisibility());
        assertEquals(View.GONE, phone.top().findViewById(R.id.push_order1).getVisibility());
    }
}
