// A small in-process replacement of the NetEase IM SDK (com.netease.nimlib.sdk), which has no reachable cloud here.
package com.netease.nimlib.sdk.msg.constant;

/**
 * Sent by this account (Out) or received (In).
 */
public enum MsgDirectionEnum {
    Out,
    In
}
