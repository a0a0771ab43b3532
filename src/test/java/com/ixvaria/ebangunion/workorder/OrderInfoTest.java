/*
 * Opens the order-information screens straight from an intent and checks what they show against
 * the backend store's seeded orders. The screens are the price list, the complaint, the
 * manufacturer file search and the QR code. Work.open starts each screen over the current one with
 * startActivityForResult and settles. phone.back() closes the previous screen before the next one
 * opens. The QR test reads the drawn bitmap back and decodes it with ZXing, so the check covers
 * the encoded URL and not just the presence of an image.
 */
package com.ixvaria.ebangunion.workorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.activity.ComplaintActivity;
import com.ixvaria.ebangunion.activity.QRCodeActivity;
import com.ixvaria.ebangunion.activity.QuotedPreice;
import com.ixvaria.ebangunion.activity.SearchInfo;
import backend.Backend;
import host.Phone;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderInfoTest {

    @Test
    public void pricesComplaintsAndManufacturerFilesShowWhatTheStoreHolds() {
        // 更换温控器 belongs to another order's data, so its absence shows that the price list is
        // filtered by the orderId extra.
        Phone phone = Work.open(Work.login(), QuotedPreice.class, new Intent().putExtra("orderId", "A1001"));
        assertTrue(phone.screen(), phone.screen().contains("补充冷媒") && phone.screen().contains("150元")
                && !phone.screen().contains("更换温控器"));
        phone = Work.open(phone.back(), ComplaintActivity.class, new Intent().putExtra("orderId", "B2004"));
        assertTrue(phone.screen(), phone.screen().contains("工程师迟到一小时"));

        // SearchInfo reads its order id from an extra named "orId", unlike the other screens,
        // which use "orderId".
        phone = Work.open(phone.back(), SearchInfo.class, new Intent().putExtra("orId", "B2001"));
        assertTrue(phone.screen(), phone.screen().contains("空调故障代码表"));
        phone.type("search_edt", "手册").tap("search");
        assertFalse(phone.screen(), phone.screen().contains("空调故障代码表"));
        // Clicking a file row starts an intent for another app; Phone records it in outside()
        // instead of opening it, so the first recorded intent carries the file's URL.
        phone.row("search_gridview", 0);
        assertEquals("http://www.service.example/files/M1-fridge-manual.pdf", phone.outside().get(0).getDataString());
        phone.type("search_edt", "发票").tap("search");
        // A query with no match leaves the adapter empty and shows layout_empty instead.
        assertEquals(0, ((GridView) phone.top().findViewById(R.id.search_gridview)).getCount());
        assertEquals(View.VISIBLE, phone.top().findViewById(R.id.layout_empty).getVisibility());
        // A search that gets no answer (a reply without bytes: the stand-in closes the connection)
        // leaves no earlier file drawn.
        GridView grid = phone.top().findViewById(R.id.search_gridview);
        // An empty query lists every file, and the three drawn rows are the ones the failed search
        // below must remove.
        phone.type("search_edt", "").tap("search");
        assertEquals(3, grid.getChildCount());
        // Backend.route replaces the handler for that path, so the next search goes through the
        // same screen but gets a text/plain reply with a null body.
        Backend.route("engineer/getManufacturerFileInfo", request -> new Backend.Body("text/plain", null));
        phone.tap("search");
        assertEquals(0, grid.getChildCount());
    }

    @Test
    public void theQrCodeOpensTheOrdersEvaluationPage() throws Exception {
        Phone phone = Work.open(Work.login(), QRCodeActivity.class, new Intent().putExtra("orderId", "B2002"));
        // The bitmap is taken from the ImageView's drawable, as drawn, and not regenerated from
        // the URL.
        Bitmap code = ((BitmapDrawable) ((ImageView) phone.top().findViewById(R.id.ui_image_qrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = Color.alpha(pixels[i]) == 0 ? Color.WHITE : pixels[i]; // as shown, on white
        }
        // PURE_BARCODE tells the reader that the image holds only the code, so no finder search is
        // needed on the plain generated bitmap.
        String url = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(
                code.getWidth(), code.getHeight(), pixels))), Map.of(DecodeHintType.PURE_BARCODE, true)).getText();
        assertEquals("http://www.qrcode-host.example/web/manufacturerEvaluate/goIndex?orderId=B2002", url);
    }
}
