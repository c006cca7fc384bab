// A small in-process replacement of the NetEase IM SDK (com.netease.nimlib.sdk), which has no reachable cloud here.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

/**
 * Rebuilds a custom attachment from the text of MsgAttachment.toJson.
 */
public interface MsgAttachmentParser extends Serializable {
    MsgAttachment parse(String attach);
}
