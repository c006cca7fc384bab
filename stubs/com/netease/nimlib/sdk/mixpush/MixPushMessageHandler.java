// A small in-process replacement of the NetEase IM SDK (com.netease.nimlib.sdk), which has no reachable cloud here.
package com.netease.nimlib.sdk.mixpush;

import android.content.Context;

import java.util.Map;

/**
 * Handles taps on notifications of a third-party push service (Xiaomi, Huawei).
 */
public interface MixPushMessageHandler {
    /**
     * @return true when handled, false to let the SDK open its notification entrance
     */
    boolean onNotificationClicked(Context context, Map<String, String> payload);

    /**
     * @return true when the handler cleared the Huawei notifications itself
     */
    boolean cleanHuaWeiNotifications();
}
