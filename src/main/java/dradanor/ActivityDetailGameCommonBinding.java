/*
 * Gives typed access to the views of the activity_detail_game_common layout through Android data
 * binding. Callers get an instance from one of the static factories. The inflate and
 * inflateAttached variants build the layout, while bind wraps a view hierarchy that already
 * exists. Every factory ends in ViewDataBinding with the same layout id and casts the result. The
 * protected constructor stores the views in public final fields that keep the same references for
 * the binding's lifetime.
 */
package dradanor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.taltario.up7723.R;
import com.taltario.up7723.widget.GamePictureWallView;
import com.taltario.up7723.widget.view.CircleImageView;
import com.taltario.up7723.widget.view.DefaultLoadingView;
import com.taltario.up7723.widget.view.SimpleViewPagerIndicator;
import com.taltario.up7723.widget.view.StickyNavLayout2;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Abstract, so instances come only from the static factories below. Callers read the public fields
 * directly instead of calling findViewById.
 */
public abstract class ActivityDetailGameCommonBinding extends ViewDataBinding {
    /**
     * bottom, header, installTypeChoiceLy and titleBar are binding objects rather than views.
     * Their own views sit one level deeper, for example among header's fields.
     */
    @NonNull
    public final AbstractDownloadItemBinding bottom;
    @NonNull
    public final ImageButton btnComment;
    @NonNull
    public final ImageButton btnExamine;
    @NonNull
    public final DefaultLoadingView defaultLoadingView;
    @NonNull
    public final ImageView detailGameHeaderBg;
    @NonNull
    public final ImageView detailGameImageTopBg;
    @NonNull
    public final GamePictureWallView detailGamePictureWall;
    @NonNull
    public final RecyclerView detailGameVideoPic;
    @NonNull
    public final MagicIndicator detailGameVideoPicIndicator;
    @NonNull
    public final RelativeLayout gameDetailContentView1;
    @NonNull
    public final LayoutDetailGameHeaderBinding header;
    @NonNull
    public final LinearLayout idStickynavlayoutContent;
    @NonNull
    public final SimpleViewPagerIndicator idStickynavlayoutIndicator;
    @NonNull
    public final LinearLayout idStickynavlayoutTopview;
    @NonNull
    public final ViewPager idStickynavlayoutViewpager;
    @NonNull
    public final InstallTypeChoiceBinding installTypeChoiceLy;
    @NonNull
    public final CircleImageView ivGameDetailBg;
    @NonNull
    public final RelativeLayout rlGameDetailBg;
    @NonNull
    public final StickyNavLayout2 stickynavlayoutLayout;
    @NonNull
    public final TitleBarBinding titleBar;
    @NonNull
    public final RelativeLayout topViewLayout;

    /**
     * Stores each reference as given. _bindingComponent and _localFieldCount go to
     * ViewDataBinding, where the count sizes the base class's table of observed fields.
     */
    protected ActivityDetailGameCommonBinding(Object _bindingComponent, View _root, int _localFieldCount, AbstractDownloadItemBinding bottom, ImageButton btnComment, ImageButton btnExamine, DefaultLoadingView defaultLoadingView, ImageView detailGameHeaderBg, ImageView detailGameImageTopBg, GamePictureWallView detailGamePictureWall, RecyclerView detailGameVideoPic, MagicIndicator detailGameVideoPicIndicator, RelativeLayout gameDetailContentView1, LayoutDetailGameHeaderBinding header, LinearLayout idStickynavlayoutContent, SimpleViewPagerIndicator idStickynavlayoutIndicator, LinearLayout idStickynavlayoutTopview, ViewPager idStickynavlayoutViewpager, InstallTypeChoiceBinding installTypeChoiceLy, CircleImageView ivGameDetailBg, RelativeLayout rlGameDetailBg, StickyNavLayout2 stickynavlayoutLayout, TitleBarBinding titleBar, RelativeLayout topViewLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottom = bottom;
        this.btnComment = btnComment;
        this.btnExamine = btnExamine;
        this.defaultLoadingView = defaultLoadingView;
        this.detailGameHeaderBg = detailGameHeaderBg;
        this.detailGameImageTopBg = detailGameImageTopBg;
        this.detailGamePictureWall = detailGamePictureWall;
        this.detailGameVideoPic = detailGameVideoPic;
        this.detailGameVideoPicIndicator = detailGameVideoPicIndicator;
        this.gameDetailContentView1 = gameDetailContentView1;
        this.header = header;
        this.idStickynavlayoutContent = idStickynavlayoutContent;
        this.idStickynavlayoutIndicator = idStickynavlayoutIndicator;
        this.idStickynavlayoutTopview = idStickynavlayoutTopview;
        this.idStickynavlayoutViewpager = idStickynavlayoutViewpager;
        this.installTypeChoiceLy = installTypeChoiceLy;
        this.ivGameDetailBg = ivGameDetailBg;
        this.rlGameDetailBg = rlGameDetailBg;
        this.stickynavlayoutLayout = stickynavlayoutLayout;
        this.titleBar = titleBar;
        this.topViewLayout = topViewLayout;
    }

    /**
     * Inflates without a parent, using the default component set on DataBindingUtil. The returned
     * root is not attached to any view.
     */
    @NonNull
    public static ActivityDetailGameCommonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The inflated layout is added to root only when attachToRoot is true and root is non-null.
     * Root also supplies layout parameters for the top view.
     */
    @NonNull
    public static ActivityDetailGameCommonBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateAttached(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes this class's fixed layout id to ViewDataBinding.inflateInternal and casts the result
     * to this type.
     */
    @Deprecated
    @NonNull
    public static ActivityDetailGameCommonBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityDetailGameCommonBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_detail_game_common, root, attachToRoot, component);
    }

    /**
     * Behaves like the attached form with a null root and false, so no parent layout parameters
     * apply.
     */
    @Deprecated
    @NonNull
    public static ActivityDetailGameCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityDetailGameCommonBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_detail_game_common, null, false, component);
    }

    /**
     * Meant for a view inflated from activity_detail_game_common by other means, such as
     * setContentView or a plain LayoutInflater call. Uses the default component.
     */
    public static ActivityDetailGameCommonBinding bind(@NonNull View view) {
        return bindComponent(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Delegates to ViewDataBinding.bind with the fixed layout id. The view must be the root of
     * that layout for the lookup to succeed.
     */
    @Deprecated
    public static ActivityDetailGameCommonBinding bindComponent(@NonNull View view, @Nullable Object component) {
        return (ActivityDetailGameCommonBinding) ViewDataBinding.bind(component, view, R.layout.activity_detail_game_common);
    }
}
