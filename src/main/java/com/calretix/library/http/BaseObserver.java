/*
 * Base RxJava subscriber for network calls, with subclasses supplying onNext. onCompleted does
 * nothing, and onError logs the error and, for an HTTP 401, opens the login screen by class name
 * with from_code_401 set to true.
 */
package com.calretix.library.http;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calretix.library.base.RunTimeData;
import com.calretix.library.logutils.LogUtil;
import com.calretix.library.utils.ActivityManager;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * 网络请求的回调：结果交给onNext，失败交给onError。
 * HTTP 401（登录已过期）时打开登录页，并带上 from_code_401=true，登录页据此先退出登录。
 */
public abstract class BaseObserver<T> extends Subscriber<T> {

    private static final String TAG = "BaseObserver";

    /**
     * 登录页（在App中），按类名打开
     */
    public static final String LOGIN_ACTIVITY = "com.dorberix.zdyp.ui.login.Login";

    public static final int CODE_UNAUTHORIZED = 401;

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.e(TAG, "onError: " + e);
        // Only a retrofit HttpException with code 401 leads to the login screen; every other error
        // is only logged.
        if (e instanceof HttpException && ((HttpException) e).code() == CODE_UNAUTHORIZED) {
            gotoLogin();
        }
    }

    private void gotoLogin() {
        Activity last = ActivityManager.getInstance().getLastActivity();
        // Returns when the login screen is already on top, so repeated 401s do not stack login
        // screens.
        if (last != null && LOGIN_ACTIVITY.equals(last.getClass().getName())) {
            // 登录页已在最上层
            return;
        }
        Context context = last;
        if (context == null) {
            context = RunTimeData.getInstance().getmContext();
        }
        // When there is neither a last activity nor a runtime context, nothing is opened.
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, LOGIN_ACTIVITY);
        intent.putExtra("from_code_401", true);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
