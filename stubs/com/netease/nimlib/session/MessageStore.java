// A small in-process replacement of the NetEase IM SDK (com.netease.nimlib.sdk), which has no reachable cloud here.
package com.netease.nimlib.session;

import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Messages and unread counts of one account, saved as JSON in a file after every change and read
 * back when the account logs in again. Callers synchronize on NimCore.LOCK.
 */
public class MessageStore {

    private final File file;
    private final List<IMMessageImpl> messages = new ArrayList<>();
    private final Map<String, RecentContactImpl> recents = new LinkedHashMap<>();

    public MessageStore(File file) {
        this.file = file;
        load();
    }

    private static String key(String sessionId, SessionTypeEnum type) {
        return type.getValue() + "|" + sessionId;
    }

    /**
     * Adds a message; an incoming one that is not read raises its session's unread count.
     *
     * @return the updated recent contact
     */
    public RecentContact add(IMMessageImpl message) {
        messages.add(message);
        RecentContactImpl recent = touch(message);
        if (message.getDirect() == MsgDirectionEnum.In && message.getStatus() != MsgStatusEnum.read) {
            recent.setUnreadCount(recent.getUnreadCount() + 1);
        }
        save();
        return recent.copy();
    }

    private RecentContactImpl touch(IMMessageImpl message) {
        String k = key(message.getSessionId(), message.getSessionType());
        RecentContactImpl recent = recents.get(k);
        if (recent == null) {
            recent = new RecentContactImpl(message.getSessionId(), message.getSessionType());
            recents.put(k, recent);
        }
        if (message.getTime() >= recent.getTime()) {
            recent.setMessage(message);
        }
        return recent;
    }

    /**
     * @return the recent contact whose count was cleared, or null when it had nothing unread
     */
    public RecentContact clearUnread(String sessionId, SessionTypeEnum type) {
        RecentContactImpl recent = recents.get(key(sessionId, type));
        if (recent == null || recent.getUnreadCount() == 0) {
            return null;
        }
        recent.setUnreadCount(0);
        for (IMMessageImpl m : messages) {
            if (m.getDirect() == MsgDirectionEnum.In && m.getStatus() == MsgStatusEnum.unread
                    && sessionId.equals(m.getSessionId()) && type == m.getSessionType()) {
                m.setStatus(MsgStatusEnum.read);
            }
        }
        save();
        return recent.copy();
    }

    public int getTotalUnreadCount() {
        int total = 0;
        for (RecentContactImpl recent : recents.values()) {
            total += recent.getUnreadCount();
        }
        return total;
    }

