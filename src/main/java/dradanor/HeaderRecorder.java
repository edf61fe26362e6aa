/*
 * Keeps the latest response headers for each game id in a static concurrent map. record ignores a
 * null id or null headers, and a later record for the same id overwrites the earlier one. get
 * returns null for an id that was never recorded.
 */
package dradanor;

import com.taltario.up7723.http.download.ResponseHeaders;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 记录每个下载任务最近一次的响应头
 */
public class HeaderRecorder {
    private static final Map<String, ResponseHeaders> headers = new ConcurrentHashMap<>();

    public static void record(String gameId, ResponseHeaders responseHeaders) {
        if (gameId != null && responseHeaders != null) {
            headers.put(gameId, responseHeaders);
        }
    }

    public static ResponseHeaders get(String gameId) {
        return headers.get(gameId);
    }
}
