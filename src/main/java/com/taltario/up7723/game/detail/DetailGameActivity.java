package com.taltario.up7723.game.detail;

import com.taltario.up7723.base.BaseFragmentActivity;

/**
 * 游戏详情页
 */
public class DetailGameActivity extends BaseFragmentActivity {
}
