/*
 * Data binding class for the game dialog layout. It declares no fields and passes the component
 * and root view straight to RootOnlyBinding.
 */
package dradanor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * R.layout.dialog_game 的绑定
 */
public class DialogGameBinding extends RootOnlyBinding {
    public DialogGameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
