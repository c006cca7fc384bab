// A small in-process replacement of the NetEase IM UIKit (com.netease.nim.uikit, a customised, unpublished module), over the in-process IM SDK replacement.
package com.netease.nim.uikit.api.model.main;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;

/**
 * Push text and payload of messages the UI kit sends; null keeps the default.
 */
public interface CustomPushContentProvider {
    String getPushContent(IMMessage message);

    Map<String, Object> getPushPayload(IMMessage message);
}
