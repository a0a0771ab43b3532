/*
 * Covers real-name authentication from the self tab: an ID number, marital and business-time
 * choices, and three photos taken through Self.photo. The first test checks the stored
 * authentication record and that reopening shows the number. The second sends a reply that is not
 * JSON and checks the parse toast and the closed dialog. The third refuses a 16-character number,
 * then checks that a deleted head portrait stays missing even with an earlier pick left in the
 * application's list.
 */
package com.ixvaria.ebangunion.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import backend.Backend;
import com.android.francis.utils.ApplicationUtils;
import com.google.gson.JsonObject;
import com.ixvaria.ebangunion.R;
import host.Phone;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Real-name authentication (RealAttest), uploaded over https. */
@RunWith(RobolectricTestRunner.class)
public class RealAttestTest {

    /**
     * An 18-character number ending in X, used as the valid ID in every test.
     */
    private static final String ID = "11010519491231002X";

    @Test
    public void submittedRecordIsStoredAndShown() throws Exception {
        // no2 and rb3 are stored as marry 1 and businessTime 3.
        Phone phone = Self.open("tab_real").type("number_id", ID).check("no2").check("rb3");
        Self.photo(phone, "part_layout1");
        Self.photo(phone, "part_layout2");
        Self.photo(phone, "part_layout5");
        phone.tap("btn_real");
        assertEquals("提交成功", phone.lastToast());

        JsonObject record = Backend.find("authentications", "wsId", "ws1");
        assertEquals(ID, record.get("identityNum").getAsString());
        assertEquals(1, record.get("marry").getAsInt());
        assertEquals(3, record.get("businessTime").getAsInt());
        // Each of the three photo slots fills its own path field.
        assertTrue(record.has("frontIdentityPath") && record.has("oppositeIdentityPath") && record.has("headPortraitPath"));
        phone.tap("tab_real");
        assertEquals(ID, ((TextView) phone.top().findViewById(R.id.number_id)).getText().toString());
    }

    @Test
    public void anUnreadableReplyClosesTheWaitDialogAndSaysSo() throws Exception {
        Phone phone = Self.open("tab_real").type("number_id", ID);
        Self.photo(phone, "part_layout1");
        Self.photo(phone, "part_layout2");
        Self.photo(phone, "part_layout5");
        Backend.route("engineer/saveEngineerAuthenticationInfo", request -> "维护中");
        phone.tap("btn_real");
        assertEquals("数据解析错误", phone.lastToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void badNumberAndMissingPhotosAreRefused() throws Exception {
        // A 16-digit number is refused.
        Phone phone = Self.open("tab_real").type("number_id", "1101051949123100").tap("btn_real");
        assertEquals("请输入正确的身份证号", phone.lastToast());
        phone.type("number_id", ID);
        Self.photo(phone, "part_layout1");
        Self.photo(phone, "part_layout2");
        Self.photo(phone, "part_layout5");
        phone.tap("part_layout5").tap("btn_confirm");               // the preview deletes the head portrait
        assertEquals(View.VISIBLE, phone.top().findViewById(R.id.txt_part5).getVisibility());
        List<String> picked = ((ApplicationUtils) phone.top().getApplication()).getChoosePicList();
        // A picture left in the chosen list must not be taken as the new head portrait when the
        // album returns without a pick.
        picked.add(Self.jpeg(phone.top().getCacheDir() + "/earlier.jpg"));   // left by an earlier album pick
        phone.tap("part_layout5").answer("ui_btn_choose").back();           // the album, left without a pick
        assertEquals(View.VISIBLE, phone.top().findViewById(R.id.txt_part5).getVisibility());
        phone.tap("btn_real");
        // With the portrait still missing, submitting asks for it.
        assertEquals("请上传头像", phone.lastToast());
    }
}
