/*
 * Thin binding for one activity layout; the constructor forwards the optional component and the
 * root to RootOnlyBinding unchanged.
 */
package dradanor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * R.layout.activity_btrank_manager 的绑定
 */
public class ActivityBtrankManagerBinding extends RootOnlyBinding {
    public ActivityBtrankManagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
