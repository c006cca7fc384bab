/*
 * Holds the four values that HttpClientUploadManager.parse extracts from the upload reply; any
 * element absent from the XML is left null.
 */
package com.calretix.library.utils.upload;

/**
 * OSS表单上传（success_action_status=201）返回的XML：PostResponse
 */
public class PostResponse {

    private String bucket;
    private String location;
    private String key;
    /**
     * Each field holds the trimmed text of its element.
     */
    private String eTag;

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getETag() {
        return eTag;
    }

    public void setETag(String eTag) {
        this.eTag = eTag;
    }
}
