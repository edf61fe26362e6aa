/*
 * Passes each request through unchanged and logs the status code and URL of any response outside
 * 200 to 299, returning the response without reading its body.
 */
package com.taltario.up7723.network;

import com.taltario.up7723.apps.LogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 记录失败的请求
 */
public class ResponseInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (!response.isSuccessful()) {
            LogUtil.error("Http", response.code() + " " + chain.request().url());
        }
        return response;
    }
}
