/*
 * A hand-drawn vertical picker. Text rows from an ArrayWheelAdapter are stacked around a centre
 * band marked by two lines, with gradient bands over the top and bottom. Dragging only shifts the
 * drawing by scrollOffset. On release the offset is rounded to whole rows and passed to
 * setCurrentItem, which clamps the index and notifies listeners. onMeasure sizes the view from the
 * fixed row height, which is derived from the text size.
 */
package com.taltario.up7723.ui.custom.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import dradanor.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：上下拖动选择一项，松手后停在最近的一项
 */
public class WheelView extends View {
    private ArrayWheelAdapter<?> adapter;
    /**
     * Rows shown at once; it sets the preferred height, and half of it sets the rows drawn on each
     * side and the shadow height.
     */
    private int visibleItems = 5;
    /**
     * Index shown in the centre band; it stays in the adapter's range because setCurrentItem
     * clamps it.
     */
    private int currentItem;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadowPaint = new Paint();
    private final Paint linePaint = new Paint();
    /**
     * Gradient colours from the outer edge towards the centre; setShadowColor replaces them as a
     * set.
     */
    private int[] shadowColors = new int[]{0xefffffff, 0xcfffffff, 0x3fffffff};
    /**
     * Row height in pixels, 2.4 times the text size: 16 sp at density 3 is 48 px text, so rows are
     * 115 px after the int cast.
     */
    private final int itemHeight;

    /**
     * Y of the previous touch event, so each move adds only the change since then.
     */
    private float lastY;
    /**
     * Drag distance in pixels not yet turned into an item change, positive when the finger moves
     * down; cleared on release and when the adapter changes.
     */
    private float scrollOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xffdddddd);
        // Must follow setTextSize, since the row height is taken from the current text size.
        itemHeight = (int) (textPaint.getTextSize() * 2.4f);
    }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        // Resets the selection and the drag to the first item without notifying listeners, then
        // re-measures and redraws.
        currentItem = 0;
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        // Only re-measures; onDraw picks up the new count for rows and shadow height on its own.
        requestLayout();
    }

    /**
     * 上下阴影的渐变色：边缘、中间、靠近中心
     */
    public void setShadowColor(int start, int middle, int end) {
        shadowColors = new int[]{start, middle, end};
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // Does nothing with no adapter or no items; otherwise the index is clamped, e.g. 7 with 5
        // items becomes 4.
        if (count == 0) {
            return;
        }
        index = Math.max(0, Math.min(count - 1, index));
        // Listeners fire only on a real change, so a drag clamped back to the same item is silent.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            invalidate();
            // Loops over a copy, so a listener may add listeners during the callback without
            // breaking the loop.
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, currentItem);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for visibleItems rows of height and three rows of width; resolveSize lets an exact
        // or smaller parent size win.
        int height = resolveSize(itemHeight * visibleItems, heightMeasureSpec);
        int width = resolveSize(itemHeight * 3, widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops parent containers from taking over the gesture once the drag starts here;
                // returning true keeps the following events coming.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger down makes the offset positive, which draws every row lower.
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Turns the drag into whole items, negated because dragging down brings earlier
                // items to the centre: an upward drag of -130 px with 115 px rows gives
                // round(1.13) = 1, the next item, while 50 px down gives round(-0.43) = 0.
                int moved = Math.round(-scrollOffset / itemHeight);
                // Any leftover offset is dropped, so the wheel snaps onto the chosen row.
                scrollOffset = 0;
                setCurrentItem(currentItem + moved);
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centerY = getHeight() / 2;
        // Upper edge of the centre row; the two lines frame a band one row high.
        int top = centerY - itemHeight / 2;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
        if (adapter != null) {
            // Half of descent plus ascent is the distance from the baseline to the middle of the
            // text; subtracting it centres each line on its row.
            float textOffset = (textPaint.descent() + textPaint.ascent()) / 2;
            // One extra row on each side, so rows sliding in during a drag are drawn; with 5
            // visible that is 3 above and 3 below.
            int half = visibleItems / 2 + 1;
            for (int i = currentItem - half; i <= currentItem + half; i++) {
                // Indices can fall below 0 or past the end; rows whose text comes back null are
                // skipped.
                CharSequence text = adapter.getItemText(i);
                if (text == null) {
                    continue;
                }
                // Row i sits (i - currentItem) rows from the centre, shifted by the live drag.
                float y = centerY + (i - currentItem) * itemHeight + scrollOffset - textOffset;
                canvas.drawText(text, 0, text.length(), getWidth() / 2f, y, textPaint);
            }
        }
        // Covers the rows above or below the centre row, e.g. 2 rows when 5 are visible.
        int shadowHeight = itemHeight * (visibleItems / 2);
        // The gradient is rebuilt on every draw, so new sizes and colours apply right away.
        shadowPaint.setShader(new LinearGradient(0, 0, 0, shadowHeight, shadowColors, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), shadowHeight, shadowPaint);
        // The bottom gradient runs upward from the bottom edge, so the same colour order fades
        // from edge to centre on both sides.
        shadowPaint.setShader(new LinearGradient(0, getHeight(), 0, getHeight() - shadowHeight, shadowColors, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, getHeight() - shadowHeight, getWidth(), getHeight(), shadowPaint);
    }
}
