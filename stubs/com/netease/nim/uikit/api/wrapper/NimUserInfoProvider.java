// A small in-process replacement of the NetEase IM UIKit (com.netease.nim.uikit, a customised, unpublished module), over the in-process IM SDK replacement.
package com.netease.nim.uikit.api.wrapper;

import android.content.Context;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/**
 * The UI kit's UserInfoProvider for the SDK. No user-info service runs in process, so no account
 * has a profile and notifications show the account itself.
 */
public class NimUserInfoProvider implements UserInfoProvider {

    private final Context context;

    public NimUserInfoProvider(Context context) {
        this.context = context;
    }

    @Override
    public UserInfo getUserInfo(String account) {
        return null;
    }

    @Override
    public String getDisplayNameForMessageNotifier(String account, String sessionId, SessionTypeEnum sessionType) {
        return null;
    }
}
