// A stand-in for the Umeng share SDK (com.umeng.socialize.PlatformConfig), which no registry serves:
// keeps the WeChat app id and secret it is given.
package com.umeng.socialize;

public class PlatformConfig {

    private static String sWeixinId;
    private static String sWeixinSecret;

    public static void setWeixin(String id, String secret) {
        sWeixinId = id;
        sWeixinSecret = secret;
    }
}
