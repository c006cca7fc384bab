// A small in-process replacement of the NetEase IM UIKit (com.netease.nim.uikit, a customised, unpublished module), over the in-process IM SDK replacement.
package com.netease.nim.uikit.business.contact.core.query;

import android.content.Context;

/**
 * Pinyin lookup used by contact search. The in-process UI kit has no contact search, so only the
 * start-up calls remain.
 */
public class PinYin {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    /**
     * True once init has run.
     */
    public static boolean validate() {
        return context != null;
    }
}
