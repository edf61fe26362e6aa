/*
 * Binding for one activity layout that only wraps the root; the constructor forwards both
 * arguments to RootOnlyBinding.
 */
package dradanor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * R.layout.activity_size_order_game_list 的绑定
 */
public class ActivitySizeOrderGameListBinding extends RootOnlyBinding {
    public ActivitySizeOrderGameListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
