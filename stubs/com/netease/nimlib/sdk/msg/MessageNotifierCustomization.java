// A small in-process replacement of the NetEase IM SDK (com.netease.nimlib.sdk), which has no reachable cloud here.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Texts of message notifications; a null text keeps the default.
 */
public interface MessageNotifierCustomization {
    String makeNotifyContent(String nick, IMMessage message);

    String makeTicker(String nick, IMMessage message);
}
