/*
 * Thin binding for one activity layout; the nullable component and the root go to RootOnlyBinding.
 */
package dradanor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * R.layout.activity_verify_id 的绑定
 */
public class ActivityVerifyIdBinding extends RootOnlyBinding {
    public ActivityVerifyIdBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
