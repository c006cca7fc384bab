package com.dorberix.neteaseim.im.session.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A custom attachment: one of the CustomAttachmentType codes and its data as JSON text. Its stored
 * form is {"type": code, "data": {...}}.
 */
public class CustomAttachment implements MsgAttachment {

    static final String KEY_TYPE = "type";
    static final String KEY_DATA = "data";

    private final int type;
    private final String data;

    public CustomAttachment(int type, JSONObject data) {
        this.type = type;
        this.data = data == null ? null : data.toString();
    }

    public int getType() {
        return type;
    }

    /**
     * @return the data, or null
     */
    public JSONObject getData() {
        try {
            return data == null ? null : new JSONObject(data);
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public String toJson(boolean send) {
        try {
            JSONObject o = new JSONObject();
            o.put(KEY_TYPE, type);
            if (data != null) {
                o.put(KEY_DATA, new JSONObject(data));
            }
            return o.toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
