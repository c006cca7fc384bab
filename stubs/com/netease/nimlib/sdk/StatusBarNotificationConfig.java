// A small in-process replacement of the NetEase IM SDK (com.netease.nimlib.sdk), which has no reachable cloud here.
package com.netease.nimlib.sdk;

import android.app.Activity;

/**
 * How a received message is shown in the status bar.
 */
public class StatusBarNotificationConfig {
    /** the activity a tap on the notification opens */
    public Class<? extends Activity> notificationEntrance;
    /** one notification for all sessions (true) or one per session (false) */
    public boolean notificationFolded = true;
    public int notificationColor;
    /** 0 uses the application icon */
    public int notificationSmallIconId;
    /** sound uri; null keeps the default sound */
    public String notificationSound;
    public boolean ring = true;
    public boolean vibrate = true;
    /** -1 leaves the light off */
    public int ledARGB = -1;
    public int ledOnMs = -1;
    public int ledOffMs = -1;
    public boolean showBadge = true;
}
