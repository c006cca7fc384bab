// A small in-process replacement of the NetEase IM SDK (com.netease.nimlib.sdk), which has no reachable cloud here.
package com.netease.nimlib.session;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * A conversation of the recent list: its latest message and unread count.
 */
public class RecentContactImpl implements RecentContact {

    private final String contactId;
    private final SessionTypeEnum sessionType;
    private IMMessage message;
    private int unreadCount;

    RecentContactImpl(String contactId, SessionTypeEnum sessionType) {
        this.contactId = contactId;
        this.sessionType = sessionType;
    }

    void setMessage(IMMessage message) {
        this.message = message;
    }

    void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    RecentContactImpl copy() {
        RecentContactImpl c = new RecentContactImpl(contactId, sessionType);
        c.message = message;
        c.unreadCount = unreadCount;
        return c;
    }

    @Override
    public String getContactId() {
        return contactId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getFromAccount() {
        return message == null ? null : message.getFromAccount();
    }

    @Override
    public String getRecentMessageId() {
        return message == null ? null : message.getUuid();
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return message == null ? MsgTypeEnum.undef : message.getMsgType();
    }

    @Override
    public MsgStatusEnum getMsgStatus() {
        return message == null ? null : message.getStatus();
    }

    @Override
    public String getContent() {
        return message == null ? null : message.getContent();
    }

    @Override
    public MsgAttachment getAttachment() {
        return message == null ? null : message.getAttachment();
    }

    @Override
    public long getTime() {
        return message == null ? 0 : message.getTime();
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }
}
