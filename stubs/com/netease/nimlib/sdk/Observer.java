// A small in-process replacement of the NetEase IM SDK (com.netease.nimlib.sdk), which has no reachable cloud here.
package com.netease.nimlib.sdk;

import java.io.Serializable;

/**
 * Receives the events an observer was registered for, on the main thread.
 */
public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
