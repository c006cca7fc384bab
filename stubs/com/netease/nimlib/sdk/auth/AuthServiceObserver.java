// A small in-process replacement of the NetEase IM SDK (com.netease.nimlib.sdk), which has no reachable cloud here.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

/**
 * Login status events (NIMClient.getService(AuthServiceObserver.class)).
 */
public interface AuthServiceObserver {
    /**
     * Registers (register = true) or removes the observer; registering the same observer again
     * changes nothing.
     */
    void observeOnlineStatus(Observer<StatusCode> observer, boolean register);
}
