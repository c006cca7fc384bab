package com.dorberix.neteaseim.im.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorberix.neteaseim.im.ImCache;

/**
 * The chat account and token of the last successful login, read at start-up for the automatic
 * login. Needs ImCache's context.
 */
public class Preferences {

    private static final String FILE = "im_preferences";
    private static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_USER_TOKEN = "token";

    public static void saveUserAccount(String account) {
        saveString(KEY_USER_ACCOUNT, account);
    }

    /**
     * @return the saved account, or null
     */
    public static String getUserAccount() {
        return getString(KEY_USER_ACCOUNT);
    }

    public static void saveUserToken(String token) {
        saveString(KEY_USER_TOKEN, token);
    }

    /**
     * @return the saved token, or null
     */
    public static String getUserToken() {
        return getString(KEY_USER_TOKEN);
    }

    private static void saveString(String key, String value) {
        getSharedPreferences().edit().putString(key, value).apply();
    }

    private static String getString(String key) {
        return getSharedPreferences().getString(key, null);
    }

    private static SharedPreferences getSharedPreferences() {
        return ImCache.getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }
}
