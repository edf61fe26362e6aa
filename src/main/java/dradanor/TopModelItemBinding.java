/*
 * Binds a top-model list item to a TopModelBean and forwards clicks on the whole item to that
 * bean. The constructor maps six view slots, keeps slot 0 as the clickable root and builds one
 * click callback with source id 1 that reports back to this binding. setBean and setVariable
 * record the bean and raise flag 0x1, and invalidateAll sets 0x2. executeBindings attaches the
 * callback to the root only when 0x2 is set, and each click reads whatever bean is current at that
 * moment.
 */
package dradanor;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltario.up7723.R;

public class TopModelItemBinding extends AbstractTopModelBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Holds slot 0 of the mapped array, kept so that it can receive the click listener.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // item click listener
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_left, 1);
        sViewsWithIds.put(R.id.view_info, 2);
        sViewsWithIds.put(R.id.header_home_image_pic, 3);
        sViewsWithIds.put(R.id.header_home_text_name, 4);
        sViewsWithIds.put(R.id.view_right, 5);
    }

    public TopModelItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TopModelItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.taltario.up7723.user.im.ui.CircleImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new OnClickListener(this, 1);
        // Runs after mCallback is created, because the pass it schedules attaches that callback to
        // the root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets exactly 0x2 and drops any pending 0x1, since executeBindings tests only
                // 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the bean variable and its value is cast to TopModelBean, so any other type
        // passed under that id throws ClassCastException. Other ids return false.
        if (1 == variableId) {
            setBean((com.taltario.up7723.game.bean.TopModelBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.taltario.up7723.game.bean.TopModelBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property 1 matches the id setVariable accepts. The listener is not reattached for a new
        // bean, because the click handler reads mBean when each click arrives.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets 0x2, so the listener is attached on the first pass and after
        // later full invalidations, not after a plain setBean.
        if ((dirtyFlags & 0x2L) != 0) {

            this.rootLayout.setOnClickListener(mCallback);
        }
    }

    /**
     * sourceId is not checked because this binding creates only the one callback, with id 1.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // bean != null
        boolean beanJavaLangObjectNull = false;
        // bean
        com.taltario.up7723.game.bean.TopModelBean bean = mBean;



        beanJavaLangObjectNull = (bean) != (null);
        // With no bean set, the click is dropped.
        if (beanJavaLangObjectNull) {




            bean.itemClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
