// A small in-process replacement of the NetEase IM SDK (com.netease.nimlib.sdk), which has no reachable cloud here.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

/**
 * Options read by NIMClient.init.
 */
public class SDKOptions {
    public String appKey;
    /** notification settings; null leaves status-bar notifications off */
    public StatusBarNotificationConfig statusBarNotificationConfig;
    /** display names for notifications */
    public UserInfoProvider userInfoProvider;
    /** texts of notifications; a null text keeps the default */
    public MessageNotifierCustomization messageNotifierCustomization;
    /** folder for the SDK's files (messages are kept in the application's private files folder) */
    public String sdkStorageRootPath;
    public String databaseEncryptKey;
    public boolean preloadAttach = true;
    public int thumbnailSize = 350;
    public boolean sessionReadAck = false;
    public boolean animatedImageThumbnailEnabled = false;
    public boolean asyncInitSDK = false;
    public boolean reducedIM = false;
    public boolean checkManifestConfig = false;
    public ServerAddresses serverConfig;
}
