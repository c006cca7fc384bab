// A small in-process replacement of the NetEase IM SDK (com.netease.nimlib.sdk), which has no reachable cloud here.
package com.netease.nimlib.sdk;

/**
 * Extras of the intent a status-bar notification starts.
 */
public interface NimIntent {
    /** ArrayList&lt;IMMessage&gt; of the messages the notification showed */
    String EXTRA_NOTIFY_CONTENT = "com.netease.nim.EXTRA.NOTIFY_CONTENT";
}
