package com.taltario.up7723.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 详情页底部的加速下载按钮
 */
public class AccelerateDownloadView extends FrameLayout {
    public AccelerateDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
