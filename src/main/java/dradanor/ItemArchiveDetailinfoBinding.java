/*
 * Concrete data binding for an archive detail row. The constructor hands the mapped views to
 * ArchiveDetailInfoBinding. setArchiveInfo stores the bean and marks it dirty, and executeBindings
 * copies the icon, title, nickname, size and time into five views. The more button, download, open
 * and status views and the info container are passed up but never bound here.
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
 * 存档详情（R.layout.item_archive_detailinfo）的绑定：图标、存档名、上传者、大小、时间
 */
public class ItemArchiveDetailinfoBinding extends ArchiveDetailInfoBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Lists only the views without bound expressions. Slots 1–5, for the bound views, are not
        // in this map; mapBindings finds them by their layout tags, and slot 0 is the root.
        sViewsWithIds.put(R.id.img_more, 6);
        sViewsWithIds.put(R.id.tv_download, 7);
        sViewsWithIds.put(R.id.tv_open, 8);
        sViewsWithIds.put(R.id.tv_status, 9);
        sViewsWithIds.put(R.id.view_info, 10);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Bit 0x1 marks archiveInfo and 0x2 marks a full rebind. -1 marks everything until
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ItemArchiveDetailinfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root, five bound views and five ID'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ItemArchiveDetailinfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.taltario.up7723.user.im.ui.CircleImageView) bindings[1]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (com.taltario.up7723.ui.custom.RoundAngleFrameLayout) bindings[10]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Bound views lose their mapping tags, just as the root does.
        this.icon.setTag(null);
        this.title.setTag(null);
        this.userName.setTag(null);
        this.size.setTag(null);
        this.time.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setArchiveInfo(@Nullable com.taltario.up7723.bean.ArchiveDetailInfoBean archiveInfo) {
        // archiveInfo is the inherited field, so the superclass and its getters see the same bean.
        this.archiveInfo = archiveInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of the binding itself hear about the new value, apart from the view
        // rebind that follows.
        notifyPropertyChanged(BR.archiveInfo);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.archiveInfo == variableId) {
            setArchiveInfo((com.taltario.up7723.bean.ArchiveDetailInfoBean) variable);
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
            mDirtyFlags = 0;
        }
        // 0x3 runs this block for a new archiveInfo or a full rebind.
        if ((dirtyFlags & 0x3L) != 0) {
            String archiveInfoIcon = null;
            String archiveInfoTitle = null;
            String archiveInfoNickname = null;
            String archiveInfoSize = null;
            String archiveInfoTime = null;
            // With a null archiveInfo all five values stay null, so the views are reset rather
            // than keeping a previous row's data.
            if (archiveInfo != null) {
                archiveInfoIcon = archiveInfo.getIcon();
                archiveInfoTitle = archiveInfo.getTitle();
                archiveInfoNickname = archiveInfo.getNickname();
                archiveInfoSize = archiveInfo.getSize();
                archiveInfoTime = archiveInfo.getTime();
            }
            com.taltario.up7723.apps.ImageBindingAdapter.loadImage(this.icon, archiveInfoIcon, null, null);
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged,
            // which avoids needless relayouts on rebind.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, archiveInfoTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, archiveInfoNickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.size, archiveInfoSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, archiveInfoTime);
        }
    }
}
