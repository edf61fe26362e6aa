package com.taltario.up7723.base;

/**
 * 应用中普通页面的基类
 */
public class BaseFragmentActivity extends UmBaseFragmentActivity {
}
