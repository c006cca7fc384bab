/*
 * Drives registration from the Login screen. openRegister logs out, builds Login, taps its
 * register button, builds RegistActivity from the started intent and waits until that screen has
 * loaded an image captcha. The server double supplies the captcha answer for a captcha key and the
 * last SMS code sent to a mobile, so the tests can fill the form as a user would. The tests cover
 * a full registration with the SMS countdown, the field checks made before a code is requested,
 * and requesting a code after the captcha failed to load offline.
 */
package com.dorberix.zdyp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.calretix.library.utils.BaseSharePreferenceUtil;
import com.dorberix.zdyp.AppTestCase;
import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.login.Login;
import com.dorberix.zdyp.ui.login.RegistActivity;
import com.dorberix.zdyp.utils.User;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Register from the login screen with image captcha, SMS code and its countdown. */
public class RegisterTest extends AppTestCase {

    /**
     * Kept so the first test can check that a finished registration also closes this Login with a
     * "login" result.
     */
    private Login login;

    private RegistActivity openRegister() {
        logout();
        login = Robolectric.buildActivity(Login.class).setup().get();
        login.findViewById(R.id.btnRegist).performClick();
        Intent intent = startedFrom(login);
        assertEquals(RegistActivity.class.getName(), intent.getComponent().getClassName());
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class, intent).setup().get();
        // Requesting an SMS code needs the captcha answer, and that is only known once the captcha
        // and its key have arrived.
        waitUntil("the image captcha", () -> regist.getCaptcha() != null);
        return regist;
    }

    private static void type(RegistActivity regist, int id, String text) {
        ((EditText) regist.findViewById(id)).setText(text);
    }

    @Test
    public void registerWithCaptchaAndSmsCodeLogsTheNewUserIn() {
        String mobile = "13910000001";
        RegistActivity regist = openRegister();
        type(regist, R.id.txtMobile, mobile);
        type(regist, R.id.txtImgCode, server.captchaAnswer(regist.getCaptcha().getKey()));
        TextView getCode = regist.findViewById(R.id.btnVerCode);
        getCode.performClick();
        waitUntil("the SMS code", () -> server.lastSmsCode(mobile) != null);
        // The button turns unclickable once the countdown starts, which follows the server sending
        // the code.
        waitUntil("the countdown", () -> !getCode.isClickable());
        // After 2 seconds of clock the label must show a count from 50 to 59 followed by the
        // re-request text; a countdown that began at 60 would read 58 here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(getCode.getText().toString().matches("5\\d秒后重新获取"));

        type(regist, R.id.txtGetSMSPIN, server.lastSmsCode(mobile));
        type(regist, R.id.txtPassWord, "pw6543");
        regist.findViewById(R.id.btnLogin).performClick();
        waitUntil("the registration to close the screen", regist::isFinishing);

        assertNotNull(server.userByMobile(mobile));
        assertEquals(server.userByMobile(mobile).get("id").getAsString(), BaseSharePreferenceUtil.getInstance(regist).getUserId());
        assertTrue(User.getInstance().isLogin(regist));
        // Registering logs the user in, so the Login screen beneath must close and report "login"
        // true in its result intent.
        assertTrue(login.isFinishing());
        assertTrue(shadowOf(login).getResultIntent().getBooleanExtra("login", false));

        // Another 60 seconds of clock ends the countdown, leaving the button clickable and reading
        // "重新获取".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(getCode.isClickable());
        assertEquals("重新获取", getCode.getText().toString());
    }

    @Test
    public void getCodeChecksItsFieldsAndAWrongImageCodeBringsANewCaptcha() {
        RegistActivity regist = openRegister();
        // These checks run before any request, so the toast is asserted at once with no wait; the
        // mobile is checked before the image code.
        regist.findViewById(R.id.btnVerCode).performClick();
        assertEquals("请填写您的手机号码", ShadowToast.getTextOfLatestToast());
        type(regist, R.id.txtMobile, "13910000002");
        regist.findViewById(R.id.btnVerCode).performClick();
        assertEquals("请输入图片验证码", ShadowToast.getTextOfLatestToast());

        String firstKey = regist.getCaptcha().getKey();
        type(regist, R.id.txtImgCode, "wrong");
        regist.findViewById(R.id.btnVerCode).performClick();
        // A wrong answer is refused by the server, after which the screen fetches a captcha with a
        // new key and keeps the button usable.
        waitUntil("the refusal toast", () -> "图片验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil("a new captcha", () -> !firstKey.equals(regist.getCaptcha().getKey()));
        assertTrue(regist.findViewById(R.id.btnVerCode).isClickable());

        type(regist, R.id.txtImgCode, server.captchaAnswer(regist.getCaptcha().getKey()));
        // Tapping the register button with no SMS code and no password must neither close the
        // screen nor log anyone in.
        regist.findViewById(R.id.btnLogin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(regist.isFinishing());
        assertFalse(User.getInstance().isLogin(regist));
    }

    @Test
    public void getCodeAfterTheImageCaptchaFailedToLoadLoadsIt() {
        logout();
        // The activity is built while the server is unreachable, so the captcha request made
        // during setup fails and no captcha is held.
        RegistActivity regist = offline(() -> Robolectric.buildActivity(RegistActivity.class).setup().get());
        // The progress dialog stops showing once the failed request ends, so the screen is idle
        // before typing.
        waitUntil("the failed captcha request", () -> !ShadowDialog.getLatestDialog().isShowing());
        type(regist, R.id.txtMobile, "13910000003");
        type(regist, R.id.txtImgCode, "abcd");
        // With no captcha loaded, tapping get-code loads one instead of requesting an SMS, so no
        // code reaches the server for this mobile.
        regist.findViewById(R.id.btnVerCode).performClick();
        waitUntil("the image captcha", () -> regist.getCaptcha() != null);
        assertNull(server.lastSmsCode("13910000003"));
    }
}
