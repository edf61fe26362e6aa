/*
 * Binding for the common game pager item layout. It holds nothing itself; RootOnlyBinding receives
 * the component and root.
 */
package dradanor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * R.layout.item_game_common_pager_item 的绑定
 */
public class ItemGameCommonPagerItemBinding extends RootOnlyBinding {
    public ItemGameCommonPagerItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
