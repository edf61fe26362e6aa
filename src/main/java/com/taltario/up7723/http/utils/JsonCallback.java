/*
 * Receives the outcome of one HttpClient request. HttpClient parses data into the Type stored
 * here, then calls exactly one of the three abstract methods on the main thread.
 */
package com.taltario.up7723.http.utils;

import android.content.Context;

import java.lang.reflect.Type;

/**
 * 接口回调：服务器返回 {code, msg, data}，code 为 200 且有 data 时把 data 解析为 T
 */
public abstract class JsonCallback<T> {
    public static final int CODE_SUCCESS = 200;

    protected final Context context;
    /**
     * Package-private so that HttpClient can read it when it calls Gson.
     */
    final Type type;

    public JsonCallback(Context context, Class<T> clazz) {
        this.context = context;
        this.type = clazz;
    }

    public JsonCallback(Context context, Type type) {
        this.context = context;
        this.type = type;
    }

    /**
     * HttpClient always passes 0 as id.
     */
    public abstract void onSuccess(T response, int id);

    public abstract void onFaild(int code, String errorMsg);

    public abstract void onNoData(int code, String errorMsg);
}
