/*
 * A circular overlay that shades the unfinished share of a percentage as a translucent dark
 * sector, and covers the whole circle in translucent red after showFailed; startProgress clears
 * both states and shows the view.
 */
package com.taltario.up7723.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 盖在视频封面上的扇形进度：未完成的部分为半透明遮罩，失败时整块为红色遮罩
 */
public class SectorProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int percent;
    private boolean failed;

    public SectorProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 开始（或重新开始）显示进度
     */
    public void startProgress() {
        failed = false;
        percent = 0;
        setVisibility(VISIBLE);
        invalidate();
    }

    public void setPercent(int percent) {
        // Clamps to 0..100, so e.g. 150 draws as complete and -5 as nothing done.
        this.percent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    public void showFailed() {
        failed = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Uses the largest centered square so the circle stays round in a non-square view.
        float size = Math.min(getWidth(), getHeight());
        rect.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        if (failed) {
            paint.setColor(0x99FF3B30);
            canvas.drawOval(rect, paint);
            return;
        }
        paint.setColor(0x99000000);
        // The shade starts where the finished part ends: at 25 percent, done is 90, so it runs
        // from 0 degrees (three o'clock) for 270 degrees back to the top, leaving the top-right
        // quarter clear.
        float done = 360f * percent / 100;
        canvas.drawArc(rect, -90 + done, 360 - done, true, paint);
    }
}
