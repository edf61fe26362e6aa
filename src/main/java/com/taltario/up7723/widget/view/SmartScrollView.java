/*
 * A ScrollView that calls a listener when a vertical scroll change lands at the top or bottom of
 * its content.
 */
package com.taltario.up7723.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 滚到顶部或底部时回调的 ScrollView
 */
public class SmartScrollView extends ScrollView {
    private OnScanScrollChangedListener listener;

    public SmartScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScrollChangedListener(OnScanScrollChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Horizontal-only changes and a missing listener are ignored.
        if (listener == null || t == oldt) {
            return;
        }
        // Fires on each vertical change that lands at an edge; bottom means offset plus view
        // height reaches the child's measured height, e.g. 1500 + 500 >= 2000.
        if (t <= 0) {
            listener.onScrollToTop();
        } else if (getChildCount() > 0 && t + getHeight() >= getChildAt(0).getMeasuredHeight()) {
            listener.onScrollToBottom();
        }
    }

    public interface OnScanScrollChangedListener {
        void onScrollToBottom();

        void onScrollToTop();
    }
}
