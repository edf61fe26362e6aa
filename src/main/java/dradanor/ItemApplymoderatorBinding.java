/*
 * Data binding for one moderator-application task row. setBean and setViewmodel each store a
 * variable, set a dirty bit and request a rebind. executeBindings later copies the bean's title,
 * content and finish state into three text views and wires the row click to the view model.
 * mDirtyFlags is the state shared between the setters and executeBindings. It is only touched
 * inside synchronized blocks, so a rebind reads and clears it in one step.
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
 * 版主申请任务（R.layout.item_applymoderator）的绑定，变量 bean 和 viewmodel
 */
public class ItemApplymoderatorBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view IDs to slots in the array that mapBindings fills. Slots 1–3 are the three text
        // views, and slot 0 is the root that the constructor casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
        sViewsWithIds.put(R.id.tv_state, 3);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvContent;
    @NonNull
    public final android.widget.TextView tvState;
    @Nullable
    private com.taltario.up7723.user.bean.ModeratorTaskBean bean;
    @Nullable
    private ModeratorViewModel viewmodel;
    /**
     * Bit 0x1 marks bean, 0x2 marks viewmodel and 0x4 marks a full rebind. Starting at -1 sets
     * every bit, so nothing is skipped before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ItemApplymoderatorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count: the root plus the three ID'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemApplymoderatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.tvTitle = (android.widget.TextView) bindings[1];
        this.tvContent = (android.widget.TextView) bindings[2];
        this.tvState = (android.widget.TextView) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag so that setRootTag can tie the view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first full bind before any variable has been set.
        invalidateAll();
    }

    public void setBean(@Nullable com.taltario.up7723.user.bean.ModeratorTaskBean bean) {
        this.bean = bean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    public void setViewmodel(@Nullable ModeratorViewModel viewmodel) {
        this.viewmodel = viewmodel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.bean == variableId) {
            setBean((com.taltario.up7723.user.bean.ModeratorTaskBean) variable);
        } else if (BR.viewmodel == variableId) {
            setViewmodel((ModeratorViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. This is harmless because 0x4 is part of both masks checked
            // in executeBindings, so both blocks run.
            mDirtyFlags = 0x4L;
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

    /**
     * No observable fields are tracked (the local field count is 0), so no field change ever
     * triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.taltario.up7723.user.bean.ModeratorTaskBean bean = this.bean;
        final ModeratorViewModel viewmodel = this.viewmodel;
        // 0x5 means the bean changed or a full rebind is due. A change to viewmodel alone leaves
        // the texts as they are.
        if ((dirtyFlags & 0x5L) != 0) {
            tvTitle.setText(bean == null ? null : bean.getTitle());
            tvContent.setText(bean == null ? null : bean.getContent());
            // A null bean, or any is_finish other than 1, counts as unfinished: the text shows 去完成
            // and the state view is not selected.
            boolean finished = bean != null && bean.is_finish() == 1;
            tvState.setText(finished ? "已完成" : "去完成");
            tvState.setSelected(finished);
        }
        // 0x7 rebuilds the listener when either variable changes, because the listener captures
        // both. A null viewmodel removes the click listener.
        if ((dirtyFlags & 0x7L) != 0) {
            mboundView0.setOnClickListener(viewmodel == null ? null : new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    // Uses the bean snapshot taken in this pass, not whatever the field holds at
                    // click time.
                    viewmodel.onTaskClick(bean);
                }
            });
        }
    }
}
