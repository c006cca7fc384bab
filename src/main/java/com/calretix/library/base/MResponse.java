/*
 * Holds one server reply; the fields have no setters and are only read through getters, and
 * doesSuccess decides on biz_action alone without consulting return_status.
 */
package com.calretix.library.base;

import com.google.gson.JsonElement;

/**
 * 服务器返回的统一结构
 * biz_action: 0 成功；biz_msg: 提示信息；data: 业务数据（JSON）
 */
public class MResponse {

    private int biz_action;
    private String biz_msg;
    private JsonElement data;
    private int return_status;
    private String server_time;

    /**
     * @return data的JSON文本（对象、数组）；字符串等基本值返回其文本；没有data时为null
     */
    public String getData() {
        if (data == null || data.isJsonNull()) {
            return null;
        }
        // A JSON string comes back without its quotes, for example "abc" gives abc, while an
        // object such as {"a":1} keeps its JSON text.
        if (data.isJsonPrimitive()) {
            return data.getAsString();
        }
        return data.toString();
    }

    public int getBiz_action() {
        return biz_action;
    }

    public String getBiz_msg() {
        return biz_msg;
    }

    public int getReturn_status() {
        return return_status;
    }

    public String getServer_time() {
        return server_time;
    }

    /**
     * 业务是否成功
     */
    public boolean doesSuccess() {
        return biz_action == 0;
    }
}
