/*
 * Checks parts applications made from work order D3001, starting from the work order screen that
 * `Screens.workOrder` opens. `addPart` adds one row from the parts list to the application, with a
 * camera photo when asked. The tests then check what the app sends to the `Backend` store: the
 * contact, the photos and the part list. They also check the app's refusals, the removal of a part
 * and the failed submits. After each refusal or failure, the order's `ifApplication` field stays
 * "0".
 */
package com.ixvaria.ebangunion.parts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.ixvaria.ebangunion.R;

import backend.Backend;
import host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Applying for parts from a work order: ApplyParts with AddPart and PartsListActivity. */
@RunWith(RobolectricTestRunner.class)
public class ApplyPartsTest {

    /** Adds the part of row N of the parts list, with a photo from the camera when asked. */
    private static Phone addPart(Phone phone, int row, boolean photo) {
        // Opens the add-part screen, then chooses the part from list row `row` in the parts list.
        phone.tap("tv_addparts").tap("addpart_layout").row("lv_parts", row);
        // With `photo` set, the part's photo is taken before confirming; without it, the part is
        // confirmed with no picture.
        return (photo ? phone.tap("part_layout1").tap("ui_btn_camera") : phone).tap("confirm_addpart");
    }

    @Test
    public void appliesForPartAndWorkOrderShowsIt() {
        Phone phone = Screens.workOrder("D3001").tap("imgbtn_applyparts").tap("tv_addparts");
        // the stepper's buttons keep their own size
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, phone.top().getWindow().getDecorView().findViewWithTag("+").getLayoutParams().width);
        // Two taps on plus and one on minus leave a quantity of 2, which the row on the next line
        // shows.
        phone.tap("addpart_layout").row("lv_parts", 1).tap("part_layout1").tap("ui_btn_camera").tap("+").tap("+").tap("-").tap("confirm_addpart");
        assertTrue(phone.screen().contains("电容 | ￥0.0元 | 2"));
        // Choosing `rb2` sends the store's address, so the order's contact becomes "徐汇门店", kept in
        // its quoted JSON form.
        phone.check("rb2").tap("confirm_applyparts");
        assertEquals("提交成功", phone.lastToast());
        assertEquals("\"徐汇门店\"", Screens.field("D3001", "contact"));
        // The one camera photo is sent with the application.
        assertEquals(1, Backend.find("applications", "orId", "D3001").getAsJsonArray("pictures").size());
        String shown = Screens.workOrder(phone, "D3001").screen();
        // The work order now shows the part as under review.
        assertTrue(shown.contains("审核中") && shown.contains("电容"));
    }

    @Test
    public void refusedWithoutPartWithBadPhoneOrTwice() {
        Phone phone = Screens.workOrder("D3001").tap("imgbtn_applyparts").tap("confirm_applyparts");
        // The checks run in order: an application with no part is refused first.
        assertEquals("请添加配件", phone.lastToast());
        addPart(phone, 1, false).type("edt_phone", "1390000").tap("confirm_applyparts");
        // With a part added, a seven-digit phone number is the next refusal.
        assertEquals("手机号格式不正确！", phone.lastToast());
        phone.tap("tv_addparts").tap("part_layout1").tap("ui_btn_cancel");
        // Cancelling the photo dialog must close it.
        assertFalse(phone.screen().contains("对话框"));
        phone.tap("addpart_layout").row("lv_parts", 1).tap("confirm_addpart");
        // The part from row 1 is already in the application, so adding it again is refused.
        assertEquals("不可重复申请同一配件", phone.lastToast());
        phone.check("partstype2").tap("addpart_layout").row("lv_parts", 0).type("part_price", "100000").tap("confirm_addpart");
        // With `partstype2` chosen, a price of 100000 is over the maximum part amount.
        assertTrue(phone.lastToast().startsWith("最大配件金额为"));
        assertEquals("0", Screens.field("D3001", "ifApplication"));
    }

    @Test
    public void deletedPartTakesItsPhotoAlong() {
        // Row 0 is added with a photo and row 1 without one, so the only picture belongs to the
        // first part.
        Phone phone = addPart(addPart(Screens.workOrder("D3001").tap("imgbtn_applyparts"), 0, true), 1, false);
        ((ViewGroup) phone.top().findViewById(R.id.list_addparts)).getChildAt(0).findViewById(R.id.item_clean).performClick();
        // Settling lets the removal redraw the list before the submit.
        phone.settle().tap("confirm_applyparts");
        assertEquals(0, Backend.find("applications", "orId", "D3001").getAsJsonArray("pictures").size());
        // The removed part, 压缩机, is gone from the application together with its photo.
        assertFalse(Screens.field("D3001", "applicationlist").contains("压缩机"));
    }

    @Test
    public void failedSubmitIsShownAndClosesTheDialog() {
        Phone phone = addPart(Screens.workOrder("D3001").tap("imgbtn_applyparts"), 1, false);
        Backend.route("engineer/accessoriesApplication", request -> "");
        phone.tap("confirm_applyparts");
        // An empty reply counts as a failed request.
        assertEquals("网络请求失败，请稍后重试", phone.lastToast());
        assertFalse(phone.screen().contains("对话框"));
        Backend.route("engineer/accessoriesApplication", request -> "维护中");
        phone.tap("confirm_applyparts");
        // A body that is not JSON is reported as a parse error instead.
        assertEquals("数据解析错误", phone.lastToast());
        Backend.route("engineer/accessoriesApplication", request -> {
            // A reply held back for six seconds is also reported as a failed request, and the
            // dialog still closes.
            Thread.sleep(6000);
            return "";
        });
        phone.tap("confirm_applyparts");
        assertEquals("网络请求失败，请稍后重试", phone.lastToast());
        assertFalse(phone.screen().contains("对话框"));
        assertEquals("0", Screens.field("D3001", "ifApplication"));
    }
}
