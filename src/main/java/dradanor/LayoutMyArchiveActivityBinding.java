package dradanor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * R.layout.layout_my_archive_activity 的绑定
 */
public class LayoutMyArchiveActivityBinding extends RootOnlyBinding {
    public LayoutMyArchiveActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
