// Stand-in of the QQ mini-game SDK's launcher (com.tencent.qqmini.sdk.MiniSDK): records each launch and answers through the receiver.
package com.tencent.qqmini.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.tencent.qqmini.sdk.launcher.AppLoaderFactory;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MiniSDK {
    public static final int RESULT_OK = 0;
    public static final int RESULT_NOT_INITED = -1;
    public static final int RESULT_BAD_APPID = -2;
    public static final String KEY_ERR_MSG = "errMsg";

    /** One launch the host was asked for. */
    public static class Launch {
        public final String appId;
        public final int scene;

        Launch(String appId, int scene) {
            this.appId = appId;
            this.scene = scene;
        }
    }

    private static boolean inited;
    private static final List<Launch> launches = new CopyOnWriteArrayList<>();

    public static void init(Context context) {
        inited = context != null;
        if (inited) {
            AppLoaderFactory.g().setContext(context.getApplicationContext());
        }
    }

    public static boolean isInited() {
        return inited;
    }

    /**
     * 启动小游戏：没有小游戏运行环境，只记下启动并通过 receiver 回应
     */
    public static void startMiniApp(Activity activity, String appId, int scene, ResultReceiver receiver) {
        Bundle result = new Bundle();
        int code;
        if (!inited) {
            code = RESULT_NOT_INITED;
            result.putString(KEY_ERR_MSG, "小游戏未初始化");
        } else if (TextUtils.isEmpty(appId)) {
            code = RESULT_BAD_APPID;
            result.putString(KEY_ERR_MSG, "小游戏不存在");
        } else {
            code = RESULT_OK;
            launches.add(new Launch(appId, scene));
        }
        if (receiver != null) {
            receiver.send(code, result);
        }
    }

    /** The launches recorded so far, oldest first. */
    public static List<Launch> getLaunches() {
        return launches;
    }
}
