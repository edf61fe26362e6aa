/*
 * Binding for one activity layout that adds nothing beyond passing the component and root to
 * RootOnlyBinding.
 */
package dradanor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * R.layout.activity_latest_report 的绑定
 */
public class ActivityLatestReportBinding extends RootOnlyBinding {
    public ActivityLatestReportBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
