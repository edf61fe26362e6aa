/*
 * Binding for the home recent game layout. It adds no views or variables and only forwards the
 * component and root to RootOnlyBinding.
 */
package dradanor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * R.layout.item_home_game_recent 的绑定
 */
public class ItemHomeGameRecentBinding extends RootOnlyBinding {
    public ItemHomeGameRecentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
