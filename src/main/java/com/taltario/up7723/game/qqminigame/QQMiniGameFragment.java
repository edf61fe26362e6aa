/*
 * Shows the QQ mini game list through the shared paged tab list, fetching game_qgl and building
 * QQMiniGameListAdapter rows. launchMiniGame is static, so other code such as QQMiniGameManager
 * can start a game without this fragment. It initializes MiniSDK if needed, then hands the app id
 * to the SDK with the game-box scene value and toasts the SDK's error message when the launch
 * fails.
 */
package com.taltario.up7723.game.qqminigame;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.google.gson.reflect.TypeToken;
import com.taltario.up7723.apps.LogUtil;
import com.taltario.up7723.base.BaseListAdapter;
import com.taltario.up7723.game.h5game.H5TabListFragment;
import com.taltario.up7723.game.qqminigame.bean.QQMiniGameListBean;
import com.taltario.up7723.http.utils.ServiceInterface;
import com.tencent.qqmini.sdk.MiniSDK;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import dradanor.QQMiniGameListAdapter;
import dradanor.ToastUtil;

/**
 * QQ 小游戏列表，点击启动小游戏
 */
public class QQMiniGameFragment extends H5TabListFragment<QQMiniGameListBean> {
    private static final String TAG = "QQMiniGameFragment";
    /**
     * 从游戏盒进入小游戏的场景值
     */
    public static final int SCENE_GAME_BOX = 1001;

    /**
     * 交给小游戏运行环境启动，失败时提示
     */
    public static void launchMiniGame(Activity activity, QQMiniGameListBean game) {
        // Initializing here as well lets a launch work even when no activity has set up the SDK
        // yet.
        if (!MiniSDK.isInited()) {
            MiniSDK.init(activity.getApplicationContext());
        }
        LogUtil.d(TAG, "launchMiniGame " + game.getQq_appid() + " " + game.getSimple_name());
        // The receiver runs on the main looper, so the failure toast is shown on the UI thread.
        MiniSDK.startMiniApp(activity, game.getQq_appid(), SCENE_GAME_BOX, new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                // Only a result other than RESULT_OK is reported, and the text comes from the
                // result bundle under KEY_ERR_MSG.
                if (resultCode != MiniSDK.RESULT_OK) {
                    ToastUtil.show(resultData.getString(MiniSDK.KEY_ERR_MSG));
                }
            }
        });
    }

    @Override
    protected String api() {
        return ServiceInterface.game_qgl;
    }

    @Override
    protected void putParams(Map<String, Object> params) {
    }

    @Override
    protected Type listType() {
        // The anonymous TypeToken subclass keeps the generic element type, so the callback can
        // parse a List of QQMiniGameListBean.
        return new TypeToken<List<QQMiniGameListBean>>() {
        }.getType();
    }

    @Override
    protected BaseListAdapter<QQMiniGameListBean, ?> createAdapter() {
        return new QQMiniGameListAdapter(activity);
    }
}
