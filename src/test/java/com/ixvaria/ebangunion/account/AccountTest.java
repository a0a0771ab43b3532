/*
 * Drives the account screens end to end from a fresh launch, through the `Phone` host and the
 * `Backend` store. The login test checks that a later launch opens `MainActivity` without logging
 * in again. The register test reads the verification code from the SMS text the gateway prints.
 * The reset test logs in with the new password afterwards. Other tests check the form checks, each
 * by the toast or field error it leaves.
 */
package com.ixvaria.ebangunion.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.activity.FindPwd;
import com.ixvaria.ebangunion.activity.LoginActivity;
import com.ixvaria.ebangunion.activity.MainActivity;
import com.ixvaria.ebangunion.activity.PerfectInfo;
import com.ixvaria.ebangunion.activity.RegisterActivity;
import com.ixvaria.ebangunion.utils.VerificationMobileUtils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import host.Phone;

/** The account jobs from the launcher on: log in, auto-login, register, reset the password. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private static Phone logIn(Phone phone, String user, String password) {
        // Returns the same `Phone`, so a caller can chain more steps or assert on the screen that
        // the login tap left on top.
        return phone.type("ui_input_user", user).type("ui_input_password", password).tap("ui_btn_login");
    }

    /** Taps the "get code" view and reads the code from the SMS that the gateway sends. */
    private static String requestCode(Phone phone) {
        ByteArrayOutputStream sms = new ByteArrayOutputStream();
        // Keeps the real stream so it can be put back after the SMS has been captured.
        PrintStream out = System.out;
        System.setOut(new PrintStream(sms, true));
        // The `finally` restores `System.out` even if the tap throws, so later output is not
        // swallowed into the buffer.
        try {
            phone.tap("verification_txt");
        } finally {
            System.setOut(out);
        }
        // Only the text printed during the tap is searched, so earlier console output cannot
        // supply a stale code.
        return VerificationMobileUtils.patternCode(sms.toString());
    }

    @Test
    public void logsInAndLogsInByItselfOnTheNextStart() {
        Phone phone = Phone.launch();
        assertTrue(phone.top() instanceof LoginActivity);
        logIn(phone, "13800000001", "abc123");
        assertTrue(phone.top() instanceof MainActivity);

        // A brand-new launch that lands on `MainActivity` shows the login from the first launch
        // was kept.
        assertTrue(Phone.launch().top() instanceof MainActivity);
    }

    @Test
    public void refusesAWrongPasswordAndAnEmptyField() {
        Phone phone = logIn(Phone.launch(), "13800000001", "wrong1");
        assertTrue(phone.top() instanceof LoginActivity);
        assertTrue(phone.lastToast(), phone.lastToast().contains("用户名或密码错误"));

        logIn(phone, "13800000001", "");
        EditText password = phone.top().findViewById(R.id.ui_input_password);
        // An empty password is reported on the field itself, not as a toast.
        assertEquals("密码不能为空！", String.valueOf(password.getError()));
        phone.type("ui_input_password", "abc");
        // Typing into the field clears the error: "abc" is enough, so the error goes away before
        // any length rule applies.
        assertNull(password.getError());
    }

    @Test
    public void registersWithTheCodeAndGoesOnToThePerfectInfoScreen() {
        Phone phone = Phone.launch().tap("ui_btn_register");
        phone.type("register_mobile", "13900000009");
        String code = requestCode(phone);
        phone.type("register_password", "pass123").type("register_password1", "pass123").check("Ifread");

        // Chooses a code that cannot match: if the real code is "000000" it types "111111",
        // otherwise "000000".
        phone.type("mobile_edittext", "000000".equals(code) ? "111111" : "000000").tap("btn_register");
        assertTrue(phone.top() instanceof RegisterActivity);
        assertTrue(phone.lastToast(), phone.lastToast().contains("验证码错误"));

        phone.type("mobile_edittext", code).tap("btn_register");
        assertTrue(phone.top() instanceof PerfectInfo);
    }

    @Test
    public void anEmptyRegisterReplyClosesTheWaitDialog() {
        Phone phone = Phone.launch().tap("ui_btn_register");
        // The register call now answers with an empty body, so the app gets no parsable reply.
        Backend.route("mobileRegist/register", request -> "");
        phone.type("register_mobile", "13900000009").type("mobile_edittext", "123456").type("register_password", "pass123")
                .type("register_password1", "pass123").check("Ifread").tap("btn_register");
        // Only the dialog's state is checked: it must be closed even though registration never
        // completed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void registerChecksTheFormInOrder() {
        Phone phone = Phone.launch().tap("ui_btn_register");
        // Seven digits fail the mobile check before any other field is looked at.
        phone.type("register_mobile", "1390000").tap("btn_register");
        assertEquals("手机号格式不正确！", phone.lastToast());
        phone.type("register_mobile", "13900000009").type("mobile_edittext", "123456")
                .type("register_password", "pass1").tap("btn_register");
        assertEquals("请输入6-15位字母或数字密码！", phone.lastToast());
        // Both passwords are well formed, so the only thing left to report is that they differ.
        phone.type("register_password", "pass123").type("register_password1", "pass124").tap("btn_register");
        assertEquals("前后密码输入不一致！", phone.lastToast());
        // "pass_12" is long enough and matches, but the underscore is neither a letter nor a
        // digit.
        phone.type("register_password", "pass_12").type("register_password1", "pass_12").tap("btn_register");
        assertEquals("请输入6-15位字母或数字密码！", phone.lastToast());
        // Every field is valid, but "Ifread" was never checked in this test, so the agreement is
        // the last thing asked for.
        phone.type("register_password", "pass123").type("register_password1", "pass123").tap("btn_register");
        assertEquals("请先阅读平台服务协议", phone.lastToast());
    }

    @Test
    public void resetsAForgottenPasswordThatThenLogsIn() {
        Phone phone = Phone.launch().tap("find_pwd");
        assertTrue(phone.top() instanceof FindPwd);
        phone.type("register_mobile", "13800000001");
        String code = requestCode(phone);
        phone.type("mobile_edittext", code).type("register_password", "new456")
                .type("register_password1", "new456").tap("btn_findpwd");
        // A successful reset goes back to the login screen rather than logging in.
        assertTrue(phone.top() instanceof LoginActivity);

        logIn(phone, "13800000001", "new456");
        assertTrue(phone.top() instanceof MainActivity);
    }
}
