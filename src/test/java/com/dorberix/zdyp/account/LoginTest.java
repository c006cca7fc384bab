/*
 * Drives the Login screen the way a user reaches it. openLogin logs out, opens the main screen,
 * switches the bottom navigation to the Me tab and taps the profile row, then builds Login from
 * the intent that tap started. The first test logs in a seeded account and checks what a
 * successful login leaves behind: the user id and mobile in shared preferences, no stored plain
 * password, a token that is also the X-Auth-Token header, and an IM session. The second test
 * checks that a blank password sends nothing and a wrong one shows the server's refusal.
 */
package com.dorberix.zdyp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.widget.EditText;

import com.calretix.library.base.RunTimeData;
import com.calretix.library.utils.BaseSharePreferenceUtil;
import com.dorberix.neteaseim.im.IMHelper;
import com.dorberix.zdyp.AppTestCase;
import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.login.Login;
import com.dorberix.zdyp.ui.main.ActivityMain;
import com.dorberix.zdyp.utils.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Log in with mobile and password, from the Me tab while logged out. */
public class LoginTest extends AppTestCase {

    private Login openLogin() {
        // Logging out first means the profile row's tap starts Login, which the class assertion
        // below requires.
        logout();
        ActivityMain main = launchToMain();
        ((BottomNavigationView) main.findViewById(R.id.nag_act_main_navigation)).setSelectedItemId(R.id.navigation_notifications);
        // Idling the main looper lets the tab switch finish before the Me tab's views are looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.self_center_person_info_layout).performClick();
        Intent intent = startedFrom(main);
        assertEquals(Login.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Login.class, intent).setup().get();
    }

    @Test
    public void loginWithMobileAndPasswordStoresTheUserAndItsToken() {
        // Ends any IM session left by an earlier test, so the final wait can only pass on a
        // session this login opens.
        IMHelper.getInstance().loginOut();
        Login login = openLogin();
        ((EditText) login.findViewById(R.id.txtMobile)).setText("13800000001");
        ((EditText) login.findViewById(R.id.txtPassWord)).setText("123456");
        login.findViewById(R.id.btnLogin).performClick();
        // The request completes asynchronously, so the test polls until Login closes itself after
        // the server accepts.
        waitUntil("the login to finish the screen", login::isFinishing);

        assertTrue(User.getInstance().isLogin(login));
        BaseSharePreferenceUtil prefs = BaseSharePreferenceUtil.getInstance(login);
        assertEquals(server.userByMobile("13800000001").get("id").getAsString(), prefs.getUserId());
        assertEquals("13800000001", prefs.getMobile());
        // Scans every value in the shared preferences file for the typed password, so a pass means
        // it is stored under no key.
        assertFalse(login.getSharedPreferences(BaseSharePreferenceUtil.SHARE_UTILS, 0).getAll().containsValue("123456"));
        assertFalse(prefs.getUserToken().isEmpty());
        assertEquals(prefs.getUserToken(), RunTimeData.getInstance().getHttpHead().get("X-Auth-Token"));
        waitUntil("the IM login", () -> IMHelper.getInstance().doesLogined());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndBlankFieldsSendNothing() {
        Login login = openLogin();
        EditText mobile = login.findViewById(R.id.txtMobile);
        EditText password = login.findViewById(R.id.txtPassWord);
        mobile.setText("13800000001");
        password.setText("");
        login.findViewById(R.id.btnLogin).performClick();
        // Idling runs the click handling to the end; the screen must stay open because nothing was
        // sent with an empty password.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(login.isFinishing());

        password.setText("wrong");
        login.findViewById(R.id.btnLogin).performClick();
        // The toast text is the server's refusal message for a wrong mobile or password.
        waitUntil("the refusal toast", () -> "手机号码或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(User.getInstance().isLogin(login));
    }
}
