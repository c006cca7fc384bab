package com.dorberix.zdyp.me;

import static org.junit.Assert.fail;

import com.calretix.library.base.MResponse;
import com.dorberix.zdyp.http.HttpNetWork;
import com.dorberix.zdyp.http.PhemeAPI;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;

import stubserver.StubServer;

/** Makes fresh accounts for the "me" tests through the server's register requests. */
final class MeAccounts {

    private MeAccounts() {
    }

    /** Registers the mobile (password 123456) unless it exists; returns the server's user record. */
    static JsonObject register(StubServer server, String mobile) {
        if (server.userByMobile(mobile) == null) {
            PhemeAPI api = HttpNetWork.getInstance().getPhemeApi();
            MResponse captcha = api.getRegistImageCaptcha().toBlocking().first();
            String key = new JsonParser().parse(captcha.getData()).getAsJsonObject().get("key").getAsString();
            HashMap<String, String> sms = new HashMap<>();
            sms.put("mobile", mobile);
            sms.put("captcha_key", key);
            sms.put("captcha_value", server.captchaAnswer(key));
            check(api.sendSms(sms).toBlocking().first());
            HashMap<String, String> reg = new HashMap<>();
            reg.put("mobile", mobile);
            reg.put("password", "123456");
            reg.put("sms_code", server.lastSmsCode(mobile));
            check(api.register(reg).toBlocking().first());
        }
        return server.userByMobile(mobile);
    }

    private static void check(MResponse response) {
        if (!response.doesSuccess()) {
            fail("refused: " + response.getBiz_msg());
        }
    }
}
