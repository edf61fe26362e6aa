/*
 * Abstract binding for the included model bar layout; it adds nothing to RootOnlyBinding, so
 * subclasses get its root-only lookup and empty bind step.
 */
package dradanor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * include 进来的模块标题栏（R.layout.home_game_model_bar）的绑定
 */
public abstract class ModelBarBinding extends RootOnlyBinding {
    protected ModelBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
