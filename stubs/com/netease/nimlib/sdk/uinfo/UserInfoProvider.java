// A small in-process replacement of the NetEase IM SDK (com.netease.nimlib.sdk), which has no reachable cloud here.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/**
 * Supplies account names, used for the title of message notifications.
 */
public interface UserInfoProvider {
    /**
     * @return the account's info, or null when unknown
     */
    UserInfo getUserInfo(String account);

    /**
     * @return the name a notification shows for the sender, or null for the default (the account)
     */
    String getDisplayNameForMessageNotifier(String account, String sessionId, SessionTypeEnum sessionType);
}
