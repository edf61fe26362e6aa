/*
 * Wraps Gson so that malformed JSON or a type mismatch returns null instead of throwing; callers
 * must check for null.
 */
package com.taltario.up7723.http.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON 解析，解析失败返回 null
 */
public class JsonUtils {
    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T fromJson(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }
}
