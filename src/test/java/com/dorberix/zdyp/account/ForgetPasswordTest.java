/*
 * Each test opens the forget-password screen, either from a logged-out login screen or directly
 * while offline, and waits for or checks the image captcha. One test resets a password and checks
 * on the server that only the new one works. The second checks the local and server refusals while
 * the old password still works. The third asks for a code after the captcha failed to load.
 */
package com.dorberix.zdyp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.dorberix.zdyp.AppTestCase;
import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.login.ForgetPasswordActivity;
import com.dorberix.zdyp.ui.login.Login;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Reset the password from the login screen, then back to a new login screen. */
public class ForgetPasswordTest extends AppTestCase {

    /**
     * Kept so the reset test can check that this login screen was closed.
     */
    private Login login;

    private ForgetPasswordActivity openForget() {
        logout();
        login = Robolectric.buildActivity(Login.class).setup().get();
        login.findViewById(R.id.btnForgetPassword).performClick();
        Intent intent = startedFrom(login);
        assertEquals(ForgetPasswordActivity.class.getName(), intent.getComponent().getClassName());
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, intent).setup().get();
        waitUntil("the image captcha", () -> forget.getCaptcha() != null);
        return forget;
    }

    private static void type(ForgetPasswordActivity forget, int id, String text) {
        ((EditText) forget.findViewById(id)).setText(text);
    }

    /**
     * Fills the mobile and the server's answer to the current captcha, then asks for the SMS code.
     */
    private void askForCode(ForgetPasswordActivity forget, String mobile) {
        type(forget, R.id.txtMobile, mobile);
        type(forget, R.id.txtImgCode, server.captchaAnswer(forget.getCaptcha().getKey()));
        forget.findViewById(R.id.btnVerCode).performClick();
    }

    @Test
    public void resetPasswordWithSmsCodeOpensLoginWithTheMobile() {
        String mobile = "13910000011";
        // Registers the account only if the server has no account with that mobile, so "old111" is
        // its password here.
        registerAccount(mobile, "old111");
        ForgetPasswordActivity forget = openForget();
        askForCode(forget, mobile);
        waitUntil("the SMS code", () -> server.lastSmsCode(mobile) != null);
        waitUntil("the countdown", () -> !forget.findViewById(R.id.btnVerCode).isClickable());
        type(forget, R.id.txtGetSMSPIN, server.lastSmsCode(mobile));
        type(forget, R.id.txtPassWord, "new222");
        forget.findViewById(R.id.btnLogin).performClick();
        waitUntil("the reset to close the screen", forget::isFinishing);

        // The original login screen is finished too, and a new one is started from the reset
        // screen with the mobile filled in.
        assertTrue(login.isFinishing());
        Intent next = startedFrom(forget);
        assertEquals(Login.class.getName(), next.getComponent().getClassName());
        Login again = Robolectric.buildActivity(Login.class, next).setup().get();
        assertEquals(mobile, ((EditText) again.findViewById(R.id.txtMobile)).getText().toString());
        // Checked through the login request itself: the new password is accepted and the old one
        // refused.
        assertTrue(Accounts.canLogIn(mobile, "new222"));
        assertFalse(Accounts.canLogIn(mobile, "old111"));
    }

    @Test
    public void unknownMobileAndWrongSmsCodeAreRefusedWithTheServersMessage() {
        ForgetPasswordActivity forget = openForget();
        forget.findViewById(R.id.btnVerCode).performClick();
        // Shown at once, without a request, because the mobile field is empty.
        assertEquals("请填写您的手机号码", ShadowToast.getTextOfLatestToast());

        // This mobile has no account, so the server refuses to send a code.
        askForCode(forget, "13910000012");
        waitUntil("the refusal toast", () -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));

        type(forget, R.id.txtMobile, "13800000001");
        // Not a code the server sent for this mobile.
        type(forget, R.id.txtGetSMSPIN, "000000");
        type(forget, R.id.txtPassWord, "new333");
        forget.findViewById(R.id.btnLogin).performClick();
        waitUntil("the refusal toast", () -> "短信验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(forget.isFinishing());
        // The failed reset leaves the existing account's password unchanged.
        assertTrue(Accounts.canLogIn("13800000001", "123456"));
    }

    @Test
    public void getCodeAfterTheImageCaptchaFailedToLoadLoadsIt() {
        // The captcha request fails because the screen is built while offline; the server address
        // is restored afterwards.
        ForgetPasswordActivity forget = offline(() -> Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get());
        waitUntil("the failed captcha request", () -> !ShadowDialog.getLatestDialog().isShowing());
        type(forget, R.id.txtMobile, "13800000001");
        // With no captcha loaded, the get-code click is expected to request one whatever is typed
        // here.
        type(forget, R.id.txtImgCode, "abcd");
        forget.findViewById(R.id.btnVerCode).performClick();
        waitUntil("the image captcha", () -> forget.getCaptcha() != null);
    }
}
