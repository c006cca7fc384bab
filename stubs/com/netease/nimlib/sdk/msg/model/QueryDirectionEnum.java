// A small in-process replacement of the NetEase IM SDK (com.netease.nimlib.sdk), which has no reachable cloud here.
package com.netease.nimlib.sdk.msg.model;

/**
 * QUERY_OLD: messages older than the anchor; QUERY_NEW: newer ones.
 */
public enum QueryDirectionEnum {
    QUERY_OLD,
    QUERY_NEW
}
