/*
 * Base activity that initializes MiniSDK with the application context during onCreate, after the
 * base activity's own setup; the isInited check skips initialization on later creations.
 */
package com.taltario.up7723.game.qqminigame;

import android.os.Bundle;

import com.taltario.up7723.base.BaseFragmentActivity;
import com.tencent.qqmini.sdk.MiniSDK;

/**
 * 含 QQ 小游戏的页面：打开时准备好小游戏运行环境
 */
public class BaseQQMiniGameActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!MiniSDK.isInited()) {
            MiniSDK.init(getApplicationContext());
        }
    }
}
