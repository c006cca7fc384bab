/*
 * Both tests log in first and then launch the app, checking what the launch does with the stored
 * login. A recent login is refreshed from the server and IM is logged in again, while a login
 * dated more than 30 days back leaves the app logged out with an empty token and header.
 */
package com.dorberix.zdyp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.calretix.library.base.RunTimeData;
import com.calretix.library.utils.BaseSharePreferenceUtil;
import com.dorberix.neteaseim.im.IMHelper;
import com.dorberix.zdyp.AppTestCase;
import com.dorberix.zdyp.utils.User;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** At launch the saved token is checked with getUserInfo, and a login older than 30 days is dropped. */
public class AutoLoginTest extends AppTestCase {

    @Test
    public void launchWithASavedTokenRefreshesTheUserFromTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        loginAs("13800000001", "123456");
        // IM is logged out so the final wait shows that the launch itself logs IM back in.
        IMHelper.getInstance().loginOut();
        BaseSharePreferenceUtil prefs = BaseSharePreferenceUtil.getInstance(app);
        // Blanking the stored nickname means only the server refresh can make it equal to the
        // server's value again.
        prefs.setNickname("");
        String token = prefs.getUserToken();

        launchToMain();
        String nickname = server.userByMobile("13800000001").get("nickname").getAsString();
        waitUntil("getUserInfo to refresh the stored user", () -> nickname.equals(prefs.getNickname()));
        assertTrue(User.getInstance().isLogin(app));
        assertEquals(token, RunTimeData.getInstance().getHttpHead().get("X-Auth-Token"));
        waitUntil("the IM login", () -> IMHelper.getInstance().doesLogined());
    }

    @Test
    public void launchMoreThan30DaysAfterTheLastLoginLogsOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        loginAs("13800000001", "123456");
        BaseSharePreferenceUtil prefs = BaseSharePreferenceUtil.getInstance(app);
        // 31L forces long arithmetic: 31 × 24 × 3600 × 1000 = 2,678,400,000 ms, which is more than
        // the int maximum of 2,147,483,647.
        prefs.setLoginDate(String.valueOf(System.currentTimeMillis() - 31L * 24 * 3600 * 1000));

        launchToMain();
        assertFalse(User.getInstance().isLogin(app));
        assertEquals("", prefs.getUserToken());
        assertEquals("", RunTimeData.getInstance().getHttpHead().get("X-Auth-Token"));
    }
}
