/*
 * Tests the finance tab of engineer ws1. financeTab signs in through NoticeOrdersTabTest.loggedIn
 * and, when asked, writes six bank fields onto the stored engineer before the tab is opened. The
 * tests check the shown income, order counts and balance, and that a large total keeps its cents.
 * Withdrawing without an account must lead to AccountBoundActivity. Withdrawals within the 320.5
 * balance must be accepted and others refused.
 */
package com.ixvaria.ebangunion.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.google.gson.JsonObject;

import backend.Backend;
import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.activity.AccountBoundActivity;
import com.ixvaria.ebangunion.activity.ApplyPay;
import com.ixvaria.ebangunion.activity.MainActivity;
import host.Phone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FinanceTabTest {

    /**
     * The Backend record is edited after login but before ui_frame_my is tapped, so the tab's load
     * reads the edits.
     */
    private static Phone financeTab(boolean bound) {
        Phone phone = NoticeOrdersTabTest.loggedIn();
        if (bound) {
            JsonObject engineer = Backend.find("engineers", "wsId", "ws1");
            engineer.addProperty("accountName", "张三");
            engineer.addProperty("bankAccount", "6222020000000001");
            engineer.addProperty("bankBrand", "招商银行");
            engineer.addProperty("bankName", "浦东支行");
            engineer.addProperty("provinceName", "上海市");
            engineer.addProperty("cityName", "浦东新区");
        }
        return phone.tap("ui_frame_my");
    }

    @Test
    public void incomeDepositAndBalanceShow() {
        String screen = financeTab(false).screen();
        // The amounts sum up: 960.5 + 150 + 200 = 1310.5; 320.5 is the balance that later
        // withdrawals are checked against.
        for (String shown : new String[] {"12单", "￥960.5元", "3单", "￥150元", "2单", "￥200元", "1310.5元", "500元", "320.5元"}) {
            assertTrue(shown + " in\n" + screen, screen.contains(shown));
        }
    }

    @Test
    public void aTotalOfTenMillionShowsEveryCent() {
        Phone phone = NoticeOrdersTabTest.loggedIn();
        JsonObject engineer = Backend.find("engineers", "wsId", "ws1");
        // 9000000.15 + 1000000.1 + 0.66 = 10000000.91, a sum whose cents a float would lose.
        engineer.addProperty("amountMoneyOrder", "9000000.15");
        engineer.addProperty("amountMoneyShopToFans", "1000000.1");
        engineer.addProperty("amountMoneyMercenary", "0.66");
        String screen = phone.tap("ui_frame_my").screen();
        assertTrue(screen, screen.contains("10000000.91元"));
    }

    @Test
    public void withdrawingWithoutAnAccountAsksToBindOne() {
        Phone phone = financeTab(false);
        // The view is clicked directly; the toast is read and the started intent is taken off the
        // queue, so the bank screen is not built.
        phone.top().findViewById(R.id.atm).performClick();
        assertEquals("请先绑定银行账号", ShadowToast.getTextOfLatestToast());
        Intent started = NoticeOrdersTabTest.started(phone);
        assertEquals(AccountBoundActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aWithdrawalWithinTheBalanceIsSubmittedAndShown() {
        Phone phone = financeTab(true).tap("atm");
        assertEquals(ApplyPay.class, phone.top().getClass());
        String screen = phone.screen();
        assertTrue(screen, screen.contains("张三") && screen.contains("6222020000000001") && screen.contains("招商银行")
                && screen.contains("浦东支行") && screen.contains("上海市浦东新区"));
        // Withdrawing 100 from 320.5 leaves 220.5, shown on the tab after the return to
        // MainActivity.
        phone.type("edt_applyprice", "100").tap("comfirm_apply");
        assertEquals("申请成功！", phone.lastToast());
        assertEquals(MainActivity.class, phone.top().getClass());
        assertTrue(phone.screen(), phone.screen().contains("220.5元"));
    }

    @Test
    public void anEmptyAmountOrOneOutsideTheBalanceIsRefused() {
        Phone phone = financeTab(true).tap("atm");
        // An empty amount and ".5" are malformed; 320.6 is above the 320.5 balance; 1 is also
        // refused as a wrong amount.
        String[][] refused = {{"", "请输入正确的金额！"}, {".5", "请输入正确的金额！"}, {"320.6", "提款金额不对！"}, {"1", "提款金额不对！"}};
        for (String[] amount : refused) {
            phone.type("edt_applyprice", amount[0]).tap("comfirm_apply");
            assertEquals(amount[0], amount[1], phone.lastToast());
            assertEquals(ApplyPay.class, phone.top().getClass());
        }
        // None of the refused attempts changed the stored balance.
        assertEquals(320.5, Backend.find("engineers", "wsId", "ws1").get("balance").getAsDouble(), 0);
    }
}
