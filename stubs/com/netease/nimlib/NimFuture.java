// A small in-process replacement of the NetEase IM SDK (com.netease.nimlib.sdk), which has no reachable cloud here.
package com.netease.nimlib;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;

/**
 * A request's outcome: the callback gets it on the main thread once both the outcome and the
 * callback are known, at most once, and never after abort().
 */
public class NimFuture<T> implements AbortableFuture<T> {

    private RequestCallback<T> callback;
    private boolean done;
    private boolean delivered;
    private boolean aborted;
    private int code;
    private T result;
    private Throwable exception;

    @Override
    public synchronized void setCallback(RequestCallback<T> callback) {
        this.callback = callback;
        deliver();
    }

    @Override
    public synchronized boolean abort() {
        if (delivered) {
            return false;
        }
        aborted = true;
        return true;
    }

    public synchronized boolean isAborted() {
        return aborted;
    }

    public synchronized void success(T value) {
        complete(ResponseCode.RES_SUCCESS, value, null);
    }

    public synchronized void fail(int failCode) {
        complete(failCode, null, null);
    }

    public synchronized void exception(Throwable throwable) {
        complete(ResponseCode.RES_EXCEPTION, null, throwable);
    }

    private void complete(int resultCode, T value, Throwable throwable) {
        if (done) {
            return;
        }
        done = true;
        code = resultCode;
        result = value;
        exception = throwable;
        deliver();
    }

    private void deliver() {
        if (!done || callback == null || delivered || aborted) {
            return;
        }
        delivered = true;
        final RequestCallback<T> cb = callback;
        final int c = code;
        final T r = result;
        final Throwable e = exception;
        NimCore.post(() -> {
            if (e != null) {
                cb.onException(e);
            } else if (c == ResponseCode.RES_SUCCESS) {
                cb.onSuccess(r);
            } else {
                cb.onFailed(c);
            }
        });
    }
}
