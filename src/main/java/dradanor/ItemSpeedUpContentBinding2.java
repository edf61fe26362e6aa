/*
 * Writes a GameAilBean's short name into the title of the item_speed_up_content layout. The
 * constructor maps four views and hands three to ItemSpeedUpContentBinding in that class's
 * argument order. setBean and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings clears the bits under the lock and updates the title when either bit was set.
 */
package dradanor;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltario.up7723.BR;
import com.taltario.up7723.R;

/**
 * R.layout.item_speed_up_content 的绑定
 */
public class ItemSpeedUpContentBinding2 extends ItemSpeedUpContentBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The item layout takes slot 1, the title slot 2 and the download view slot 3, with the
        // root at slot 0.
        sViewsWithIds.put(R.id.item_layout, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.download_view, 3);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Bit 0x1 marks a new bean and bit 0x2 a full invalidation. The initial -1 counts as pending
     * until the first pass.
     */
    private long mDirtyFlags = -1L;

    public ItemSpeedUpContentBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemSpeedUpContentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in as 3, 1, 2 to match the base constructor's order of download view, layout,
        // title. Reordering would swap fields or fail a cast.
        super(bindingComponent, root, 0
                , (com.taltario.up7723.widget.view.AccelerateDownloadView) bindings[3]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the title is filled on the first pass even before any bean arrives.
        invalidateAll();
    }

    @Override
    public void setBean(@Nullable com.taltario.up7723.bean.GameAilBean bean) {
        this.bean = bean;
        synchronized (this) {
            // OR keeps any invalidation bit that has not been bound yet.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.bean is handled, and any other id returns false. A value of the wrong class
        // throws ClassCastException in the cast.
        if (BR.bean == variableId) {
            setBean((com.taltario.up7723.bean.GameAilBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and reset in one locked step, so a setBean that lands during the
            // pass leaves a bit for the next rebind.
            mDirtyFlags = 0;
        }
        // Example: after setBean(null) the flags are 0x1, and the title is set to null, which
        // clears any earlier name.
        if ((dirtyFlags & 0x3L) != 0) {
            tvTitle.setText(bean == null ? null : bean.getSimple_name());
        }
    }
}
