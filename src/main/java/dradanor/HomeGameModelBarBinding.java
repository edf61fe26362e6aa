/*
 * Binding for the home game model bar layout. It adds nothing to ModelBarBinding and only passes
 * the component and root up.
 */
package dradanor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * R.layout.home_game_model_bar 的绑定
 */
public class HomeGameModelBarBinding extends ModelBarBinding {
    public HomeGameModelBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
