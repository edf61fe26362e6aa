/*
 * Base for bindings of variable-free layouts. Construction maps the one root view and schedules a
 * rebind, and hasPendingBindings stays true until executeBindings clears the flag.
 */
package dradanor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * 没有变量、只认根视图的布局的绑定：构造时找出根视图，绑定时只清掉待绑定标记
 */
public abstract class RootOnlyBinding extends ViewDataBinding {
    /**
     * Starts at -1, with every bit set, until the constructor's invalidateAll narrows it to the
     * single bit 1.
     */
    private long mDirtyFlags = -1L;

    protected RootOnlyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Maps a single binding slot; slot 0 is the root, whose tag is cleared before setRootTag
        // marks it.
        Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the same lock that executeBindings and hasPendingBindings use, so a
            // check never sees a half-updated flag.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id, so setting a variable always reports success even though
        // nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole bind step; once a pass runs, hasPendingBindings turns
        // false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
