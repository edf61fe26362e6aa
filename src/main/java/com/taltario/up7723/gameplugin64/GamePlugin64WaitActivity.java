package com.taltario.up7723.gameplugin64;

import com.taltario.up7723.base.BaseFragmentActivity;

/**
 * 64 位插件启动等待页（属于应用的其他部分，这里只有类型）
 */
public class GamePlugin64WaitActivity extends BaseFragmentActivity {
}
