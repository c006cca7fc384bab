/*
 * Each test logs in with its own WeChat account and reaches the bind-mobile screen through the
 * main screen's Me tab and the person-info phone row, waiting for the image captcha. One test
 * completes a binding and hands its result back to the person-info screen. Another checks the
 * local and server refusals. The third builds the screen while offline and checks that asking for
 * a code then loads the captcha.
 */
package com.dorberix.zdyp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.widget.EditText;
import android.widget.TextView;

import com.dorberix.zdyp.AppTestCase;
import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.login.BindMobileActivity;
import com.dorberix.zdyp.ui.main.ActivityMain;
import com.dorberix.zdyp.ui.me.ActivityPersonInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Bind a mobile from the person-info phone row, and the return to that screen. */
public class BindMobileTest extends AppTestCase {

    /**
     * Set by openBindFromPersonInfo; the intent and the screen are kept so the bind result can be
     * delivered back to the same person-info instance.
     */
    private ActivityPersonInfo personInfo;
    private Intent bindIntent;

    private BindMobileActivity openBindFromPersonInfo(String openid, String nickname) throws Exception {
        wechatLogin(openid, nickname);
        ActivityMain main = launchToMain();
        ((BottomNavigationView) main.findViewById(R.id.nag_act_main_navigation)).setSelectedItemId(R.id.navigation_notifications);
        // The nickname appearing shows the logged-in user has been loaded into the tab before its
        // person-info row is clicked.
        waitUntil("the Me tab with the user", () -> visibleTexts(main.getWindow().getDecorView()).contains(nickname));
        main.findViewById(R.id.self_center_person_info_layout).performClick();
        Intent infoIntent = startedFrom(main);
        personInfo = Robolectric.buildActivity(ActivityPersonInfo.class, infoIntent).setup().get();
        personInfo.findViewById(R.id.user_info_phone_layout).performClick();
        bindIntent = startedFrom(personInfo);
        // Confirms the phone row of a WeChat user without a mobile opens the bind screen.
        assertEquals(BindMobileActivity.class.getName(), bindIntent.getComponent().getClassName());
        BindMobileActivity bind = Robolectric.buildActivity(BindMobileActivity.class, bindIntent).setup().get();
        waitUntil("the image captcha", () -> bind.getCaptcha() != null);
        return bind;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void bindingReturnsTheMobileToPersonInfo() throws Exception {
        BindMobileActivity bind = openBindFromPersonInfo("wx_1391_c", "微信丙");
        // That text must not appear when the bind screen is reached from person info.
        assertFalse(visibleTexts(bind.getWindow().getDecorView()).contains("跳过"));
        // A mobile no other test uses, so the server has no account bound to it yet.
        String mobile = "13910000041";
        type(bind, R.id.txtMobile, mobile);
        type(bind, R.id.txtImgCode, server.captchaAnswer(bind.getCaptcha().getKey()));
        bind.findViewById(R.id.btnVerCode).performClick();
        waitUntil("the SMS code", () -> server.lastSmsCode(mobile) != null);
        // The get-code button becomes unclickable while its countdown runs after the SMS request
        // succeeds.
        waitUntil("the countdown", () -> !bind.findViewById(R.id.btnVerCode).isClickable());
        type(bind, R.id.txtGetSMSPIN, server.lastSmsCode(mobile));
        bind.findViewById(R.id.btnLogin).performClick();
        waitUntil("the binding to close the screen", bind::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        Intent result = shadowOf(bind).getResultIntent();
        assertTrue(result.getBooleanExtra("login", false));
        assertTrue(result.getBooleanExtra("buy", false));
        assertEquals(mobile, result.getStringExtra("mobile"));
        // The server now keeps the WeChat nickname on the record for that mobile, which shows the
        // binding joined the WeChat login to the mobile.
        assertEquals("微信丙", server.userByMobile(mobile).get("weixin_nickname").getAsString());

        // Delivers the result to the person-info screen; idling then runs the UI update that shows
        // the mobile in the phone row.
        shadowOf(personInfo).receiveResult(bindIntent, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(mobile, ((TextView) personInfo.findViewById(R.id.user_info_phone)).getText().toString());
    }

    @Test
    public void aMobileOfAnotherAccountAndAWrongSmsCodeAreRefused() throws Exception {
        BindMobileActivity bind = openBindFromPersonInfo("wx_1391_d", "微信丁");
        bind.findViewById(R.id.btnVerCode).performClick();
        // Asserted without waiting, so the empty-mobile check happens on the screen before any
        // request is sent.
        assertEquals("请填写您的手机号码", ShadowToast.getTextOfLatestToast());
        // The mobile of an existing account, which the server refuses to bind a second time.
        type(bind, R.id.txtMobile, "13800000001");
        bind.findViewById(R.id.btnVerCode).performClick();
        assertEquals("请输入图片验证码", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.txtImgCode, server.captchaAnswer(bind.getCaptcha().getKey()));
        bind.findViewById(R.id.btnVerCode).performClick();
        // The refusal comes from the server response, so the toast is waited for instead of read
        // at once.
        waitUntil("the refusal toast", () -> "该手机号已被其他账号绑定".equals(ShadowToast.getTextOfLatestToast()));

        type(bind, R.id.txtMobile, "13910000042");
        // No SMS was requested for this mobile, so any code is wrong.
        type(bind, R.id.txtGetSMSPIN, "000000");
        bind.findViewById(R.id.btnLogin).performClick();
        waitUntil("the refusal toast", () -> "短信验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());
    }

    @Test
    public void getCodeAfterTheImageCaptchaFailedToLoadLoadsIt() throws Exception {
        wechatLogin("wx_1391_e", "微信戊");
        // Building the screen offline makes its captcha request fail; offline switches the server
        // address back before returning.
        BindMobileActivity bind = offline(() -> Robolectric.buildActivity(BindMobileActivity.class).setup().get());
        waitUntil("the failed captcha request", () -> !ShadowDialog.getLatestDialog().isShowing());
        type(bind, R.id.txtMobile, "13910000043");
        // Any text; with no captcha loaded, clicking get code is expected to load one.
        type(bind, R.id.txtImgCode, "abcd");
        bind.findViewById(R.id.btnVerCode).performClick();
        waitUntil("the image captcha", () -> bind.getCaptcha() != null);
    }
}
