/*
 * Abstract data-binding type for the detail title bar; it adds nothing and passes the component
 * and root view straight to RootOnlyBinding.
 */
package dradanor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * include 进来的详情页标题栏（R.layout.layout_detail_game_title_bar）的绑定
 */
public abstract class TitleBarBinding extends RootOnlyBinding {
    protected TitleBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
