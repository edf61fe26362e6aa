/*
 * Binding for the game history row layout. It adds no views or variables; the component and root
 * go to RootOnlyBinding.
 */
package dradanor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * R.layout.item_game_history 的绑定
 */
public class ItemGameHistoryBinding extends RootOnlyBinding {
    public ItemGameHistoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
