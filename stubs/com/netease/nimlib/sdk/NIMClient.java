// A small in-process replacement of the NetEase IM SDK (com.netease.nimlib.sdk), which has no reachable cloud here.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.auth.AuthServiceImpl;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.session.MsgServiceImpl;

/**
 * Entry point of the IM client.
 */
public class NIMClient {

    /**
     * Starts the client; a second call for the same application is ignored. A non-null loginInfo
     * with account and token logs in at once (automatic login with saved credentials).
     */
    public static void init(Context context, LoginInfo loginInfo, SDKOptions options) {
        NimCore.init(context, loginInfo, options);
    }

    /**
     * AuthService, AuthServiceObserver, MsgService or MsgServiceObserve.
     */
    public static <T> T getService(Class<T> clazz) {
        if (clazz == AuthService.class || clazz == AuthServiceObserver.class) {
            return clazz.cast(AuthServiceImpl.INSTANCE);
        }
        if (clazz == MsgService.class || clazz == MsgServiceObserve.class) {
            return clazz.cast(MsgServiceImpl.INSTANCE);
        }
        throw new IllegalArgumentException("no IM service " + clazz.getName());
    }

    public static StatusCode getStatus() {
        return NimCore.getStatus();
    }

    /**
     * Turns status-bar notifications of received messages on or off.
     */
    public static void toggleNotification(boolean on) {
        NimCore.setNotificationEnabled(on);
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        NimCore.setNotificationConfig(config);
    }
}
