/*
 * Shows one TopModelBean as a clickable list item with an icon and a name. setTopModel stores the
 * bean and marks bit 1, and invalidateAll marks bit 2. executeBindings reads and clears these bits
 * to decide whether to reload the icon and text and whether to attach the click listener. A click
 * goes through ClickHandler, with id 1, to onClick, which passes the view to the current bean's
 * itemClick.
 */
package dradanor;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.taltario.up7723.R;
import com.taltario.up7723.bean.DraftBoxBean;
import com.taltario.up7723.game.bean.TopModelBean;
import com.taltario.up7723.user.im.ui.CircleImageView;

public class TopModelItemBinding2 extends ItemBtboxKingkongBinding implements ClickHandler.ItemClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means topModel changed and bit 2 means a full refresh; both bits are read and cleared
     * under the lock.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 3 to 5 are found by id. Slot 0 is the root, and slots 1 and 2 are the image and
        // name views, whose tags are cleared in the constructor.
        sparseIntArray.put(R.id.view_left, 3);
        sparseIntArray.put(R.id.view_info, 4);
        sparseIntArray.put(R.id.view_right, 5);
    }

    public TopModelItemBinding2(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        String str;
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        TopModelBean topModelBean = this.topModel;
        String str2 = null;
        // Either bit triggers the icon and name update. If j is 1, after setTopModel alone, the
        // image and text change but the listener is left as it is. If j is 2 or 3, the listener is
        // set as well. A null model loads a null icon and sets null text.
        long j2 = j & 3;
        if (j2 == 0 || topModelBean == null) {
            str = null;
        } else {
            str2 = topModelBean.name;
            str = topModelBean.icon;
        }
        if (j2 != 0) {
            DraftBoxBean.loadImage(this.headerHomeImagePic, str);
            TextViewBindingAdapter.setText(this.headerHomeTextName, str2);
        }
        // The listener only needs attaching on a full refresh, because mCallback1 never changes.
        if ((j & 2) != 0) {
            this.mboundView0.setOnClickListener(this.mCallback1);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // dradanor.ClickHandler.ItemClickCallback
    public final void onClick(int i, View view) {
        // The click id i is ignored. With no model set, the click does nothing.
        TopModelBean topModelBean = this.topModel;
        if (topModelBean != null) {
            topModelBean.itemClick(view);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        boolean z = true;
        // Variable id 24 is topModel; other ids are rejected with false.
        if (24 != i) {
            z = false;
        } else {
            setTopModel((TopModelBean) obj);
        }
        return z;
    }

    private TopModelItemBinding2(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (CircleImageView) objArr[1], (TextView) objArr[2], (LinearLayout) objArr[4], (LinearLayout) objArr[3], (LinearLayout) objArr[5]);
        // -1 marks everything dirty until invalidateAll narrows it to 2.
        this.mDirtyFlags = -1L;
        this.headerHomeImagePic.setTag(null);
        this.headerHomeTextName.setTag(null);
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag(null);
        setRootTag(view);
        // The callback is created before invalidateAll, so the first executeBindings attaches a
        // non-null listener.
        this.mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override // dradanor.ItemBtboxKingkongBinding
    public void setTopModel(@Nullable TopModelBean topModelBean) {
        // Stored before marking bit 1 so the next executeBindings reads the new model.
        // notifyPropertyChanged(24) tells observers of variable id 24.
        this.topModel = topModelBean;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(24);
        // This schedules executeBindings, which sees bit 1 and refreshes the icon and name.
        super.requestRebind();
    }
}
