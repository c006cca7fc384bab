// A small in-process replacement of the NetEase IM SDK (com.netease.nimlib.sdk), which has no reachable cloud here.
package com.netease.nimlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.session.MessageStore;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * State of the in-process IM client: the application it was started for, its options, the login
 * status and account, the message store of that account, notification settings and observers.
 * Callbacks and events are delivered on the main thread.
 */
public final class NimCore {

    public static final Object LOCK = new Object();

    private static Context context;
    private static SDKOptions options = new SDKOptions();
    private static StatusCode status = StatusCode.UNLOGIN;
    private static String account;
    private static MessageStore store;
    private static boolean notificationEnabled;
    private static StatusBarNotificationConfig notificationConfig;
    private static MsgAttachmentParser attachmentParser;

    public static final List<Observer<StatusCode>> statusObservers = new CopyOnWriteArrayList<>();
    public static final List<Observer<List<IMMessage>>> receiveObservers = new CopyOnWriteArrayList<>();
    public static final List<Observer<List<RecentContact>>> recentObservers = new CopyOnWriteArrayList<>();

    private NimCore() {
    }

    /**
     * Starts the client for an application. A second call for the same application changes
     * nothing; a call for another application (a new process start) starts from a clean state.
     * A valid loginInfo logs in at once with the store saved for that account.
     */
    public static void init(Context ctx, LoginInfo loginInfo, SDKOptions sdkOptions) {
        Context app = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        synchronized (LOCK) {
            if (app == context) {
                return;
            }
            context = app;
            options = sdkOptions != null ? sdkOptions : new SDKOptions();
            notificationConfig = options.statusBarNotificationConfig;
            notificationEnabled = notificationConfig != null;
            attachmentParser = null;
            statusObservers.clear();
            receiveObservers.clear();
            recentObservers.clear();
            account = null;
            store = null;
            status = StatusCode.UNLOGIN;
            if (loginInfo != null && loginInfo.valid()) {
                openAccount(loginInfo.getAccount());
                status = StatusCode.LOGINED;
            }
        }
    }

    public static Context getContext() {
        return context;
    }

    public static SDKOptions getOptions() {
        return options;
    }

    public static StatusCode getStatus() {
        return status;
    }

    public static String getAccount() {
        return account;
    }

    /**
     * The store of the logged-in account, or null when nobody is logged in.
     */
    public static MessageStore getStore() {
        return store;
    }

    /**
     * Makes account the logged-in one, opening its saved store.
     */
    public static void loginAs(String newAccount) {
        synchronized (LOCK) {
            if (!newAccount.equals(account) || store == null) {
                openAccount(newAccount);
            }
        }
        setStatus(StatusCode.LOGINED);
    }

    public static void logout() {
        synchronized (LOCK) {
            account = null;
            store = null;
        }
        setStatus(StatusCode.UNLOGIN);
    }

    private static void openAccount(String newAccount) {
        account = newAccount;
        File dir = new File(context.getFilesDir(), "nim");
        String name = newAccount.replaceAll("[^A-Za-z0-9._-]", "_");
        store = new MessageStore(new File(dir, name + ".json"));
    }

    /**
     * Changes the status and tells the status observers.
     */
    public static void setStatus(final StatusCode newStatus) {
        synchronized (LOCK) {
            if (status == newStatus) {
                return;
            }
            status = newStatus;
        }
        for (final Observer<StatusCode> observer : statusObservers) {
            post(() -> observer.onEvent(newStatus));
        }
    }

    public static boolean isNotificationEnabled() {
        return notificationEnabled;
    }

    public static void setNotificationEnabled(boolean enabled) {
        notificationEnabled = enabled;
    }

    public static StatusBarNotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    public static void setNotificationConfig(StatusBarNotificationConfig config) {
        notificationConfig = config;
    }

    public static MsgAttachmentParser getAttachmentParser() {
        return attachmentParser;
    }

    public static void setAttachmentParser(MsgAttachmentParser parser) {
        attachmentParser = parser;
    }

    /**
     * Adds (register = true) or removes an observer; an observer is kept at most once.
     */
    public static <T> void observe(List<Observer<T>> observers, Observer<T> observer, boolean register) {
        if (observer == null) {
            return;
        }
        synchronized (observers) {
            if (register) {
                if (!observers.contains(observer)) {
                    observers.add(observer);
                }
            } else {
                observers.remove(observer);
            }
        }
    }

    /**
     * Runs r on the main thread, after the current task.
     */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
