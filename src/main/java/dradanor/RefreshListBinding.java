/*
 * A binding for a layout with a title, two image views, a content container and a RecyclerView. It
 * has no variables, so its work is mapping views. mapBindings finds slots 1 to 5 by id, and slot 0
 * is the root ConstraintLayout. The private constructor hands the typed views to the parent. The
 * dirty flags only drive the first pass: invalidateAll sets 0x1 and executeBindings clears it.
 */
package dradanor;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.media.R;

public class RefreshListBinding extends SpeedUpBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The ids come from several libraries' R classes; each slot number must match the
        // constructor's index for that view.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.taltario.up7723.R.id.iv_refresh, 2);
        sViewsWithIds.put(com.taltario.up7723.R.id.iv_arrow, 3);
        sViewsWithIds.put(com.lxj.xpopup.R.id.content, 4);
        sViewsWithIds.put(com.taltario.up7723.R.id.recyclerView, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * All bits set at first, so a bind is pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public RefreshListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: root at 0 plus the five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6 , sIncludes, sViewsWithIds));
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every id as set while storing nothing, because there are no variables.
        return true;
    }



    
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions, the pass only clears the flags.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between an invalidation and the next executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private RefreshListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // The arguments follow the parent's parameter order, not slot order: 4, 3, 2, 5, 1.
            super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets 0x1 and requests a rebind; the bind pass that follows only clears the flag.
        invalidateAll();
    }

}
