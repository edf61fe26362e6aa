/*
 * Binding for the layout_archive_list_fragment layout; it adds no views or variables and passes
 * the component and root to RootOnlyBinding.
 */
package dradanor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * R.layout.layout_archive_list_fragment 的绑定
 */
public class LayoutArchiveListFragmentBinding extends RootOnlyBinding {
    public LayoutArchiveListFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
