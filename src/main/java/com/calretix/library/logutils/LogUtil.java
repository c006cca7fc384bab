/*
 * Logging wrapper that forwards to android.util.Log only while showLog is true; because the flag
 * is static, init(false) silences every method for the whole process. Messages pass through
 * String.valueOf, so a null message prints as "null".
 */
package com.calretix.library.logutils;

import android.util.Log;

/**
 * 日志工具：init(false) 后不输出
 */
public class LogUtil {

    private static final String DEFAULT_TAG = "LogUtil";

    /**
     * Starts true, so logging stays on until init(false) is called.
     */
    private static boolean showLog = true;

    public static void init(boolean isShowLog) {
        showLog = isShowLog;
    }

    public static void d(String msg) {
        if (showLog) {
            Log.d(DEFAULT_TAG, String.valueOf(msg));
        }
    }

    public static void d(String tag, Object msg) {
        if (showLog) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, Object msg) {
        if (showLog) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, Object msg) {
        if (showLog) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
