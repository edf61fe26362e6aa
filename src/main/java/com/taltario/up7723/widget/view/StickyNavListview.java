/*
 * A ListView subclass that adds only the attribute constructor, for use from layout files.
 */
package com.taltario.up7723.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 吸顶布局里的列表
 */
public class StickyNavListview extends ListView {
    public StickyNavListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
