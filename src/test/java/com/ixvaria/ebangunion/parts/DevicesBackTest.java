/*
 * Checks taking parts or a whole device back from work order D3001 on `DevicesBackActivity`. The
 * dialog answer "配件" or "整机" chooses the mode. Each test then fills in the return time and the QR
 * code, with a part list and a photo only in parts mode, and submits. It then reads the
 * `takebacks` record in the `Backend` store. It also reopens the work order and the order detail
 * to see the return date, the parts or the device type.
 */
package com.ixvaria.ebangunion.parts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.activity.DetailOrderActivty;
import com.ixvaria.ebangunion.activity.DevicesBackActivity;

import backend.Backend;
import host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Taking parts or the whole device back from a work order: DevicesBackActivity. */
@RunWith(RobolectricTestRunner.class)
public class DevicesBackTest {

    @Test
    public void takesPartsBackAndWorkOrderShowsReturnDate() {
        Phone phone = Screens.workOrder("D3001").tap("imgbtn_away").answer("配件");
        // The second picker, `devices_part@1`, appears after the first `adding`; indexes 2 and 1
        // give 电容 and 压缩机, the order kept in the stored list.
        phone.pick("devices_part", 2).tap("adding").pick("devices_part@1", 1).tap("adding");
        // Dragging the hour wheel before submitting gives a time that ends in " 下午".
        phone.tap("txt_backtime").pull("choose_hour", false).tap("choose_submit");
        String date = ((TextView) phone.top().findViewById(R.id.txt_backtime)).getText().toString();
        assertTrue(date.endsWith(" 下午"));
        phone.row("ui_grid_view", 0).tap("ui_btn_choose");
        ((ViewGroup) phone.top().findViewById(R.id.ui_grid_view)).getChildAt(0).findViewById(R.id.checkBox).performClick();
        phone.settle().tap("ui_btn_finish");
        phone.type("custom_edittext", "带回检修").type("edt_qrCode", "QR-D3001").tap("confirm_complete");
        assertEquals("设备带回已提交", phone.lastToast());
        JsonObject takeback = Backend.find("takebacks", "orId", "D3001");
        // The parts are stored as a JSON array string of names, not as a JSON array.
        assertEquals("[{\"part_name\":\"电容\"},{\"part_name\":\"压缩机\"}]", takeback.get("parts").getAsString());
        assertEquals(1, takeback.getAsJsonArray("pictures").size());
        // The work order shows the return date exactly as the time field displayed it.
        assertTrue(Screens.workOrder(phone, "D3001").screen().contains(date));
        String detail = detail(phone).screen();
        assertTrue(detail.contains("带回设备名称：电容") && detail.contains("带回设备名称：压缩机") && detail.contains("带回检修"));
    }

    /** D3001's detail, as an order whose device was taken back. */
    private static Phone detail(Phone phone) {
        // `status` 6 is the value the detail screen is opened with to show take-back details.
        phone.top().startActivity(new Intent(phone.top(), DetailOrderActivty.class).putExtra("orderId", "D3001").putExtra("status", 6));
        return phone.settle();
    }

    @Test
    public void wholeDeviceNeedsDateAndCode() {
        Phone phone = Screens.workOrder("D3001").tap("imgbtn_away").answer("整机");
        // Whole-device mode shows the device model.
        assertTrue(phone.screen().contains("KFR-35GW"));
        phone.tap("confirm_complete");
        // The checks run in order: the return time is asked for first.
        assertEquals("请选择设备返还时间", phone.lastToast());
        phone.tap("txt_backtime").tap("choose_submit").tap("confirm_complete");
        // With a time chosen, the missing QR code keeps the user on the screen.
        assertEquals("请扫描设备带回二维码", phone.lastToast());
        assertTrue(phone.top() instanceof DevicesBackActivity);
        phone.type("edt_qrCode", "QR-D3001").tap("confirm_complete");
        // For a whole device, the stored `parts` is the plain text "整机".
        assertEquals("整机", Backend.find("takebacks", "orId", "D3001").get("parts").getAsString());
        String detail = detail(phone).screen();
        // The detail shows the device type and no part names.
        assertTrue(detail.contains("带回设备类型：整机") && !detail.contains("带回设备名称"));
    }

    @Test
    public void emptyReplyIsShown() {
        Phone phone = Screens.workOrder("D3001").tap("imgbtn_away").answer("整机");
        // The take-back call now gets an empty reply, which is shown as a failed request while the
        // screen stays open.
        Backend.route("engineer/takeback", request -> "");
        phone.tap("txt_backtime").tap("choose_submit").type("edt_qrCode", "QR-D3001").tap("confirm_complete");
        assertEquals("网络请求失败，请稍后重试", phone.lastToast());
        assertTrue(phone.top() instanceof DevicesBackActivity);
    }
}
