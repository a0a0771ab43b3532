/*
 * Checks the engineer card's details and its sharing. A share first saves the downloaded QR image
 * as share.jpg in the app file directory, and then one of the dialog's choices is answered. One
 * choice reports through a toast carrying the callback's JSON and shares the saved path. Another
 * toasts success, and the third sends an intent outside the app, read from phone.outside(). The
 * second test empties the image caches and gives the QR download an empty body, so the dialog must
 * stay up.
 */
package com.ixvaria.ebangunion.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import backend.Backend;
import com.android.francis.utils.ApplicationUtils;
import com.ixvaria.ebangunion.activity.MyPersonalInformationActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import host.Phone;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The engineer's card (MyPersonalInformationActivity) and its sharing. */
@RunWith(RobolectricTestRunner.class)
public class CardTest {

    @Test
    public void cardShowsTheEngineerAndSharesItsQrCode() {
        Phone phone = Self.open("tab_mycard");
        String screen = phone.screen();
        for (String shown : new String[] {"张师傅", "ws1", "13800000001", "广东省深圳市南山区科技园路1号", "人气：88", "靠谱：95", "空调"}) {
            assertTrue(shown, screen.contains(shown));
        }

        phone.tap("btn_share");                                      // saves the QR image it downloads
        File saved = new File(((ApplicationUtils) phone.top().getApplication()).getAppFileDirPath(), "share.jpg");
        assertTrue(saved.length() > 0);
        phone.answer("QQ");
        assertEquals("onComplete: {\"ret\":0}", phone.lastToast());
        // The first imageUrl passed to the share client must be the saved file's path.
        assertEquals(saved.getPath(), MyPersonalInformationActivity.mTencent.getLastShareParams()
                .getStringArrayList("imageUrl").get(0));
        phone.tap("btn_share").answer("weibo");
        assertEquals("分享成功", phone.lastToast());
        phone.tap("btn_share").answer("weixin");
        // The last entry of phone.outside() is the newest intent sent outside the app.
        Intent moments = phone.outside().get(phone.outside().size() - 1);
        assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", moments.getComponent().getClassName());
    }

    @Test
    public void aQrCodeThatDoesNotLoadLeavesTheShareDialogUp() {
        Phone phone = Self.open("tab_mycard");
        // Both caches are cleared so the tap has to fetch the image again.
        ImageLoader.getInstance().clearMemoryCache();                // the QR image is not in the cache
        ImageLoader.getInstance().clearDiskCache();
        Backend.route("cgi-bin/showqrcode", request -> new Backend.Body("image/png", null));   // and its reply breaks off
        phone.tap("btn_share");
        // With no image, the share dialog is still showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
