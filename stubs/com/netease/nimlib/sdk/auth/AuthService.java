// A small in-process replacement of the NetEase IM SDK (com.netease.nimlib.sdk), which has no reachable cloud here.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

/**
 * Login and logout (NIMClient.getService(AuthService.class)).
 */
public interface AuthService {
    /**
     * Logs in; the callback gets the LoginInfo, or 302 when the account or token is empty.
     */
    AbortableFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
