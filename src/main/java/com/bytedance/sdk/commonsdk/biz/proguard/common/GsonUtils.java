/*
 * Wraps Gson to turn JSON text into objects or lists and objects into JSON text. Each read first
 * runs isJson, which parses the text once with JsonParser. Invalid or empty input then gives null
 * from fromJson and an empty list from fromJsonList instead of an exception.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.common;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class GsonUtils {
    public static final String TAG = "GsonUtils";

    /**
     * 将json字符串转为 对象
     */

    public static <T> T fromJson(String json, Class<T> clazz) {
        T modelData = null;
        try {
            // Empty or unparseable input skips Gson, so modelData stays null.
            if (isJson(json)) {
                modelData = new Gson().fromJson(json, clazz);
            }
        } catch (Exception e) {
            // Any mapping error is printed and swallowed, and the caller gets null.
            e.printStackTrace();
        }
        return modelData;
    }

    /**
     * 将对象 转为 json字符串
     */

    public static String toJson(Object obj) {
        return new Gson().toJson(obj);
    }

    /**
     * 判断是否是json
     */

    public static boolean isJson(String json) {
        // Null and "" both count as not JSON.
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        JsonParser jsonParser = new JsonParser();
        try {
            jsonParser.parse(json);
            return true;
        } catch (JsonParseException e) {
            return false;
        }
    }

    /**
     * 判断不是json
     */

    public static boolean isNotJson(String json) {
        return !isJson(json);
    }

    /**
     * 将json字符串转为 List对象
     */

    public static <T> List<T> fromJsonList(String json, TypeToken<T> type) {

        // Starts as an empty list, so non-JSON input returns an empty list rather than null.
        List<T> modelData = new ArrayList<>();
        try {
            if (isJson(json)) {
                // The list is built from the TypeToken's Type, so the token decides what type the
                // elements get.
                modelData = new Gson().fromJson(json, type.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return modelData;
    }
}
