/*
 * Parses JSON with one shared Gson instance whose Date fields go through DateDeserializer, and
 * checks whether an MResponse reports success.
 */
package com.calretix.library.http;

import com.calretix.library.base.MResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.util.Date;

/**
 * JSON解析（日期由DateDeserializer解析）
 */
public class JsonUtils {

    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Date.class, new DateDeserializer())
            .create();

    /**
     * 把JSON文本解析成cls的对象
     *
     * @throws JSONException 文本不是合法的JSON或与cls不符
     */
    public static <T> T fromJsonDate(String json, Class<? extends T> cls) throws JSONException {
        try {
            return gson.fromJson(json, cls);
        } catch (JsonParseException e) {
            // Gson's unchecked parse failure is rethrown as the checked JSONException; a null
            // message becomes the text "null".
            throw new JSONException(String.valueOf(e.getMessage()));
        }
    }

    /**
     * 请求是否成功（有返回且biz_action为0）
     */
    public static boolean ValidateResult(MResponse response) {
        // A null response counts as a failure instead of throwing.
        return response != null && response.doesSuccess();
    }
}
