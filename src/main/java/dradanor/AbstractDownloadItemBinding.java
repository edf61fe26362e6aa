/*
 * Abstract data binding for a download-button area that keeps one final view reference per id'd
 * view in the layout. A subclass supplies the inflated views through the protected constructor,
 * which hands the binding component, root and local field count to ViewDataBinding and stores each
 * view once. It declares no variables, setters or binding logic, so all update behaviour comes
 * from the subclass.
 */
package dradanor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * 详情页底部下载按钮区（R.layout.layout_detail_game_download_btn）的绑定
 */
public abstract class AbstractDownloadItemBinding extends ViewDataBinding {
    /**
     * The two accelerate views are separate custom types; both references are kept regardless of
     * which one is visible.
     */
    @NonNull
    public final com.taltario.up7723.widget.view.BTAccelerateDownloadView accelerateBt;
    @NonNull
    public final com.taltario.up7723.widget.view.AccelerateDownloadView accelerateNormal;
    @NonNull
    public final com.taltario.up7723.widget.view.CornerDownLoadView commonCornerDownloadView;
    /**
     * The image, two text views and FrameLayout sharing this prefix are stored as individual
     * fields, with no grouping object.
     */
    @NonNull
    public final android.widget.ImageView commonExtendBookImage;
    @NonNull
    public final android.widget.FrameLayout commonExtendBookRoot;
    @NonNull
    public final android.widget.TextView commonExtendBookTip;
    @NonNull
    public final android.widget.TextView commonExtendBookTv;
    /**
     * A CircleImageView from the IM package is reused here as the local image.
     */
    @NonNull
    public final com.taltario.up7723.user.im.ui.CircleImageView commonLocalImage;
    @NonNull
    public final android.widget.RelativeLayout commonLocalRoot;
    @NonNull
    public final android.widget.TextView commonLocalText;
    @NonNull
    public final android.widget.TextView commonMoreVersion;
    @NonNull
    public final android.widget.RelativeLayout commonRoot;
    @NonNull
    public final android.widget.RelativeLayout detailBg;
    /**
     * Four CornerDownLoadView buttons come from the detail part: one left and three right-side
     * variants, alongside the FrameLayout detailBtnRightRoot.
     */
    @NonNull
    public final com.taltario.up7723.widget.view.CornerDownLoadView detailBtnLeft;
    @NonNull
    public final com.taltario.up7723.widget.view.CornerDownLoadView detailBtnRightChannel;
    @NonNull
    public final android.widget.FrameLayout detailBtnRightRoot;
    @NonNull
    public final com.taltario.up7723.widget.view.CornerDownLoadView detailBtnRightUc;
    @NonNull
    public final com.taltario.up7723.widget.view.CornerDownLoadView detailBtnRightWangpan;
    @NonNull
    public final android.widget.RelativeLayout detailRoot;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat rootLayout;

    protected AbstractDownloadItemBinding(Object _bindingComponent, View _root, int _localFieldCount, com.taltario.up7723.widget.view.BTAccelerateDownloadView accelerateBt, com.taltario.up7723.widget.view.AccelerateDownloadView accelerateNormal, com.taltario.up7723.widget.view.CornerDownLoadView commonCornerDownloadView, android.widget.ImageView commonExtendBookImage, android.widget.FrameLayout commonExtendBookRoot, android.widget.TextView commonExtendBookTip, android.widget.TextView commonExtendBookTv, com.taltario.up7723.user.im.ui.CircleImageView commonLocalImage, android.widget.RelativeLayout commonLocalRoot, android.widget.TextView commonLocalText, android.widget.TextView commonMoreVersion, android.widget.RelativeLayout commonRoot, android.widget.RelativeLayout detailBg, com.taltario.up7723.widget.view.CornerDownLoadView detailBtnLeft, com.taltario.up7723.widget.view.CornerDownLoadView detailBtnRightChannel, android.widget.FrameLayout detailBtnRightRoot, com.taltario.up7723.widget.view.CornerDownLoadView detailBtnRightUc, com.taltario.up7723.widget.view.CornerDownLoadView detailBtnRightWangpan, android.widget.RelativeLayout detailRoot, androidx.appcompat.widget.LinearLayoutCompat rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accelerateBt = accelerateBt;
        this.accelerateNormal = accelerateNormal;
        this.commonCornerDownloadView = commonCornerDownloadView;
        this.commonExtendBookImage = commonExtendBookImage;
        this.commonExtendBookRoot = commonExtendBookRoot;
        this.commonExtendBookTip = commonExtendBookTip;
        this.commonExtendBookTv = commonExtendBookTv;
        this.commonLocalImage = commonLocalImage;
        this.commonLocalRoot = commonLocalRoot;
        this.commonLocalText = commonLocalText;
        this.commonMoreVersion = commonMoreVersion;
        this.commonRoot = commonRoot;
        this.detailBg = detailBg;
        this.detailBtnLeft = detailBtnLeft;
        this.detailBtnRightChannel = detailBtnRightChannel;
        this.detailBtnRightRoot = detailBtnRightRoot;
        this.detailBtnRightUc = detailBtnRightUc;
        this.detailBtnRightWangpan = detailBtnRightWangpan;
        this.detailRoot = detailRoot;
        this.rootLayout = rootLayout;
    }
}
