/*
 * Binding for the my save row layout. It has no views or variables of its own; RootOnlyBinding
 * receives the component and root.
 */
package dradanor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * R.layout.item_game_my_save 的绑定
 */
public class ItemGameMySaveBinding extends RootOnlyBinding {
    public ItemGameMySaveBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
