package com.dorberix.zdyp.account;

import static org.junit.Assert.fail;

import com.calretix.library.base.MResponse;
import com.dorberix.zdyp.http.HttpNetWork;
import com.calretix.library.http.JsonUtils;
import com.dorberix.zdyp.ui.login.model.MUser;
import com.dorberix.zdyp.utils.User;
import android.app.Application;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import stubserver.StubServer;

/** Fresh accounts for the account tests, made through the server's register requests. */
final class Accounts {

    private Accounts() {
    }

    /** Logs in as the WeChat user through the app's wechatLogin request and User.Login, as Login does. */
    static void wechatLogin(StubServer server, String openid, String nickname) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "login");
        params.put("code", server.wechatCode(openid, nickname));
        params.put("state", "1");
        MResponse response = HttpNetWork.getInstance().getPhemeApi().wechatLogin(params).toBlocking().first();
        check(response);
        MUser user = JsonUtils.fromJsonDate(response.getData(), MUser.class);
        User.getInstance().Login(user, app, user.getUser().getMobile(), "");
        User.getInstance().setHead(app);
    }

    /** Whether the server accepts this mobile and password. */
    static boolean canLogIn(String mobile, String password) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", password);
        return HttpNetWork.getInstance().getPhemeApi().login(params).toBlocking().first().doesSuccess();
    }

    private static void check(MResponse response) {
        if (!response.doesSuccess()) {
            fail(response.getBiz_msg());
        }
    }
}
