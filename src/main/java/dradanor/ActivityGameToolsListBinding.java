/*
 * Binding that only wraps one activity layout's root; all work happens in RootOnlyBinding.
 */
package dradanor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * R.layout.activity_game_tools_list 的绑定
 */
public class ActivityGameToolsListBinding extends RootOnlyBinding {
    public ActivityGameToolsListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
