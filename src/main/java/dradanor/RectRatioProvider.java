/*
 * A single-method callback that turns a RectF into a float scale ratio.
 */
package dradanor;

import android.graphics.RectF;

import androidx.annotation.NonNull;

/**
 * 获得rect的缩放比例接口
 */
public interface RectRatioProvider {
    float getRatio(@NonNull final RectF r);
}
