/*
 * Public fields that IndicatorBase reads on every draw, so a change takes effect at the next draw.
 */
package dradanor;

import android.graphics.Color;

/**
 * 指示器的样式：滑块尺寸、间距、颜色与当前位置
 */
public class IndicatorOptions {
    public float sliderWidth = 20;
    public float sliderHeight = 6;
    public float sliderGap = 8;
    public int checkedColor = Color.WHITE;
    public int currentPosition;
}
