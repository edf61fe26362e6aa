/*
 * Root-only binding for one activity layout; the constructor passes the nullable component and
 * non-null root up.
 */
package dradanor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * R.layout.activity_game_history_list 的绑定
 */
public class ActivityGameHistoryListBinding extends RootOnlyBinding {
    public ActivityGameHistoryListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
