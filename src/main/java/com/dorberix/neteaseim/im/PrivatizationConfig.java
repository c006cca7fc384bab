package com.dorberix.neteaseim.im;

import com.netease.nimlib.sdk.ServerAddresses;

/**
 * Settings of a privately deployed IM server. This app uses the default service, so there is no
 * private app key and no private server address.
 */
public class PrivatizationConfig {

    /**
     * @return the private app key, or null to keep the default one
     */
    public static String getAppKey() {
        return null;
    }

    /**
     * @return the private server addresses, or null to keep the default ones
     */
    public static ServerAddresses getServerAddresses() {
        return null;
    }
}
