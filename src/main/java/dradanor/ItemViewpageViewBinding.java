/*
 * Binding for the item_viewpage_view layout with nothing of its own; its constructor only passes
 * the component and root to RootOnlyBinding.
 */
package dradanor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * R.layout.item_viewpage_view 的绑定
 */
public class ItemViewpageViewBinding extends RootOnlyBinding {
    public ItemViewpageViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
