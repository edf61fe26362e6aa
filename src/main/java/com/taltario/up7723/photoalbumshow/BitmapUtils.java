/*
 * Turns any Drawable into a Bitmap the caller owns.
 */
package com.taltario.up7723.photoalbumshow;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * 图片转换
 */
public class BitmapUtils {

    /**
     * Drawable 画成一张新的 Bitmap（没有固有尺寸时为 1x1），调用方可以回收它
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            Bitmap src = ((BitmapDrawable) drawable).getBitmap();
            // A bitmap-backed drawable is copied, so recycling the result leaves the drawable's
            // own bitmap intact; a null config falls back to ARGB_8888.
            return src.copy(src.getConfig() == null ? Bitmap.Config.ARGB_8888 : src.getConfig(), false);
        }
        // A drawable with no intrinsic size, which reports -1 (as a ColorDrawable does), becomes
        // 1x1; drawing also leaves the drawable's bounds set to w by h.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
