/*
 * Abstract binding for the included install type chooser. It holds no views or variables of its
 * own and just forwards the component and root to RootOnlyBinding.
 */
package dradanor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * include 进来的安装方式选择（R.layout.layout_install_type_choice）的绑定
 */
public abstract class InstallTypeChoiceBinding extends RootOnlyBinding {
    protected InstallTypeChoiceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
