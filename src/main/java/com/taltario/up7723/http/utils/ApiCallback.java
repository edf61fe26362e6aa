/*
 * Adds nothing to JsonCallback except its Type constructor, so callers can pass generic types such
 * as list types.
 */
package com.taltario.up7723.http.utils;

import android.content.Context;

import java.lang.reflect.Type;

/**
 * 返回列表或状态数组的接口回调，解析同 JsonCallback
 */
public abstract class ApiCallback<T> extends JsonCallback<T> {

    public ApiCallback(Context context, Type type) {
        super(context, type);
    }
}
