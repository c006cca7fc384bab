package com.dorberix.neteaseim.im;

import com.calretix.library.logutils.LogUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;

/**
 * Registers the chat module's global SDK observers: the login status, which is logged. The
 * observer is one object, so a second init(true) registers nothing more.
 */
public class NIMInitManager {

    private static NIMInitManager instance;

    private final Observer<StatusCode> onlineStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode statusCode) {
            LogUtil.i("NIM", "online status = " + statusCode);
        }
    };

    public static synchronized NIMInitManager getInstance() {
        if (instance == null) {
            instance = new NIMInitManager();
        }
        return instance;
    }

    /**
     * Registers (true) or removes (false) the observers.
     */
    public void init(boolean register) {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, register);
    }
}
