/*
 * Binding for one activity layout that only wraps its root view; all behaviour comes from
 * RootOnlyBinding.
 */
package dradanor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * R.layout.activity_game_common 的绑定
 */
public class ActivityGameCommonBinding extends RootOnlyBinding {
    public ActivityGameCommonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
