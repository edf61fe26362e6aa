/*
 * Binding for the item_moderatorverify layout with nothing of its own; its constructor passes the
 * component and root straight to RootOnlyBinding.
 */
package dradanor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * R.layout.item_moderatorverify 的绑定
 */
public class ItemModeratorverifyBinding extends RootOnlyBinding {
    public ItemModeratorverifyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
