/*
 * Binding for one activity layout with no fields of its own; the constructor forwards the
 * component and root.
 */
package dradanor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * R.layout.activity_game_recent 的绑定
 */
public class ActivityGameRecentBinding extends RootOnlyBinding {
    public ActivityGameRecentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
