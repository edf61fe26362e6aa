package dradanor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * R.layout.layout_install_type_choice 的绑定
 */
public class LayoutInstallTypeChoiceBinding extends InstallTypeChoiceBinding {
    public LayoutInstallTypeChoiceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
