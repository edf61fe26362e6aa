/*
 * Binding for the layout_detail_game_title_bar layout; its constructor hands the component and
 * root to TitleBarBinding and adds no members.
 */
package dradanor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * R.layout.layout_detail_game_title_bar 的绑定
 */
public class LayoutDetailGameTitleBarBinding extends TitleBarBinding {
    public LayoutDetailGameTitleBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
