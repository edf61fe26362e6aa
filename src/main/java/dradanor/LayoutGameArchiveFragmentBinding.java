/*
 * Binding for the layout_game_archive_fragment layout; it adds no views or variables and passes
 * the component and root to RootOnlyBinding.
 */
package dradanor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * R.layout.layout_game_archive_fragment 的绑定
 */
public class LayoutGameArchiveFragmentBinding extends RootOnlyBinding {
    public LayoutGameArchiveFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
