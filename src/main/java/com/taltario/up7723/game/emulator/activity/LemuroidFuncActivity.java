/*
 * Hosts the landscape in-game menu fragment for the game id passed in the intent. Tapping the
 * blank area around the panel finishes the activity, returning to the game.
 */
package com.taltario.up7723.game.emulator.activity;

import android.os.Bundle;

import com.taltario.up7723.R;
import com.taltario.up7723.base.BaseFragmentActivity;

/**
 * 横屏游戏的游戏内菜单，由内置模拟器打开，extra "gameId" 为当前游戏
 */
public class LemuroidFuncActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lemuroid_func);
        setSwipeBackEnable(false);
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            replaceFragment(R.id.lemuroid_func_container, LemuroidFuncFragment.newInstance(getIntent().getStringExtra("gameId")), "func");
        }
        findViewById(R.id.lemuroid_func_blank).setOnClickListener(v -> closePanel());
    }

    /**
     * 收起菜单，回到游戏
     */
    public void closePanel() {
        finish();
    }
}
