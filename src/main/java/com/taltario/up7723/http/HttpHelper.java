/*
 * Asks the download_refresh endpoint for a fresh download address, keyed either by the old url or
 * by game_id, and reports the result through a UrlCallback as a code plus the new url. A success
 * always reports code 200, while failures and empty replies pass the server code with a null url.
 * The Handler variants turn that callback into a Message for a download task, so the result
 * arrives on the handler's thread.
 */
package com.taltario.up7723.http;

import android.os.Handler;
import android.os.Message;

import com.taltario.up7723.http.download.DownloadTaskHandler;
import com.taltario.up7723.http.utils.HttpClient;
import com.taltario.up7723.http.utils.JsonCallback;
import com.taltario.up7723.http.utils.ServiceInterface;

import java.util.HashMap;
import java.util.Map;

import dradanor.UrlCallback;

/**
 * 下载地址失效（403）时向服务器换取新地址
 */
public class HttpHelper {
    private static final HttpHelper instance = new HttpHelper();

    public static HttpHelper getInstance() {
        return instance;
    }

    public void refreshUrl(String url, UrlCallback callback, int which) {
        Map<String, String> params = new HashMap<>();
        // Only the url is sent to the server.
        params.put("url", url);
        refresh(params, callback);
    }

    /**
     * 结果以 MSG_WHAT_URL_RESULT 发给下载任务的 handler，arg1 为结果码，arg2 为 which（0 主地址，1 备用地址）
     */
    public void requestNewUrl(String url, Handler handler, int which) {
        refreshUrl(url, (code, newUrl) -> sendResult(handler, which, code, newUrl), which);
    }

    public void requestGameUrl(String gameId, Handler handler, int which) {
        Map<String, String> params = new HashMap<>();
        params.put("game_id", gameId);
        refresh(params, (code, newUrl) -> sendResult(handler, which, code, newUrl));
    }

    private void sendResult(Handler handler, int which, int code, String newUrl) {
        // Packs code into arg1, which into arg2, and the new url, or null, as obj.
        Message message = handler.obtainMessage(DownloadTaskHandler.MSG_WHAT_URL_RESULT, code, which, newUrl);
        handler.sendMessage(message);
    }

    private void refresh(Map<String, String> params, UrlCallback callback) {
        // UrlBean.class tells the callback to parse the reply data into the url field.
        HttpClient.post(null, ServiceInterface.download_refresh, params, new JsonCallback<UrlBean>(null, UrlBean.class) {
            @Override
            public void onSuccess(UrlBean response, int id) {
                callback.onUrlResult(200, response.url);
            }

            @Override
            public void onFaild(int code, String errorMsg) {
                callback.onUrlResult(code, null);
            }

            @Override
            public void onNoData(int code, String errorMsg) {
                callback.onUrlResult(code, null);
            }
        });
    }

    /**
     * Only the url field of the reply is read.
     */
    static class UrlBean {
        String url;
    }
}
