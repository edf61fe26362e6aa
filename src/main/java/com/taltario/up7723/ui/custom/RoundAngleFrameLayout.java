/*
 * A FrameLayout that adds no behaviour of its own and can only be built with attributes, as from a
 * layout file.
 */
package com.taltario.up7723.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 圆角的 FrameLayout
 */
public class RoundAngleFrameLayout extends FrameLayout {
    public RoundAngleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
