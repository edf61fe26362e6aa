package com.taltario.up7723.game.detail;

import android.app.Activity;

/**
 * 游戏详情页
 */
public class DetailGameActivity extends Activity {
}
