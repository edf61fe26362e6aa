/*
 * Binding for the item_special_document layout, with no variables. It extends ViewDataBinding
 * directly and exposes the item LinearLayout, the content TextView and the icon ImageView for
 * callers to fill themselves. The dirty flag records only invalidation, and executeBindings clears
 * it without writing any view.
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
 * 专题文案（R.layout.item_special_document）的绑定
 */
public class ItemSpecialDocumentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The item layout, content text and icon take slots 1 to 3, and the root FrameLayout takes
        // slot 0.
        sViewsWithIds.put(R.id.item_layout, 1);
        sViewsWithIds.put(R.id.content_text, 2);
        sViewsWithIds.put(R.id.icon_image, 3);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout itemLayout;
    @NonNull
    public final android.widget.TextView contentText;
    @NonNull
    public final android.widget.ImageView iconImage;
    private long mDirtyFlags = -1L;

    public ItemSpecialDocumentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sized 4 to hold the root and the three views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemSpecialDocumentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.itemLayout = (android.widget.LinearLayout) bindings[1];
        this.contentText = (android.widget.TextView) bindings[2];
        // Each slot is cast to the type its layout view must have, and a mismatch throws while the
        // binding is built.
        this.iconImage = (android.widget.ImageView) bindings[3];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and reports true, though nothing is stored.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single flag so that hasPendingBindings is true until the next pass.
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
            // Nothing is bound; clearing the flags is all this pass does.
            mDirtyFlags = 0;
        }
    }
}
