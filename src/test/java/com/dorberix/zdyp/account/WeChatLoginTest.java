package com.dorberix.zdyp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.calretix.library.utils.BaseSharePreferenceUtil;
import com.dorberix.zdyp.AppTestCase;
import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.login.BindMobileActivity;
import com.dorberix.zdyp.ui.login.Login;
import com.dorberix.zdyp.ui.login.RegistActivity;
import com.dorberix.zdyp.ui.main.ActivityMain;
import com.dorberix.zdyp.utils.User;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** WeChat login from Login and Register, and binding a mobile after a first WeChat login. */
public class WeChatLoginTest extends AppTestCase {

    @Test
    public void firstWeChatLoginLogsInThenBindsAMobile() {
        logout();
        WeChat.install();
        ActivityController<Login> controller = Robolectric.buildActivity(Login.class).setup();
        Login login = controller.get();
        login.findViewById(R.id.txtWeiXin).performClick();
        SendAuth.Req req = WeChat.lastAuthRequest();
        // The app asks WeChat for the userinfo scope.
        assertEquals("snsapi_userinfo", req.scope);
        // The reply carries the request's own state; the pause and resume mimic returning to Login
        // from WeChat.
        WeChat.reply(BaseResp.ErrCode.ERR_OK, server.wechatCode("wx_1391_a", "微信甲"), req.state);
        controller.pause().resume();
        waitUntil("the WeChat login to close the screen", login::isFinishing);
        assertTrue(User.getInstance().isLogin(login));

        Intent next = startedFrom(login);
        assertEquals(BindMobileActivity.class.getName(), next.getComponent().getClassName());
        BindMobileActivity bind = Robolectric.buildActivity(BindMobileActivity.class, next).setup().get();
        // A "跳过" entry is visible, so binding can be skipped after a first WeChat login.
        assertTrue(visibleTexts(bind.getWindow().getDecorView()).contains("跳过"));
        String mobile = "13910000031";
        bindMobile(bind, mobile);

        // Binding attaches the mobile to the WeChat account: the server user found by that mobile
        // carries the WeChat nickname, and its id and mobile are stored locally.
        JsonObject user = server.userByMobile(mobile);
        assertEquals("微信甲", user.get("weixin_nickname").getAsString());
        assertEquals(user.get("id").getAsString(), BaseSharePreferenceUtil.getInstance(bind).getUserId());
        assertEquals(mobile, BaseSharePreferenceUtil.getInstance(bind).getMobile());
    }

    @Test
    public void loginScreenWeChatBranches() {
        logout();
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.findViewById(R.id.txtWeiXin).performClick();
        // Without the package installed, the tap shows this toast and sends nothing.
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());

        WeChat.install();
        // A new Login is built after install, so its tap finds WeChat installed.
        ActivityController<Login> controller = Robolectric.buildActivity(Login.class).setup();
        login = controller.get();
        login.findViewById(R.id.txtWeiXin).performClick();
        SendAuth.Req req = WeChat.lastAuthRequest();
        // A cancel shows the toast at once; the screen stays open and no one is logged in.
        WeChat.reply(BaseResp.ErrCode.ERR_USER_CANCEL, null, req.state);
        assertEquals("授权已取消", ShadowToast.getTextOfLatestToast());
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(login.isFinishing());
        assertFalse(User.getInstance().isLogin(login));

        // The seeded WeChat-only account has logged in before: no binding, straight to the main screen.
        login.findViewById(R.id.txtWeiXin).performClick();
        req = WeChat.lastAuthRequest();
        WeChat.reply(BaseResp.ErrCode.ERR_OK, server.wechatCode("wx_seed_6", "seed6"), req.state);
        controller.pause().resume();
        // login was reassigned above, so an effectively final copy is needed for the method
        // reference.
        Login seeded = login;
        waitUntil("the WeChat login to close the screen", seeded::isFinishing);
        assertTrue(User.getInstance().isLogin(login));
        // This account skips binding and goes straight to the main screen.
        assertEquals(ActivityMain.class.getName(), startedFrom(login).getComponent().getClassName());
    }

    @Test
    public void registerScreenAcceptsOnlyTheReplyToItsOwnRequest() {
        logout();
        WeChat.install();
        // A Login under the register screen, so the test can check that a WeChat login from
        // registration closes it too.
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ActivityController<RegistActivity> controller = Robolectric.buildActivity(RegistActivity.class).setup();
        RegistActivity regist = controller.get();
        regist.findViewById(R.id.txtWeiXin).performClick();
        SendAuth.Req req = WeChat.lastAuthRequest();
        // The altered state makes this reply not the answer to the screen's request.
        WeChat.reply(BaseResp.ErrCode.ERR_OK, server.wechatCode("wx_1391_b", "微信乙"), "not-" + req.state);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(regist.isFinishing());
        assertFalse(User.getInstance().isLogin(regist));
        // The mismatched reply is dropped entirely: no WeChat code is stored.
        assertNull(User.getInstance().getWx_code());

        regist.findViewById(R.id.txtWeiXin).performClick();
        req = WeChat.lastAuthRequest();
        // The same account replying with the matching state is accepted, closes both screens and
        // goes on to binding.
        WeChat.reply(BaseResp.ErrCode.ERR_OK, server.wechatCode("wx_1391_b", "微信乙"), req.state);
        controller.pause().resume();
        waitUntil("the WeChat login to close the screen", regist::isFinishing);
        assertTrue(User.getInstance().isLogin(regist));
        assertTrue(login.isFinishing());
        assertEquals(BindMobileActivity.class.getName(), startedFrom(regist).getComponent().getClassName());
    }
}
