/*
 * Shows toasts and does nothing when the context is null; the two error helpers fall back to a
 * library string resource for the message.
 */
package com.calretix.library.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.calretix.library.R;

/**
 * Toast提示
 */
public class BaseToast {

    public static void show(Context context, String msg) {
        if (context == null) {
            return;
        }
        // show uses LENGTH_LONG, while every showShort overload uses LENGTH_SHORT.
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void showShort(Context context, String msg) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, int resId) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * 通用的错误提示
     */
    public static void showBaseErrorShort(Context context) {
        showShort(context, R.string.library_error_base);
    }

    /**
     * 显示msg；msg为空时显示通用的错误提示
     */
    public static void showBaseErrorShortByDex(Context context, String msg) {
        // TextUtils.isEmpty treats null and "" alike, so both get the generic error text.
        if (TextUtils.isEmpty(msg)) {
            showBaseErrorShort(context);
        } else {
            showShort(context, msg);
        }
    }
}
