package com.dorberix.zdyp.account;

import com.dorberix.zdyp.http.HttpNetWork;

import java.util.HashMap;

/** Asks the server, as the login request does, whether an account's password is accepted. */
final class Accounts {

    private Accounts() {
    }

    /** Whether the server accepts this mobile and password. */
    static boolean canLogIn(String mobile, String password) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", password);
        return HttpNetWork.getInstance().getPhemeApi().login(params).toBlocking().first().doesSuccess();
    }
}
