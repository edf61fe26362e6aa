/*
 * Data binding class for the btrank fragment layout. It declares no fields and passes the
 * component and root view to RootOnlyBinding.
 */
package dradanor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * R.layout.fragment_btrank 的绑定
 */
public class FragmentBtrankBinding extends RootOnlyBinding {
    public FragmentBtrankBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
