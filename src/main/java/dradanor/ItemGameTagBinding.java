/*
 * Binding for the game tag layout. It declares nothing itself and just passes the component and
 * root upward.
 */
package dradanor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * R.layout.item_game_tag 的绑定
 */
public class ItemGameTagBinding extends RootOnlyBinding {
    public ItemGameTagBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
