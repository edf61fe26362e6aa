/*
 * Binding for the game tools layout. It has no views or variables of its own; RootOnlyBinding
 * receives the component and root.
 */
package dradanor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * R.layout.item_game_tools 的绑定
 */
public class ItemGameToolsBinding extends RootOnlyBinding {
    public ItemGameToolsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
