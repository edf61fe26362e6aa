/*
 * Binding for the timer pager item layout. It has no views or variables of its own and forwards
 * the component and root.
 */
package dradanor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * R.layout.item_game_common_timer_pager_item 的绑定
 */
public class ItemGameCommonTimerPagerItemBinding extends RootOnlyBinding {
    public ItemGameCommonTimerPagerItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
