/*
 * Reads screen and status-bar sizes in pixels, either from the system resources or from an
 * activity's display.
 */
package com.calretix.library.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸
 */
public class ScreenUtil {

    /**
     * 屏幕宽度（像素）
     */
    public static int getScreenWidth() {
        // Resources.getSystem needs no context, so this works before any activity exists.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度（像素）
     */
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Activity所在屏幕的高度（像素）
     */
    public static int getScreenHeight(Activity activity) {
        if (activity == null) {
            return getScreenHeight();
        }
        DisplayMetrics dm = new DisplayMetrics();
        // The activity's default display supplies the metrics; with a null activity the system
        // value is used instead.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 状态栏高度（像素）
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimension is not found, and the height is then reported
        // as 0.
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
