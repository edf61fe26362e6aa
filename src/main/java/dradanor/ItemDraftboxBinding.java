/*
 * Binding for the draft box row layout. It adds no views or variables and only forwards the
 * component and root.
 */
package dradanor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * R.layout.item_draftbox 的绑定
 */
public class ItemDraftboxBinding extends RootOnlyBinding {
    public ItemDraftboxBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
