package com.dorberix.zdyp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calretix.library.base.MResponse;
import com.calretix.library.http.JsonUtils;
import com.dorberix.zdyp.http.HttpNetWork;
import com.dorberix.zdyp.http.PhemeAPI;
import com.dorberix.zdyp.ui.loading.ActivityLoading;
import com.dorberix.zdyp.ui.login.BindMobileActivity;
import com.dorberix.zdyp.ui.login.model.MUser;
import com.dorberix.zdyp.utils.User;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dorberix.zdyp.ui.main.ActivityMain;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Base of the app's tests: one server replacement on a free port for the whole run, HttpNetWork
 * pointed at it through its one setting, and helpers that let the app's background requests land.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = new StubServer(0);
            server.start();
            System.setProperty("zdyp.server", server.getUrl());
        }
    }

    /**
     * Each test runs in a new application, as after a new start of the process; the preferences
     * singleton would still hold the previous application's preferences.
     */
    @Before
    public void forgetPreferencesOfTheLastApplication() throws Exception {
        java.lang.reflect.Field self = com.calretix.library.utils.BaseSharePreferenceUtil.class.getDeclaredField("self");
        self.setAccessible(true);
        self.set(null, null);
    }

    /** Runs the main looper (and its delayed posts) until the condition holds; fails after 30 s. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the step with the app offline (nothing listens at its server address), then back online. */
    protected static <T> T offline(Supplier<T> step) {
        System.setProperty("zdyp.server", "http://127.0.0.1:1/");
        HttpNetWork.getInstance().afterHttpHeadChanged();
        try {
            return step.get();
        } finally {
            System.setProperty("zdyp.server", server.getUrl());
            HttpNetWork.getInstance().afterHttpHeadChanged();
        }
    }

    /** The permissions ActivityLoading asks for, granted as a phone would after the user agrees. */
    protected static void grantStartPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA);
    }

    /**
     * Logs in through the app's own login request and User.Login, as the Login screen does, and
     * rebuilds the headers. The app's singletons outlive a test, so each test sets its own state.
     */
    protected static void loginAs(String mobile, String password) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", password);
        MResponse response = HttpNetWork.getInstance().getPhemeApi().login(params).toBlocking().first();
        if (!response.doesSuccess()) {
            fail("login refused: " + response.getBiz_msg());
        }
        User.getInstance().Login(JsonUtils.<MUser>fromJsonDate(response.getData(), MUser.class), app, mobile, password);
        User.getInstance().setHead(app);
    }

    /**
     * Registers the mobile with the password, unless it exists, through the app's captcha, SMS and
     * register requests, and returns the server's user record.
     */
    protected static JsonObject registerAccount(String mobile, String password) {
        if (server.userByMobile(mobile) == null) {
            PhemeAPI api = HttpNetWork.getInstance().getPhemeApi();
            MResponse captcha = api.getRegistImageCaptcha().toBlocking().first();
            String key = new JsonParser().parse(captcha.getData()).getAsJsonObject().get("key").getAsString();
            HashMap<String, String> sms = new HashMap<>();
            sms.put("mobile", mobile);
            sms.put("captcha_key", key);
            sms.put("captcha_value", server.captchaAnswer(key));
            succeeded(api.sendSms(sms).toBlocking().first());
            HashMap<String, String> register = new HashMap<>();
            register.put("mobile", mobile);
            register.put("password", password);
            register.put("sms_code", server.lastSmsCode(mobile));
            succeeded(api.register(register).toBlocking().first());
        }
        return server.userByMobile(mobile);
    }

    private static void succeeded(MResponse response) {
        if (!response.doesSuccess()) {
            fail("refused: " + response.getBiz_msg());
        }
    }

    /** Logs in as the WeChat user through the app's wechatLogin request and User.Login, as Login does. */
    protected static void wechatLogin(String openid, String nickname) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "login");
        params.put("code", server.wechatCode(openid, nickname));
        params.put("state", "1");
        MResponse response = HttpNetWork.getInstance().getPhemeApi().wechatLogin(params).toBlocking().first();
        succeeded(response);
        MUser user = JsonUtils.fromJsonDate(response.getData(), MUser.class);
        User.getInstance().Login(user, app, user.getUser().getMobile(), "");
        User.getInstance().setHead(app);
    }

    /** Binds the mobile on the bind-mobile screen as a user does: image code, SMS code, submit. */
    protected static void bindMobile(BindMobileActivity bind, String mobile) {
        waitUntil("the image captcha", () -> bind.getCaptcha() != null);
        ((EditText) bind.findViewById(R.id.txtMobile)).setText(mobile);
        ((EditText) bind.findViewById(R.id.txtImgCode)).setText(server.captchaAnswer(bind.getCaptcha().getKey()));
        bind.findViewById(R.id.btnVerCode).performClick();
        waitUntil("the SMS code", () -> server.lastSmsCode(mobile) != null);
        ((EditText) bind.findViewById(R.id.txtGetSMSPIN)).setText(server.lastSmsCode(mobile));
        bind.findViewById(R.id.btnLogin).performClick();
        waitUntil("the binding to close the screen", bind::isFinishing);
    }

    /** Logs out as the app does, so a test starts from the logged-out state. */
    protected static void logout() {
        Application app = RuntimeEnvironment.getApplication();
        User.getInstance().LoginOut(app);
        User.getInstance().setHead(app);
    }

    /** Starts the app from its launcher screen and returns the main screen it opens. */
    protected static ActivityMain launchToMain() {
        grantStartPermissions();
        ActivityLoading loading = Robolectric.buildActivity(ActivityLoading.class).setup().get();
        waitUntil("the loading screen to open the main screen",
                () -> shadowOf(loading).peekNextStartedActivity() != null);
        Intent next = shadowOf(loading).getNextStartedActivity();
        return Robolectric.buildActivity(ActivityMain.class, next).setup().get();
    }

    /** The next activity the given one started, or fails. */
    protected static Intent startedFrom(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            fail(activity.getClass().getSimpleName() + " started no activity");
        }
        return intent;
    }

    /** The texts of every shown TextView below the view. */
    protected static List<String> visibleTexts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
