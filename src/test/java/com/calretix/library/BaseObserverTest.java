/*
 * Sends real requests through HttpNetWork's API and checks where each result reaches BaseObserver.
 * Any server answer goes to onNext, including a refusal. A failure with no server goes to onError
 * and starts no screen. An expired token, answered with HTTP 401, goes to onError and starts Login
 * from the open activity. The request helper subscribes on the IO scheduler, observes on the main
 * thread and waits until the Outcome holder is filled.
 */
package com.calretix.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.calretix.library.base.MResponse;
import com.calretix.library.http.BaseObserver;
import com.calretix.library.http.JsonUtils;
import com.calretix.library.utils.BaseSharePreferenceUtil;
import com.dorberix.zdyp.AppTestCase;
import com.dorberix.zdyp.http.HttpNetWork;
import com.dorberix.zdyp.ui.login.Login;
import com.dorberix.zdyp.ui.login.model.MUser;
import com.dorberix.zdyp.ui.setting.ActivitySetting;
import com.dorberix.zdyp.utils.User;

import java.io.IOException;
import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import retrofit2.HttpException;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * BaseObserver on real requests to the server replacement, subscribed as the screens do
 * (IO scheduler, results on the main thread).
 */
public class BaseObserverTest extends AppTestCase {

    /** What one request delivered to its observer. */
    private static class Outcome {
        /**
         * Exactly one of these two fields is set per request: response by onNext, error by
         * onError.
         */
        MResponse response;
        Throwable error;

        /**
         * The first delivery of either kind ends the wait in request.
         */
        boolean done() {
            return response != null || error != null;
        }
    }

    private static Outcome request(Observable<MResponse> call) {
        Outcome out = new Outcome();
        // This is the same scheduler pair the screens use, so the observer's callbacks run on the
        // main thread as they do in the app.
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs before the error is recorded, so BaseObserver's own
                        // handling still happens. The 401 test depends on that handling to open
                        // Login.
                        super.onError(e);
                        out.error = e;
                    }

                    @Override
                    public void onNext(MResponse mResponse) {
                        // Only the response is kept; checking it is left to each test.
                        out.response = mResponse;
                    }
                });
        // This blocks until done() is true; the label names what was awaited.
        waitUntil("the request's answer", out::done);
        return out;
    }

    @Test
    public void answersReachOnNextAndFailuresOnErrorWithoutLogin() throws Exception {
        loginAs("13800000001", "123456");
        // The screen is built so the offline check can later prove that nothing was started from
        // it.
        ActivitySetting screen = Robolectric.buildActivity(ActivitySetting.class).setup().get();

        Outcome ok = request(HttpNetWork.getInstance().getPhemeApi().getUserInfo());
        assertNull(ok.error);
        assertTrue(ok.response.doesSuccess());
        // The data is parsed as the app parses it, and the mobile number confirms the answer
        // belongs to the logged-in account.
        MUser user = JsonUtils.fromJsonDate(ok.response.getData(), MUser.class);
        assertEquals("13800000001", user.getUser().getMobile());

        // a refusal (biz_action 1) is an answer too: onNext, not onError
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", "13800000001");
        params.put("password", "wrong");
        Outcome refused = request(HttpNetWork.getInstance().getPhemeApi().login(params));
        assertNull(refused.error);
        assertFalse(refused.response.doesSuccess());
        // ValidateResult also gives false for a refusal, while the refusal's message stays
        // readable through getBiz_msg.
        assertFalse(JsonUtils.ValidateResult(refused.response));
        assertEquals("手机号码或密码错误", refused.response.getBiz_msg());

        // no server (offline): onError, and no login screen
        Outcome offline = offline(() -> request(HttpNetWork.getInstance().getPhemeApi().getUserInfo()));
        // The assertion message shows the actual error if it is not an IOException.
        assertTrue(String.valueOf(offline.error), offline.error instanceof IOException);
        // A plain network failure must not send the user to the login screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void expiredLoginOpensLoginFrom401() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        loginAs("13800000001", "123456");
        // the server no longer knows the token the app keeps
        BaseSharePreferenceUtil.getInstance(app).setUserToken("expired-token");
        User.getInstance().setHead(app);
        ActivitySetting screen = Robolectric.buildActivity(ActivitySetting.class).setup().get();

        Outcome expired = request(HttpNetWork.getInstance().getPhemeApi().getUserInfo());
        // The cast expects retrofit's HttpException; any other error type fails here with a
        // ClassCastException instead of an assertion.
        assertEquals(401, ((HttpException) expired.error).code());
        Intent intent = startedFrom(screen);
        assertEquals(Login.class.getName(), intent.getComponent().getClassName());
        // The started Login intent carries from_code_401 set to true.
        assertTrue(intent.getBooleanExtra("from_code_401", false));
    }
}
