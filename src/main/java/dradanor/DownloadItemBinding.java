/*
 * Binds a download item layout of twenty view slots to typed fields and keeps one dirty-flag word
 * for rebinding. The static table gives each view id an array slot. The public constructor has
 * mapBindings fill that array from the inflated root, and the private constructor casts each slot
 * to its widget type and hands the views to the superclass. No variable is stored, so running the
 * bindings only clears the flags.
 */
package dradanor;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltario.up7723.R;

public class DownloadItemBinding extends AbstractDownloadItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id takes a slot from 1 to 19, and those are the indices the private constructor
        // reads. Slot 0 is absent because it holds the root view, which is passed last as a
        // LinearLayoutCompat.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.common_root, 1);
        sViewsWithIds.put(R.id.common_extend_book_root, 2);
        sViewsWithIds.put(R.id.common_extend_book_tip, 3);
        sViewsWithIds.put(R.id.common_extend_book_image, 4);
        sViewsWithIds.put(R.id.common_extend_book_tv, 5);
        sViewsWithIds.put(R.id.common_more_version, 6);
        sViewsWithIds.put(R.id.common_local_root, 7);
        sViewsWithIds.put(R.id.common_local_image, 8);
        sViewsWithIds.put(R.id.common_local_text, 9);
        sViewsWithIds.put(R.id.common_corner_download_view, 10);
        sViewsWithIds.put(R.id.accelerate_normal, 11);
        sViewsWithIds.put(R.id.accelerate_bt, 12);
        sViewsWithIds.put(R.id.detail_root, 13);
        sViewsWithIds.put(R.id.detail_bg, 14);
        sViewsWithIds.put(R.id.detail_btn_left, 15);
        sViewsWithIds.put(R.id.detail_btn_right_root, 16);
        sViewsWithIds.put(R.id.detail_btn_right_uc, 17);
        sViewsWithIds.put(R.id.detail_btn_right_wangpan, 18);
        sViewsWithIds.put(R.id.detail_btn_right_channel, 19);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public DownloadItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots are needed because the highest id slot is 19. mapBindings runs inside the
        // this() argument list, so the filled array exists before the private constructor starts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private DownloadItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, slot 12,
        // the BT accelerate view, comes first and slot 0 comes last. Renumbering the table without
        // reordering these casts would hand the wrong view to a field or throw ClassCastException.
        super(bindingComponent, root, 0
                , (com.taltario.up7723.widget.view.BTAccelerateDownloadView) bindings[12]
                , (com.taltario.up7723.widget.view.AccelerateDownloadView) bindings[11]
                , (com.taltario.up7723.widget.view.CornerDownLoadView) bindings[10]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.FrameLayout) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (com.taltario.up7723.user.im.ui.CircleImageView) bindings[8]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[6]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[14]
                , (com.taltario.up7723.widget.view.CornerDownLoadView) bindings[15]
                , (com.taltario.up7723.widget.view.CornerDownLoadView) bindings[19]
                , (android.widget.FrameLayout) bindings[16]
                , (com.taltario.up7723.widget.view.CornerDownLoadView) bindings[17]
                , (com.taltario.up7723.widget.view.CornerDownLoadView) bindings[18]
                , (android.widget.RelativeLayout) bindings[13]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
        );
        this.rootLayout.setTag(null);
        // Tagging the root ties this binding to the inflated view. invalidateAll then schedules
        // the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is written under the same monitor that hasPendingBindings and
            // executeBindings use. The rebind request follows outside that block.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports true for every variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // A pass does nothing but reset the flags to zero, after which hasPendingBindings returns
        // false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
