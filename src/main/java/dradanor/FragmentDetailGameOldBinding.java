/*
 * Data binding class for the old game detail fragment layout. It declares no fields and passes the
 * component and root view to RootOnlyBinding.
 */
package dradanor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * R.layout.fragment_detail_game_old 的绑定
 */
public class FragmentDetailGameOldBinding extends RootOnlyBinding {
    public FragmentDetailGameOldBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
