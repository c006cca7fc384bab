package com.dorberix.neteaseim.im.mixpush;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dorberix.neteaseim.im.ui.contactslist.IMRecentContactsActivity;
import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler;

import java.util.Map;

/**
 * Taps on third-party push notifications: a payload naming a session (see ImPushContentProvider)
 * opens the recent-contacts screen, like the SDK's own notifications; any other payload is left
 * to the SDK.
 */
public class ImMixPushMessageHandler implements MixPushMessageHandler {

    @Override
    public boolean onNotificationClicked(Context context, Map<String, String> payload) {
        if (payload == null || TextUtils.isEmpty(payload.get("sessionID")) || TextUtils.isEmpty(payload.get("sessionType"))) {
            return false;
        }
        Intent intent = new Intent(context, IMRecentContactsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean cleanHuaWeiNotifications() {
        return false;
    }
}
