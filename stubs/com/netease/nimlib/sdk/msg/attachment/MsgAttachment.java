// A small in-process replacement of the NetEase IM SDK (com.netease.nimlib.sdk), which has no reachable cloud here.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

/**
 * Content of a custom message. toJson gives the text stored with the message, which the parser
 * registered with MsgService.registerCustomAttachmentParser turns back into an attachment.
 */
public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
