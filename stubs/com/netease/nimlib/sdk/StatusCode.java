// A small in-process replacement of the NetEase IM SDK (com.netease.nimlib.sdk), which has no reachable cloud here.
package com.netease.nimlib.sdk;

/**
 * Login status of the client; getValue() gives the numeric code (6 = logged in).
 */
public enum StatusCode {
    UNLOGIN(1),
    LOGINING(4),
    LOGINED(6),
    PWD_ERROR(11);

    private final int value;

    StatusCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
