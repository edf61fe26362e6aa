package com.taltario.up7723.base;

import com.taltario.up7723.classic.MultiTypeAdapter;

/**
 * 一个页面的多类型列表，getPageName 为统计用的页面名
 */
public abstract class BasePageAdapter extends MultiTypeAdapter {

    public abstract String getPageName();
}
