/*
 * Binding that exposes only the root of one activity layout, adding no fields or methods to
 * RootOnlyBinding.
 */
package dradanor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * R.layout.activity_game_hot_save_list 的绑定
 */
public class ActivityGameHotSaveListBinding extends RootOnlyBinding {
    public ActivityGameHotSaveListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
