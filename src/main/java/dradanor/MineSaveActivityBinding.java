/*
 * Binding for the mine_save_activity layout, which declares no variables; root lookup and rebind
 * handling all come from RootOnlyBinding.
 */
package dradanor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * R.layout.mine_save_activity 的绑定
 */
public class MineSaveActivityBinding extends RootOnlyBinding {
    public MineSaveActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
