/*
 * Holds the views of a tab host layout and has nothing to bind. Eight slots are mapped by id: the
 * root, the tab host, its content frame, two tab containers, a tab view, the tab widget and a
 * loading view. No variables or observed fields exist, so executeBindings only clears the dirty
 * flag that invalidateAll sets.
 */
package dradanor;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltario.up7723.R;
import com.taltario.up7723.widget.view.DefaultLoadingView;

public class TabLayoutBinding extends ActivityModifierhostBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        // Slots 1 to 7 are filled by id. Slot 0 is the root, which the constructor passes as a
        // RelativeLayout.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(android.R.id.tabhost, 1);
        sparseIntArray.put(android.R.id.tabcontent, 2);
        sparseIntArray.put(R.id.tab1, 3);
        sparseIntArray.put(R.id.tab2, 4);
        sparseIntArray.put(R.id.view_tab, 5);
        sparseIntArray.put(android.R.id.tabs, 6);
        sparseIntArray.put(R.id.mod_defaultloadingView, 7);
    }

    public TabLayoutBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings returns eight entries, slots 0 to 7, in the order the private constructor
        // casts them.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // There are no observed fields, so no change ever triggers a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // This only resets the flag. No view is updated.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 keeps hasPendingBindings true until the next pass clears it.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        // No variables are declared, so every id returns true and obj is ignored.
        return true;
    }

    private TabLayoutBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (RelativeLayout) objArr[0], (DefaultLoadingView) objArr[7], (LinearLayout) objArr[3], (LinearLayout) objArr[4], (FrameLayout) objArr[2], (TabHost) objArr[1], (TabWidget) objArr[6], (RelativeLayout) objArr[5]);
        // -1 marks everything dirty until invalidateAll sets it to 1.
        this.mDirtyFlags = -1L;
        this.content.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
