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

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 应用接口请求：参数以表单（POST）或查询串（GET）发出，结果在主线程回调
 */
public class HttpClient {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Gson gson = new Gson();
    private static OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    public static void setOkHttpClient(OkHttpClient client) {
        okHttpClient = client;
    }

    public static <T> void get(Context context, String api, Map<String, String> params, JsonCallback<T> callback) {
        HttpUrl.Builder url = HttpUrl.get(UrlConfig.baseUrl + api).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                url.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        enqueue(new Request.Builder().url(url.build()).build(), callback);
    }

    public static <T> void post(Context context, String api, Map<String, String> params, JsonCallback<T> callback) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    body.add(entry.getKey(), entry.getValue());
                }
            }
        }
        enqueue(new Request.Builder().url(UrlConfig.baseUrl + api).post(body.build()).build(), callback);
    }

    private static <T> void enqueue(Request request, JsonCallback<T> callback) {
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.logException(e);
                mainHandler.post(() -> callback.onFaild(-1, "网络异常，请稍后重试"));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body().string();
                    JsonObject json = JsonParser.parseString(body).getAsJsonObject();
                    int code = json.has("code") ? json.get("code").getAsInt() : response.code();
                    String msg = json.has("msg") && !json.get("msg").isJsonNull() ? json.get("msg").getAsString() : "";
                    JsonElement data = json.get("data");
                    if (code != JsonCallback.CODE_SUCCESS) {
                        mainHandler.post(() -> callback.onFaild(code, msg));
                    } else if (data == null || data.isJsonNull() || (data.isJsonArray() && data.getAsJsonArray().size() == 0)) {
                        mainHandler.post(() -> callback.onNoData(code, msg));
                    } else {
                        T result = gson.fromJson(data, callback.type);
                        mainHandler.post(() -> callback.onSuccess(result, 0));
                    }
                } catch (Exception e) {
                    LogUtil.logException(e);
                    mainHandler.post(() -> callback.onFaild(response.code(), "数据解析失败"));
                } finally {
                    response.close();
                }
            }
        });
    }
}
