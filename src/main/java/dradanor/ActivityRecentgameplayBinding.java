/*
 * Binding with no fields of its own for one activity layout; RootOnlyBinding receives the
 * component and root.
 */
package dradanor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * R.layout.activity_recentgameplay 的绑定
 */
public class ActivityRecentgameplayBinding extends RootOnlyBinding {
    public ActivityRecentgameplayBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
