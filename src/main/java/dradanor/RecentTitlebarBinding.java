/*
 * Binding for the recent_titlebar layout, which declares no variables; all root lookup and
 * dirty-flag handling is inherited from RootOnlyBinding.
 */
package dradanor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * R.layout.recent_titlebar 的绑定
 */
public class RecentTitlebarBinding extends RootOnlyBinding {
    public RecentTitlebarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
