package com.taltario.up7723.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 游戏标签
 */
public class LabelView extends LinearLayout {
    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
