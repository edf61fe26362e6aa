package com.taltario.up7723.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 详情页的吸顶布局：顶部、指示器、ViewPager
 */
public class StickyNavLayout2 extends LinearLayout {
    public StickyNavLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
