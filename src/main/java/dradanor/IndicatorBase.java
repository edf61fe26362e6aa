/*
 * Template for drawing a slider indicator. draw reads IndicatorOptions, stores the slider's bounds
 * in rectF and sets the paint color, then calls the subclass's drawIndicator. drawIndicator draws
 * with the rectF and paint prepared this way.
 */
package dradanor;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * 指示器绘制基类：draw 按当前位置算出滑块的 rectF，再交给 drawIndicator 画出
 */
public abstract class IndicatorBase {
    protected final IndicatorOptions indicatorOptions;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF rectF = new RectF();

    public IndicatorBase(IndicatorOptions indicatorOptions) {
        this.indicatorOptions = indicatorOptions;
    }

    public void draw(Canvas canvas) {
        IndicatorOptions o = indicatorOptions;
        // Slots sit side by side. With width 20 and gap 8, position 2 starts at x = 2 × 28 = 56
        // and ends at 76.
        float left = o.currentPosition * (o.sliderWidth + o.sliderGap);
        rectF.set(left, 0, left + o.sliderWidth, o.sliderHeight);
        paint.setColor(o.checkedColor);
        drawIndicator(canvas);
    }

    public abstract void drawIndicator(Canvas canvas);
}
