/*
 * Binds a tab host header layout of eight view slots and keeps one dirty-flag word. The static id
 * table gives the slots, mapBindings fills the array from the root, and the private constructor
 * casts each slot into the superclass call. Nothing is stored as a variable, so running the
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

public class TabHostBinding extends AbstractTabHostBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Ids take slots 1 to 7 in the listed order; slot 0 is the root LinearLayout, which has no
        // entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back_img, 1);
        sViewsWithIds.put(R.id.tv_center_title, 2);
        sViewsWithIds.put(R.id.tv_edit, 3);
        sViewsWithIds.put(R.id.mytabhost, 4);
        sViewsWithIds.put(R.id.tabhost_line, 5);
        sViewsWithIds.put(R.id.tab1, 6);
        sViewsWithIds.put(R.id.tab2, 7);
    }

    private long mDirtyFlags = -1L;

    public TabHostBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover the root plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private TabHostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass order: slot 1 first, then slot 4, the slots 6 and 7, slot 5,
        // the root in slot 0, and slots 2 and 3 last.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.view.View) bindings[5]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, once the views and root tag are in place, so the first scheduled pass finds a
        // fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is reported as set, while nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting to zero is all a pass does, which makes hasPendingBindings return false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
