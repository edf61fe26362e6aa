/*
 * Binding for the BT box custom view layout. It adds no views or variables and passes the
 * component and root to RootOnlyBinding.
 */
package dradanor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * R.layout.item_btbox_customview 的绑定
 */
public class ItemBtboxCustomviewBinding extends RootOnlyBinding {
    public ItemBtboxCustomviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
