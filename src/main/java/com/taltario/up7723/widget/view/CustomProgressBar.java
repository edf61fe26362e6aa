/*
 * Horizontal progress bar on a 0 to 100 scale that accepts byte counts.
 */
package com.taltario.up7723.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 按字节数显示进度的横向进度条
 */
public class CustomProgressBar extends ProgressBar {

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    public void setCurrProgress(long current, long total) {
        // 300 of 1200 bytes gives 25; a total of 0 or less gives 0.
        setProgress(total <= 0 ? 0 : (int) (current * 100 / total));
    }
}
