/*
 * Keeps one process-wide list of open activities: getInstance lazily creates the shared instance,
 * callers add activities as they open and pop them as they close, and the finish methods close
 * everything still listed.
 */
package com.calretix.library.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存打开的Activity，可全部关闭或退出App
 */
public class ActivityManager {

    private static ActivityManager instance;

    /**
     * Kept in insertion order without duplicates, so the last element is the most recently added
     * activity.
     */
    private final List<Activity> activityStack = new ArrayList<>();

    private ActivityManager() {
    }

    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    /**
     * 添加Activity（重复添加只保留一个）
     */
    public void addActivity(Activity activity) {
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * 移除Activity（不关闭它）
     */
    public void popOneActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 最后打开的Activity，没有时为null
     */
    public Activity getLastActivity() {
        if (activityStack.isEmpty()) {
            return null;
        }
        return activityStack.get(activityStack.size() - 1);
    }

    /**
     * 关闭所有Activity
     */
    public void finishAllActivity() {
        // Copying and then clearing first means finish callbacks cannot alter the list being
        // iterated, and nothing already finished stays listed.
        List<Activity> all = new ArrayList<>(activityStack);
        activityStack.clear();
        for (Activity activity : all) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 关闭所有Activity并退出App
     */
    public void exitAppByNormal(Context context) {
        finishAllActivity();
        // The context may not be in the list, so it is finished separately unless it is already
        // finishing.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            ((Activity) context).finish();
        }
    }
}
