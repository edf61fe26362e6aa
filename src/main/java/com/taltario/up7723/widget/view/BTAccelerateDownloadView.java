/*
 * A FrameLayout with no behaviour of its own; its content comes entirely from its children.
 */
package com.taltario.up7723.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * BT 游戏详情页底部的加速下载按钮
 */
public class BTAccelerateDownloadView extends FrameLayout {
    public BTAccelerateDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
