package dradanor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * R.layout.item_more_version_other 的绑定
 */
public class ItemMoreVersionOtherBinding extends RootOnlyBinding {
    public ItemMoreVersionOtherBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
