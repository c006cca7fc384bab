// A small replacement of the app's server for local runs and tests: accounts. Image captchas, SMS codes
// (logged, no gateway), register, login, WeChat login/binding, bind mobile, passwords, profile, tokens.
package stubserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Base64;

import static stubserver.Db.*;

class Accounts {
    private final Db db;

    Accounts(Db db) { this.db = db; }

    void routes(StubServer s) {
        for (String area : new String[]{"register", "password", "oauth"}) {
            s.on("GET", "api/" + area + "/captcha", r -> captcha());
            s.on("POST", "api/" + area + "/send_sms", r -> sendSms(r, area));
        }
        s.on("POST", "api/register", this::register);
        s.on("POST", "api/login", r -> {
            JsonObject u = db.userByMobile(r.need("mobile", "手机号码"));
            if (u == null || !hash(r.p("password")).equals(s(u, "pw"))) throw new StubServer.Refuse("手机号码或密码错误");
            return session(r, u, 0);
        });
        s.on("POST", "api/weixin/login", this::wechat);
        s.on("POST", "api/oauth/binding", r -> {
            JsonObject u = r.user();
            String mobile = r.need("mobile", "手机号码");
            if (!s(u, "mobile").isEmpty()) throw new StubServer.Refuse("您已绑定手机号");
            if (db.userByMobile(mobile) != null) throw new StubServer.Refuse("该手机号已被其他账号绑定");
            checkSms("oauth", mobile, r.p("sms_code"));
            u.addProperty("mobile", mobile);
            r.msg = "绑定成功";
            return obj("is_first_login", 0, "user", userJson(u, r.token()));
        });
        s.on("POST", "api/password/forget", r -> {
            String mobile = r.need("mobile", "手机号码"), pw = r.need("password", "新密码");
            JsonObject u = db.userByMobile(mobile);
            if (u == null) throw new StubServer.Refuse("该手机号未注册");
            checkSms("password", mobile, r.p("sms_code"));
            u.addProperty("pw", hash(pw));
            db.revokeTokens(u);
            r.msg = "密码已重置，请重新登录";
            return null;
        });
        s.on("POST", "api/oauth/password", r -> {
            JsonObject u = r.user();
            if (!hash(r.p("old_password")).equals(s(u, "pw"))) throw new StubServer.Refuse("原密码错误");
            u.addProperty("pw", hash(r.need("password", "新密码")));
            db.revokeTokens(u);
            r.msg = "密码修改成功";
            return obj("user", userJson(u, db.issueToken(u)));
        });
        s.on("POST", "api/oauth/update_profile", r -> {
            JsonObject u = r.user();
            boolean any = false;
            for (String k : new String[]{"head_img", "nickname", "wechat_account"})
                if (!r.p(k).isEmpty()) { u.addProperty(k, r.p(k)); any = true; }
            if (!any) throw new StubServer.Refuse("没有要修改的资料");
            r.msg = "修改成功";
            return null;
        });
        s.on("GET", "api/user/info", r -> obj("user", userJson(r.user(), r.token())));
        s.on("GET", "api/oauth", r -> {
            JsonObject u = r.user(), j = userJson(u, r.token());
            String id = s(u, "id");
            int count = 0;
            for (JsonObject a : db.addresses.values()) if (s(a, "user_id").equals(id)) count++;
            j.addProperty("head_img", s(u, "head_img"));
            j.addProperty("wechat_account", s(u, "wechat_account"));
            j.addProperty("binding_time", s(u, "binding_time"));
            j.addProperty("address_count", String.valueOf(count));
            JsonObject g = db.geniusOfUser(id);
            if (g != null) {
                BigDecimal profit = BigDecimal.ZERO;
                for (JsonObject in : db.incomes) if (s(in, "user_id").equals(id)) profit = profit.add(dec(in, "amount"));
                j.addProperty("nengren_id", s(g, "id"));
                j.add("nengren", obj("county_id", s(g, "county_id"), "intro", s(g, "intro"), "profit", money(profit),
                        "users_count", String.valueOf(Videos.fans(db, s(g, "id")).size())));
            }
            int[] c = Orders.stateCount(db, id);
            return obj("user", j, "order_count", obj("wait_paid", "" + c[0], "wait_deliver", "" + c[1], "wait_confirm", "" + c[2]));
        });
    }

    private JsonObject captcha() {
        String key = token(), answer = digits(4);
        db.captchas.put(key, answer);
        return obj("key", key, "base64_img", Base64.getEncoder().encodeToString(captchaPng(answer)));
    }

