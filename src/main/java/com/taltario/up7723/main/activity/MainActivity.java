/*
 * Home screen that starts its home-state refresh at once when the home permission is already held.
 * Otherwise it asks for the permission first.
 */
package com.taltario.up7723.main.activity;

import android.os.Bundle;

import com.taltario.up7723.R;
import com.taltario.up7723.main.base.BaseHomeActivity;

import kotlin.Unit;

/**
 * 首页：取得首页权限后处理外部链接、定向游戏与推送
 */
public class MainActivity extends BaseHomeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (checkHomePermission()) {
            refreshHomeState();
        } else {
            // The callback is a Kotlin function type, so the lambda returns Unit.INSTANCE;
            // refreshHomeState runs when that callback is invoked.
            requestHomePermission(() -> {
                refreshHomeState();
                return Unit.INSTANCE;
            });
        }
    }
}
