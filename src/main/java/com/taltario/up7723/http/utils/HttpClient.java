/*
 * Sends app API requests through the shared OkHttp client and turns each JSON reply into at most
 * one callback on the main thread. get, post and upload each build a request from
 * UrlConfig.baseUrl plus the path, tag it with the caller's context, and hand it to enqueue;
 * request only forwards to post. enqueue reads the {code, msg, data} envelope and chooses onFaild,
 * onNoData or onSuccess. cancelRequests matches that same context tag to drop a closing page's
 * calls.
 */
package com.taltario.up7723.http.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taltario.up7723.apps.LogUtil;
import com.taltario.up7723.http.UrlConfig;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 应用接口请求：参数以表单（POST）或查询串（GET）发出，结果在主线程回调
 */
public class HttpClient {
    /**
     * OkHttp runs its callbacks on its own threads, so every result is posted through this handler
     * to reach the main thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Gson gson = new Gson();

    /**
     * 取消以 context 为标记的请求（页面关闭时），被取消的请求不再回调
     */
    public static void cancelRequests(Context context) {
        // Both queued and running calls are checked, because a request may still be waiting for a
        // dispatcher slot or may already be in flight.
        Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        for (Call call : dispatcher.queuedCalls()) {
            // Compares by identity, so only requests tagged with this exact context object match.
            if (call.request().tag() == context) {
                call.cancel();
            }
        }
        for (Call call : dispatcher.runningCalls()) {
            if (call.request().tag() == context) {
                call.cancel();
            }
        }
    }

    public static <T> void get(Context context, String api, Map<String, ?> params, JsonCallback<T> callback) {
        // HttpUrl.get throws IllegalArgumentException when baseUrl plus api is not a valid http or
        // https URL, and then nothing is queued.
        HttpUrl.Builder url = HttpUrl.get(UrlConfig.baseUrl + api).newBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                // A null value still adds its key, with no value, to the query string. post and
                // upload skip such keys instead.
                url.addQueryParameter(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
            }
        }
        enqueue(new Request.Builder().url(url.build()).tag(context).build(), callback);
    }

    /**
     * 同 post：参数以表单发出
     */
    public static <T> void request(Context context, String api, Map<String, ?> params, JsonCallback<T> callback) {
        post(context, api, params, callback);
    }

    public static <T> void post(Context context, String api, Map<String, ?> params, JsonCallback<T> callback) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                // Null values are left out of the form. Other values go through String.valueOf, so
                // 3 is sent as "3" and true as "true".
                if (entry.getValue() != null) {
                    body.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        enqueue(new Request.Builder().url(UrlConfig.baseUrl + api).tag(context).post(body.build()).build(), callback);
    }

    /**
     * 表单分块上传：params 为普通字段，files 的键为字段名
     */
    public static <T> void upload(Context context, String api, Map<String, ?> params, Map<String, File> files, JsonCallback<T> callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    body.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        if (files != null) {
            for (Map.Entry<String, File> entry : files.entrySet()) {
                File file = entry.getValue();
                // Each file is sent under its map key as the field name, with its own file name
                // and a generic binary media type; a null File in the map throws here.
                body.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(file, MediaType.parse("application/octet-stream")));
            }
        }
        enqueue(new Request.Builder().url(UrlConfig.baseUrl + api).tag(context).post(body.build()).build(), callback);
    }

    private static <T> void enqueue(Request request, JsonCallback<T> callback) {
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call also ends up in onFailure, and returning here keeps closed
                // pages from getting a network-error callback.
                if (call.isCanceled()) {
                    return;
                }
                LogUtil.logException(e);
                mainHandler.post(() -> callback.onFaild(-1, "网络异常，请稍后重试"));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Reads the whole body as one string. A body that is not a JSON object makes
                    // getAsJsonObject throw, which lands in the catch below.
                    String body = response.body().string();
                    JsonObject json = JsonParser.parseString(body).getAsJsonObject();
                    // Without a code field the HTTP status is used instead. So a 200 reply such as
                    // {"data":[1]} counts as success, while a 404 with a JSON object and no code
                    // calls onFaild(404, "").
                    int code = json.has("code") ? json.get("code").getAsInt() : response.code();
                    String msg = json.has("msg") && !json.get("msg").isJsonNull() ? json.get("msg").getAsString() : "";
                    JsonElement data = json.get("data");
                    if (code != JsonCallback.CODE_SUCCESS) {
                        mainHandler.post(() -> callback.onFaild(code, msg));
                    } else if (data == null || data.isJsonNull() || (data.isJsonArray() && data.getAsJsonArray().size() == 0)) {
                        mainHandler.post(() -> callback.onNoData(code, msg));
                    } else {
                        // Parses on the OkHttp thread with the Type the callback holds. A shape
                        // mismatch throws and is reported as a parse failure.
                        T result = gson.fromJson(data, callback.type);
                        // The id argument is always 0 here.
                        mainHandler.post(() -> callback.onSuccess(result, 0));
                    }
                } catch (Exception e) {
                    // A call cancelled while its body was being read fails here rather than in
                    // onFailure, so cancellation is checked again.
                    if (call.isCanceled()) {
                        return;
                    }
                    LogUtil.logException(e);
                    mainHandler.post(() -> callback.onFaild(response.code(), "数据解析失败"));
                } finally {
                    // Closing in finally releases the response whichever branch ran.
                    response.close();
                }
            }
        });
    }
}
