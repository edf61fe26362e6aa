package dradanor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * R.layout.layout_rootnew_fragment 的绑定
 */
public class LayoutRootnewFragmentBinding extends RootOnlyBinding {
    public LayoutRootnewFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
