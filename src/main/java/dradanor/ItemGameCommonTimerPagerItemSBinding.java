/*
 * Binding for the small timer pager item layout. It holds no views or variables and passes the
 * component and root upward.
 */
package dradanor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * R.layout.item_game_common_timer_pager_item_s 的绑定
 */
public class ItemGameCommonTimerPagerItemSBinding extends RootOnlyBinding {
    public ItemGameCommonTimerPagerItemSBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
