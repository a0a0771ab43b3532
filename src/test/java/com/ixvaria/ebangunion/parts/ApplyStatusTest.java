/*
 * Follows the parts application of work order D3002 on `ApplyStatus`, which the work order's
 * `txt_addparts` opens. The first test checks the listed parts, the call to the sender and
 * returning old parts with a courier and a tracking number. The second test replaces the
 * `engineer/partBackFactory` reply, once with a failure and once with an empty part list. The
 * screen must stay open after the failure and still accept a courier number when the list is
 * empty.
 */
package com.ixvaria.ebangunion.parts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixvaria.ebangunion.activity.ApplyStatus;

import backend.Backend;
import host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Following a parts application from the work order: ApplyStatus. */
@RunWith(RobolectricTestRunner.class)
public class ApplyStatusTest {

    @Test
    public void showsPartsAndSendsOldPartsBack() {
        Phone phone = Screens.workOrder("D3002").tap("txt_addparts");
        String shown = phone.screen();
        assertTrue(shown.contains("电容") && shown.contains("到付") && shown.contains("顺丰速运"));
        phone.tap("back_phone").answer("yes");
        // The call is the last intent sent outside the app after the dialog is answered yes.
        Intent call = phone.outside().get(phone.outside().size() - 1);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000003", call.getDataString());
        phone.tap("reapply");
        // Submitting runs the checks in order: the courier company before the tracking number.
        assertEquals("请选择快递公司", phone.lastToast());
        phone.pick("quick_company", 1).tap("reapply");
        assertEquals("请输入快递单号", phone.lastToast());
        phone.type("quicknumber", "SF1234567").tap("reapply");
        assertEquals("快递单号已提交", phone.lastToast());
        // The number is stored against D3002, and the order's `isneed` field becomes "0".
        assertEquals("SF1234567", Backend.find("partBacks", "orderId", "D3002").get("courier_number").getAsString());
        assertEquals("0", Screens.field("D3002", "isneed"));
    }

    @Test
    public void returnModeWithoutPartsStaysOpen() {
        Phone phone = Screens.login();
        Backend.route("engineer/partBackFactory", request -> Backend.fail("没有需要返厂的配件"));
        Screens.workOrder(phone, "D3002").tap("txt_addparts");
        // A failed reply shows a parse error, but the screen stays on `ApplyStatus`.
        assertEquals("数据解析错误", phone.lastToast());
        assertTrue(phone.top() instanceof ApplyStatus);
        phone.back();
        JsonObject model = new JsonObject();
        model.add("partList", new JsonArray());
        // The reply keeps the store's real courier list, so the company picker has entries even
        // though no part is listed.
        model.add("courierList", Backend.list("couriers"));
        Backend.route("engineer/partBackFactory", request -> Backend.ok(model));
        Screens.workOrder(phone, "D3002").tap("txt_addparts").pick("quick_company", 1).type("quicknumber", "SF1234567").tap("reapply");
        // An empty part list still allows the tracking number to be sent.
        assertEquals("快递单号已提交", phone.lastToast());
    }
}
