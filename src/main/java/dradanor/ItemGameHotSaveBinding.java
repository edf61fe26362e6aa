/*
 * Binding for the hot save row layout. It declares no views or variables and forwards the
 * component and root upward.
 */
package dradanor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * R.layout.item_game_hot_save 的绑定
 */
public class ItemGameHotSaveBinding extends RootOnlyBinding {
    public ItemGameHotSaveBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
