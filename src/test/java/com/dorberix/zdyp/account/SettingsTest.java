/*
 * Covers the settings screen and the change-password screen it opens, both reached from the Me
 * tab. openSettings logs in with the given credentials, opens the main screen, switches to the Me
 * tab, taps the settings row and builds ActivitySetting from the started intent. It keeps the main
 * screen and that intent in fields, so tests can hand a settings result back to main or build a
 * second settings screen from the same intent. Results between screens are never delivered
 * automatically here; each test passes them on with receiveResult. Accounts.canLogIn asks the
 * server whether a mobile and password are accepted.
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
import android.widget.Switch;
import android.widget.TextView;

import com.calretix.library.base.RunTimeData;
import com.calretix.library.utils.BaseSharePreferenceUtil;
import com.dorberix.neteaseim.im.IMHelper;
import com.dorberix.zdyp.AppTestCase;
import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.main.ActivityMain;
import com.dorberix.zdyp.ui.me.ActivityChangePsw;
import com.dorberix.zdyp.ui.setting.ActivitySetting;
import com.dorberix.zdyp.utils.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Settings (version, notification switch, logout) and change password, from the Me tab. */
public class SettingsTest extends AppTestCase {

    /**
     * Set by openSettings; logout's result is handed back to this screen to refresh its Me tab.
     */
    private ActivityMain main;
    /**
     * Reused both to deliver the settings result to main and to open a second settings screen.
     */
    private Intent settingIntent;

    private ActivitySetting openSettings(String mobile, String password) throws Exception {
        loginAs(mobile, password);
        main = launchToMain();
        ((BottomNavigationView) main.findViewById(R.id.nag_act_main_navigation)).setSelectedItemId(R.id.navigation_notifications);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.self_center_setting_layout).performClick();
        settingIntent = startedFrom(main);
        assertEquals(ActivitySetting.class.getName(), settingIntent.getComponent().getClassName());
        return Robolectric.buildActivity(ActivitySetting.class, settingIntent).setup().get();
    }

    @Test
    public void settingsShowTheVersionAndLogoutLeavesMeLoggedOut() throws Exception {
        ActivitySetting setting = openSettings("13800000001", "123456");
        assertEquals("1.0", ((TextView) setting.findViewById(R.id.verson_text_view)).getText().toString());
        // While logged in, the Me tab shows no "登录/注册" entry; the last assertion of this test uses
        // that entry's return as the sign of a logged-out state.
        assertFalse(visibleTexts(main.getWindow().getDecorView()).contains("登录/注册"));

        // Logout takes effect synchronously on the tap: the screen closes with RESULT_OK, the
        // login state is cleared, the auth header becomes the empty string and the IM session
        // ends.
        setting.findViewById(R.id.setting_logout_layout).performClick();
        assertTrue(setting.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        assertFalse(User.getInstance().isLogin(setting));
        assertEquals("", RunTimeData.getInstance().getHttpHead().get("X-Auth-Token"));
        assertFalse(IMHelper.getInstance().doesLogined());

        // Handing the settings result to main stands in for returning to it; idling then lets main
        // redraw the Me tab.
        shadowOf(main).receiveResult(settingIntent, Activity.RESULT_OK, shadowOf(setting).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(visibleTexts(main.getWindow().getDecorView()).contains("登录/注册"));
    }

    @Test
    public void theNotificationSwitchIsKeptInvertedAcrossVisits() throws Exception {
        ActivitySetting setting = openSettings("13800000001", "123456");
        Switch mute = setting.findViewById(R.id.setting_im_notice_switch);
        // The switch is shown checked when the stored toggle is "false": the first visit shows it
        // unchecked, and tapping stores "false".
        assertFalse(mute.isChecked());
        mute.performClick();
        assertEquals("false", BaseSharePreferenceUtil.getInstance(setting).getNotificationToggle());

        // A new screen from the same intent reads the stored "false" and so shows the switch
        // checked; tapping it stores "true" again.
        ActivitySetting again = Robolectric.buildActivity(ActivitySetting.class, settingIntent).setup().get();
        Switch muteAgain = again.findViewById(R.id.setting_im_notice_switch);
        assertTrue(muteAgain.isChecked());
        muteAgain.performClick();
        assertEquals("true", BaseSharePreferenceUtil.getInstance(setting).getNotificationToggle());
    }

    private ActivityChangePsw openChangePassword(ActivitySetting setting) {
        setting.findViewById(R.id.setting_change_password_layout).performClick();
        Intent intent = startedFrom(setting);
        assertEquals(ActivityChangePsw.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ActivityChangePsw.class, intent).setup().get();
    }

    @Test
    public void changePasswordStoresTheNewTokenThenSettingsLogOut() throws Exception {
        String mobile = "13910000021";
        // A fresh account is used so changing its password leaves the seeded account, which other
        // tests log in with, untouched.
        registerAccount(mobile, "old111");
        ActivitySetting setting = openSettings(mobile, "old111");
        String oldToken = BaseSharePreferenceUtil.getInstance(setting).getUserToken();
        ActivityChangePsw change = openChangePassword(setting);
        ((EditText) change.findViewById(R.id.change_old_psw_txt)).setText("old111");
        ((EditText) change.findViewById(R.id.change_new_psw_txt)).setText("new222");
        change.findViewById(R.id.change_save_btn).performClick();
        waitUntil("the change to close the screen", change::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        String token = BaseSharePreferenceUtil.getInstance(change).getUserToken();
        // The new token must be non-empty and differ from the one held before the change.
        assertFalse(token.isEmpty() || token.equals(oldToken));
        assertEquals(token, RunTimeData.getInstance().getHttpHead().get("X-Auth-Token"));
        // The server now accepts only the new password.
        assertTrue(Accounts.canLogIn(mobile, "new222"));
        assertFalse(Accounts.canLogIn(mobile, "old111"));

        // Handing the change screen's OK result to settings makes settings close itself and log
        // the user out.
        shadowOf(setting).receiveResult(change.getIntent(), Activity.RESULT_OK, shadowOf(change).getResultIntent());
        assertTrue(setting.isFinishing());
        assertFalse(User.getInstance().isLogin(setting));
    }

    @Test
    public void aWrongOldPasswordIsRefusedAndBlankFieldsSendNothing() throws Exception {
        ActivitySetting setting = openSettings("13800000001", "123456");
        ActivityChangePsw change = openChangePassword(setting);
        EditText old = change.findViewById(R.id.change_old_psw_txt);
        EditText fresh = change.findViewById(R.id.change_new_psw_txt);
        // Only the old password is filled, so nothing is sent and the screen stays open.
        old.setText("123456");
        change.findViewById(R.id.change_save_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(change.isFinishing());

        old.setText("654321");
        fresh.setText("abcdef");
        change.findViewById(R.id.change_save_btn).performClick();
        waitUntil("the refusal toast", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());
        // A refused change leaves the seeded account's password as it was.
        assertTrue(Accounts.canLogIn("13800000001", "123456"));
    }
}
