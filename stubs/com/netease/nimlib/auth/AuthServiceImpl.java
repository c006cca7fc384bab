// A small in-process replacement of the NetEase IM SDK (com.netease.nimlib.sdk), which has no reachable cloud here.
package com.netease.nimlib.auth;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.NimFuture;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * AuthService and AuthServiceObserver. With no server to check them, any non-empty account and
 * token log in.
 */
public class AuthServiceImpl implements AuthService, AuthServiceObserver {

    public static final AuthServiceImpl INSTANCE = new AuthServiceImpl();

    private AuthServiceImpl() {
    }

    /**
     * The status turns LOGINING at once; the login itself completes on the main thread.
     */
    @Override
    public AbortableFuture<LoginInfo> login(final LoginInfo info) {
        final NimFuture<LoginInfo> future = new NimFuture<>();
        if (NimCore.getContext() == null) {
            future.exception(new IllegalStateException("NIMClient.init has not been called"));
            return future;
        }
        final StatusCode before = NimCore.getStatus();
        NimCore.setStatus(StatusCode.LOGINING);
        NimCore.post(() -> {
            if (future.isAborted()) {
                NimCore.setStatus(before);
            } else if (info != null && info.valid()) {
                NimCore.loginAs(info.getAccount());
                future.success(info);
            } else {
                NimCore.setStatus(StatusCode.PWD_ERROR);
                future.fail(ResponseCode.RES_EPASSWORD);
            }
        });
        return future;
    }

    @Override
    public void logout() {
        NimCore.logout();
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        NimCore.observe(NimCore.statusObservers, observer, register);
    }
}
