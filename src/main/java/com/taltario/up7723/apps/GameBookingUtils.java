package com.taltario.up7723.apps;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.taltario.up7723.game.bean.GameInfoBean;
import com.taltario.up7723.http.utils.HttpClient;
import com.taltario.up7723.http.utils.JsonCallback;
import com.taltario.up7723.http.utils.ServiceInterface;
import com.taltario.up7723.user.UserManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 新游预约：向服务器提交预约，成功后在本地记下预约状态
 */
public class GameBookingUtils {

    public interface BookingCallback {
        void onSuccess(int isBooking);

        void onFail(String msg);
    }

    /**
     * @param type 1 预约，0 取消预约
     */
    public static void book(Activity activity, final GameInfoBean game, final int type, final BookingCallback callback) {
        final String uid = UserManager.getInstance().getUser().getWww_uid();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("game_id", game.getId());
        params.put("type", type);
        HttpClient.post(activity, ServiceInterface.game_gb, params, new JsonCallback<JsonObject>(activity, JsonObject.class) {
            @Override
            public void onSuccess(JsonObject response, int id) {
                int isBooking = response.has("is_booking") ? response.get("is_booking").getAsInt() : type;
                AppUtils.saveSubscribe(game.getId(), uid, isBooking);
                callback.onSuccess(isBooking);
            }

            @Override
            public void onFaild(int code, String errorMsg) {
                callback.onFail(errorMsg);
            }

            @Override
            public void onNoData(int code, String errorMsg) {
                callback.onFail(errorMsg);
            }
        });
    }
}
