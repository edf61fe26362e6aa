/*
 * Flow layout that creates one child per adapter item and wraps the children left to right into
 * rows with 8dp gaps. A data-set observer rebuilds all children on every adapter change. onMeasure
 * and onLayout walk the children with the same wrapping rule, so any change to it must be made in
 * both.
 */
package com.taltario.up7723.ui.custom;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 自动换行的布局：子项取自 adapter，一行放不下就换到下一行
 */
public class AutoLineView extends ViewGroup {
    private BaseAdapter adapter;
    private final int spacing;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillViews();
        }
    };

    public AutoLineView(Context context) {
        this(context, null);
    }

    public AutoLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(BaseAdapter adapter) {
        // Unregisters from any previous adapter first so that adapter's changes no longer rebuild
        // this view.
        release();
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        fillViews();
    }

    /**
     * 解除对 adapter 的监听
     */
    public void release() {
        // The current children stay in place and only further rebuilds stop; after this the
        // adapter holds no reference to the observer.
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
            adapter = null;
        }
    }

    private void fillViews() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView means a fresh view is created for every item on each change.
            addView(adapter.getView(i, null, this));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // Because of x > 0, a child wider than the row still takes a line of its own instead
            // of leaving an empty row. With maxWidth 300, spacing 8 and widths 120 at height 40, x
            // goes 0, 128, 256, and the third child wraps since 256+120 > 300. That gives y = 48
            // and a height of 88 plus padding.
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
        int height = y + lineHeight + getPaddingTop() + getPaddingBottom();
        // Width always takes the spec size, while height is the wrapped total plus padding,
        // limited by resolveSize.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
