// A small in-process replacement of the NetEase IM SDK (com.netease.nimlib.sdk), which has no reachable cloud here.
package com.netease.nimlib.sdk.msg.constant;

/**
 * State of a message: sending, sent (success), failed, or received and unread / read.
 */
public enum MsgStatusEnum {
    sending,
    success,
    fail,
    unread,
    read
}
