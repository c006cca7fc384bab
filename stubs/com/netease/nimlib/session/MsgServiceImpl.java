// A small in-process replacement of the NetEase IM SDK (com.netease.nimlib.sdk), which has no reachable cloud here.
package com.netease.nimlib.session;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.NimFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * MsgService and MsgServiceObserve over the logged-in account's MessageStore.
 */
public class MsgServiceImpl implements MsgService, MsgServiceObserve {

    public static final MsgServiceImpl INSTANCE = new MsgServiceImpl();

    private MsgServiceImpl() {
    }

    /**
     * Unlike the real SDK, which sends the message to the server and settles its status later,
     * this stub only stores it locally and marks it success at once; the resend flag is ignored.
     */
    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        NimFuture<Void> future = new NimFuture<>();
        RecentContact recent;
        synchronized (NimCore.LOCK) {
            MessageStore store = NimCore.getStore();
            if (store == null) {
                message.setStatus(MsgStatusEnum.fail);
                future.fail(ResponseCode.RES_ETIMEOUT);
                return future;
            }
            message.setFromAccount(NimCore.getAccount());
            message.setDirect(MsgDirectionEnum.Out);
            message.setStatus(MsgStatusEnum.success);
            recent = store.add((IMMessageImpl) message);
        }
        notifyRecent(recent);
        future.success(null);
        return future;
    }

    @Override
    public InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
        NimFuture<Void> future = new NimFuture<>();
        RecentContact recent;
        synchronized (NimCore.LOCK) {
            MessageStore store = NimCore.getStore();
            if (store == null) {
                future.fail(ResponseCode.RES_ETIMEOUT);
                return future;
            }
            if (message.getDirect() == MsgDirectionEnum.In && message.getStatus() != MsgStatusEnum.read) {
                message.setStatus(MsgStatusEnum.unread);
            }
            recent = store.add((IMMessageImpl) message);
        }
        if (notify) {
            final List<IMMessage> list = Collections.singletonList(message);
            for (final Observer<List<IMMessage>> observer : NimCore.receiveObservers) {
                NimCore.post(() -> observer.onEvent(list));
            }
            if (message.getDirect() == MsgDirectionEnum.In) {
                MessageNotifier.show(message);
            }
        }
        notifyRecent(recent);
        future.success(null);
        return future;
    }

    @Override
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        NimFuture<List<IMMessage>> future = new NimFuture<>();
        synchronized (NimCore.LOCK) {
            MessageStore store = NimCore.getStore();
            future.success(store == null ? new ArrayList<>() : store.query(anchor, direction, limit, asc));
        }
        return future;
    }

    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        NimFuture<List<RecentContact>> future = new NimFuture<>();
        synchronized (NimCore.LOCK) {
            MessageStore store = NimCore.getStore();
            future.success(store == null ? new ArrayList<>() : store.getRecentContacts());
        }
        return future;
    }

    @Override
    public int getTotalUnreadCount() {
        synchronized (NimCore.LOCK) {
            MessageStore store = NimCore.getStore();
            return store == null ? 0 : store.getTotalUnreadCount();
        }
    }

    @Override
    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        RecentContact recent;
        synchronized (NimCore.LOCK) {
            MessageStore store = NimCore.getStore();
            recent = store == null ? null : store.clearUnread(account, sessionType);
        }
        if (recent != null) {
            notifyRecent(recent);
        }
    }

    @Override
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        NimCore.setAttachmentParser(parser);
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        NimCore.observe(NimCore.receiveObservers, observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        NimCore.observe(NimCore.recentObservers, observer, register);
    }

    private static void notifyRecent(RecentContact recent) {
        final List<RecentContact> list = Collections.singletonList(recent);
        for (final Observer<List<RecentContact>> observer : NimCore.recentObservers) {
            NimCore.post(() -> observer.onEvent(list));
        }
    }
}
