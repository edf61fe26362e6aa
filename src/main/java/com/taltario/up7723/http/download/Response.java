/*
 * Thin wrapper over an OkHttp response that exposes the status code, headers, body stream and
 * length. With no body, the stream is null and the length is 0.
 */
package com.taltario.up7723.http.download;

import java.io.InputStream;

public class Response {
    private final okhttp3.Response response;

    Response(okhttp3.Response response) {
        this.response = response;
    }

    public int code() {
        return response.code();
    }

    public ResponseHeaders headers() {
        return new ResponseHeaders(response.headers());
    }

    public InputStream inputStream() {
        return response.body() == null ? null : response.body().byteStream();
    }

    public long contentLength() {
        // OkHttp reports -1 when the body length is unknown.
        return response.body() == null ? 0 : response.body().contentLength();
    }
}
