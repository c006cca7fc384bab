// A small in-process replacement of the NetEase IM SDK (com.netease.nimlib.sdk), which has no reachable cloud here.
package com.netease.nimlib.sdk.auth;

import java.io.Serializable;

/**
 * Account and token of an IM login.
 */
public class LoginInfo implements Serializable {
    private final String account;
    private final String token;

    public LoginInfo(String account, String token) {
        this.account = account;
        this.token = token;
    }

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }

    /**
     * Both parts non-empty.
     */
    public boolean valid() {
        return account != null && account.length() > 0 && token != null && token.length() > 0;
    }
}
