/*
 * Concrete binding for a tab-host layout with no bound variables. sViewsWithIds maps each view id
 * to a slot in the array that mapBindings fills from the root, and the private constructor casts
 * those slots to the view types InstallOrApkBinding expects. mDirtyFlags tracks pending work:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it. With no variables or
 * observed fields, nothing else is bound.
 */
package dradanor;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltario.up7723.R;

/**
 * R.layout.activity_installorapk 的绑定
 */
public class ActivityInstallorapkBinding extends InstallOrApkBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 holds the root, so the ids take slots 1 to 7; mapBindings is asked for 8 slots to
        // cover them.
        sViewsWithIds.put(android.R.id.tabhost, 1);
        sViewsWithIds.put(android.R.id.tabcontent, 2);
        sViewsWithIds.put(R.id.tab1, 3);
        sViewsWithIds.put(R.id.tab2, 4);
        sViewsWithIds.put(R.id.view_tab, 5);
        sViewsWithIds.put(android.R.id.tabs, 6);
        sViewsWithIds.put(R.id.mod_defaultloadingView, 7);
    }

    /**
     * Starts with all bits set, so hasPendingBindings is true even before invalidateAll narrows it
     * to 1 in the constructor.
     */
    private long mDirtyFlags = -1L;

    public ActivityInstallorapkBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityInstallorapkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order; slot 7, the loading
        // view, is passed second. A local field count of 0 means no observable objects.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[0]
                , (com.taltario.up7723.widget.view.DefaultLoadingView) bindings[7]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.FrameLayout) bindings[2]
                , (android.widget.TabHost) bindings[1]
                , (android.widget.TabWidget) bindings[6]
                , (android.widget.RelativeLayout) bindings[5]
        );
        this.content.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id without storing anything.
        return true;
    }

    @Override
    public void invalidateAll() {
        // Access to mDirtyFlags is synchronized on this, so invalidation from any thread and the
        // rebind see a consistent value.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reads and clears the flags in one locked step; no views are updated afterwards.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
