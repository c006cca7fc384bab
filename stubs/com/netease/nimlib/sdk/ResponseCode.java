// A small in-process replacement of the NetEase IM SDK (com.netease.nimlib.sdk), which has no reachable cloud here.
package com.netease.nimlib.sdk;

/**
 * Codes passed to RequestCallback.onFailed and RequestCallbackWrapper.onResult.
 */
public interface ResponseCode {
    /** the request succeeded */
    int RES_SUCCESS = 200;
    /** account or token empty */
    int RES_EPASSWORD = 302;
    /** not logged in */
    int RES_ETIMEOUT = 408;
    /** the request threw */
    int RES_EXCEPTION = 1000;
}
