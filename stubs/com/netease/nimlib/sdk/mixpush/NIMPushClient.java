// A small in-process replacement of the NetEase IM SDK (com.netease.nimlib.sdk), which has no reachable cloud here.
package com.netease.nimlib.sdk.mixpush;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Registrations of third-party push services. They are kept by certificate name, so registering
 * again replaces the earlier entry; no push service is contacted in process.
 */
public class NIMPushClient {

    private static final Map<String, String[]> registrations = new LinkedHashMap<>();
    private static MixPushMessageHandler handler;

    public static void registerMiPush(Context context, String certificateName, String appId, String appKey) {
        synchronized (registrations) {
            registrations.put(certificateName, new String[]{"xiaomi", appId, appKey});
        }
    }

    public static void registerHWPush(Context context, String certificateName) {
        synchronized (registrations) {
            registrations.put(certificateName, new String[]{"huawei", null, null});
        }
    }

    public static void registerMixPushMessageHandler(MixPushMessageHandler messageHandler) {
        handler = messageHandler;
    }

    /**
     * Registered certificate names with their platform, app id and app key.
     */
    public static Map<String, String[]> getRegistrations() {
        synchronized (registrations) {
            return new LinkedHashMap<>(registrations);
        }
    }

    public static MixPushMessageHandler getMixPushMessageHandler() {
        return handler;
    }
}
