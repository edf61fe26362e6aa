/*
 * A binding for a report list item laid out as a big and a small variant, each with an image and a
 * title. The small variant also has two more text views. It holds no variables, so it only maps
 * views: slots 1 to 8 are found by id, and slot 0 is the root FrameLayout. The private constructor
 * passes the typed views to the parent. Dirty flags serve only the first pass, set by
 * invalidateAll and cleared by executeBindings.
 */
package dradanor;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltario.up7723.R;

public class ReportItemBinding extends ItemLatestReportBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the indexes the constructor reads. Swapping two ids would
        // put the wrong view in a parent field or fail its cast.
        sViewsWithIds.put(R.id.report_big, 1);
        sViewsWithIds.put(R.id.report_image_big, 2);
        sViewsWithIds.put(R.id.report_title_big, 3);
        sViewsWithIds.put(R.id.report_small, 4);
        sViewsWithIds.put(R.id.report_image_small, 5);
        sViewsWithIds.put(R.id.report_title_small, 6);
        sViewsWithIds.put(R.id.report_date_small, 7);
        sViewsWithIds.put(R.id.report_nums_small, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * Every bit set at first, so hasPendingBindings is true until the first pass.
     */
    private long mDirtyFlags = -1L;

    public ReportItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus eight ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9 , sIncludes, sViewsWithIds));
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is reported as set and the value is dropped, since there are no variables.
        return true;
    }



    
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions to evaluate, so the pass only clears the flags.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that executeBindings and invalidateAll use to write the
            // flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x1, which is enough to mark the pass pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private ReportItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // The parent takes views in its own parameter order: 1, 7, 2, 5, 8, 4, 3, 6. Each cast
            // must fit the view type at that slot.
            super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (com.taltario.up7723.user.im.ui.CircleImageView) bindings[2]
            , (com.taltario.up7723.user.im.ui.CircleImageView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        // The root FrameLayout is kept here because the parent has no field for slot 0.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets 0x1 and requests the first bind.
        invalidateAll();
    }

}
