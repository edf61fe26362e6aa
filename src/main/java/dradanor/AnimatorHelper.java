/*
 * Static factories for 220 ms alpha animators, returned unstarted. Enter fades 0 to 1; exit fades
 * from the view's current alpha to 0, so an exit begun mid-fade does not jump.
 */
package dradanor;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 浮层进出场动画：淡入、淡出
 */
public class AnimatorHelper {

    public static Animator createEnterAnimator(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        animator.setDuration(220);
        return animator;
    }

    public static Animator createExitAnimator(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", view.getAlpha(), 0f);
        animator.setDuration(220);
        return animator;
    }
}
