/*
 * Adds shortcuts to DefaultLoadingView for setting the no-data image and text together, and a
 * background from a colour resource.
 */
package com.taltario.up7723.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

/**
 * 可换无数据图片与文字、可换背景色的加载视图
 */
public class DefaultLoadingView3 extends DefaultLoadingView {

    public DefaultLoadingView3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoDataImage(@DrawableRes int resId, String text) {
        setNoDataImage(resId);
        setNoDataText(text);
    }

    public void setBackGroundColor(@ColorRes int colorRes) {
        // The resource is resolved to a colour at call time.
        setBackgroundColor(getResources().getColor(colorRes));
    }
}
