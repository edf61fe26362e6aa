package com.taltario.up7723.game.uptalk;

import com.taltario.up7723.base.BaseFragmentActivity;

/**
 * UP 主动态详情页（属于应用的其他部分，这里只有类型）
 */
public class UpTalkDetailActivity extends BaseFragmentActivity {
}
