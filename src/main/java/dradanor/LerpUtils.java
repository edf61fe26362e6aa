/*
 * Maps a progress value to a result that changes only inside a window of that progress.
 */
package dradanor;

public class LerpUtils {

    /**
     * 进度在 startFraction 之前取 startValue，在 endFraction 之后取 endValue，其间线性插值
     */
    public static float lerp(float startValue, float endValue, float startFraction, float endFraction, float fraction) {
        if (fraction <= startFraction) {
            return startValue;
        }
        if (fraction >= endFraction) {
            return endValue;
        }
        // Example: values 0 to 100, window 0.2 to 0.6, fraction 0.4 gives f = 0.2 / 0.4 = 0.5 and
        // a result of 50.
        float f = (fraction - startFraction) / (endFraction - startFraction);
        return startValue + (endValue - startValue) * f;
    }
}
