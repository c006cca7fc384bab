// A small in-process replacement of the NetEase IM SDK (com.netease.nimlib.sdk), which has no reachable cloud here.
package com.netease.nimlib.session;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.NimIntent;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;

/**
 * Shows a received message in the status bar when notifications are on and a
 * StatusBarNotificationConfig is set. A tap opens the config's notificationEntrance with the
 * message in NimIntent.EXTRA_NOTIFY_CONTENT. Folded: one notification for all sessions.
 */
class MessageNotifier {

    static final String CHANNEL_ID = "nim_message_channel";
    static final String TAG = "nim_message";
    private static final int FOLDED_ID = 0x6E696D;

    /**
     * Shows a notification for each message passed in, with no check of the session the user is
     * chatting in, unlike the real SDK, which skips messages of the session set through
     * MsgService.setChattingAccount.
     */
    static void show(IMMessage message) {
        Context context = NimCore.getContext();
        StatusBarNotificationConfig config = NimCore.getNotificationConfig();
        if (context == null || config == null || !NimCore.isNotificationEnabled()) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        SDKOptions options = NimCore.getOptions();
        String nick = null;
        if (options.userInfoProvider != null) {
            nick = options.userInfoProvider.getDisplayNameForMessageNotifier(
                    message.getFromAccount(), message.getSessionId(), message.getSessionType());
        }
        if (TextUtils.isEmpty(nick)) {
            nick = message.getFromAccount();
        }
        String content = null;
        String ticker = null;
        MessageNotifierCustomization customization = options.messageNotifierCustomization;
        if (customization != null) {
            content = customization.makeNotifyContent(nick, message);
            ticker = customization.makeTicker(nick, message);
        }
        if (content == null) {
            content = defaultContent(message);
        }
        if (ticker == null) {
            ticker = nick + ": " + content;
        }

        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(CHANNEL_ID) == null) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "IM", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setShowBadge(config.showBadge);
            if (config.ledARGB != -1) {
                channel.enableLights(true);
                channel.setLightColor(config.ledARGB);
            }
            channel.enableVibration(config.vibrate);
            if (!config.ring) {
                channel.setSound(null, null);
            } else if (!TextUtils.isEmpty(config.notificationSound)) {
                channel.setSound(Uri.parse(config.notificationSound), new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
            }
            manager.createNotificationChannel(channel);
        }

        Intent intent;
        Class<? extends Activity> entrance = config.notificationEntrance;
        if (entrance != null) {
            intent = new Intent(context, entrance);
        } else {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent == null) {
                intent = new Intent();
            }
        }
        ArrayList<IMMessage> messages = new ArrayList<>();
        messages.add(message);
        intent.putExtra(NimIntent.EXTRA_NOTIFY_CONTENT, messages);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int id = config.notificationFolded ? FOLDED_ID
                : (message.getSessionType().getValue() + "|" + message.getSessionId()).hashCode();
        PendingIntent pending = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        int icon = config.notificationSmallIconId != 0 ? config.notificationSmallIconId : context.getApplicationInfo().icon;
        if (icon == 0) {
            icon = android.R.drawable.stat_notify_chat;
        }
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
        builder.setSmallIcon(icon)
                .setContentTitle(nick)
                .setContentText(content)
                .setTicker(ticker)
                .setWhen(message.getTime())
                .setShowWhen(true)
                .setColor(config.notificationColor)
                .setAutoCancel(true)
                .setContentIntent(pending);
        manager.notify(TAG, id, builder.build());
    }

    private static String defaultContent(IMMessage message) {
        if (!TextUtils.isEmpty(message.getPushContent())) {
            return message.getPushContent();
        }
        if (message.getMsgType() == MsgTypeEnum.text && !TextUtils.isEmpty(message.getContent())) {
            return message.getContent();
        }
        return "发来一条消息";
    }
}