    /** Checks the image captcha (each key answers once), then issues an SMS code for the purpose. */
    private Object sendSms(StubServer.Req r, String purpose) {
        String mobile = r.need("mobile", "您的手机号码");
        if (!mobile.matches("1\\d{10}")) throw new StubServer.Refuse("手机号码格式不正确");
        String answer = db.captchas.remove(r.p("captcha_key"));
        if (answer == null || !answer.equalsIgnoreCase(r.p("captcha_value"))) throw new StubServer.Refuse("图片验证码错误");
        JsonObject owner = db.userByMobile(mobile);
        if (purpose.equals("register") && owner != null) throw new StubServer.Refuse("该手机号已注册");
        if (purpose.equals("password") && owner == null) throw new StubServer.Refuse("该手机号未注册");
        if (purpose.equals("oauth") && owner != null) throw new StubServer.Refuse("该手机号已被其他账号绑定");
        String code = digits(6);
        db.sms.put(purpose + ":" + mobile, new Object[]{code, epoch() + 600});
        db.lastSms.put(mobile, code);
        System.out.println("[stubserver] SMS to " + mobile + " (" + purpose + "): " + code);
        r.msg = "验证码已发送";
        return null;
    }

    private void checkSms(String purpose, String mobile, String code) {
        Object[] sent = db.sms.get(purpose + ":" + mobile);
        if (sent == null || !sent[0].equals(code) || (Long) sent[1] < epoch())
            throw new StubServer.Refuse("短信验证码错误或已过期");
        db.sms.remove(purpose + ":" + mobile);
    }

    private Object register(StubServer.Req r) {
        String mobile = r.need("mobile", "手机号码"), pw = r.need("password", "密码");
        if (db.userByMobile(mobile) != null) throw new StubServer.Refuse("该手机号已注册");
        checkSms("register", mobile, r.p("sms_code"));
        JsonObject u = newUser("用户" + mobile.substring(mobile.length() - 4));
        u.addProperty("mobile", mobile);
        u.addProperty("pw", hash(pw));
        r.msg = "注册成功";
        return session(r, u, 1);
    }

    /** WeChat by code: the code stands for one WeChat user (tests mint them with wechatCode), usable once. */
    private Object wechat(StubServer.Req r) {
        String code = r.need("code", "授权码");
        if (!db.usedWechatCodes.add(code)) throw new StubServer.Refuse("微信授权码已使用，请重新授权");
        String[] who = db.wechatCodes.remove(code);
        // WeChat gives the same openid to one WeChat user every time they authorise the app. Here,
        // a code that no test minted gets an openid made from the code's own hash. Since each code
        // is accepted only once, every such code logs in as a new user.
        if (who == null) who = new String[]{"wx_" + hash(code).substring(0, 16), "微信用户" + code.substring(0, Math.min(4, code.length()))};
        JsonObject owner = null;
        for (JsonObject u : db.users.values()) if (who[0].equals(s(u, "openid"))) owner = u;
        if ("binding".equals(r.p("type"))) {
            JsonObject u = r.user();
            if (owner != null && owner != u) throw new StubServer.Refuse("该微信已绑定其他账号");
            u.addProperty("openid", who[0]);
            u.addProperty("weixin_nickname", who[1]);
            r.msg = "绑定成功";
            return obj("is_first_login", 0, "user", userJson(u, r.token()));
        }
        int first = owner == null ? 1 : 0;
        if (owner == null) {
            owner = newUser(who[1]);
            owner.addProperty("openid", who[0]);
            owner.addProperty("weixin_nickname", who[1]);
        }
        return session(r, owner, first);
    }

    private JsonObject newUser(String nickname) {
        String id = db.id();
        JsonObject u = obj("id", id, "mobile", "", "nickname", nickname, "head_img", "{base}/img/avatar" + id + ".png",
                "created_at", now(), "reward_money", "0");
        db.users.put(id, u);
        return u;
    }

    /** Logs the user in: a new token, and the device's anonymous cart moves to the user. */
    private JsonObject session(StubServer.Req r, JsonObject u, int first) {
        String anon = "s" + r.header("X-Session-Id");
        for (JsonObject c : db.carts.values()) if (s(c, "owner").equals(anon)) c.addProperty("owner", "u" + s(u, "id"));
        if (first == 0) r.msg = "登录成功";
        return obj("is_first_login", first, "user", userJson(u, db.issueToken(u)));
    }

    JsonObject userJson(JsonObject u, String token) {
        String id = s(u, "id");
        JsonObject g = db.geniusOfUser(id), bound = db.geniuses.get(s(u, "binding_genius_id"));
        String county = g != null ? s(g, "county_id") : bound != null ? s(bound, "county_id") : "";
        return obj("id", id, "nickname", s(u, "nickname"), "mobile", s(u, "mobile"), "created_at", s(u, "created_at"),
                "user_identity", g != null ? 1 : 0, "b_im_id", "im" + id, "b_im_token", hash("im" + id).substring(0, 24),
                "county_id", county, "authenticate_token", token, "weixin_nickname", s(u, "weixin_nickname"),
                "reward_money", s(u, "reward_money"), "head_img", s(u, "head_img"),
                "nengren_token", g == null ? "" : hash("nengren" + s(g, "id")).substring(0, 24));
    }
}
