/*
 * Thin root-only binding for one activity layout; the component and root are handed to
 * RootOnlyBinding unchanged.
 */
package dradanor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * R.layout.activity_game_my_save_list 的绑定
 */
public class ActivityGameMySaveListBinding extends RootOnlyBinding {
    public ActivityGameMySaveListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
