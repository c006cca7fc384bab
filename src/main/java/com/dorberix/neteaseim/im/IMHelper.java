/*
 * Starts the NetEase IM SDK at app start, logs users in and out, and opens chat screens, all
 * through one lazily created shared instance. initNimInApplication reads the saved account and
 * token and hands them to NIMClient.init so the SDK can log back in on its own. login saves them
 * only after the server accepts them, and loginOut saves blanks so the next start passes no login
 * info. The navigation methods and the unread count first check doesLogined and do nothing when it
 * is false. Login state is shared with ImCache and Preferences.
 */
package com.dorberix.neteaseim.im;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dorberix.neteaseim.im.common.crash.AppCrashHandler;
import com.dorberix.neteaseim.im.config.Preferences;
import com.dorberix.neteaseim.im.config.UserPreferences;
import com.dorberix.neteaseim.im.event.DemoOnlineStateContentProvider;
import com.dorberix.neteaseim.im.mixpush.ImMixPushMessageHandler;
import com.dorberix.neteaseim.im.mixpush.ImPushContentProvider;
import com.dorberix.neteaseim.im.session.SessionHelper;
import com.dorberix.neteaseim.im.ui.contactslist.IMRecentContactsActivity;
import com.calretix.library.logutils.LogUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.business.contact.core.query.PinYin;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.util.NIMUtil;

public class IMHelper {

    protected static IMHelper instance;
    private static String TAG = "NIM";

    /**
     * Creates the instance on the first call and returns the same one afterward.
     */
    public static IMHelper getInstance() {
        if (null == instance) {
            instance = new IMHelper();
        }
        return instance;
    }

    /**
     * ImCache.setContext must run first, because NimSDKOptionConfig.getSDKOptions reads
     * ImCache.getContext() for the user info provider, the notification color and the cache-path
     * fallback. Push handlers are registered before NIMClient.init, which runs in every process.
     * The UI kit, contact cache and notification toggle are set up only in the main process.
     */
    public void initNimInApplication(Context context) {
        //初始化推荐的上下文
        ImCache.setContext(context);
        // 注册小米、华为推送
        NIMPushClient.registerMiPush(context, "DEMO_MI_PUSH", "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
        NIMPushClient.registerHWPush(context, "DEMO_HW_PUSH");
        //混拉消息处理
        NIMPushClient.registerMixPushMessageHandler(new ImMixPushMessageHandler());
        // SDK初始化（启动后台服务，若已经存在用户登录信息，SDK 将完成自动登录）
        NIMClient.init(context, getLoginInfo(), NimSDKOptionConfig.getSDKOptions(context));
        AppCrashHandler.getInstance(context); // 注册自定义的 crashHandler
        // 以下逻辑只在主进程初始化时执行
        if (NIMUtil.isMainProcess(context)) {
            // 初始化联系人、群组列表工具（缓存，加速首次加载）
            PinYin.init(context);
            PinYin.validate();
            // 初始化 UI
            initUIKit(context);
            // 设置消息提醒开关
            NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
            NIMInitManager.getInstance().init(true);
        }
    }

    /**
     * 获取云信账号
     *
     * @return 已保存的登录信息，没有则为 null
     */
    private LoginInfo getLoginInfo() {
        // Returns LoginInfo only when both the saved account and token are non-empty. After
        // loginOut has saved "" for both, this returns null and the SDK starts without logging in.
        String account = Preferences.getUserAccount();
        String token = Preferences.getUserToken();

        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            // ImCache gets the lower-cased account while LoginInfo keeps the saved case; login, by
            // contrast, caches the account exactly as given.
            ImCache.setAccount(account.toLowerCase());
            return new LoginInfo(account, token);
        } else {
            return null;
        }
    }

    /**
     * UI初始化
     */
    private void initUIKit(Context context) {
        //初始化
        NimUIKit.init(context, buildUIKitOptions(context));
        // 会话窗口的定制初始化
        SessionHelper.init();
        //设置自定义推送
        NimUIKit.setCustomPushContentProvider(new ImPushContentProvider());
        // 设置在线状态提供者
        NimUIKit.setOnlineStateContentProvider(new DemoOnlineStateContentProvider());
    }

    /**
     * 构建 UIKitOptions 相关
     */
    private UIKitOptions buildUIKitOptions(Context context) {
        UIKitOptions options = new UIKitOptions();
        // 设置app图片/音频/日志等缓存目录
        options.appCacheDir = NimSDKOptionConfig.getAppCacheDir(context) + "/dorberix";
        return options;
    }

    public void login(Context context, String account, String token) {
        LogUtil.d(TAG, "account = " + account);
        // The result arrives later through the callback. Only onSuccess caches the account, saves
        // the credentials and applies notification settings. On failure or exception it only logs,
        // so any credentials saved earlier stay stored.
        NimUIKit.login(new LoginInfo(account, token), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                LogUtil.i(TAG, "login success");
                ImCache.setAccount(account);
                saveLoginInfo(account, token);
                // 初始化消息提醒
                initNotificationConfig();
            }

            @Override
            public void onFailed(int code) {
                LogUtil.i(TAG, "login onFailed == " + code);
            }

            @Override
            public void onException(Throwable exception) {
                LogUtil.i(TAG, "login onException ");
            }
        });
    }

    /**
     * 存储聊天信息
     *
     * @param account
     * @param token
     */
    private void saveLoginInfo(final String account, final String token) {
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }

    /**
     * 消息提供的配置
     */
    private void initNotificationConfig() {
        // 初始化消息提醒
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
        // 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        // The saved config is normally present, since getSDKOptions persists one at startup. If it
        // is missing, the copy that loadStatusBarNotificationConfig put in ImCache is used and
        // saved.
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = ImCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }


    /**
     * 打开单聊会话
     */
    public boolean gotoMessage(Context context, String account) {
        LogUtil.d("NIM", "NIMInitManager.getUserStatus()  = " + doesLogined());
        //登录了
        if (doesLogined()) {
            NimUIKit.startP2PSession(context, account);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 打开群聊会话
     */
    public boolean gotoTeam(Context context, String teamID) {
        LogUtil.d("NIM", "NIMInitManager.getUserStatus()  = " + doesLogined());
        //登录了
        if (doesLogined()) {
            NimUIKit.startTeamSession(context, teamID);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 打开最近联系人列表
     */
    public boolean gotoRecentContacts(Context context) {
        LogUtil.d("NIM", "NIMInitManager.getUserStatus()  = " + doesLogined());
        //登录了
        if (doesLogined()) {
            Intent intent = new Intent();
            intent.setClass(context, IMRecentContactsActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity, such as an
            // Application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 云信是否登录（状态值 6 为已登录）
     */
    public boolean doesLogined() {
        // Reads the SDK status again on each call, so the result follows the current connection
        // state.
        return NIMClient.getStatus().getValue() == 6;
    }

    /**
     * 登出账户
     */
    public void loginOut() {
        // The saved account and token are cleared, so getLoginInfo returns null on the next
        // startup.
        NimUIKit.logout();
        NIMClient.getService(AuthService.class).logout();
        // Blank strings make getLoginInfo's isEmpty check fail on the next start.
        saveLoginInfo("", "");

    }

    /**
     * 获取小红点未读数量
     */
    public int getTotalUnredCount() {
        // When not logged in it returns 0 without querying MsgService.
        return doesLogined() ? NIMClient.getService(MsgService.class).getTotalUnreadCount() : 0;
    }

}
