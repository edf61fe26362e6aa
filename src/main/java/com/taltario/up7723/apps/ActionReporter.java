/*
 * Sends one game action to the statistics endpoint as form fields, without waiting for the reply.
 * report flattens the parameter object through Gson into a string map, then posts it with
 * HttpClient. Failures are only logged, and success and no-data replies are ignored.
 */
package com.taltario.up7723.apps;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taltario.up7723.bean.ActionPostParams;
import com.taltario.up7723.http.utils.HttpClient;
import com.taltario.up7723.http.utils.JsonCallback;
import com.taltario.up7723.http.utils.ServiceInterface;

import java.util.HashMap;
import java.util.Map;

/**
 * 游戏行为（点击、下载等）上报
 */
public class ActionReporter {
    private static final String TAG = "ActionReporter";

    public static void report(Context context, ActionPostParams params) {
        Map<String, String> map = new HashMap<>();
        // Gson leaves out null fields by default, so only fields that are set become form fields.
        JsonObject json = new Gson().toJsonTree(params).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            // Every top-level field must be a string, number or boolean: getAsString turns 3 into
            // "3", but throws for a nested object or array.
            map.put(entry.getKey(), entry.getValue().getAsString());
        }
        HttpClient.post(context, ServiceInterface.tj_action, map, new JsonCallback<Object>(context, Object.class) {
            @Override
            public void onSuccess(Object response, int id) {
            }

            @Override
            public void onFaild(int code, String errorMsg) {
                LogUtil.e(TAG, "report failed: " + errorMsg);
            }

            @Override
            public void onNoData(int code, String errorMsg) {
            }
        });
    }
}
