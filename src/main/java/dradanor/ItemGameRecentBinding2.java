/*
 * Concrete data binding for a recently played game row. The constructor maps the root LinearLayout
 * and nine ID'd views into ItemGameRecentBinding. setRecentGameModel stores the bean, sets a dirty
 * bit and requests a rebind. executeBindings only resets the flags, so in this class the
 * checkboxes and texts receive nothing from recentGameModel.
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
 * 最近玩过的游戏（R.layout.item_game_recent）的绑定，变量 recentGameModel
 */
public class ItemGameRecentBinding2 extends ItemGameRecentBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1–9 follow this order and must match the constructor's casts; slot 0 is the root.
        sViewsWithIds.put(R.id.cb_apk, 1);
        sViewsWithIds.put(R.id.cb_data, 2);
        sViewsWithIds.put(R.id.cb_item, 3);
        sViewsWithIds.put(R.id.cl_data, 4);
        sViewsWithIds.put(R.id.container, 5);
        sViewsWithIds.put(R.id.tv_start, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.tv_total_size, 8);
        sViewsWithIds.put(R.id.view_info, 9);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Bit 0x1 marks recentGameModel and 0x2 marks a full rebind. -1 marks everything at
     * construction.
     */
    private long mDirtyFlags = -1L;

    public ItemGameRecentBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root and nine views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ItemGameRecentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.CheckBox) bindings[1]
                , (android.widget.CheckBox) bindings[2]
                , (android.widget.CheckBox) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (android.widget.FrameLayout) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setRecentGameModel(@Nullable com.taltario.up7723.dao.http.download.RecentGameModelBean recentGameModel) {
        // Writes the inherited field, so the superclass sees the new model.
        this.recentGameModel = recentGameModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the change under BR.recentGameModel before the rebind is requested.
        notifyPropertyChanged(BR.recentGameModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any other ID, so the caller knows the variable was not taken.
        boolean variableSet = true;
        if (BR.recentGameModel == variableId) {
            setRecentGameModel((com.taltario.up7723.dao.http.download.RecentGameModelBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Keeps hasPendingBindings true until the next executeBindings.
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

    /**
     * Zeroing the flags makes hasPendingBindings false; no view is changed here.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
