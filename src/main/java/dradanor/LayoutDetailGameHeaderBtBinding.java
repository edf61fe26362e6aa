/*
 * Binding for the layout_detail_game_header_bt layout; its constructor hands the component and
 * root to BtRootBinding and adds nothing else.
 */
package dradanor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * R.layout.layout_detail_game_header_bt 的绑定
 */
public class LayoutDetailGameHeaderBtBinding extends BtRootBinding {
    public LayoutDetailGameHeaderBtBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
