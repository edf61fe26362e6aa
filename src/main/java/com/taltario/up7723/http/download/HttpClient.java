/*
 * Wraps an OkHttpClient to run a download Request synchronously on the calling thread. It copies
 * the url and headers into an OkHttp request and wraps the reply in Response. Network failures
 * surface as IOException.
 */
package com.taltario.up7723.http.download;

import java.io.IOException;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * 下载用的同步 HTTP 客户端
 */
public class HttpClient {
    private final OkHttpClient client;

    public HttpClient(OkHttpClient client) {
        this.client = client;
    }

    public Response execute(Request request) throws IOException {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.url());
        for (Map.Entry<String, String> header : request.headers().entrySet()) {
            // Headers are added in the LinkedHashMap's insertion order.
            builder.addHeader(header.getKey(), header.getValue());
        }
        return new Response(client.newCall(builder.build()).execute());
    }
}
