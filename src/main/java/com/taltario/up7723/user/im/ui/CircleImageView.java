/*
 * Subclass that adds no behavior to the widget CircleImageView and offers only the constructor
 * used for XML inflation.
 */
package com.taltario.up7723.user.im.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 消息模块里的圆形图片，与 widget.view.CircleImageView 相同
 */
public class CircleImageView extends com.taltario.up7723.widget.view.CircleImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
