/*
 * Binding for the layout_online_game_new layout, with no variables. The constructor maps a loading
 * view, the root RelativeLayout and a RecyclerView and passes them to LayoutOnlineGameNewBinding.
 * Unlike the similar bindings here, it keeps no private root field. The dirty flag records an
 * invalidation, and executeBindings only clears it.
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
 * 新游列表页（R.layout.layout_online_game_new）的绑定
 */
public class LayoutOnlineGameNewBinding2 extends LayoutOnlineGameNewBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.defaultLoading_view, 1);
        // The loading view takes slot 1 and the RecyclerView slot 2; the root is at slot 0 and
        // needs no entry.
        sViewsWithIds.put(R.id.recyclerview, 2);
    }

    private long mDirtyFlags = -1L;

    public LayoutOnlineGameNewBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the loading view and the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutOnlineGameNewBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root from slot 0 goes in as the second argument, between the loading view and the
        // list, so the order differs from slot order.
        super(bindingComponent, root, 0
                , (com.taltario.up7723.widget.view.DefaultLoadingView) bindings[1]
                , (android.widget.RelativeLayout) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
        // Clears the tag on idContainer, a field of the base class, before the root is tagged with
        // this binding.
        this.idContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so this returns true for every id and stores nothing.
        return true;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clears the single flag, and no view is changed.
            mDirtyFlags = 0;
        }
    }
}
