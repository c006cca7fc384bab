// A small in-process replacement of the NetEase IM SDK (com.netease.nimlib.sdk), which has no reachable cloud here.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/**
 * Message events (NIMClient.getService(MsgServiceObserve.class)). Registering the same observer
 * again changes nothing.
 */
public interface MsgServiceObserve {
    /** messages received */
    void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register);

    /** recent contacts changed (a new message or a cleared unread count) */
    void observeRecentContact(Observer<List<RecentContact>> observer, boolean register);
}
