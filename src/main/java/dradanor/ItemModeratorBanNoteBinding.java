/*
 * Fills the tv_content TextView of the item_moderator_ban_note layout from a MuteBanInfoBean.
 * Unlike the bindings built on a base class, this class holds its own bean and TextView fields. It
 * runs the same cycle: setBean or invalidateAll marks bits in mDirtyFlags and requests a rebind,
 * and executeBindings clears the bits and copies the bean's content into the view.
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
 * 禁言理由（R.layout.item_moderator_ban_note）的绑定，变量 bean
 */
public class ItemModeratorBanNoteBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tv_content takes slot 1 of the bindings array, and slot 0 holds the root LinearLayout.
        sViewsWithIds.put(R.id.tv_content, 1);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvContent;
    @Nullable
    private com.taltario.up7723.user.bean.MuteBanInfoBean bean;
    /**
     * Bit 0x1 marks a changed bean and bit 0x2 a full invalidation. The initial -1 leaves every
     * bit set until the first pass.
     */
    private long mDirtyFlags = -1L;

    public ItemModeratorBanNoteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemModeratorBanNoteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Slot 1 must be a TextView, or this cast throws when the binding is built.
        this.tvContent = (android.widget.TextView) bindings[1];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Without this call the bound view would stay empty until setBean, because only a set bit
        // makes executeBindings write.
        invalidateAll();
    }

    public void setBean(@Nullable com.taltario.up7723.user.bean.MuteBanInfoBean bean) {
        this.bean = bean;
        synchronized (this) {
            // OR rather than assignment keeps a pending invalidation bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.bean is accepted, and any other id returns false. A value that is not a
        // MuteBanInfoBean fails the cast with a ClassCastException.
        if (BR.bean == variableId) {
            setBean((com.taltario.up7723.user.bean.MuteBanInfoBean) variable);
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
            // The flags are read and zeroed together under the lock, so a change made during the
            // pass sets a new bit for the next rebind.
            mDirtyFlags = 0;
        }
        // Runs when either bit is set. A null bean writes null, which clears the old content.
        if ((dirtyFlags & 0x3L) != 0) {
            tvContent.setText(bean == null ? null : bean.getContent());
        }
    }
}
