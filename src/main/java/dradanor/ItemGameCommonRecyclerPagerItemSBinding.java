/*
 * Binding for the small recycler pager item layout. It declares no views or variables and just
 * forwards the component and root upward.
 */
package dradanor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * R.layout.item_game_common_recycler_pager_item_s 的绑定
 */
public class ItemGameCommonRecyclerPagerItemSBinding extends RootOnlyBinding {
    public ItemGameCommonRecyclerPagerItemSBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
