/*
 * Data binding for a new-games grid item that embeds the home game model bar. The constructor
 * passes eighteen mapped views and the included ModelBarBinding to GameNewOnlineGridBinding, then
 * registers the include as a child. The class has no variables of its own. Its work is to keep the
 * child in step: invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * forward to modelBar.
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
 * 新游网格条目（R.layout.item_game_new_online_grid）的绑定，含模块标题栏
 */
public class ItemGameNewOnlineGridBinding extends GameNewOnlineGridBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 20 slots: the root, the include at slot 1 and eighteen ID'd views.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // Declares that the root (slot 0) contains the home_game_model_bar include, whose binding
        // is stored in slot 1.
        sIncludes.setIncludes(0, new String[]{"home_game_model_bar"}, new int[]{1}, new int[]{R.layout.home_game_model_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divder_view, 2);
        sViewsWithIds.put(R.id.divider2, 3);
        sViewsWithIds.put(R.id.imgcontainer, 4);
        sViewsWithIds.put(R.id.item_game_normal_btn_download, 5);
        sViewsWithIds.put(R.id.item_game_normal_dec, 6);
        sViewsWithIds.put(R.id.item_game_normal_icon, 7);
        sViewsWithIds.put(R.id.item_game_normal_linear_content, 8);
        sViewsWithIds.put(R.id.item_game_normal_logo_count, 9);
        sViewsWithIds.put(R.id.item_game_normal_relative_infoontent, 10);
        sViewsWithIds.put(R.id.item_game_normal_tags, 11);
        sViewsWithIds.put(R.id.item_game_normal_text_size, 12);
        sViewsWithIds.put(R.id.item_game_normal_text_version, 13);
        sViewsWithIds.put(R.id.item_game_normal_title, 14);
        sViewsWithIds.put(R.id.item_view_all, 15);
        sViewsWithIds.put(R.id.tv_downloadnum, 16);
        sViewsWithIds.put(R.id.tv_size, 17);
        sViewsWithIds.put(R.id.view_downinfo, 18);
        // Slots 2–19 follow this order and must match the constructor's casts.
        sViewsWithIds.put(R.id.view_model_bar, 19);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ItemGameNewOnlineGridBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ItemGameNewOnlineGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.view.View) bindings[2]
                , (android.view.View) bindings[3]
                , (android.widget.RelativeLayout) bindings[4]
                , (com.taltario.up7723.widget.view.DownLoadView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (com.taltario.up7723.user.im.ui.CircleImageView) bindings[7]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.LinearLayout) bindings[10]
                , (com.taltario.up7723.widget.view.LabelView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (android.widget.LinearLayout) bindings[15]
                , (ModelBarBinding) bindings[1]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[17]
                , (android.widget.RelativeLayout) bindings[18]
                , (android.widget.LinearLayout) bindings[19]
        );
        // Makes the include a child of this binding, so the child's rebind requests are routed
        // through this row.
        setContainedBinding(this.modelBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag and marks a full rebind.
            mDirtyFlags = 0x1L;
        }
        // The child is invalidated too, so the included bar rebinds together with this row.
        modelBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending for the whole row.
        if (modelBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the include uses the same lifecycle owner as this row.
        modelBar.setLifecycleOwner(lifecycleOwner);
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
        // This binding binds nothing of its own. executeBindingsOn runs whatever the included bar
        // has pending.
        executeBindingsOn(modelBar);
    }
}
