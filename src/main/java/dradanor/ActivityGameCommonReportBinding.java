/*
 * Binding for one activity layout with no extra fields; the component and root go straight to
 * RootOnlyBinding.
 */
package dradanor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * R.layout.activity_game_common_report 的绑定
 */
public class ActivityGameCommonReportBinding extends RootOnlyBinding {
    public ActivityGameCommonReportBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
