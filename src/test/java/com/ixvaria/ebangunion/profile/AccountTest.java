package com.ixvaria.ebangunion.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.net.Uri;
import backend.Backend;
import com.alipay.sdk.app.PayTask;
import com.ixvaria.ebangunion.activity.MainActivity;
import host.Phone;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bank account (AccountBoundActivity, its bank wheel and ChooseArea) and the deposit (SecurityActivity). */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void boundAccountIsStoredAndKeptWhenTheWheelIsCancelled() {
        Phone phone = Self.open("tab_bound").type("account_name", "张三");
        phone.tap("bank_name").pull("choose_bank", false).answer("choose_submit");   // the last bank
        phone.tap("choose_province").row("lv_areas", 0).tap("choose_city").row("lv_areas", 0);
        phone.type("open_account", "科技园支行").type("bank_account", "6222000011112222");
        // The code is read first, so that the correct entry after the wrong 000000 uses the code
        // that was sent.
        String code = smsCode(phone);
        phone.type("security_code", "000000").tap("confirm_bound");
        assertEquals("验证码错误", phone.lastToast());
        phone.type("security_code", code).tap("confirm_bound");
        assertEquals("操作成功！", phone.lastToast());
        // With an account bound, atm opens the withdrawal screen, which shows the stored details.
        String finance = phone.tap("ui_frame_my").tap("atm").screen();
        for (String shown : new String[] {"招商银行", "科技园支行", "张三", "6222000011112222", "广东省深圳市"}) {
            assertTrue(shown, finance.contains(shown));
        }

        phone.back().tap("ui_frame_self");
        // The wheel is cancelled and the form resubmitted with a new code; the stored bankBrand
        // must stay as first bound.
        phone.tap("tab_bound").tap("bank_name").answer("choose_cancel");
        phone.type("security_code", smsCode(phone)).tap("confirm_bound");
        assertEquals("招商银行", Backend.find("engineers", "wsId", "ws1").get("bankBrand").getAsString());
    }

    @Test
    public void closedBankScreenNoLongerWatchesTheSms() {
        Phone phone = Self.open("tab_bound");
        ContentResolver resolver = phone.top().getContentResolver();
        // One observer while the screen is open, none after going back.
        assertEquals(1, shadowOf(resolver).getContentObservers(Uri.parse("content://sms/")).size());
        phone.back();
        assertEquals(0, shadowOf(resolver).getContentObservers(Uri.parse("content://sms/")).size());
    }

    @Test
    public void depositIsPaidOnlyWhenThePaymentSaysPaid() {
        Phone phone = Self.open("tab_security").check("price3").tap("btn_pay");
        // The default answer is unpaid, so the payment fails and the app is back on MainActivity;
        // total_fee 500 comes from the price3 choice.
        assertEquals("支付失败", phone.lastToast());
        assertEquals(true, PayTask.lastPayInfo.contains("total_fee=\"500\""));
        assertEquals(MainActivity.class, phone.top().getClass());
        // A result status of 9000 makes the payment succeed. The finally block puts UNPAID back
        // because the field is static and later tests see it.
        PayTask.answer = "resultStatus={9000};memo={};result={success=\"true\"}";
        try {
            assertEquals("支付成功！", phone.tap("tab_security").tap("btn_pay").lastToast());
        } finally {
            PayTask.answer = PayTask.UNPAID;
        }
    }

    /** Asks for the SMS code and reads it off the SMS stand-in's output. */
    private static String smsCode(Phone phone) {
        // System.out is swapped only around the tap and restored in finally; autoflush makes the
        // printed text readable right after the tap.
        PrintStream out = System.out;
        ByteArrayOutputStream sms = new ByteArrayOutputStream();
        System.setOut(new PrintStream(sms, true));
        try {
            phone.tap("verification_txt");
        } finally {
            System.setOut(out);
        }
        // The code is the six digits after 验证码是; group(1) throws IllegalStateException if find
        // matched nothing.
        Matcher code = Pattern.compile("验证码是(\\d{6})").matcher(sms.toString());
        code.find();
        return code.group(1);
    }
}
