package com.ixvaria.ebangunion.parts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.activity.FinishOrderActivity;
import com.ixvaria.ebangunion.activity.QRCodeActivity;

import backend.Backend;
import host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Finishing an order from its work order: FinishOrderActivity with ServiceListActivity. */
@RunWith(RobolectricTestRunner.class)
public class FinishOrderTest {

    @Test
    public void finishesWithPhotoServiceAndCode() {
        Phone phone = Screens.workOrder("D3004").tap("imgbtn_complete");
        phone.row("finish_gridview", 0).tap("ui_btn_camera");
        phone.tap("tv_addservice").row("lv_service", 1).tap("btn_confirm");
        assertTrue(phone.screen().contains("更换排水泵"));
        phone.type("edt_qrCode", "QR-D3004").type("custom_edittext", "已修复").tap("confirm_complete");
        assertTrue(phone.top() instanceof QRCodeActivity);
        assertEquals("\"1\"", Screens.field("D3004", "state"));
        JsonObject completion = Backend.find("completions", "orId", "D3004");
        assertTrue(completion.get("solutionId").getAsString().contains("更换排水泵"));
        assertEquals(1, completion.getAsJsonArray("pictures").size());
    }

    @Test
    public void refusedWithoutPhoto() {
        Phone phone = Screens.workOrder("D3004").tap("imgbtn_complete").tap("confirm_complete");
        assertEquals("必须上传一张图片", phone.lastToast());
        assertTrue(phone.top() instanceof FinishOrderActivity);
        phone.row("finish_gridview", 1).tap("ui_btn_choose");
        ((ViewGroup) phone.top().findViewById(R.id.ui_grid_view)).getChildAt(2).findViewById(R.id.checkBox).performClick();
        phone.settle().tap("ui_btn_finish").tap("confirm_complete").answer("是");
        assertEquals("\"1\"", Screens.field("D3004", "state"));
    }

    @Test
    public void totalFollowsServicesAndOtherFee() {
        Phone phone = Screens.workOrder("D3004").tap("imgbtn_complete");
        assertTrue(phone.screen().contains("总金额：30.0元"));
        phone.tap("tv_addservice").row("lv_service", 0).row("lv_service", 1).tap("btn_confirm");
        phone.type("otherfee", "10");
        assertTrue(phone.screen().contains("维修费：120.0元") && phone.screen().contains("总金额：160.0元"));
        ((ViewGroup) phone.top().findViewById(R.id.list_services)).getChildAt(1).findViewById(R.id.delete_item).performClick();
        assertTrue(phone.settle().screen().contains("维修费：50.0元") && phone.screen().contains("总金额：90.0元"));
        phone.row("finish_gridview", 0).tap("ui_btn_camera").tap("confirm_complete");
        assertFalse(Backend.find("completions", "orId", "D3004").get("solutionId").getAsString().contains("更换排水泵"));
    }
}
