/*
 * Drives the finishing of work order D3004 through the Phone host, then checks what the Backend
 * stored. Views are tapped by id name, and the tests read toasts and screen text. Each test first
 * opens the work order, mostly through Screens.workOrder, which signs in. Each test then checks
 * the order's state field or its completions record. Picture checkboxes and service delete buttons
 * sit inside child views, so the tests click them directly and then settle the phone.
 * Backend.route replaces the completion reply to make uploads fail, come back unparsable, or
 * arrive late.
 */
package com.ixvaria.ebangunion.parts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.activity.DetailOrderActivty;
import com.ixvaria.ebangunion.activity.QRCodeActivity;

import backend.Backend;
import host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Finishing an order from its work order: FinishOrderActivity, ServiceListActivity, MultiChoiceActivity. */
@RunWith(RobolectricTestRunner.class)
public class FinishOrderTest {

    /**
     * Clicks the checkbox inside child `picture` of the album grid, then settles the phone so the
     * toasts and redraws caused by the click are done before the caller asserts. The index counts
     * among the grid's laid-out children.
     */
    private static void check(Phone phone, int picture) {
        ((ViewGroup) phone.top().findViewById(R.id.ui_grid_view)).getChildAt(picture).findViewById(R.id.checkBox).performClick();
        phone.settle();
    }

    @Test
    public void finishesWithAlbumPhotoServiceAndCode() {
        // Leads from the work order to the finishing screen, then to the album chooser through row
        // 0 of finish_gridview.
        Phone phone = Screens.workOrder("D3004").tap("imgbtn_complete").row("finish_gridview", 0).tap("ui_btn_choose");
        phone.tap("ui_btn_finish");
        // Finishing the album with nothing ticked is refused with a toast.
        assertEquals("尚未选择图片", phone.lastToast());
        check(phone, 0);
        check(phone, 1);
        // Ticking a second picture is refused, because this chooser allows one picture; the
        // completion record later holds exactly one.
        assertEquals("最多选择1张图片", phone.lastToast());
        phone.tap("ui_btn_finish").tap("tv_addservice").row("lv_service", 1).tap("btn_confirm");
        assertTrue(phone.screen().contains("总金额：150.0元"));
        // Confirming with a QR code typed in leads to QRCodeActivity, not to the order details.
        phone.type("edt_qrCode", "QR-D3004").tap("confirm_complete");
        assertTrue(phone.top() instanceof QRCodeActivity);
        // Opens the details of D3004 with status 1, to check that the chosen service and its price
        // now show on the finished order.
        phone.top().startActivity(new Intent(phone.top(), DetailOrderActivty.class).putExtra("orderId", "D3004").putExtra("status", 1));
        assertTrue(phone.settle().screen().contains("更换排水泵") && phone.screen().contains("￥150.0元"));
        // Screens.field compares the JsonElement's toString, so a string value keeps its quotes:
        // "\"1\"" is the string 1.
        assertEquals("\"1\"", Screens.field("D3004", "state"));
        JsonObject completion = Backend.find("completions", "orId", "D3004");
        // solutionId carries the chosen service's name.
        assertTrue(completion.get("solutionId").getAsString().contains("更换排水泵"));
        assertEquals(1, completion.getAsJsonArray("pictures").size());
    }

