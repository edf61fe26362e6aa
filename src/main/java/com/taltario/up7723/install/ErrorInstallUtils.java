/*
 * Reports download and install failures to the error_report path as one form POST whose result is
 * ignored. The three public methods set type to "load" or "install" and collect optional extra
 * fields. They all go through upload, which adds the game id, package, URL, save path and error
 * text. The single instance is reached through Companion.getInstance.
 */
package com.taltario.up7723.install;

import android.net.Uri;

import com.taltario.up7723.dao.http.download.GameDownloadModel;
import com.taltario.up7723.http.utils.HttpClient;
import com.taltario.up7723.http.utils.JsonCallback;
import com.taltario.up7723.http.utils.ServiceInterface;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

/**
 * 下载、安装失败时把出错信息上报给服务器
 */
public class ErrorInstallUtils {
    public static final Companion Companion = new Companion();
    /**
     * Created when the class loads and returned by every getInstance call.
     */
    private static final ErrorInstallUtils instance = new ErrorInstallUtils();

    public static class Companion {
        public ErrorInstallUtils getInstance() {
            return instance;
        }
    }

    public void uploadLoadError(int layer, GameDownloadModel model, String url, String savePath, String errInfo) {
        upload("load", layer, model, url, savePath, errInfo, null);
    }

    public void uploadLoadErrorWithPing(int layer, GameDownloadModel model, String url, String savePath, String errInfo, Boolean upPingMsg) {
        Map<String, String> extra = new HashMap<>();
        // A null upPingMsg counts as false, so no ping field is sent.
        if (Boolean.TRUE.equals(upPingMsg)) {
            // The ping runs on the calling thread before the report is queued. It waits up to 1000
            // ms for reachability, plus any DNS lookup time.
            extra.put("ping", ping(url));
        }
        upload("load", layer, model, url, savePath, errInfo, extra);
    }

    public void uploadInstallError(int layer, GameDownloadModel model, String url, String savePath, String errInfo, boolean isUpdate, String failReason) {
        Map<String, String> extra = new HashMap<>();
        // The flag is sent as text: true becomes "1" and false becomes "0".
        extra.put("is_update", isUpdate ? "1" : "0");
        // A null failReason is dropped by HttpClient.post, so the fail_reason field is then
        // absent.
        extra.put("fail_reason", failReason);
        upload("install", layer, model, url, savePath, errInfo, extra);
    }

    private String ping(String url) {
        try {
            String host = Uri.parse(url).getHost();
            // The result reads as the host followed by " reachable" or " unreachable".
            return host + (InetAddress.getByName(host).isReachable(1000) ? " reachable" : " unreachable");
        } catch (Exception e) {
            // A failed parse or lookup sends the exception text as the ping value instead.
            return e.toString();
        }
    }

    private void upload(String type, int layer, GameDownloadModel model, String url, String savePath, String errInfo, Map<String, String> extra) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("layer", String.valueOf(layer));
        // model must not be null, because its getters are called directly here.
        params.put("game_id", model.getGameId());
        params.put("pkg", model.getApk_pkg());
        params.put("url", url);
        params.put("save_path", savePath);
        params.put("err_info", errInfo);
        if (extra != null) {
            // Extras are added last, so an extra key with the same name replaces the base field.
            params.putAll(extra);
        }
        // Sent with a null context, so cancelRequests for a page never cancels the report; all
        // three callbacks do nothing.
        HttpClient.post(null, ServiceInterface.error_report, params, new JsonCallback<Object>(null, Object.class) {
            @Override
            public void onSuccess(Object response, int id) {
            }

            @Override
            public void onFaild(int code, String errorMsg) {
            }

            @Override
            public void onNoData(int code, String errorMsg) {
            }
        });
    }
}
