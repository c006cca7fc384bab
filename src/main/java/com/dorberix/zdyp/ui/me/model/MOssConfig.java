/*
 * Plain holder of the six values a direct form upload to host needs, with getters and setters
 * only. The values are kept together because the signature is only valid alongside the policy it
 * was made for.
 */
package com.dorberix.zdyp.ui.me.model;

/**
 * Response of api/oss/config: the signed form fields of a direct upload to host.
 */
public class MOssConfig {
    private String host;
    private String accessid;
    private String policy;
    private String signature;
    private String dir;
    /**
     * Kept as text; nothing here compares it with the clock.
     */
    private String expire;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getAccessid() {
        return accessid;
    }

    public void setAccessid(String accessid) {
        this.accessid = accessid;
    }

    public String getPolicy() {
        return policy;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getExpire() {
        return expire;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }
}
