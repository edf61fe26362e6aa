/*
 * Binding for the item_special_banner layout that has no variables. The constructor maps an
 * ImageView, a RoundAngleFrameLayout and a TextView into ItemSpecialBannerBinding. The dirty flag
 * only records that an invalidation happened, and executeBindings clears it without touching any
 * view.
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
 * 专题横幅（R.layout.item_special_banner）的绑定
 */
public class ItemSpecialBannerBinding2 extends ItemSpecialBannerBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The image, the rounded container and the title take slots 1 to 3, and the root
        // FrameLayout takes slot 0.
        sViewsWithIds.put(R.id.iv_special_banner, 1);
        sViewsWithIds.put(R.id.rl_special_banner, 2);
        sViewsWithIds.put(R.id.tv_special_banner_title, 3);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ItemSpecialBannerBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemSpecialBannerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (com.taltario.up7723.ui.custom.RoundAngleFrameLayout) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and drops the value, because no variable exists to store it.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag in use, so hasPendingBindings reports true until the next
            // executeBindings.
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Only zeroes the flags, so after one pass hasPendingBindings returns false and the
            // views keep whatever the caller set.
            mDirtyFlags = 0;
        }
    }
}
