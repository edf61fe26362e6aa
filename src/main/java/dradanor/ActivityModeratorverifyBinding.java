/*
 * Root-only binding for one activity layout; its constructor simply forwards the component and
 * root view.
 */
package dradanor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * R.layout.activity_moderatorverify 的绑定
 */
public class ActivityModeratorverifyBinding extends RootOnlyBinding {
    public ActivityModeratorverifyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
