/*
 * Uses two stores. The toggle is a string in the library's shared preference file, compared with
 * "true". The status-bar config round-trips as one JSON string in this class's own file.
 * setStatusConfig writes each field under its own name and getStatusConfig reads the same names
 * back into a new config, so both key lists must change together.
 */
package com.dorberix.neteaseim.im.config;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.calretix.library.utils.BaseSharePreferenceUtil;
import com.dorberix.neteaseim.im.ImCache;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's notification settings. The toggle is the one the settings screen saves
 * (BaseSharePreferenceUtil.NotificationToggle, "true" by default); the status-bar config is kept
 * here as JSON. Needs ImCache's context.
 */
public class UserPreferences {

    private static final String FILE = "im_user_preferences";
    private static final String KEY_STATUS_BAR_NOTIFICATION_CONFIG = "status_bar_notification_config";

    public static boolean getNotificationToggle() {
        // Only the exact text "true" means on; any other stored value, such as "false" or "True",
        // means off, and a missing entry defaults to on.
        return "true".equals(ImCache.getContext()
                .getSharedPreferences(BaseSharePreferenceUtil.SHARE_UTILS, Context.MODE_PRIVATE)
                .getString(BaseSharePreferenceUtil.NotificationToggle, "true"));
    }

    /**
     * @return the saved config, or null when none was saved
     */
    public static StatusBarNotificationConfig getStatusConfig() {
        String json = getSharedPreferences().getString(KEY_STATUS_BAR_NOTIFICATION_CONFIG, null);
        if (json == null) {
            return null;
        }
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        try {
            JSONObject o = new JSONObject(json);
            // The entrance is optional because setStatusConfig omits it when null; the stored
            // class name is loaded back and must be an Activity subclass.
            String entrance = o.optString("notificationEntrance", null);
            if (entrance != null) {
                config.notificationEntrance = Class.forName(entrance).asSubclass(Activity.class);
            }
            // The remaining keys are required: getBoolean and getInt throw JSONException when one
            // is missing, which makes the whole config null.
            config.notificationFolded = o.getBoolean("notificationFolded");
            config.notificationColor = o.getInt("notificationColor");
            config.notificationSmallIconId = o.getInt("notificationSmallIconId");
            // A null sound is never stored, since JSONObject.put with null removes the key, so
            // optString restores null here.
            config.notificationSound = o.optString("notificationSound", null);
            config.ring = o.getBoolean("ring");
            config.vibrate = o.getBoolean("vibrate");
            config.ledARGB = o.getInt("ledARGB");
            config.ledOnMs = o.getInt("ledOnMs");
            config.ledOffMs = o.getInt("ledOffMs");
            config.showBadge = o.getBoolean("showBadge");
        } catch (JSONException | ClassNotFoundException | ClassCastException e) {
            e.printStackTrace();
            return null;
        }
        return config;
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        if (config == null) {
            // A null config deletes the saved entry, so the next getStatusConfig returns null.
            editor.remove(KEY_STATUS_BAR_NOTIFICATION_CONFIG).apply();
            return;
        }
        try {
            JSONObject o = new JSONObject();
            if (config.notificationEntrance != null) {
                o.put("notificationEntrance", config.notificationEntrance.getName());
            }
            o.put("notificationFolded", config.notificationFolded);
            o.put("notificationColor", config.notificationColor);
            o.put("notificationSmallIconId", config.notificationSmallIconId);
            o.put("notificationSound", config.notificationSound);
            o.put("ring", config.ring);
            o.put("vibrate", config.vibrate);
            o.put("ledARGB", config.ledARGB);
            o.put("ledOnMs", config.ledOnMs);
            o.put("ledOffMs", config.ledOffMs);
            o.put("showBadge", config.showBadge);
            // The string is saved only after every field is put, so a JSONException leaves the
            // previously saved config as it was.
            editor.putString(KEY_STATUS_BAR_NOTIFICATION_CONFIG, o.toString()).apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static SharedPreferences getSharedPreferences() {
        return ImCache.getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }
}
