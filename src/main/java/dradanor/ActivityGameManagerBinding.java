/*
 * Binding for one activity layout that adds no views or variables; it forwards its arguments to
 * RootOnlyBinding.
 */
package dradanor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * R.layout.activity_game_manager 的绑定
 */
public class ActivityGameManagerBinding extends RootOnlyBinding {
    public ActivityGameManagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
