/*
 * A url plus a header map, built through Builder. Headers keep the order in which they were added.
 */
package com.taltario.up7723.http.download;

import java.util.LinkedHashMap;
import java.util.Map;

public class Request {
    private final String url;
    private final Map<String, String> headers;

    private Request(Builder builder) {
        this.url = builder.url;
        this.headers = builder.headers;
    }

    public String url() {
        return url;
    }

    public Map<String, String> headers() {
        return headers;
    }

    public static class Builder {
        private String url;
        private final Map<String, String> headers = new LinkedHashMap<>();

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder addHeader(String name, String value) {
            // Uses put, so adding the same name twice keeps only the later value.
            headers.put(name, value);
            return this;
        }

        public Request build() {
            return new Request(this);
        }
    }
}
