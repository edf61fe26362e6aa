/*
 * Binding for the game size order layout. It holds no views or variables and forwards the
 * component and root to RootOnlyBinding.
 */
package dradanor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * R.layout.item_game_size_order 的绑定
 */
public class ItemGameSizeOrderBinding extends RootOnlyBinding {
    public ItemGameSizeOrderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
