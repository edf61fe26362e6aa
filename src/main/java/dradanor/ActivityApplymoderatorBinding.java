/*
 * Binding for one activity layout that adds nothing to RootOnlyBinding; the constructor just
 * passes the component and root up.
 */
package dradanor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * R.layout.activity_applymoderator 的绑定
 */
public class ActivityApplymoderatorBinding extends RootOnlyBinding {
    public ActivityApplymoderatorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
