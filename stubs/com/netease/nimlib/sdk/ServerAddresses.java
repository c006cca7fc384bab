// A small in-process replacement of the NetEase IM SDK (com.netease.nimlib.sdk), which has no reachable cloud here.
package com.netease.nimlib.sdk;

import java.io.Serializable;

/**
 * Addresses of a privately deployed IM server. The in-process replacement talks to no server, so
 * they are only kept in SDKOptions.
 */
public class ServerAddresses implements Serializable {
    /** address of the link (LBS) server */
    public String lbs;
    /** link server used when the LBS cannot be reached */
    public String defaultLink;
}
