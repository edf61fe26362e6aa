/*
 * Shows a game's icon and short name in the item_more_version_mine layout, taken from a
 * GameDetailStaticData. The constructor maps five views and hands four of them to
 * MoreVersionMineBinding. setDetailData or invalidateAll marks mDirtyFlags and requests a rebind.
 * executeBindings then reads the icon URL and name once and pushes them through
 * ImageBindingAdapter.loadImage and TextViewBindingAdapter.setText.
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
 * 我的版本（R.layout.item_more_version_mine）的绑定：图标和名称
 */
public class ItemMoreVersionMineBinding extends MoreVersionMineBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the download button (slot 3) and ll_bg (slot 4) are listed. The icon and text fill
        // slots 1 and 2 without entries here, and their tags are cleared in the constructor below.
        sViewsWithIds.put(R.id.item_detail_other_btn_download, 3);
        sViewsWithIds.put(R.id.ll_bg, 4);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ItemMoreVersionMineBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root FrameLayout, icon, text, the download view and ll_bg.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemMoreVersionMineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is icon, download view, text, background, which is not slot order. A
        // wrong index fails a cast or swaps views.
        super(bindingComponent, root, 0
                , (com.taltario.up7723.widget.view.CircleImageView) bindings[1]
                , (com.taltario.up7723.widget.view.CornerDownLoadView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[4]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.icon.setTag(null);
        // The icon and text tags are cleared after mapping, as the root's is.
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setDetailData(@Nullable com.taltario.up7723.game.bean.GameDetailStaticData detailData) {
        this.detailData = detailData;
        synchronized (this) {
            // Sets bit 0x1, and OR keeps the 0x2 bit from invalidateAll if it is still pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.detailData);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.detailData is accepted. Other ids return false and leave the binding unchanged.
        if (BR.detailData == variableId) {
            setDetailData((com.taltario.up7723.game.bean.GameDetailStaticData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 alone, so executeBindings fills both views on the first pass even with no
            // detailData.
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
            // The flags are read and reset together under the lock, so an update made during the
            // pass schedules its own rebind.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            String detailDataNewicon = null;
            String detailDataSimpleName = null;
            // With a null detailData both locals stay null, so loadImage gets a null URL and the
            // text is set to null.
            if (detailData != null) {
                detailDataNewicon = detailData.getNewicon();
                detailDataSimpleName = detailData.getSimple_name();
            }
            com.taltario.up7723.apps.ImageBindingAdapter.loadImage(this.icon, detailDataNewicon, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, detailDataSimpleName);
        }
    }
}
