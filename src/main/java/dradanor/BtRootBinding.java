/*
 * Abstract root-only binding; concrete subclasses pass the component and root through its
 * protected constructor to RootOnlyBinding.
 */
package dradanor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * include 进来的 BT 游戏详情头部（R.layout.layout_detail_game_header_bt）的绑定
 */
public abstract class BtRootBinding extends RootOnlyBinding {
    protected BtRootBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
