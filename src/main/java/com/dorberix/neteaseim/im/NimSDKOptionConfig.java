/*
 * Builds the SDKOptions that IMHelper passes to NIMClient.init and supplies the cache directory
 * that both the SDK and the UI kit use. It merges the user's saved status-bar settings with values
 * fixed in code, stores the result in UserPreferences and ImCache, and applies app key and server
 * overrides when PrivatizationConfig provides them. ImCache's context must be set before
 * getSDKOptions is called, because it is read for the user info provider, the notification color
 * and the fallback storage path.
 */
package com.dorberix.neteaseim.im;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;

import com.dorberix.neteaseim.R;
import com.dorberix.neteaseim.im.config.UserPreferences;
import com.dorberix.neteaseim.im.ui.contactslist.IMRecentContactsActivity;
import com.calretix.library.base.RunTimeData;
import com.calretix.library.utils.PackageUtil;
import com.netease.nim.uikit.api.wrapper.NimUserInfoProvider;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderThumbBase;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.ServerAddresses;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.IOException;

public class NimSDKOptionConfig {

    /**
     * 配置 SDK 的初始化参数
     */
    public static SDKOptions getSDKOptions(Context context) {
        SDKOptions options = new SDKOptions();
        // 如果将新消息通知提醒托管给 SDK 完成，需要添加以下配置。否则无需设置。
        initStatusBarNotificationConfig(options);
        // 配置保存图片，文件，log 等数据的目录
        options.sdkStorageRootPath = getAppCacheDir(context) + "/dorberix";

        options.databaseEncryptKey = "YOUR_DATABASE_ENCRYPT_KEY";
        options.preloadAttach = true; // 是否预加载附件，包括缩略图、语音、视频。 如果设置为true，则接收到消息时会自动下载缩略图、语音和视频。只针对Android。
        options.thumbnailSize = MsgViewHolderThumbBase.getImageMaxEdge(); // 当preloadAttach=true或者使用组件（组件默认下载缩略图）时，这个值设置预加载缩略图的大小。
        options.userInfoProvider = new NimUserInfoProvider(ImCache.getContext()); // 用户资料提供者
        options.messageNotifierCustomization = messageNotifierCustomization; // 通知文案定制
        options.sessionReadAck = true; // 设置发出消息的已读回执
        options.animatedImageThumbnailEnabled = true; // 开启动图缩略图

        options.asyncInitSDK = true; // 是否异步初始化 SDK（预加载、数据库升级等动作会在异步线程执行）
        options.reducedIM = false; // 精简版 SDK（去除一些复杂模块功能）
        options.checkManifestConfig = false; // 是否检查 Manifest 配置
        // Runs last, and changes appKey and serverConfig only when PrivatizationConfig returns
        // non-empty values; otherwise the options keep what they already held.
        configServerAddress(options);
        return options;
    }

    /**
     * Prefers the canonical path of the app's external cache directory. If that directory is null
     * or resolving it throws, the path stays null and the external storage root plus the package
     * name is used instead.
     */
    public static String getAppCacheDir(Context context) {
        String storageRootPath = null;
        try {
            // SD卡应用扩展存储区(APP卸载后，该目录下被清除，用户也可以在设置界面中手动清除)，请根据APP对象资料的重要性，方便用户手动清理的原则，合理选择文件存储位置。
            if (context.getExternalCacheDir() != null) {
                storageRootPath = context.getExternalCacheDir().getCanonicalPath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(storageRootPath)) {
            // SD卡应用公共存储区(APP卸载后，该目录不会被清除，下载安装包一般放到这里)，请根据APP对象资料的重要性，方便用户手动清理的原则，合理选择文件存储位置。
            storageRootPath = Environment.getExternalStorageDirectory() + "/" + ImCache.getContext().getPackageName();
        }
        return storageRootPath;
    }


    private static void configServerAddress(SDKOptions options) {
        // 配置私有化配置
        String appKey = PrivatizationConfig.getAppKey();
        if (!TextUtils.isEmpty(appKey)) {
            options.appKey = appKey;
        }
        ServerAddresses serverConfig = PrivatizationConfig.getServerAddresses();
        if (serverConfig != null) {
            options.serverConfig = serverConfig;
        }
    }

    /**
     * 配置通知栏内容
     */
    private static void initStatusBarNotificationConfig(SDKOptions options) {
        // 基本配置
        StatusBarNotificationConfig config = loadStatusBarNotificationConfig();
        // 加载用户保存的设置
        StatusBarNotificationConfig userConfig = UserPreferences.getStatusConfig();
        // With no saved config the fresh one is used as is. Otherwise the user's saved choices,
        // such as sound, icon and LED, are kept, and only the entrance class, folding and color
        // are overwritten with the current code values.
        if (userConfig == null) {
            userConfig = config;
        } else {
            userConfig.notificationEntrance = config.notificationEntrance; // 替换通知栏点击事件处理类型
            userConfig.notificationFolded = config.notificationFolded;
            userConfig.notificationColor = config.notificationColor;
        }
        // 持久化用户的设置
        UserPreferences.setStatusConfig(userConfig);
        // 更新配置设置
        options.statusBarNotificationConfig = userConfig;
    }

    /**
     * 状态及通知栏
     */
    private static StatusBarNotificationConfig loadStatusBarNotificationConfig() {
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();

        //通知栏入口
        config.notificationEntrance = IMRecentContactsActivity.class;
        // 通知图标
        if (PackageUtil.doesAppFoyZDYP(RunTimeData.getInstance().getmContext())) {
            config.notificationSmallIconId = R.mipmap.icon_zdyp; // 设置通知栏图标
        } else {
            config.notificationSmallIconId = R.drawable.ic_launcher; // 设置通知栏图标
        }
        // 通知颜色
        config.notificationColor = ImCache.getContext().getResources().getColor(R.color.color_background);
        // 自定义通知铃声的uri
        config.notificationSound = "android.resource://com.netease.nim.dorberix/raw/msg";
        //是否折叠
        config.notificationFolded = true;
        //灯光的闪烁配置
        config.ledARGB = Color.GREEN;
        // One blink cycle lasts 2.5 s: 1000 ms on, then 1500 ms off.
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;
        // 显示角标
        config.showBadge = true;
        // Cached so IMHelper.initNotificationConfig can fall back to it when no config has been
        // saved.
        ImCache.setNotificationConfig(config);
        return config;
    }

    /**
     * Static initializers run when the class loads, before any static method, so getSDKOptions
     * never sees this field as null even though it is declared later.
     */
    private static MessageNotifierCustomization messageNotifierCustomization = new MessageNotifierCustomization() {
        @Override
        public String makeNotifyContent(String nick, IMMessage message) {
            return null; // 采用SDK默认文案
        }

        @Override
        public String makeTicker(String nick, IMMessage message) {
            return null; // 采用SDK默认文案
        }
    };
}
