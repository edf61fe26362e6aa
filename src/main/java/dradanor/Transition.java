/*
 * Supplies an Animator for a view appearing in or disappearing from a scene root; either method
 * may return null.
 */
package dradanor;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 转场动画：视图出现与消失时的动画
 */
public interface Transition {

    @Nullable
    Animator onAppear(@NonNull ViewGroup sceneRoot, @NonNull View view);

    @Nullable
    Animator onDisappear(@NonNull ViewGroup sceneRoot, @NonNull View view);
}
