package com.taltario.up7723.user.personalcenter;

import com.taltario.up7723.base.BaseFragmentActivity;

/**
 * 个人中心（属于应用的其他部分，这里只有类型）
 */
public class MinePersonalCenterActivity extends BaseFragmentActivity {
}
