/*
 * Fades a view in or out as a Transition. Each animator runs a progress from 0 to 1 and maps it to
 * alpha through LerpUtils.lerp with a progress window. Appearing passes the window 0 to 0.35 and
 * disappearing 0.35 to 1, where 0.35 matches FADE_THRESHOLD.
 */
package dradanor;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

@RequiresApi(api = 21)
public final class FadeTransition implements Transition {

    static final float FADE_THRESHOLD = 0.35F;

    private static Animator createFadeAnimator(View view, final float alphaStart, final float alphaEnd, @FloatRange(from = 0.0, to = 1.0) float start, @FloatRange(from = 0.0, to = 1.0) float end) {
        final ValueAnimator fadeAnim = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
        fadeAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The listener holds the view, so every update writes straight to its alpha.
                float animProgress = (float) ((Float) animation.getAnimatedValue()).floatValue();
                view.setAlpha(LerpUtils.lerp(alphaStart, alphaEnd, start, end, animProgress));
            }
        });
        return fadeAnim;
    }

    @Override
    @Nullable
    public Animator onAppear(@NonNull ViewGroup sceneRoot, @NonNull View view) {
        return createFadeAnimator(view, 0.0F, 1.0F, 0.0F, 0.35F);
    }

    @Override
    @Nullable
    public Animator onDisappear(@NonNull ViewGroup sceneRoot, @NonNull View view) {
        return createFadeAnimator(view, 1.0F, 0.0F, 0.35F, 1.0F);
    }
}
