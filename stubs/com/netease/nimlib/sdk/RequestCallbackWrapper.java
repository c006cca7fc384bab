// A small in-process replacement of the NetEase IM SDK (com.netease.nimlib.sdk), which has no reachable cloud here.
package com.netease.nimlib.sdk;

/**
 * Folds the three outcomes of a request into one call: the code is 200 on success, the error code
 * on failure and 1000 on an exception; result is null unless it succeeded.
 */
public abstract class RequestCallbackWrapper<T> implements RequestCallback<T> {

    public abstract void onResult(int code, T result, Throwable exception);

    @Override
    public void onSuccess(T param) {
        onResult(ResponseCode.RES_SUCCESS, param, null);
    }

    @Override
    public void onFailed(int code) {
        onResult(code, null, null);
    }

    @Override
    public void onException(Throwable exception) {
        onResult(ResponseCode.RES_EXCEPTION, null, exception);
    }
}
