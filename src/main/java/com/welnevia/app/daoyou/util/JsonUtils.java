/*
 * Reads the status, info and data fields of a server reply with org.json, and maps JSON to objects
 * with Gson. Parse failures become 0, an empty string or null.
 */
package com.welnevia.app.daoyou.util;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口返回格式：{"status":1,"info":"提示","data":...}
 */
public class JsonUtils {

    /**
     * 状态码，解析失败时为0
     */
    public static int getStatus(String json) {
        try {
            // optInt also returns 0 when status is missing or not a number, so that case looks the
            // same as unparsable text.
            return new JSONObject(json).optInt("status");
        } catch (JSONException e) {
            return 0;
        }
    }

    /**
     * 提示信息，没有时为空串
     */
    public static String getInfo(String json) {
        try {
            return new JSONObject(json).optString("info");
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * data字段的文本：对象为其JSON，字符串为原文
     */
    public static String getData(String json) {
        try {
            // optString turns a nested object or array into its JSON text, and returns an empty
            // string when data is absent.
            return new JSONObject(json).optString("data");
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * JSON转对象，解析失败时返回null
     */
    public static <T> T getJson(String json, Class<T> cls) {
        try {
            return new Gson().fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }
}
