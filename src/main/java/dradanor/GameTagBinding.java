/*
 * Data binding class for the game tag layout. It declares no fields and passes the component and
 * root view to RootOnlyBinding.
 */
package dradanor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * R.layout.game_tag 的绑定
 */
public class GameTagBinding extends RootOnlyBinding {
    public GameTagBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