    /**
     * Latest first.
     */
    public List<RecentContact> getRecentContacts() {
        List<RecentContact> list = new ArrayList<>();
        for (RecentContactImpl recent : recents.values()) {
            list.add(recent.copy());
        }
        Collections.sort(list, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        return list;
    }

    /**
     * See MsgService.queryMessageListEx.
     */
    public List<IMMessage> query(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        boolean old = direction != QueryDirectionEnum.QUERY_NEW;
        long anchorTime = anchor.getTime() == 0 && old ? Long.MAX_VALUE : anchor.getTime();
        List<IMMessage> matched = new ArrayList<>();
        for (IMMessageImpl m : messages) {
            if (!m.getSessionId().equals(anchor.getSessionId()) || m.getSessionType() != anchor.getSessionType()
                    || m.isTheSame(anchor)) {
                continue;
            }
            if (old ? m.getTime() <= anchorTime : m.getTime() >= anchorTime) {
                matched.add(m);
            }
        }
        Comparator<IMMessage> byTime = (a, b) -> Long.compare(a.getTime(), b.getTime());
        Collections.sort(matched, byTime);
        if (limit > 0 && matched.size() > limit) {
            matched = old ? new ArrayList<>(matched.subList(matched.size() - limit, matched.size()))
                    : new ArrayList<>(matched.subList(0, limit));
        }
        if (!asc) {
            Collections.reverse(matched);
        }
        return matched;
    }

    private void load() {
        if (!file.isFile()) {
            return;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int n = 0;
            while (n < data.length) {
                int r = in.read(data, n, data.length - n);
                if (r < 0) {
                    break;
                }
                n += r;
            }
            JSONObject root = new JSONObject(new String(data, 0, n, StandardCharsets.UTF_8));
            JSONArray array = root.optJSONArray("messages");
            for (int i = 0; array != null && i < array.length(); i++) {
                IMMessageImpl m = fromJson(array.getJSONObject(i));
                messages.add(m);
                touch(m);
            }
            JSONObject unread = root.optJSONObject("unread");
            if (unread != null) {
                Iterator<String> keys = unread.keys();
                while (keys.hasNext()) {
                    String k = keys.next();
                    RecentContactImpl recent = recents.get(k);
                    if (recent != null) {
                        recent.setUnreadCount(unread.getInt(k));
                    }
                }
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rewrites the whole JSON file with every message after each change and contacts no server,
     * unlike the real SDK, which keeps history in its own local database and syncs it with the
     * NetEase cloud.
     */
    private void save() {
        try {
            JSONObject root = new JSONObject();
            JSONArray array = new JSONArray();
            for (IMMessageImpl m : messages) {
                array.put(toJson(m));
            }
            root.put("messages", array);
            JSONObject unread = new JSONObject();
            for (Map.Entry<String, RecentContactImpl> e : recents.entrySet()) {
                unread.put(e.getKey(), e.getValue().getUnreadCount());
            }
            root.put("unread", unread);
            File dir = file.getParentFile();
            if (dir != null && !dir.isDirectory()) {
                dir.mkdirs();
            }
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(root.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    private static JSONObject toJson(IMMessageImpl m) throws JSONException {
        JSONObject o = new JSONObject();
        o.put("uuid", m.getUuid());
        o.put("sessionId", m.getSessionId());
        o.put("sessionType", m.getSessionType().getValue());
        o.put("msgType", m.getMsgType().getValue());
        o.put("from", m.getFromAccount());
        o.put("direct", m.getDirect().name());
        o.put("status", m.getStatus().name());
        o.put("content", m.getContent());
        o.put("time", m.getTime());
        o.put("attach", m.getAttachText());
        if (m.getRemoteExtension() != null) {
            o.put("remoteExt", new JSONObject(m.getRemoteExtension()));
        }
        o.put("pushContent", m.getPushContent());
        if (m.getPushPayload() != null) {
            o.put("pushPayload", new JSONObject(m.getPushPayload()));
        }
        return o;
    }

    private static IMMessageImpl fromJson(JSONObject o) throws JSONException {
        IMMessageImpl m = new IMMessageImpl();
        m.setUuid(o.getString("uuid"));
        m.setSessionId(o.getString("sessionId"));
        m.setSessionType(SessionTypeEnum.typeOfValue(o.getInt("sessionType")));
        m.setMsgType(MsgTypeEnum.typeOfValue(o.getInt("msgType")));
        m.setFromAccount(o.optString("from", null));
        m.setDirect(MsgDirectionEnum.valueOf(o.getString("direct")));
        m.setStatus(MsgStatusEnum.valueOf(o.getString("status")));
        m.setContent(o.optString("content", null));
        m.setTime(o.getLong("time"));
        m.setAttachText(o.optString("attach", null));
        m.setRemoteExtension(toMap(o.optJSONObject("remoteExt")));
        m.setPushContent(o.optString("pushContent", null));
        m.setPushPayload(toMap(o.optJSONObject("pushPayload")));
        return m;
    }

    private static Map<String, Object> toMap(JSONObject o) throws JSONException {
        if (o == null) {
            return null;
        }
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = o.keys();
        while (keys.hasNext()) {
            String k = keys.next();
            map.put(k, toValue(o.get(k)));
        }
        return map;
    }

    private static Object toValue(Object v) throws JSONException {
        if (v instanceof JSONObject) {
            return toMap((JSONObject) v);
        }
        if (v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < a.length(); i++) {
                list.add(toValue(a.get(i)));
            }
            return list;
        }
        return v == JSONObject.NULL ? null : v;
    }
}
