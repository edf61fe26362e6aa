/*
 * Adds version code, channel and device id headers to each outgoing OkHttp request before passing
 * it down the chain.
 */
package com.taltario.up7723.network;

import com.taltario.up7723.MyApplication;
import com.taltario.up7723.apps.ApkAnalyzer;
import com.taltario.up7723.http.utils.DeviceUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 给每个请求加上版本、渠道和设备标识
 */
public class RequestInterceptor implements Interceptor {
    // 渠道取自清单，进程内不变：建客户端时读一次，不必每个请求都查
    private final String channel = ApkAnalyzer.getInstance().getChannel(MyApplication.getContext());

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any header of the same name already on the request, and the version
        // code and device id are read anew for every request.
        Request request = chain.request().newBuilder()
                .header("versioncode", String.valueOf(DeviceUtils.versionCode))
                .header("channel", channel)
                .header("did", DeviceUtils.getDeviceId())
                .build();
        return chain.proceed(request);
    }
}
