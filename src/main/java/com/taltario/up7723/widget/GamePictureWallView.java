package com.taltario.up7723.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 详情页的截图墙
 */
public class GamePictureWallView extends FrameLayout {
    public GamePictureWallView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
