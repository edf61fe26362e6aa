/*
 * Binding for one activity layout with no views or variables of its own; everything is handled by
 * RootOnlyBinding.
 */
package dradanor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * R.layout.activity_btbox_main 的绑定
 */
public class ActivityBtboxMainBinding extends RootOnlyBinding {
    public ActivityBtboxMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
