/*
 * Connects the game detail screen's views and four included layouts to one binding object. The
 * public constructor walks the view tree into 21 slots, and the private constructor passes them to
 * the superclass fields. Four child bindings are attached: the header, the title bar, the install
 * type choice and the bottom download bar. Dirty bits in mDirtyFlags record which child changed,
 * or 16 for a full invalidation. This binding has no variables of its own, so binding work and
 * pending checks are delegated to the children.
 */
package dradanor;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.taltario.up7723.R;
import com.taltario.up7723.widget.GamePictureWallView;
import com.taltario.up7723.widget.view.CircleImageView;
import com.taltario.up7723.widget.view.DefaultLoadingView;
import com.taltario.up7723.widget.view.SimpleViewPagerIndicator;
import com.taltario.up7723.widget.view.StickyNavLayout2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GameDetailBinding extends ActivityDetailGameCommonBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means the header changed, 2 the bottom bar, 4 the title bar and 8 the install type
     * choice; 16 is set by invalidateAll. Every access is synchronized on this.
     */
    private long mDirtyFlags;

    static {
        // There are 21 slots, indices 0 to 20, which must match the highest index cast in the
        // private constructor.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(21);
        sIncludes = includedLayouts;
        // These three layouts are included directly under slot 0, the root, and fill slots 3, 4
        // and 5. The name, slot and layout-id arrays are parallel, so entry k of each must
        // describe the same include.
        includedLayouts.setIncludes(0, new String[]{"layout_detail_game_title_bar", "layout_install_type_choice", "layout_detail_game_download_btn"}, new int[]{3, 4, 5}, new int[]{R.layout.layout_detail_game_title_bar, R.layout.layout_install_type_choice, R.layout.layout_detail_game_download_btn});
        // The header layout is included inside slot 1, the top view layout, and its binding lands
        // in slot 2.
        sIncludes.setIncludes(1, new String[]{"layout_detail_game_header"}, new int[]{2}, new int[]{R.layout.layout_detail_game_header});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Plain views found by id fill slots 6 to 20, in the order the private constructor casts
        // them.
        sparseIntArray.put(R.id.detail_game_PictureWall, 6);
        sparseIntArray.put(R.id.stickynavlayout_layout, 7);
        sparseIntArray.put(R.id.id_stickynavlayout_topview, 8);
        sparseIntArray.put(R.id.detail_game_image_top_bg, 9);
        sparseIntArray.put(R.id.detail_game_header_bg, 10);
        sparseIntArray.put(R.id.detail_game_video_pic, 11);
        sparseIntArray.put(R.id.detail_game_video_pic_indicator, 12);
        sparseIntArray.put(R.id.id_stickynavlayout_content, 13);
        sparseIntArray.put(R.id.id_stickynavlayout_indicator, 14);
        sparseIntArray.put(R.id.id_stickynavlayout_viewpager, 15);
        sparseIntArray.put(R.id.btn_comment, 16);
        sparseIntArray.put(R.id.btn_examine, 17);
        sparseIntArray.put(R.id.defaultLoading_view, 18);
        sparseIntArray.put(R.id.rl_game_detail_bg, 19);
        sparseIntArray.put(R.id.iv_game_detail_bg, 20);
    }

    public GameDetailBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings fills the 21-slot array from the inflated view, and that array feeds the
        // private constructor.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 21, sIncludes, sViewsWithIds));
    }

    private boolean onBottomChanged(AbstractDownloadItemBinding abstractDownloadItemBinding, int i) {
        // Only property id 0 counts as a change. Any other id returns false, so no rebind is
        // requested.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onHeaderChanged(LayoutDetailGameHeaderBinding layoutDetailGameHeaderBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onInstallTypeChoiceChanged(InstallTypeChoiceBinding installTypeChoiceBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onTitleBarChanged(TitleBarBinding titleBarBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Local field ids 0 to 3 route to the header, bottom, title bar and install type choice
        // handlers; any other id reports no change.
        if (i == 0) {
            return onHeaderChanged((LayoutDetailGameHeaderBinding) obj, i2);
        }
        if (i == 1) {
            return onBottomChanged((AbstractDownloadItemBinding) obj, i2);
        }
        if (i == 2) {
            return onTitleBarChanged((TitleBarBinding) obj, i2);
        }
        if (i != 3) {
            return false;
        }
        return onInstallTypeChoiceChanged((InstallTypeChoiceBinding) obj, i2);
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        // The flags are cleared first, because nothing here reads them. The real work is making
        // each included binding run its own pending bindings now, instead of on a later frame.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.header);
        ViewDataBinding.executeBindingsOn(this.titleBar);
        ViewDataBinding.executeBindingsOn(this.installTypeChoiceLy);
        ViewDataBinding.executeBindingsOn(this.bottom);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This reports pending when its own flags are nonzero or any child has pending work.
            // The child checks stop at the first true.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.header.hasPendingBindings() || this.titleBar.hasPendingBindings() || this.installTypeChoiceLy.hasPendingBindings() || this.bottom.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Setting 16 keeps hasPendingBindings true until the next executeBindings runs. Each
            // child is invalidated too, then requestRebind schedules the pass.
            this.mDirtyFlags = 16L;
        }
        this.header.invalidateAll();
        this.titleBar.invalidateAll();
        this.installTypeChoiceLy.invalidateAll();
        this.bottom.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed to every child so that their lifecycle-aware observations follow the
        // same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.header.setLifecycleOwner(lifecycleOwner);
        this.titleBar.setLifecycleOwner(lifecycleOwner);
        this.installTypeChoiceLy.setLifecycleOwner(lifecycleOwner);
        this.bottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        // No variables are declared, so every id returns true and obj is ignored.
        return true;
    }

    private GameDetailBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The 4 is the number of local observable field ids, matching the 0 to 3 handled in
        // onFieldChange. Slot 0 is the root layout and slot 1 is the top view layout.
        super(dataBindingComponent, view, 4, (AbstractDownloadItemBinding) objArr[5], (ImageButton) objArr[16], (ImageButton) objArr[17], (DefaultLoadingView) objArr[18], (ImageView) objArr[10], (ImageView) objArr[9], (GamePictureWallView) objArr[6], (RecyclerView) objArr[11], (MagicIndicator) objArr[12], (RelativeLayout) objArr[0], (LayoutDetailGameHeaderBinding) objArr[2], (LinearLayout) objArr[13], (SimpleViewPagerIndicator) objArr[14], (LinearLayout) objArr[8], (ViewPager) objArr[15], (InstallTypeChoiceBinding) objArr[4], (CircleImageView) objArr[20], (RelativeLayout) objArr[19], (StickyNavLayout2) objArr[7], (TitleBarBinding) objArr[3], (RelativeLayout) objArr[1]);
        // -1 marks every bit dirty until invalidateAll replaces it with 16.
        this.mDirtyFlags = -1L;
        // Registering each child as contained ties its rebinding to this parent binding.
        setContainedBinding(this.bottom);
        this.gameDetailContentView1.setTag(null);
        setContainedBinding(this.header);
        setContainedBinding(this.installTypeChoiceLy);
        setContainedBinding(this.titleBar);
        this.topViewLayout.setTag(null);
        // The root view is tagged with this binding, so the binding can be looked up from the
        // view.
        setRootTag(view);
        // This schedules the first binding pass for this binding and all four children.
        invalidateAll();
    }
}
