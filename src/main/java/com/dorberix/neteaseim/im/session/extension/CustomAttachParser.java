package com.dorberix.neteaseim.im.session.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the stored form of a CustomAttachment back. Text that is not JSON, or whose type is not
 * one of CustomAttachmentType, gives null.
 */
public class CustomAttachParser implements MsgAttachmentParser {

    @Override
    public MsgAttachment parse(String attach) {
        try {
            JSONObject o = new JSONObject(attach);
            int type = o.getInt(CustomAttachment.KEY_TYPE);
            switch (type) {
                case CustomAttachmentType.Guess:
                case CustomAttachmentType.SnapChat:
                case CustomAttachmentType.Sticker:
                case CustomAttachmentType.RTS:
                case CustomAttachmentType.RedPacket:
                case CustomAttachmentType.OpenedRedPacket:
                    return new CustomAttachment(type, o.optJSONObject(CustomAttachment.KEY_DATA));
                default:
                    return null;
            }
        } catch (JSONException e) {
            return null;
        }
    }
}
