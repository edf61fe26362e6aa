/*
 * Draws the indicator as one rectangle, using the inherited rectF and paint.
 */
package dradanor

import android.graphics.Canvas

class RectIndicatorDrawer internal constructor(indicatorOptions: IndicatorOptions) : IndicatorBase(indicatorOptions) {

    override fun drawIndicator(canvas: Canvas) {
        canvas.drawRect(rectF, paint)
    }
}