    @Test
    public void needsPhotoAndTotalsServicesAndOtherFee() {
        // Confirming without any picture is refused before anything is sent.
        Phone phone = Screens.workOrder("D3004").tap("imgbtn_complete").tap("confirm_complete");
        assertEquals("必须上传一张图片", phone.lastToast());
        // With no services and no other fee the total is 30.0; this base is part of every total
        // below.
        assertTrue(phone.screen().contains("总金额：30.0元"));
        phone.tap("tv_addservice").row("lv_service", 0).row("lv_service", 1).tap("btn_confirm").type("otherfee", "10");
        // Service rows 0 and 1 make a repair fee of 120.0, and the total is 120 + 30 + 10 (other
        // fee) = 160.0.
        assertTrue(phone.screen().contains("维修费：120.0元") && phone.screen().contains("总金额：160.0元"));
        ((ViewGroup) phone.top().findViewById(R.id.list_services)).getChildAt(1).findViewById(R.id.delete_item).performClick();
        // After the second entry of list_services is deleted, the fee is 50.0 and the total is 50
        // + 30 + 10 = 90.0.
        assertTrue(phone.settle().screen().contains("维修费：50.0元") && phone.screen().contains("总金额：90.0元"));
        ((ViewGroup) phone.top().findViewById(R.id.list_services)).getChildAt(0).findViewById(R.id.delete_item).performClick();
        // With both services deleted, a camera picture is taken and the confirm dialog is answered
        // 是.
        phone.settle().row("finish_gridview", 0).tap("ui_btn_camera").tap("confirm_complete").answer("是");
        assertEquals("\"1\"", Screens.field("D3004", "state"));
        // With no services left, the completion record has no solutionId key at all.
        assertFalse(Backend.find("completions", "orId", "D3004").has("solutionId"));
    }

    @Test
    public void presetSolutionFeeStaysInTotals() {
        Phone phone = Screens.login();
        // Changes the stored D3004 before it is opened. It copies D3002's applicationlist, sets
        // ifApplication to 2 and adds one partSolution priced at 80, so the finishing screen
        // starts with that preset fee.
        JsonObject order = Backend.find("orders", "orId", "D3004");
        order.add("applicationlist", Backend.find("orders", "orId", "D3002").get("applicationlist"));
        order.addProperty("ifApplication", 2);
        order.add("partSolution", JsonParser.parseString("[{\"repair_scheme_id\":\"P1\",\"service_content\":\"更换电机\",\"reference_price\":80}]"));
        // An other fee of "." counts as zero: the fee is 80 and the total is 80 + 30 = 110.0.
        Screens.workOrder(phone, "D3004").tap("imgbtn_complete").type("otherfee", ".");
        assertTrue(phone.screen().contains("维修费：80.0元") && phone.screen().contains("总金额：110.0元"));
        phone.type("otherfee", "10");
        // 80 + 30 + 10 = 120.0.
        assertTrue(phone.screen().contains("总金额：120.0元"));
        phone.tap("tv_addservice").row("lv_service", 1).tap("btn_confirm");
        // Service row 1 adds 40 to the fee, making 120.0, and the total becomes 120 + 30 + 10 =
        // 160.0.
        assertTrue(phone.screen().contains("维修费：120.0元") && phone.screen().contains("总金额：160.0元"));
        phone.tap("tv_addservice").row("lv_service", 1).row("lv_service", 0).tap("btn_confirm");
        // After the second pass through the list the fee is back to the preset 80.0 and the total
        // is 80 + 30 + 10 = 120.0. The picked service is gone while the preset stays.
        assertTrue(phone.screen().contains("维修费：80.0元") && phone.screen().contains("总金额：120.0元"));
    }

    @Test
    public void failedUploadIsShownAndClosesTheDialog() {
        Phone phone = Screens.workOrder("D3004").tap("imgbtn_complete").row("finish_gridview", 0).tap("ui_btn_camera");
        // An empty reply body gives the network-failure toast, and the wait dialog (screen text
        // 对话框) must be closed.
        Backend.route("engineer/complete", request -> "");
        phone.tap("confirm_complete").answer("是");
        assertEquals("网络请求失败，请稍后重试", phone.lastToast());
        assertFalse(phone.screen().contains("对话框"));
        // A body that is not JSON gives the parse-error toast.
        Backend.route("engineer/complete", request -> "维护中");
        phone.tap("confirm_complete").answer("是");
        assertEquals("数据解析错误", phone.lastToast());
        // A reply held back 6 seconds gives the timeout toast, so the app's request timeout is
        // shorter than that delay.
        Backend.route("engineer/complete", request -> {
            Thread.sleep(6000);
            return "";
        });
        phone.tap("confirm_complete").answer("是");
        assertEquals("网络连接超时，请稍后重试", phone.lastToast());
        assertFalse(phone.screen().contains("对话框"));
        // None of the three failed uploads changed the order's state from the string "0".
        assertEquals("\"0\"", Screens.field("D3004", "state"));
    }
}
