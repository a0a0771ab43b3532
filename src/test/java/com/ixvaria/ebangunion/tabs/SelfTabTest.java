/*
 * Drives the signed-in app's self tab through a Phone and checks where each entry leads. One test
 * clicks the entries in turn and reads each started intent. Another opens the order-taking guide
 * and backs out of it. The last signs out and relaunches, and checks that the login screen stays.
 */
package com.ixvaria.ebangunion.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;

import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.activity.AccountBoundActivity;
import com.ixvaria.ebangunion.activity.HowToComfirm;
import com.ixvaria.ebangunion.activity.LoginActivity;
import com.ixvaria.ebangunion.activity.MainActivity;
import com.ixvaria.ebangunion.activity.MyPersonalInformationActivity;
import com.ixvaria.ebangunion.activity.PerfectInfo;
import com.ixvaria.ebangunion.activity.RealAttest;
import com.ixvaria.ebangunion.activity.SecurityActivity;
import host.Phone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelfTabTest {

    @Test
    public void eachEntryStartsItsScreen() {
        Phone phone = NoticeOrdersTabTest.loggedIn().tap("ui_frame_self");
        // Each row pairs a view id with the activity its click must start; the Object[][] form is
        // why the loop casts entry[0] to Integer and entry[1] to Class.
        Object[][] entries = {{R.id.tab_mycard, MyPersonalInformationActivity.class}, {R.id.tab_real, RealAttest.class},
                {R.id.tab_perfectinfo, PerfectInfo.class}, {R.id.tab_bound, AccountBoundActivity.class},
                {R.id.tab_security, SecurityActivity.class}};
        for (Object[] entry : entries) {
            // The same phone is reused and phone.top() is read again for each entry, so every
            // click relies on the self tab's views still being on the top activity after the
            // previous click.
            phone.top().findViewById((Integer) entry[0]).performClick();
            Intent started = NoticeOrdersTabTest.started(phone);
            assertEquals(((Class<?>) entry[1]).getName(), started.getComponent().getClassName());
            if (entry[1] == MyPersonalInformationActivity.class) {
                // getIntExtra falls back to 0 when the extra is absent, so an intent without
                // key_share_type fails here instead of passing.
                assertEquals(2, started.getIntExtra("key_share_type", 0));
            } else if (entry[1] == PerfectInfo.class) {
                assertEquals(1, started.getIntExtra("TAG", 0));
            }
        }
    }

    @Test
    public void howToTakeOrdersShowsItsStepsAndGoesBack() {
        Phone phone = NoticeOrdersTabTest.loggedIn().tap("ui_frame_self").tap("tab_myorder");
        assertEquals(HowToComfirm.class, phone.top().getClass());
        assertEquals(7, ((LinearLayout) phone.top().findViewById(R.id.describe_layout)).getChildCount());
        assertTrue(phone.screen(), phone.screen().contains("7.放弃服务"));
        phone.tap("ui_btn_back");
        assertEquals(MainActivity.class, phone.top().getClass());
    }

    @Test
    public void loggingOutReturnsToLoginAndTheNextStartStaysThere() {
        // answer takes "注销" as the text of a dialog button, since it matches none of the yes, no
        // or neutral words.
        Phone phone = NoticeOrdersTabTest.loggedIn().tap("ui_frame_self").tap("tab_exit").answer("注销");
        assertEquals(LoginActivity.class, phone.top().getClass());
        // Phone.launch() builds a new Phone and reseeds the backend store, yet the app still opens
        // on the login screen, so the sign-out outlasts a fresh start within the same test.
        assertEquals(LoginActivity.class, Phone.launch().top().getClass());
    }
}
