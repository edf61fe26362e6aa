/*
 * Binding with no fields or variables; its constructor hands the component and root view straight
 * to RootOnlyBinding.
 */
package dradanor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * R.layout.activity_draftbox 的绑定
 */
public class ActivityDraftboxBinding extends RootOnlyBinding {
    public ActivityDraftboxBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
