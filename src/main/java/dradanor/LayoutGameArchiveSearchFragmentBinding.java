/*
 * Binding for the archive search page layout, with no variables. The constructor maps seventeen
 * views by id and passes them in order to GameArchiveSearchFragmentBinding, which exposes them to
 * the page code. The single dirty flag marks an invalidation. executeBindings only clears it, so
 * every view's content is set elsewhere.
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
 * 存档搜索页（R.layout.layout_game_archive_search_fragment）的绑定
 */
public class LayoutGameArchiveSearchFragmentBinding extends GameArchiveSearchFragmentBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id maps to a slot from 1 to 17 in the bindings array, and slot 0 is kept for the
        // root LinearLayout. Adding a view means taking the next free slot and raising the array
        // size below to match.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.archive_search, 1);
        sViewsWithIds.put(R.id.icon_tip_more, 2);
        sViewsWithIds.put(R.id.id_stickynavlayout_innerscrollview, 3);
        sViewsWithIds.put(R.id.search_action_do, 4);
        sViewsWithIds.put(R.id.search_action_hint, 5);
        sViewsWithIds.put(R.id.tv_cen_line, 6);
        sViewsWithIds.put(R.id.tv_clear, 7);
        sViewsWithIds.put(R.id.tv_hot, 8);
        sViewsWithIds.put(R.id.tv_my_archive, 9);
        sViewsWithIds.put(R.id.tv_new, 10);
        sViewsWithIds.put(R.id.tv_search, 11);
        sViewsWithIds.put(R.id.tv_search_line, 12);
        sViewsWithIds.put(R.id.view_default_data, 13);
        sViewsWithIds.put(R.id.view_default_nodata, 14);
        sViewsWithIds.put(R.id.view_top, 15);
        sViewsWithIds.put(R.id.view_top_tab, 16);
        sViewsWithIds.put(R.id.view_top_tip, 17);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public LayoutGameArchiveSearchFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: the root plus the seventeen ids above. A size smaller than the highest slot
        // plus one would leave later views unmapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private LayoutGameArchiveSearchFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in ascending order, 1 to 17, and each is cast to the type the base
        // constructor expects. If a layout view changes type, for example an ImageView becoming a
        // TextView, construction fails with ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (com.taltario.up7723.widget.view.StickyNavListview) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.EditText) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[15]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
        );
        // The root sits at slot 0, and its tag is cleared before setRootTag links the root to this
        // binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variables, so every id is answered with true and the value is
        // dropped.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit in use; it keeps hasPendingBindings true until the next pass.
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
            // The pass ends once the flags are cleared, because no view depends on a variable.
            mDirtyFlags = 0;
        }
    }
}
