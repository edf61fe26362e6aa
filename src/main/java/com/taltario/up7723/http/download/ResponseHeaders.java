/*
 * Wraps OkHttp Headers for lookup by name. get returns null when the name is absent and the last
 * value when it is repeated.
 */
package com.taltario.up7723.http.download;

import okhttp3.Headers;

public class ResponseHeaders {
    private final Headers headers;

    ResponseHeaders(Headers headers) {
        this.headers = headers;
    }

    public String get(String name) {
        return headers.get(name);
    }

    @Override
    public String toString() {
        return headers.toString();
    }
}
