/*
 * Shows one game's detail page: a header, a screenshot wall, a tab pager of child fragments, and a
 * bottom download area that picks one of several download widgets. newInstance stores the static
 * game data in the arguments and onCreate reads it back. onCreateView inflates the layout once,
 * and initViews wires the views, sizes the header, builds the header and tabs through
 * updateHeader, then requests dynamic data; bindDynamicData passes that result to the favourite,
 * follow and voucher views and to every child fragment. staticData is shared, mutable state:
 * several methods rewrite its frame, booking and download-type flags, and fragmentList together
 * with currentPosition decides which bottom controls are visible. EventBus events and onResume
 * later refresh the download buttons and the local sandbox-game panel.
 */
package com.taltario.up7723.game.detail.fragment;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import dradanor.AppCacheStore;
import dradanor.CommentPermissionHelper;
import dradanor.DownloadDialogHelper;
import dradanor.PageTracker;
import dradanor.QqShareHelper;
import dradanor.ThemeHelper;
import dradanor.ToastUtil;
import dradanor.WxShareHelper;

import com.a7723.bzlogin.ShareResultListener;
import com.activeandroid.query.Select;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.taltario.up7723.MyApplication;
import com.taltario.up7723.R;
import com.taltario.up7723.apps.ApkAnalyzer;
import com.taltario.up7723.apps.AppNavigator;
import com.taltario.up7723.apps.AppUtils;
import com.taltario.up7723.apps.DensityUtils;
import com.taltario.up7723.apps.GameSupportChecker;
import com.taltario.up7723.apps.ImageLoader;
import com.taltario.up7723.apps.LogUtil;
import com.taltario.up7723.base.BaseFragment;
import com.taltario.up7723.base.LazyLoadFragment;
import com.taltario.up7723.bean.BlackEventBean;
import com.taltario.up7723.bean.DownloadEventBean;
import com.taltario.up7723.bean.GameDetailVoucherBean;
import com.taltario.up7723.bean.GameGimBean;
import com.taltario.up7723.dao.http.download.GameDownloadModel;
import com.taltario.up7723.find.bean.UserSiBean;
import com.taltario.up7723.game.bean.DetailBaseCommentBean;
import com.taltario.up7723.game.bean.DetailCreateHeJi;
import com.taltario.up7723.game.bean.GameDetailDynamicData;
import com.taltario.up7723.game.bean.GameDetailStaticData;
import com.taltario.up7723.game.bean.GamePicBean;
import com.taltario.up7723.game.bean.KaifuBean;
import com.taltario.up7723.game.bean.RebateUrlBean;
import com.taltario.up7723.game.bean.TabBean;
import com.taltario.up7723.game.emulator.EmulatorManager;
import com.taltario.up7723.http.ApiConfig;
import com.taltario.up7723.http.download.DownloadManager;
import com.taltario.up7723.http.download.DownloadModel;
import com.taltario.up7723.http.download.DownloadTaskHandler;
import com.taltario.up7723.http.download.State;
import com.taltario.up7723.http.utils.HttpClient;
import com.taltario.up7723.http.utils.JsonCallback;
import com.taltario.up7723.http.utils.ListCallback;
import com.taltario.up7723.http.utils.ServiceInterface;
import com.taltario.up7723.main.bean.GameAccelerateModel;
import com.taltario.up7723.main.bean.GcmBean;
import com.taltario.up7723.photoalbumshow.MimeTypeUtils;
import com.taltario.up7723.quan.VoucherPopup;
import com.taltario.up7723.ui.custom.GuanZhuView;
import com.taltario.up7723.ui.dialog.CommonDialog;
import com.taltario.up7723.user.KeFuWebActivity;
import com.taltario.up7723.user.MineCreatedHejiActivity;
import com.taltario.up7723.user.UserManager;
import com.taltario.up7723.user.bean.UserBean;
import com.taltario.up7723.user.im.ui.CircleImageView;
import com.taltario.up7723.user.personalcenter.CollectionStateHolder;
import com.taltario.up7723.user.personalcenter.PersonalFavoriteHolder;
import com.taltario.up7723.widget.GamePictureWallView;
import com.taltario.up7723.widget.view.BTAccelerateDownloadView;
import com.taltario.up7723.widget.view.CornerDownLoadView;
import com.taltario.up7723.widget.view.SimpleViewPagerIndicator;
import com.taltario.up7723.widget.view.StickyNavLayout2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.salient.artplayer.MediaPlayerManager;

import top.niunaijun.blackbox.BlackBoxCore;

/**
 * A single instance is the click listener for almost every view here, the download listener for
 * the four download buttons, the picture wall's listener, the topic tab's collection listener and
 * the share result callback, so each role is handled in a switch or override below.
 */
public class GameDetailFragment extends BaseFragment implements View.OnClickListener,
        CornerDownLoadView.DownloadActionListener,
        GamePictureWallView.PictureWallListener,
        TopicFragment.OnHejiListener, ShareResultListener {

    /**
     * Public so the host can reach it; its scroll callbacks, set in initViews, drive the title bar
     * fade and the bottom button slides, and getVisibilyModel tells whether the picture wall is
     * covering it.
     */
    public StickyNavLayout2 stickyNavLayout;
    private SimpleViewPagerIndicator tabIndicator;
    private ViewPager viewPager;
    private View topView;
    private com.taltario.up7723.widget.view.CircleImageView iconView;
    private TextView titleText;
    private TextView headerType;
    private TextView headerSize;
    private TextView languageText;
    private TextView countsText;
    private View divider1;
    private View divider2;
    private TextView actionbarTitle;
    /**
     * The main download button inside bottomMenuLayout; it is used whenever a second channel (uc,
     * wangpan or channel) is shown next to it.
     */
    private CornerDownLoadView downloadView;
    /**
     * The three alternative-channel buttons share the bottom menu with downloadView, and at most
     * one of them is made visible by updateDownloadButtons.
     */
    private CornerDownLoadView ucDownloadView;
    private CornerDownLoadView wangpanDownloadView;
    private CornerDownLoadView channelDownloadView;
    private View downloadButtonLayout;
    private ImageButton commentButton;
    private ImageButton examineButton;
    public GamePictureWallView picWallView; //游戏截图墙视图
    private TextView libaoNumText;
    private TextView fanliDescText;
    private TextView kaifuLookDetailText;
    private TextView limitActivitiesDetailText;

    private ImageView moreIcon;
    private ProgressDialog progressDialog;
    private QqShareHelper qqShareHelper;
    private WxShareHelper wxShareHelper;

    private GuanZhuView followView;
    /**
     * Container for whichever alternative-channel button is active; it is only ever made visible
     * here.
     */
    private  FrameLayout downloadBtnLayout;
    private View topTipView;
    private View moreTopView;
    private View bottomMenuLayout;
    private View kefuView;
    private View shareView;
    private View titleBarView;
    private TextView dialogInfoText;
    /**
     * Assigned late in initViews; any earlier use has to avoid the task lookup, which holds
     * because checkBlackBoxInstall clears is_local before calling refreshLocalGameState.
     */
    private DownloadManager<GameDownloadModel> downloadManager;
    private ImageView favoriteButton;
    /**
     * Parallel to fragmentList: the title at index i labels the page at index i, and setupTabs
     * clears and refills both together.
     */
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Becomes true when the header scroll reaches 1 and false when it returns to 0, so the reset
     * of colours and icons at 0 runs once per full collapse rather than on every scroll event.
     */
    private boolean titleBarOpaque = false;
    /**
     * Set before a favourite request starts and cleared in every callback, so taps made while a
     * request is running are dropped by toggleFavorite.
     */
    private boolean isFavoriteBusy;
    /**
     * Decided once in initViews and passed to the more-menu popup each time it is built.
     */
    private boolean hasKefu = false;
    /**
     * End colour for the title-bar background interpolation; it stays 0 if the fragment was not
     * yet added when initViews ran.
     */
    private int titleBarColor;
    private String gameId;  //游戏id
    private GameDetailStaticData staticData; //传入的游戏静态数据
    /**
     * Stays null until the first successful dynamic-data response; every use below checks for null
     * first, except the follow callback, which can only be reached after the click handler has
     * checked it.
     */
    private GameDetailDynamicData dynamicData; //加载的游戏动态数据;
    /**
     * Rebuilt in place by setupTabs; the pager adapter reads this same list, so its indexes are
     * the pager positions held in currentPosition and lastPosition.
     */
    private List<LazyLoadFragment> fragmentList;//底部fragment列表;
    /**
     * Kept separately because the comment count badge and the comment results from
     * onActivityResult go to this tab directly.
     */
    private CommentFragment commentFragment;
    private DetailDownloadPopup moreMenu;  //更多菜单
    private TopicFragment topicFragment;
    /**
     * currentPosition is written first in onPageSelected, so onCommentClick, updateHoverTip and
     * onResume can tell which tab is showing; lastPosition lets the bbs tab jump back to the page
     * that was shown before it.
     */
    private int currentPosition = 0;
    private int lastPosition = 0;
    public CornerDownLoadView cornerDownloadView;
    /**
     * The "from" argument; it selects the starting tab in setupTabs, and the value "search" turns
     * on the search statistics tag in updateHeader.
     */
    private String fromSource;
    /**
     * Comes from the moderator part of the dynamic data and decides whether the examine button
     * appears on the comment tabs.
     */
    private boolean allowModComment = false;
    /**
     * isCreateHeji records that the user already created a collection for this game, and
     * heJiChecked that the server answered the check; onHejiCreate uses both to choose between
     * asking again, opening the user's collection and creating one.
     */
    private boolean isCreateHeji;
    private boolean heJiChecked;
    public LibaoFragment libaoFragment;
    /**
     * Fallback label for the local panel; refreshLocalGameState replaces it with the game's
     * download type when one is set.
     */
    private String defaultDownloadText = "试玩";
    private View installDetailLayout;
    private BTAccelerateDownloadView accelerateDownloadView;
    private RelativeLayout imageContainer;
    private View localInfoView;
    private TextView localGameTypeText;
    private CircleImageView localLogoView;
    /**
     * Points to this fragment while its view exists (set in onCreateView, cleared in
     * onDestroyView), so the delayed download-event callback can tell whether the view is still
     * alive.
     */
    private GameDetailFragment currentInstance = null;
    /**
     * The inflated layout is kept after onDestroyView, so a later onCreateView returns the same
     * view tree without running initViews again.
     */
    private View rootView;
    /**
     * Packs the arguments that onCreate reads back under the keys staticData, from and key; the
     * skipPageStatOnResume flag is set directly on the new instance.
     */
    public static GameDetailFragment newInstance(GameDetailStaticData staticData, String from, String key) {
        GameDetailFragment fragment = new GameDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("staticData", staticData);
        bundle.putString("from", from);
        bundle.putString("key", key);
        fragment.setArguments(bundle);
        fragment.skipPageStatOnResume = true;
        return fragment;
    }

    /**
     * Voucher count and amount views; updateVoucherInfo hides both when either number is zero or
     * negative.
     */
    private TextView voucherNumText;
    private TextView voucherAmountText;
    private TextView voucherDescText;
    private VoucherPopup voucherPopup;

    /**
     * The "key" argument does two jobs: it is the search keyword in the statistics map, and for
     * booking games updateDownloadButtons compares it with "1" to set the booking state.
     */
    private String searchKey;
    private boolean showInHomepage = false;

    /**
     * The homepage flag is stored twice: on the field for immediate use, and in the bundle so
     * onCreate restores it when the fragment is recreated from its arguments.
     */
    public static GameDetailFragment newInstanceShowInHomepage(GameDetailStaticData staticData, String from, String key, boolean showInHomepage) {
        GameDetailFragment fragment = new GameDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("staticData", staticData);
        bundle.putString("from", from);
        bundle.putString("key", key);
        bundle.putBoolean("showInHomepage", showInHomepage);
        fragment.setArguments(bundle);
        fragment.skipPageStatOnResume = true;
        fragment.showInHomepage = showInHomepage;
        return fragment;
    }

    //检查黑核应用安装情况
    private void checkBlackBoxInstall(){
        // For games the checker accepts, it rewrites the frame, local and limit flags on
        // staticData: games listed under filter_system_bcore_invisiable in the default MMKV store
        // lose all three, and the others become sandbox games with the launch label and sandbox
        // mode on the corner button. Both branches clear is_local, so refreshLocalGameState then
        // hides the local panel and only runs its sandbox install check.
        if (GameSupportChecker.isSupported(activity, 1, gameId)) {
            if (AppUtils.containsGameId(MMKV.defaultMMKV(), "filter_system_bcore_invisiable", staticData.getId())){
                staticData.setIs_frame(0);
                staticData.setIs_local(0);
                staticData.setIs_limit(0);
                staticData.setDownload_type(staticData.getDownload_type());
            }else {
                staticData.setIs_frame(1);
                staticData.setIs_local(0);
                staticData.setIs_limit(1);
                staticData.setDownload_type("启动");
                // The local panel is hidden here because the corner button in sandbox mode takes
                // over launching.
                localInfoView.setVisibility(View.GONE);
                cornerDownloadView.setDownloadBox(true);
            }
            refreshLocalGameState();
        }

    }

    /**
     * These four layouts are found in initViews; updateVoucherInfo resizes the first and shows or
     * hides the rebate and server-opening rows.
     */
    private RelativeLayout easyInfoLayout;
    View fanliLayout;
    View activitiesLayout;
    View kaifuLayout;

    /**
     * Two steps: a posted task grows the header by an extra band, and the rest fills the voucher,
     * gift and rebate rows at once. The height change adds to whatever easyInfoLayout already has,
     * so every call grows the header by the extra band again.
     */
    private void updateVoucherInfo(int voucher_num, int voucher_count) {
        // Posting puts the layout-parameter changes on the view's message queue, so they run on
        // the UI thread after the work now in progress.
        topView.post(new Runnable() {
            @Override
            public void run() {
                // The extra band height depends on the data: rebate link present gives 115dp, no
                // rebate link gives 65dp, no static data at all gives 195dp; for example, with a
                // rebate link and a density of 3 the band is 345px.
                int dp = 0;
                RelativeLayout.LayoutParams infoLp = (RelativeLayout.LayoutParams) easyInfoLayout.getLayoutParams();
                if(staticData != null){
                    if(staticData.getRebate_url() != null){
                        dp = 115;
                    }else {
                        dp = 65;
                    }
                }else {
                    dp = 195;
                }
                int dpLp = DensityUtils.dp2px(activity, dp);
                ViewGroup.LayoutParams lpMove = moreTopView.getLayoutParams();
                lpMove.height = dpLp;
                moreTopView.setLayoutParams(lpMove);

                // The same grown height is copied to topView and topTipView so the scrolling
                // header, its tinted background and the info block stay equally tall.
                infoLp.height += dpLp;
                easyInfoLayout.setLayoutParams(infoLp);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) topView.getLayoutParams();
                lp.height = infoLp.height;
                topView.setLayoutParams(lp);


                ViewGroup.LayoutParams lp2 = topTipView.getLayoutParams();
                lp2.height = lp.height;
                topTipView.setLayoutParams(lp2);
            }
        });


        // Either number being zero or below counts as no vouchers: the amount and count views are
        // hidden, and the description shows the no-voucher text.
        if (voucher_num <= 0 || voucher_count <= 0) {
            voucherAmountText.setVisibility(View.GONE);
            voucherDescText.setText("暂无代金券");
            voucherNumText.setText("0");
            voucherNumText.setVisibility(View.GONE);
        } else {
            voucherAmountText.setText(voucher_count + "");
            voucherNumText.setText(voucher_num + "");
        }

        // The gift count is shown only when dynamic data exists and reports a non-zero number;
        // otherwise the badge is hidden.
        if (dynamicData != null && dynamicData.getLibao_nums() != 0) {
            libaoNumText.setText(dynamicData.getLibao_nums() + "");
        } else {
            libaoNumText.setVisibility(View.GONE);
        }


        // The server-opening row is always hidden by this method.
        kaifuLayout.setVisibility(View.GONE);

        // Only the first rebate string is shown; the row's visibility depends on the rebate link,
        // not on this list.
        if (staticData != null && staticData.getRebate() != null && staticData.getRebate().size() > 0) {
            String s = staticData.getRebate().get(0);
            fanliDescText.setText(s + "");
        }
        if (staticData.getRebate_url() != null) {
            fanliLayout.setVisibility(View.VISIBLE);
        }
        else {
            fanliLayout.setVisibility(View.GONE);
        }

    }

    /**
     * A picture wall already stored on staticData is shown at once; otherwise page 1 with up to 20
     * items is requested, and a non-empty result is stored on staticData so the next call skips
     * the request.
     */
    private void loadPictures() {
        if (staticData != null && staticData.getPicture_wall() != null && staticData.getPicture_wall().size() > 0) {
            if (picWallView != null) {
                picWallView.setData(activity, staticData);
            }
            return;
        }

        Map<String, Object> map = new HashMap<>();
        // Without a game id only list_rows is sent.
        if (staticData == null || TextUtils.isEmpty(staticData.getId())) {
        } else {
            map.put("game_id", staticData.getId());
            map.put("page", 1);
        }
        map.put("list_rows", 20);
        HttpClient.get(activity, ServiceInterface.comment_pl, map, new JsonCallback<ArrayList<GamePicBean>>(activity, new TypeToken<ArrayList<GamePicBean>>() {
        }.getType()) {
            @Override
            public void onFaild(int code, String errorMsg) {
                if (staticData != null && staticData.getScreencap() != null) {
                    int len = staticData.getScreencap().length;
                }
            }

            @Override
            public void onNoData(int code, String errorMsg) {
            }

            // An empty or null result, or static data that has gone missing, leaves the wall
            // unchanged.
            @Override
            public void onSuccess(ArrayList<GamePicBean> gamePicBeans, int id) {
                if (gamePicBeans != null && gamePicBeans.size() > 0 && staticData != null) {
                    staticData.setPicture_wall(gamePicBeans);
                    if (picWallView != null) {
                        picWallView.setData(activity, staticData);
                    }
                }
            }
        });
    }

    /**
     * Requests the first 20 vouchers for this game, adding the uid only for a logged-in user, and
     * shows them in a bottom popup anchored to the pager's window.
     */
    private void loadVouchers() {

        Map<String, Object> map = new LinkedHashMap<>();
        map.put("game_id", gameId);
        map.put("page", 1);
        map.put("list_rows", 20);
        if (UserManager.getInstance().isLogin()) {
            map.put("uid", UserManager.getInstance().getUser().getUid());
        }
        HttpClient.get(activity, ServiceInterface.voucher_bgvl, map, new ListCallback<List<GameDetailVoucherBean>>(activity, new TypeToken<List<GameDetailVoucherBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(List<GameDetailVoucherBean> gameDetailVoucherBeans, int id) {
                // The popup is created and shown on the first success; on later successes it is
                // shown again only if it was dismissed, and its list is replaced each time.
                if (voucherPopup == null) {
                    voucherPopup = new VoucherPopup(activity);
                    voucherPopup.showAtLocation(viewPager, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                if (!voucherPopup.isShowing()) {
                    voucherPopup.showAtLocation(viewPager, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                voucherPopup.setVouchers(gameDetailVoucherBeans);
            }

            @Override
            public void onFaild(int code, String errorMsg) {
                ToastUtil.show(errorMsg);
            }

            @Override
            public void onNoData(int code, String errorMsg) {
            }
        });
    }

    /**
     * Checks run in a fixed order: blocked users stop first, then logged-out users go to login,
     * then a nickname equal to the username opens the nickname editor. Only after that does the
     * current tab decide between writing a comment and creating a collection.
     */
    private void onCommentClick() {
        if (DownloadDialogHelper.checkBlocked(activity, 2))
            return;

        if (!UserManager.getInstance().isLogin()) {
            AppNavigator.openLogin(activity);
            return;
        }

        String nickname = UserManager.getInstance().getUser().getNickname();
        // An account still using its username as its nickname must choose a nickname before
        // commenting; the editor opens with request code 24.
        if (nickname.equals(UserManager.getInstance().getUser().getUsername())) {
            AppNavigator.openEditNickname(activity, nickname, 24);
            showTextToast("请先设置昵称");
            return;
        }
        if (fragmentList.get(currentPosition) instanceof CommentFragment) {

            UserBean.UserLimit user_limit = UserManager.getInstance().getUser().getUser_limit();

            // Everything below runs only when checkPermission returns false; a true result ends
            // the click here.
            if (!CommentPermissionHelper.checkPermission(activity, 1)) {

                // The first matching rule wins: a user comment limit shows its message (nothing
                // when the message is empty), a pending examination opens exam type 1, a
                // game-level ban shows the banned toast, a comment examination flag of "0" opens
                // exam type 2, and only otherwise does the editor open.
                if (user_limit != null && "1".equals(user_limit.getLimit_comment())) {
                    String limit_comment_msg = user_limit.getLimit_comment_msg();
                    if (!TextUtils.isEmpty(limit_comment_msg)) {
                        showTextToast(limit_comment_msg);
                    }
                } else if (user_limit != null && "1".equals(user_limit.getIs_examination())) {
                    AppNavigator.openExamination(activity, "1");
                } else if ("1".equals(staticData.getLimit_comment())) {
                    showTextToast("这款游戏被禁止评论~");
                } else if (user_limit != null && !TextUtils.isEmpty(user_limit.getComment_is_examination()) && "0".equals(user_limit.getComment_is_examination())) {
                    AppNavigator.openExamination(activity, "2");
                } else {
                    // Request code 103 matches the branch in onActivityResult that adds the new
                    // comment to the comment tab.
                    AppNavigator.openCommentEditor(activity, 103, staticData.getTitle(), gameId, 1, false,
                            false, staticData.getNewicon());
                }
            }
        } else if (fragmentList.get(currentPosition) instanceof TopicFragment) {
            // On the topic tab the same floating button creates or opens a collection instead of
            // writing a comment.
            onHejiCreate();
        }
    }

    //跟新大部分控件
    private void updateHeader(boolean fromCreateView) {
        // Redraws the whole header from staticData, then rebuilds the tabs and the hover tip; it
        // stops early if the activity is already finishing.
        String class_id = staticData.getClass_id();
        if (activity.isFinishing())
            return;

        // Only searches tag the download with type 7 and the game id plus keyword; the tag goes to
        // the main bottom-menu button for uc_type 1 games and to the corner button otherwise.
        if (fromSource != null && "search".equals(fromSource) && searchKey != null) {
            Map<String, String> searchKeyMap = new HashMap<>();
            searchKeyMap.put("gameId", staticData.getId());
            searchKeyMap.put("key", searchKey);
            if (staticData != null && staticData.getDownload_tool() != null && staticData.getDownload_tool().getUc_type() == 1) {
                downloadView.setUMType(7, searchKeyMap);
            } else {
                cornerDownloadView.setUMType(7, searchKeyMap);
            }
        }

        // The download area is set up before the tabs are built, because page selection later
        // reuses the visibility this leaves behind.
        updateDownloadButtons();

        actionbarTitle.setText("");
        titleText.setText(staticData.getTitle());
        headerSize.setText(staticData.getSize());
        headerType.setText(staticData.getClass_type());
        languageText.setText(staticData.getLock());
        // Class id "351" shows a playing count instead of a download count.
        if ("351".equals(staticData.getClass_id())) {
            countsText.setText(AppUtils.formatPlayingCount(staticData.getDown_total()));
        } else {
            countsText.setText(AppUtils.formatDownloadCount(staticData.getDown_total()));
            int is_apk = staticData.getIs_apk();
            // The class id is wrapped in commas before searching the list so only whole ids match:
            // "237" finds ",237," and is excluded, while "23" becomes ",23," and is not; a null
            // class id passes this test.
            if ((class_id == null
                    || ",237,238,239,240,241,242,243,244,245,380,345,".indexOf("," + class_id + ",") < 0)
                    && !getEmulatorManager().isEmulator(is_apk)) {
                // Booking games that pass the test above show the booking count and booking text
                // in place of the count and size.
                if (1 == staticData.getBooking_game()) {
                    countsText.setText(staticData.getNew_booking_num() + "人预约");
                    headerSize.setText(staticData.getBooking_text());
                }
            }
        }


        titleText.setText(!TextUtils.isEmpty(staticData.getSimple_name()) ? staticData.getSimple_name() : "");
        countsText.setText("版本:" + staticData.getVersion());
        ImageLoader.with(activity).load(staticData.getNewicon()).into(iconView);

        // Corner marks are drawn only when the global mark table is non-empty; each mark id on the
        // game is compared with every table entry's ll_type, and each match adds one image, so a
        // mark matching two entries adds two.
        GcmBean gcmBean = UserManager.getInstance().getGcmBean();
        if (gcmBean != null && gcmBean.getData() != null && gcmBean.getData().size() > 0) {
            List<String> game_corner_mark = staticData.getGame_corner_mark();
            if (game_corner_mark != null && game_corner_mark.size() > 0) {
                // The container is emptied first so repeated header updates do not stack old
                // marks.
                imageContainer.removeAllViews();
                for (int i = 0; i < game_corner_mark.size(); i++) {
                    for (int j = 0; j < gcmBean.getData().size(); j++) {
                        GcmBean.DataDTO dataDTO = gcmBean.getData().get(j);
                        if (dataDTO != null) {
                            // The mark strings must be numeric; Integer.parseInt throws
                            // NumberFormatException for any other text.
                            if (Integer.parseInt(game_corner_mark.get(i)) == dataDTO.getLl_type()) {
                                // Returning here also skips setupTabs and updateHoverTip.
                                if (activity == null) {
                                    return;
                                }
                                addCornerMark(dataDTO);
                            }
                        }
                    }
                }
            } else {
                imageContainer.removeAllViews();
            }
        }

        // Tabs must exist before the hover tip, which reads fragmentList at currentPosition.
        setupTabs();
        updateHoverTip();
    }

    /**
     * The parameter and the field are the same object when called from loadDynamicData, which
     * stores the result before calling; the booking check reads the field.
     */
    private void bindDynamicData(GameDetailDynamicData dynamicData) {
        if (dynamicData != null) {
            if (dynamicData.getComment_count() > 0) {
                setCommentCount(dynamicData.getComment_count(), commentFragment);
            }

            // The booking state from the server replaces the one in staticData, so later reads of
            // staticData see the fresh value.
            if (staticData.getIs_booking() != this.dynamicData.getIs_booking()) {
                staticData.setIs_booking(this.dynamicData.getIs_booking());
            }

            if (UserManager.getInstance().isLogin()) {
                // The booking state is also saved locally under the game id and the user's uid,
                // only for logged-in users.
                AppUtils.saveSubscribe(staticData.getId(), UserManager.getInstance().getUser().getWww_uid(), dynamicData.getIs_booking());
            }

            if (dynamicData.getIs_shoucang() == 1) {
                favoriteButton.setSelected(true);
            } else {
                favoriteButton.setSelected(false);
            }

            if (dynamicData.getIs_follow() == 1) {
                followView.setGuanZhuType(true);
            } else {
                followView.setGuanZhuType(false);
            }
            //代金券
            updateVoucherInfo(dynamicData.getVoucher_num(), dynamicData.getVoucher_count());
        }

        // Every child fragment gets a new bundle under the key dynamicData, even when dynamicData
        // is null, in which case the bundle carries null.
        if (fragmentList != null) {
            for (int i = 0; i < fragmentList.size(); i++) {
                LazyLoadFragment childFragment = fragmentList.get(i);
                Bundle bundle = new Bundle();
                bundle.putParcelable("dynamicData", dynamicData);
                childFragment.onExtrasReceived(bundle);
            }
        }

    }

    /**
     * Set once the hover tip passes all its checks; page changes and picture-wall close and back
     * read it to decide whether to show the tip again.
     */
    private boolean hoverTipShown;

    /**
     * Decides whether to show the install-guide tip above the bottom buttons and builds its text
     * with a coloured, underlined link at the end.
     */
    private void updateHoverTip() {
        GameGimBean gameGimBean = UserManager.getInstance().getGameGimBean();
        int booking_game = staticData.getBooking_game();
        String class_id = staticData.getClass_id();
        int is_apk = staticData.getIs_apk();
        boolean installed = ApkAnalyzer.getInstance().isPackageInstalled(activity, staticData.getApk_pkg());
        // The tip is hidden with no tip data, for booking games, for installed games, for is_apk
        // values 2 to 5, and for class ids "380" and "351".
        if (gameGimBean == null
                || booking_game != 0
                || installed
                || is_apk == 2
                || is_apk == 3
                || is_apk == 4
                || is_apk == 5
                || "380".equals(class_id)
                || "351".equals(class_id)) {
            installTypeChoiceLayout.setVisibility(View.GONE);
            return;
        }

        String hover_content = gameGimBean.getHover_content();
        boolean open = ThemeHelper.getInstance(activity).isHoverTipEnabled();
        int visibility = bottomButtonView.getVisibility();
        // When both accelerate download sub-views are showing, the install-detail row gets a 10dp
        // bottom margin.
        if (accelerateDownloadView.getVisibility() == View.VISIBLE) {
            if (accelerateDownloadView.getAccelerateDownloadView1().getVisibility() == View.VISIBLE) {
                if (accelerateDownloadView.getAccelerateDownloadView2().getVisibility() == View.VISIBLE) {
                    ConstraintLayout.LayoutParams hp = (ConstraintLayout.LayoutParams) installDetailLayout.getLayoutParams();
                    hp.setMargins(0, 0, 0, DensityUtils.dp2px(getActivity(), 10));
                    installDetailLayout.setLayoutParams(hp);
                }
            }
        }
        // The tip also needs non-empty text, the tip setting still on, and the bottom button bar
        // visible; failing any of these hides it.
        if (TextUtils.isEmpty(hover_content) || !open || visibility != View.VISIBLE) {
            installTypeChoiceLayout.setVisibility(View.GONE);
            return;
        }

        hoverTipShown = true;
        // The tip is shown only on the intro tab, but hoverTipShown and the text are still
        // prepared so a later switch to the intro tab can show it.
        if (fragmentList.get(currentPosition) instanceof DetailIntroFragment) {
            installTypeChoiceLayout.setVisibility(View.VISIBLE);
        }
        // The link text has four characters, so the span covers the last four; for example,
        // content of three characters becomes nine characters with two spaces, and characters 5 to
        // 9 are coloured and underlined.
        hover_content += "  " + "立即查看";
        SpannableString ss = new SpannableString(hover_content);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.theme_master));
        UnderlineSpan us = new UnderlineSpan();
        ss.setSpan(foregroundColorSpan, hover_content.length() - 4, hover_content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(us, hover_content.length() - 4, hover_content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        dialogInfoText.setText(ss);
    }

    private void setupTabs() {

        //创建子fragments
        if (fragmentList == null) {
            // Both lists are cleared and refilled in place, so the adapter created below keeps
            // reading the same list object.
            fragmentList = new ArrayList<>();
        }
        fragmentList.clear();
        tabTitles.clear();

        // Tabs follow the server's detail_tab order; unknown names are skipped, and with no tab
        // data a single intro tab is built.
        if (staticData != null && staticData.getDetail_tab() != null && staticData.getDetail_tab().size() > 0) {
            for (int i = 0; i < staticData.getDetail_tab().size(); i++) {
                TabBean tabBean = staticData.getDetail_tab().get(i);
                switch (tabBean.name) {

                    case "jianjie":
                        tabTitles.add(tabBean.title);
                        DetailIntroFragment introFragment = DetailIntroFragment.newInstance(staticData, null);
                        fragmentList.add(introFragment);
                        break;
                    case "comment":
                        tabTitles.add(tabBean.title);
                        commentFragment = CommentFragment.newInstance(
                                staticData.getId(),
                                staticData.getSimple_name(),
                                false,
                                staticData.getApk_pkg(),
                                staticData.getBooking_game());
                        fragmentList.add(commentFragment);

                        break;
                    case "topic":
                        // Booking games (booking_game not 0) get no topic, history-version or
                        // server-opening tab.
                        if (staticData.getBooking_game() == 0) {
                            tabTitles.add(tabBean.title);
                            topicFragment = TopicFragment.newInstance(
                                    staticData.getId(), staticData.getSimple_name());
                            topicFragment.setHejiListener(this);
                            fragmentList.add(topicFragment);
                            // Asks early whether the user already created a collection, so a later
                            // tap on the add button can act without waiting.
                            checkTopicCreate(false);
                        }
                        break;
                    case "bbs":
                        tabTitles.add(tabBean.title);
                        fragmentList.add(BbsFragment.newInstance());
                        break;
                    case "libao":
                        // Normally the gift tab gets is_apk and status 0; for booking games it
                        // gets 3 and the game's booking state instead.
                        int open_is_examination = staticData.getIs_apk();
                        int open_zt = 0;
                        if(staticData.getBooking_game() == 1){
                            open_zt = staticData.getIs_booking();
                            open_is_examination = 3;
                        }
                        tabTitles.add(tabBean.title);
                        libaoFragment = (LibaoFragment) LibaoFragment.newInstance(open_is_examination,open_zt,staticData.getClass_id(),staticData.getId());
                        fragmentList.add(libaoFragment);
                        break;
                    case "histroy_version":
                        if (staticData.getBooking_game() == 0) {
                            tabTitles.add(tabBean.title);
                            fragmentList.add(HistoryVersionFragment.newInstance(gameId));
                        }
                        break;
                    case "kaifu":
                        if (staticData.getBooking_game() == 0) {
                            fragmentList.add(KaifuFragment.newInstance(staticData, null));
                            tabTitles.add(tabBean.title);
                        }
                        break;
                    default:
                        break;
                }
            }
        } else {
            tabTitles.add("简介");
            DetailIntroFragment introFragment = DetailIntroFragment.newInstance(staticData, null);
            fragmentList.add(introFragment);
        }

        // With a limit of 5, up to five pages on each side of the current one stay alive, so
        // swiping between tabs does not recreate their fragments.
        viewPager.setOffscreenPageLimit(5);
        // The adapter takes its count and pages straight from fragmentList, so the list must not
        // change without setting a new adapter.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }
        });

        tabIndicator.setTitleTextSize(15);
        tabIndicator.setBottomDividerColor(Color.WHITE);
        tabIndicator.setbTextBold(true);
        tabIndicator.setPointTextSize(11);
        if (isAdded()) {
            tabIndicator.setTextNormalColor(activity.getResources().getColor(R.color.text_color5));
            tabIndicator.setTextSelectColor(activity.getResources().getColor(R.color.theme_master));
            tabIndicator.setPointTextNormalColor(activity.getResources().getColor(R.color.gray_999));
            tabIndicator.setPointTextSelectColor(activity.getResources().getColor(R.color.theme_master));
            tabIndicator.setIndicatorColor(activity.getResources().getColor(R.color.theme_master));
        }
        // More than three tabs use a 38dp indicator margin, otherwise 80dp; for example, four tabs
        // give 38dp.
        tabIndicator.setIndicatorMarginDp(fragmentList.size() > 3 ? 38 : 80);
        tabIndicator.setIndicatorHeightDp(3);
        tabIndicator.setViewPager(viewPager);
        tabIndicator.setTitles(tabTitles);
        tabIndicator.setOnIndicatorClick(new SimpleViewPagerIndicator.OnIndicatorClickListener() {
            @Override
            public void onIndicatorClick(int position) {
                // Tapping the bbs tab opens the forum page instead of switching to it, and only
                // when forum data exists.
                if (fragmentList.get(position) instanceof BbsFragment) {
                    if (staticData.getBbs_mes() != null && activity != null) {
                        AppNavigator.openBbs(activity, staticData.getBbs_mes());
                    }
                } else {
                    viewPager.setCurrentItem(position);
                }
            }


        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The rest of the app reads currentPosition to know the active tab, so it is
                // updated before anything else.
                currentPosition = position;

                // Comment-type tabs show the floating comment button and, for moderators, the
                // examine button, and hide every download control; downloadButtonLayout copies the
                // corner button's visibility, here GONE.
                if (fragmentList.get(position) instanceof CommentFragment) {
                    commentButton.setImageResource(R.drawable.comment_btn_sel);
                    commentButton.setVisibility(View.VISIBLE);
                    if (allowModComment) {
                        examineButton.setVisibility(View.VISIBLE);
                    }
                    bottomMenuLayout.setVisibility(View.GONE);
                    cornerDownloadView.setVisibility(View.GONE);
                    installTypeChoiceLayout.setVisibility(View.GONE);
                    downloadButtonLayout.setVisibility(cornerDownloadView.getVisibility());
                    accelerateDownloadView.setVisibility(View.GONE);
                } else if (fragmentList.get(position) instanceof ExtraCommentFragment) {
                    commentButton.setImageResource(R.drawable.comment_btn_sel);
                    commentButton.setVisibility(View.VISIBLE);
                    if (allowModComment) {
                        examineButton.setVisibility(View.VISIBLE);
                    }
                    bottomMenuLayout.setVisibility(View.GONE);
                    cornerDownloadView.setVisibility(View.GONE);
                    downloadButtonLayout.setVisibility(cornerDownloadView.getVisibility());
                    installTypeChoiceLayout.setVisibility(View.GONE);
                    accelerateDownloadView.setVisibility(View.GONE);
                } else if (fragmentList.get(position) instanceof TopicFragment) {
                    // On the topic tab the floating button shows the add icon and the examine
                    // button is hidden.
                    commentButton.setImageResource(R.drawable.selector_add_bg);
                    commentButton.setVisibility(View.VISIBLE);
                    examineButton.setVisibility(View.GONE);
                    bottomMenuLayout.setVisibility(View.GONE);
                    cornerDownloadView.setVisibility(View.GONE);
                    downloadButtonLayout.setVisibility(cornerDownloadView.getVisibility());
                    installTypeChoiceLayout.setVisibility(View.GONE);
                    accelerateDownloadView.setVisibility(View.GONE);
                } else if (fragmentList.get(position) instanceof HistoryVersionFragment) {
                    bottomMenuLayout.setVisibility(View.GONE);
                    cornerDownloadView.setVisibility(View.GONE);
                    commentButton.setVisibility(View.GONE);
                    examineButton.setVisibility(View.GONE);
                    installTypeChoiceLayout.setVisibility(View.GONE);
                    accelerateDownloadView.setVisibility(View.GONE);
                    downloadButtonLayout.setVisibility(cornerDownloadView.getVisibility());
                } else if (fragmentList.get(position) instanceof BbsFragment) {
                    if (staticData.getBbs_mes() != null && activity != null) {
                        viewPager.setCurrentItem(lastPosition);
                        AppNavigator.openBbs(activity, staticData.getBbs_mes());
                    }
                    return;
                } else {
                    // Every other tab, such as intro, gifts or server opening, restores the hover
                    // tip if it passed its checks and picks a download area in priority order:
                    // accelerate list, then wangpan link, then channel, then uc_type 1 while not
                    // installed, and otherwise the corner button.
                    commentButton.setVisibility(View.GONE);
                    examineButton.setVisibility(View.GONE);
                    if (hoverTipShown) {
                        installTypeChoiceLayout.setVisibility(View.VISIBLE);
                    }
                    boolean installed = ApkAnalyzer.getInstance().isPackageInstalled(activity, staticData.getApk_pkg());
                    if (staticData != null && staticData.getAccelerate_download_gather() != null && staticData.getAccelerate_download_gather().size() > 0) {
                        updateAccelerateState();
                    } else if (staticData != null && !TextUtils.isEmpty(staticData.getLl_wangpan())) {
                        bottomMenuLayout.setVisibility(View.VISIBLE);
                    } else if (staticData != null && staticData.getChannel() != null) {
                        bottomMenuLayout.setVisibility(View.VISIBLE);
                    } else if (staticData != null && staticData.getDownload_tool() != null && staticData.getDownload_tool().getUc_type() == 1 && !installed) {
                        bottomMenuLayout.setVisibility(View.VISIBLE);
                    } else {
                        cornerDownloadView.setVisibility(View.VISIBLE);
                        downloadButtonLayout.setVisibility(cornerDownloadView.getVisibility());
                    }
                }
                lastPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The start tab is found by matching tab titles with the source: any source containing
        // "libao" selects the gift title, "find" the dynamic title, "kaifu" the server-opening
        // title; with no match the pager stays on page 0.
        for (int i = 0; i < tabTitles.size(); i++) {
            if ("libao".equals(fromSource) || (!TextUtils.isEmpty(fromSource) && fromSource.contains("libao"))) {
                if ("礼包".equals(tabTitles.get(i))) {
                    viewPager.setCurrentItem(i);
                }
            } else if ("find".equals(fromSource)) {
                if ("动态".equals(tabTitles.get(i))) {
                    viewPager.setCurrentItem(i);
                }
            } else if ("kaifu".equals(fromSource)) {
                if ("开服".equals(tabTitles.get(i))) {
                    viewPager.setCurrentItem(i);
                }
            }
        }
    }

    private View installTypeChoiceLayout;
    private View bottomButtonView;

    /**
     * Reads staticData from onCreate, so it must run after onCreate; onCreateView calls it only on
     * the first inflate.
     */
    private void initViews(View view) {
        localGameTypeText = view.findViewById(R.id.tv_local_gametype);
        localInfoView = view.findViewById(R.id.view_local_info);
        localInfoView.setOnClickListener(this);
        localLogoView = view.findViewById(R.id.img_local_logo);
        accelerateDownloadView = view.findViewById(R.id.view_gamedowmloadview);
        downloadButtonLayout = view.findViewById(R.id.view_dowmloadbutton);
        picWallView = view.findViewById(R.id.detail_game_PictureWall);
        picWallView.setGamePictureWallListener(this);
        stickyNavLayout = view.findViewById(R.id.stickynavlayout_layout);
        tabIndicator = view.findViewById(R.id.id_stickynavlayout_indicator);
        viewPager = view.findViewById(R.id.id_stickynavlayout_viewpager);
        installTypeChoiceLayout = view.findViewById(R.id.install_type_choice_ly);
        topTipView = view.findViewById(R.id.detail_game_top_tip1);
        topView = view.findViewById(R.id.id_stickynavlayout_topview);
        titleBarView = view.findViewById(R.id.detail_game_titlebar);
        titleBarView.setOnClickListener(this);
        moreTopView = view.findViewById(R.id.detail_bt_game_more_view);
        easyInfoLayout = view.findViewById(R.id.detail_game_easy_info);
        iconView = view.findViewById(R.id.detail_header_icon);
        titleText = view.findViewById(R.id.detail_header_title);
        actionbarTitle = view.findViewById(R.id.actionbar_left_title);
        headerType = view.findViewById(R.id.detail_header_type);
        headerSize = view.findViewById(R.id.detail_header_size);
        countsText = view.findViewById(R.id.detail_header_counts);
        divider1 = view.findViewById(R.id.divider);
        divider2 = view.findViewById(R.id.divider2);
        downloadView = view.findViewById(R.id.detail_download);
        ucDownloadView = view.findViewById(R.id.detail_btn_uc);
        wangpanDownloadView = view.findViewById(R.id.detail_btn_wangpan);
        channelDownloadView = view.findViewById(R.id.detail_btn_channel);
        languageText = view.findViewById(R.id.detail_header_language);
        dialogInfoText = view.findViewById(R.id.dialog_info);
        installDetailLayout = view.findViewById(R.id.view_layout_install_detail);
        installDetailLayout.setOnClickListener(this);
        bottomMenuLayout = view.findViewById(R.id.bottom_menu_layout);
        shareView = view.findViewById(R.id.detail_share);
        kefuView = view.findViewById(R.id.detail_kefu);
        voucherNumText = view.findViewById(R.id.voucher_num);
        voucherAmountText = view.findViewById(R.id.voucher_amount);
        voucherDescText = view.findViewById(R.id.voucher_desc);
        libaoNumText = view.findViewById(R.id.bt_welfare_libao_num);

        fanliDescText = view.findViewById(R.id.detail_bt_game_fanli_desc);
        kaifuLookDetailText = view.findViewById(R.id.bt_kaifu_look_detail);
        limitActivitiesDetailText = view.findViewById(R.id.bt_limit_activities_detail);
        view.findViewById(R.id.bt_limit_activities_detail).setOnClickListener(this);

        fanliLayout = view.findViewById(R.id.detail_bt_game_fanli_layout);
        activitiesLayout = view.findViewById(R.id.detail_bt_game_activities_layout);
        kaifuLayout = view.findViewById(R.id.detail_bt_game_kaifu_layout);

        imageContainer = view.findViewById(R.id.imgcontainer);
        moreIcon = view.findViewById(R.id._more);


        followView = view.findViewById(R.id.btnFoucus);
        followView.setOnClickListener(this);

        moreIcon.setOnClickListener(this);
        fanliLayout.setOnClickListener(this);
        activitiesLayout.setOnClickListener(this);

        kaifuLayout.setOnClickListener(this);

        view.findViewById(R.id.bt_welfare_libao).setOnClickListener(this);
        view.findViewById(R.id.bt_vouchers_view).setOnClickListener(this);


        favoriteButton = view.findViewById(R.id.detail_favorite);
        commentButton = view.findViewById(R.id.btn_comment);
        examineButton = view.findViewById(R.id.btn_examine);

        ucDownloadView.setOnClickListener(this);
        wangpanDownloadView.setOnClickListener(this);
        commentButton.setOnClickListener(this);
        examineButton.setOnClickListener(this);
        channelDownloadView.setOnClickListener(this);
        channelDownloadView.setOnDownLoadViewListener(this);
        ucDownloadView.setOnDownLoadViewListener(this);
        wangpanDownloadView.setOnDownLoadViewListener(this);
        downloadView.setOnDownLoadViewListener(this);
        favoriteButton.setOnClickListener(this);
        shareView.setOnClickListener(this);
        kefuView.setOnClickListener(this);
        dialogInfoText.setOnClickListener(this);

        view.findViewById(R.id.subject_titlebar_chat).setOnClickListener(this);
        view.findViewById(R.id.actionbar_home).setOnClickListener(this);
        view.findViewById(R.id.dialog_close).setOnClickListener(this);


        // Any text reported by the corner button hides the local panel.
        cornerDownloadView = view.findViewById(R.id.corner_download_view);
        cornerDownloadView.setDownloadTypeListener(new CornerDownLoadView.DownloadTypeListener() {
            @Override
            public void onText(String text) {
                localInfoView.setVisibility(View.GONE);
            }
        });
        // Sandbox mode is on only for frame games with cpu_arch 0 or 1, when the app supports it
        // and the game is not in the MMKV filter list.
        if (staticData.getIs_frame() == 1 && (staticData.getCpu_arch() == 0 || staticData.getCpu_arch() == 1) && MyApplication.supporFrame && !AppUtils.containsGameId(MMKV.defaultMMKV(), "filter_system_bcore_invisiable", staticData.getId())) {//黑核隐藏
          cornerDownloadView.setDownloadBox(true);
        }
        cornerDownloadView.setCpu_arch(staticData.getCpu_arch());
        downloadBtnLayout=view.findViewById(R.id.detail_btn_layout);

        ImageView backButton = view.findViewById(R.id.actionbar_home);
        ImageView reportButton = view.findViewById(R.id.subject_titlebar_chat);
        ImageView shareButton = view.findViewById(R.id.detail_share);
        ImageView kefuButton = view.findViewById(R.id.detail_kefu);

        // rootView is assigned before initViews is called, so this reads the same tree as view.
        bottomButtonView = rootView.findViewById(R.id.view_bootom_button);

        // Runs before downloadManager is assigned; it depends on its own clearing of is_local so
        // refreshLocalGameState does not reach the task lookup.
        checkBlackBoxInstall();

        //适配沉浸式状态栏
        int defaultActionbarHeight = DensityUtils.dp2px(activity, 45);
        // The base action-bar height is 45dp; outside the homepage the status-bar height is added
        // and also given to the title bar as top padding, while on the homepage the back button is
        // hidden and the title gets the standard left margin.
        if (isAdded()) {
            titleBarColor = getActivity().getResources().getColor(R.color.titlebar_bg);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (!showInHomepage) {
                defaultActionbarHeight += AppUtils.getStatusBarHeight(activity);
                titleBarView.setPadding(
                        titleBarView.getPaddingLeft(),
                        titleBarView.getPaddingTop() + AppUtils.getStatusBarHeight(activity),
                        titleBarView.getPaddingRight(),
                        titleBarView.getPaddingBottom());
            } else {
                view.findViewById(R.id.actionbar_home).setVisibility(View.GONE);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) actionbarTitle.getLayoutParams();
                lp.leftMargin = (int) activity.getResources().getDimension(R.dimen.view_leftright_margin);
                actionbarTitle.setLayoutParams(lp);
            }
            // The header block grows by the full action-bar height, and topView and topTipView
            // copy that height so they stay equal.
            ViewGroup.LayoutParams lp = easyInfoLayout.getLayoutParams();
            lp.height += defaultActionbarHeight;
            easyInfoLayout.setLayoutParams(lp);
            ViewGroup.LayoutParams lp2 = topView.getLayoutParams();
            lp2.height = lp.height;
            topView.setLayoutParams(lp2);


            ViewGroup.LayoutParams lp3 = topTipView.getLayoutParams();
            lp3.height = lp.height;
            topTipView.setLayoutParams(lp3);

        }
        // The tab strip sticks once it reaches the action-bar height, just below the title bar.
        stickyNavLayout.setStickOffset(defaultActionbarHeight);

        stickyNavLayout.setCanPullDown(false);
        stickyNavLayout.setOnStickStateChangeListener(new StickyNavLayout2.OnStickStateChangeListener() {
            @Override
            public void onStickStart() {
            }

            @Override
            public void onStickStateChanged(boolean isTopState) {

            }

            // The scroll fraction is capped at 1, any expanded accelerate panel is collapsed, and
            // the title-bar background is blended from transparent to titleBarColor; for example,
            // a fraction of 0.5 gives about half the colour's alpha.
            @Override
            public void onStickScrolled(float persent, int offset) {
                if (persent > 1)
                    persent = 1;
                accelerateDownloadView.collapse();
                if (persent == 0) {

                } else {
                    topTipView.setBackgroundColor(AppUtils.argbEvaluate(persent, 0, titleBarColor));
                }
                // At exactly 0 the title bar returns to transparent with dark or light title text
                // by theme and dark icons, but only if it had become opaque, which stops the reset
                // repeating.
                if (persent == 0.0) {
                    if (titleBarOpaque) {
                        topTipView.setBackgroundColor(Color.TRANSPARENT);
                        titleBarOpaque = false;
                        if (ThemeHelper.getInstance(activity).isNightMode()) {
                            actionbarTitle.setTextColor(activity.getResources().getColor(R.color.white));
                        } else {
                            actionbarTitle.setTextColor(activity.getResources().getColor(R.color.black));
                        }
                        actionbarTitle.setText("");
                        reportButton.setImageResource(R.drawable.report_black);
                        shareButton.setImageResource(R.drawable.share_normal_black);
                        kefuButton.setImageResource(R.drawable._customerservice_black);
                        LogUtil.d("percent =0", "percent=" + persent + "offset=" + offset);

                    }

                } else if (persent == 1.0) {
                    titleBarOpaque = true;
                    actionbarTitle.setTextColor(Color.WHITE);
                    if (staticData != null && !TextUtils.isEmpty(staticData.getSimple_name())) {
                        actionbarTitle.setText(staticData.getSimple_name());
                    }

                    reportButton.setImageResource(R.drawable.report_black_white);
                    shareButton.setImageResource(R.drawable.share_normal_black_white);
                    kefuButton.setImageResource(R.drawable._customerservice_black_white);
                    LogUtil.d("percent !=0", "percent=" + persent + "offset=" + offset);

                }
            }

            @Override
            public void onHideBottomButtons(int duration) {
                if (commentButton.getVisibility() == View.VISIBLE) {
                    ObjectAnimator anim = ObjectAnimator.ofFloat(commentButton, "translationY", new float[]{DensityUtils.dp2px(activity, 86), 0f});
                    anim.setDuration(duration);
                    anim.start();
                } else {
                    ObjectAnimator anim;
                    if (staticData != null && staticData.getDownload_tool() != null && staticData.getDownload_tool().getUc_type() == 1) {
                        anim = ObjectAnimator.ofFloat(bottomMenuLayout, "translationY", new float[]{DensityUtils.dp2px(activity, 50f), 0f});
                    } else {
                        anim = ObjectAnimator.ofFloat(cornerDownloadView, "translationY", new float[]{DensityUtils.dp2px(activity, 50f), 0f});
                        ObjectAnimator menuAnim = ObjectAnimator.ofFloat(bottomMenuLayout, "translationY", new float[]{DensityUtils.dp2px(activity, 50f), 0f});
                        menuAnim.setDuration(duration);
                        menuAnim.start();
                    }
                    anim.setDuration(duration);
                    anim.start();
                }
            }

            @Override
            public void onShowBottomButtons(int duration) {
                if (commentButton.getVisibility() == View.VISIBLE) {
                    ObjectAnimator anim = ObjectAnimator.ofFloat(commentButton, "translationY", new float[]{0f, DensityUtils.dp2px(activity, 86)});
                    anim.setDuration(duration);
                    anim.start();
                } else {
                    ObjectAnimator anim1;
                    ObjectAnimator anim2;
                    // Both branches animate the same two views by 60dp; only the order of the two
                    // animators differs.
                    if (staticData == null && staticData.getDownload_tool().getUc_type() == 1) {
                        anim1 = ObjectAnimator.ofFloat(bottomMenuLayout, "translationY", new float[]{0f, DensityUtils.dp2px(activity, 60f)});
                        anim2 = ObjectAnimator.ofFloat(cornerDownloadView, "translationY", new float[]{0f, DensityUtils.dp2px(activity, 60f)});
                    } else {
                        anim1 = ObjectAnimator.ofFloat(cornerDownloadView, "translationY", new float[]{0f, DensityUtils.dp2px(activity, 60f)});
                        anim2 = ObjectAnimator.ofFloat(bottomMenuLayout, "translationY", new float[]{0f, DensityUtils.dp2px(activity, 60f)});
                    }

                    anim1.setDuration(duration);
                    anim2.setDuration(duration);
                    anim1.start();
                    anim2.start();
                }
                titleBarView.setVisibility(View.GONE);
            }

            @Override
            public void onStickProgress(float progress) {

            }

            @Override
            public void onStickReset() {
                bottomButtonView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStickAlpha(float offset) {
                float alpha = (float) 1 - offset - 0.1f;
                if (alpha < 0) {
                    alpha = 0f;
                }
                picWallView.setAlphaMask(alpha);
            }
        });


        // From here on, downloadManager is available to updateHeader and to the other methods that
        // look up download tasks.
        downloadManager = DownloadManager.getInstance();
        stickyNavLayout.setVisibility(View.VISIBLE);

        picWallView.setVisibility(View.VISIBLE);
        bottomMenuLayout.setVisibility(View.GONE);

        // Customer service counts as available only when kefu_status is "1" and at least one
        // service entry exists.
        if (staticData != null && "1".equals(staticData.getKefu_status()) && staticData.getService() != null && staticData.getService().size() > 0) {
            hasKefu = true;
        } else {
            hasKefu = false;
        }
        // Registering here means onCreateView's later isRegistered check finds the fragment
        // already registered on the first inflate.
        EventBus.getDefault().register(this);
        // The header and tabs are drawn from the static data first, and the dynamic request then
        // fills in the rest when it returns.
        updateHeader(true);
        loadDynamicData(staticData);
        // Any touch on the bottom bar collapses an expanded accelerate panel; returning false lets
        // the touch continue to the buttons underneath.
        view.findViewById(R.id.view_bootom_button).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (accelerateDownloadView.getVisibility() == View.VISIBLE) {
                    if (accelerateDownloadView.isExpanded) {
                        accelerateDownloadView.collapse();
                    }
                }
                return false;
            }
        });
    }

    /**
     * Sent only for logged-in users and only until a collection is known to exist. Any non-null
     * answer marks the check done. When openAfterCheck is true, onHejiCreate runs again and now
     * takes its checked branch; a failed request leaves heJiChecked false, so the next tap asks
     * again.
     */
    private void checkTopicCreate(final boolean openAfterCheck) {
        if (UserManager.getInstance().isLogin() && !isCreateHeji) {
            Map<String, Object> jsonParams = new HashMap<>();
            jsonParams.put("uid", UserManager.getInstance().getUser().getWww_uid());
            jsonParams.put("game_id", staticData.getId());
            HttpClient.post(activity, ServiceInterface.topic_ict, jsonParams, new JsonCallback<DetailCreateHeJi>(activity, DetailCreateHeJi.class) {
                @Override
                public void onSuccess(DetailCreateHeJi s, int id) {
                    if (s != null) {
                        heJiChecked = true;
                        if (s.is_create() == 1) {
                            isCreateHeji = true;
                        }
                        if (openAfterCheck) {
                            onHejiCreate();
                        }
                    }
                }

                @Override
                public void onFaild(int code, String errorMsg) {

                }

                @Override
                public void onNoData(int code, String errorMsg) {

                }
            });
        }
    }

    /**
     * Each mark is a full-size image positioned by margins: getCoordx sets the top margin and
     * getCoordy the left margin. The one-pixel transparent drawable stands in while loading and on
     * error.
     */
    private void addCornerMark(GcmBean.DataDTO dataDTO) {
        ImageView imageView = new ImageView(activity);
        imageView.measure(0, 0);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.topMargin = dataDTO.getCoordx();
        lp.leftMargin = dataDTO.getCoordy();
        imageView.setLayoutParams(lp);
        ImageLoader.with(activity).load(dataDTO.getIcon()).placeholder(R.drawable.touming_onepx).error(R.drawable.touming_onepx).into(imageView);
        imageContainer.addView(imageView);
    }

    /**
     * Shows the favourite hint at most once on this device: only for games not yet favourited and
     * not of class "380", with the stored flag written inside the task that runs 2 seconds later.
     */
    private void showFavoriteTip(final int isCollect, GameDetailStaticData staticData) {

        if ("380".equals(staticData.getClass_id())) {
            return;
        }
        if (!AppCacheStore.getInstance(activity).contains("isShow") && isCollect == 0) {
            // 只首次提示一次
            titleBarView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppCacheStore.getInstance(activity).putBoolean("isShow", true);
                    showToast("收藏游戏可及时接收更新消息哦~");
                }
            }, 2000);
        }
    }

    /**
     * Three cases: not installed with an active task shows the progress panel (state 2); not
     * installed with no active task shows the start panel built from the first download-order key;
     * installed shows the corner button instead, with an accelerate flag read from the local
     * database.
     */
    private void updateAccelerateState() {
        if (!ApkAnalyzer.getInstance().isPackageInstalled(activity, staticData.getApk_pkg())) {
            final DownloadTaskHandler<GameDownloadModel> taskHandler = downloadManager.getTaskHandler(staticData.getId());
            // Inside this not-installed branch, a task that is not yet SUCCESS counts as in
            // progress and gets the progress panel.
            if (taskHandler != null && (taskHandler.getModel().getStatus() != State.SUCCESS || ApkAnalyzer.getInstance().isPackageInstalled(activity, staticData.getApk_pkg()))) {
                GameDownloadModel downloadModel = (GameDownloadModel) taskHandler.getModel();
                // A task whose extr13 is "2" passes true to the second download view; any other
                // value passes false.
                if (!TextUtils.isEmpty(downloadModel.getExtr13()) && "2".equals(downloadModel.getExtr13())) {
                    accelerateDownloadView.downloadView2.setData(activity, downloadManager, staticData, true);
                    accelerateDownloadView.downloadView2.setVisibility(View.VISIBLE);
                } else {
                    accelerateDownloadView.downloadView2.setData(activity, downloadManager, staticData, false);
                    accelerateDownloadView.downloadView2.setVisibility(View.VISIBLE);
                }
                accelerateDownloadView.downloadView1.setVisibility(View.GONE);
                accelerateDownloadView.downloadView2.setVisibility(View.VISIBLE);
                accelerateDownloadView.setTopBG(R.drawable.img_gamedowmload_top_one);
                accelerateDownloadView.setClickImgVisible(View.GONE);
                accelerateDownloadView.setPanelState(2);
                accelerateDownloadView.setVisibility(View.VISIBLE);
                accelerateDownloadView.showProgressState();
                cornerDownloadView.setVisibility(View.GONE);
                downloadButtonLayout.setVisibility(cornerDownloadView.getVisibility());
                downloadView.setVisibility(View.GONE);
            } else {
                // 按下载通道排序的第一项设置下载入口
                if (staticData.getDownload_btn_sort() != null && staticData.getDownload_btn_sort().size() > 0) {

                    // Only the first entry of the server's download order is used:
                    // localdownloadUrl and download_gather both set the single-URL view,
                    // accelerate_download_gather sets the gathered view, and other keys leave the
                    // panel as it was.
                    if (staticData.getDownload_btn_sort().get(0).equals("localdownloadUrl")) {
                        accelerateDownloadView.setLocaldownloadUrl(activity, downloadManager, staticData);

                    } else if (staticData.getDownload_btn_sort().get(0).equals("accelerate_download_gather")) {
                        accelerateDownloadView.setLocaldownloadUrlGather(activity, downloadManager, staticData);

                    } else if (staticData.getDownload_btn_sort().get(0).equals("download_gather")) {

                        accelerateDownloadView.setLocaldownloadUrl(activity, downloadManager, staticData);
                    }

                }
                bottomMenuLayout.setVisibility(View.GONE);
                accelerateDownloadView.downloadView1.setVisibility(View.VISIBLE);
                accelerateDownloadView.downloadView2.setVisibility(View.VISIBLE);
                accelerateDownloadView.setTopBG(R.drawable.img_gamedowmload_top);
                accelerateDownloadView.setClickImgVisible(View.VISIBLE);
                accelerateDownloadView.setPanelState(1);
                accelerateDownloadView.setVisibility(View.VISIBLE);
                accelerateDownloadView.showStartState();
                cornerDownloadView.setData(activity, downloadManager, staticData);
                cornerDownloadView.setVisibility(View.GONE);
                downloadButtonLayout.setVisibility(cornerDownloadView.getVisibility());
                downloadView.setVisibility(View.GONE);

                // A finished download that is still not installed, and any booking game, switches
                // the start panel to the one-row top image and state 2.
                if (taskHandler != null) {
                    if (taskHandler.getModel().getStatus() == State.SUCCESS && !ApkAnalyzer.getInstance().isPackageInstalled(activity, staticData.getApk_pkg())) {
                        accelerateDownloadView.setTopBG(R.drawable.img_gamedowmload_top_one);
                        accelerateDownloadView.setPanelState(2);
                        accelerateDownloadView.downloadView2.setVisibility(View.VISIBLE);

                    }
                }
                if (null != staticData) {
                    if (staticData.getBooking_game() == 1) {
                        accelerateDownloadView.setTopBG(R.drawable.img_gamedowmload_top_one);
                        accelerateDownloadView.setPanelState(2);
                        accelerateDownloadView.downloadView2.setVisibility(View.VISIBLE);
                    }
                }
            }

        } else {
            accelerateDownloadView.downloadView1.setVisibility(View.GONE);
            accelerateDownloadView.downloadView2.setVisibility(View.GONE);
            bottomMenuLayout.setVisibility(View.GONE);
            cornerDownloadView.setVisibility(View.VISIBLE);
            downloadButtonLayout.setVisibility(cornerDownloadView.getVisibility());
            downloadView.setVisibility(View.GONE);
            accelerateDownloadView.setVisibility(View.GONE);

            // The accelerate flag is looked up in the database by package name and the installed
            // version code, so an entry saved for another version is not used.
            int verisoncodels = ApkAnalyzer.getInstance().getVersionCode(activity, staticData.getApk_pkg());
            GameAccelerateModel gameAccelerateModel = new Select().from(GameAccelerateModel.class).where("packName=?", staticData.getApk_pkg()).and("versionCode=?", verisoncodels).executeSingle();
            if (gameAccelerateModel != null && gameAccelerateModel.getIs_Accelerate() == 1) {
                cornerDownloadView.setData(activity, downloadManager, staticData, true);

            } else {
                cornerDownloadView.setData(activity, downloadManager, staticData, false);
            }
        }
    }

    /**
     * Does nothing when download_tool is null. Otherwise uc_type not 0 on an uninstalled game
     * gives the bottom menu with the main button plus a wangpan or uc button. The remaining
     * branches pick, in order, the accelerate panel, the channel button on API 21 and up, the
     * corner button when there is no wangpan link, and the main button with the wangpan button.
     */
    private void updateDownloadButtons() {
        if (staticData.getDownload_tool() != null) {
            boolean installed = ApkAnalyzer.getInstance().isPackageInstalled(activity, staticData.getApk_pkg());
            if (staticData.getDownload_tool().getUc_type() != 0 && !installed) {
                bottomMenuLayout.setVisibility(View.VISIBLE);
                cornerDownloadView.setVisibility(View.GONE);
                downloadButtonLayout.setVisibility(cornerDownloadView.getVisibility());
                downloadView.setData(activity, downloadManager, staticData);
                // The local URL and size-comparison values are copied onto the download tool
                // object so the channel buttons can read them.
                staticData.getDownload_tool().setLocaldownloadUrl(staticData.getLocaldownloadUrl());
                if (!TextUtils.isEmpty(staticData.getLl_wangpan())) {
                    wangpanDownloadView.setButtonViewText("网盘下载");
                    downloadBtnLayout.setVisibility(View.VISIBLE);
                    channelDownloadView.setVisibility(View.GONE);
                    wangpanDownloadView.setVisibility(View.VISIBLE);
                    wangpanDownloadView.setData(activity, downloadManager, staticData.getDownload_tool(), staticData.getLl_wangpan());
                    ucDownloadView.setVisibility(View.GONE);
                } else {

                    ucDownloadView.setButtonViewText(staticData.getDownload_tool().getButton_msg());
                    wangpanDownloadView.setVisibility(View.GONE);
                    ucDownloadView.setVisibility(View.VISIBLE);
                    channelDownloadView.setVisibility(View.GONE);
                    downloadBtnLayout.setVisibility(View.VISIBLE);
                    ucDownloadView.setData(activity, downloadManager, staticData.getDownload_tool(), staticData.getLl_wangpan());

                }
                staticData.getDownload_tool().setSize_compare(staticData.getSize_compare());
                staticData.getDownload_tool().setSize_compare_tips(staticData.getSize_compare_tips());
                downloadView.setButtonViewText("立即" + staticData.getDownload_type());
                downloadView.setOnDownLoadViewListener(this);
                // With no download task, the uc button is shown only while the game is not
                // installed.
                if (downloadManager.getTaskHandler(staticData.getId()) == null) {
                    //uc快速版，无任务且已安装无需下载
                    if (ApkAnalyzer.getInstance().isPackageInstalled(activity, staticData.getApk_pkg())) {
                        ucDownloadView.setVisibility(View.GONE);
                    } else {
                        ucDownloadView.setVisibility(View.VISIBLE);
                    }
                }


            } else {
                if (staticData != null && staticData.getAccelerate_download_gather() != null) {
                    updateAccelerateState();
                } else if (staticData.getChannel() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    wangpanDownloadView.setVisibility(View.GONE);
                    ucDownloadView.setVisibility(View.GONE);
                    cornerDownloadView.setVisibility(View.GONE);
                    downloadButtonLayout.setVisibility(cornerDownloadView.getVisibility());
                    channelDownloadView.setVisibility(View.VISIBLE);
                    bottomMenuLayout.setVisibility(View.VISIBLE);
                    downloadView.setButtonViewText("立即" + staticData.getDownload_type());
                    downloadView.setData(activity, downloadManager, staticData);
                    channelDownloadView.setData(activity, downloadManager, staticData, 2);
                    downloadView.setOnDownLoadViewListener(this);
                } else if (TextUtils.isEmpty(staticData.getLl_wangpan())) {
                    ucDownloadView.setVisibility(View.GONE);
                    bottomMenuLayout.setVisibility(View.GONE);
                    cornerDownloadView.setVisibility(View.VISIBLE);
                    downloadButtonLayout.setVisibility(cornerDownloadView.getVisibility());
                    // Booking games opened with a key set their booking state from it ("1" gives
                    // 1, anything else 0); every other case forces is_booking to 2 before the
                    // corner button reads it.
                    if (staticData.getBooking_game() == 1 && !TextUtils.isEmpty(searchKey)) {
                        if ("1".equals(searchKey)) {
                            staticData.setIs_booking(1);
                        } else {
                            staticData.setIs_booking(0);
                        }
                        cornerDownloadView.setData(activity, downloadManager, staticData);
                    } else {
                        staticData.setIs_booking(2);
                        cornerDownloadView.setData(activity, downloadManager, staticData);
                    }

                } else {
                    ucDownloadView.setVisibility(View.GONE);
                    bottomMenuLayout.setVisibility(View.VISIBLE);
                    cornerDownloadView.setVisibility(View.GONE);
                    downloadButtonLayout.setVisibility(cornerDownloadView.getVisibility());
                    wangpanDownloadView.setButtonViewText("网盘下载");
                    downloadView.setButtonViewText("立即" + staticData.getDownload_type());
                    channelDownloadView.setVisibility(View.GONE);
                    downloadBtnLayout.setVisibility(View.VISIBLE);
                    downloadView.setOnDownLoadViewListener(this);
                    downloadView.setData(activity, downloadManager, staticData);
                    wangpanDownloadView.setData(activity, downloadManager, staticData.getDownload_tool(), staticData.getLl_wangpan());

                }

            }
        }

    }

    /**
     * Creates the loading dialog once with the custom layout and cancel disabled; setContentView
     * after show() replaces the dialog's default content, and later calls only show the existing
     * dialog.
     */
    private void showLoading() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity, R.style.loading_dialog);
            View progressDialogView = LayoutInflater.from(activity).inflate(R.layout.loading_dialog_layout, null);
            TextView progressText = progressDialogView.findViewById(R.id.progress_tv);
            progressText.setText("请稍后...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            progressDialog.setContentView(progressDialogView);
        } else {
            progressDialog.show();
        }
    }

    /**
     * NEW_TASK is set on the intent, and the URL is passed under the key url.
     */
    private void openKefu(String url) {
        Intent intent = new Intent(activity, KeFuWebActivity.class);
        intent.putExtra("url", url);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    ///收藏游戏
    private void addFavorite() {
        // Posts a type "1" favourite for this game; a non-empty list marks success, turns the
        // button on, updates dynamicData and tells the favourite lists elsewhere to reload.
        String uid = UserManager.getInstance().getUser().getWww_uid();
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("uid", uid);
        jsonParams.put("type", "1");
        jsonParams.put("key_id", staticData.getId());
        HttpClient.post(activity, ServiceInterface.rss_as, jsonParams, new ListCallback<ArrayList<Boolean>>(activity, new TypeToken<ArrayList<Boolean>>() {
        }.getType()) {
            @Override
            public void onSuccess(ArrayList<Boolean> booleans, int id) {
                isFavoriteBusy = false;
                if (booleans != null && booleans.size() > 0) {
                    showTextToast("收藏成功");
                    favoriteButton.setSelected(true);
                    if (dynamicData != null) {
                        dynamicData.setIs_shoucang(1);
                    }
                    PersonalFavoriteHolder.needRefresh = true;
                    CollectionStateHolder.needRefresh = true;
                }
            }

            @Override
            public void onFaild(int code, String errorMsg) {
                isFavoriteBusy = false;
                // Failure code 40002 leaves the button selected with no toast, the same state as a
                // success; any other failure unselects it and shows the server message.
                if (code == 40002) {
                    favoriteButton.setSelected(true);
                    if (dynamicData != null) {
                        dynamicData.setIs_shoucang(1);
                    }
                } else {
                    favoriteButton.setSelected(false);
                    showTextToast("" + errorMsg);
                }
            }

            @Override
            public void onNoData(int code, String errorMsg) {
                isFavoriteBusy = false;
            }
        });
    }

    //添加删除收藏
    private void toggleFavorite() {
        // Ignores taps while a request runs or when there is no static data; a logged-out user
        // goes to login; with dynamic data present, is_shoucang 0 adds the favourite and any other
        // value removes it, and without dynamic data nothing is sent and the busy flag stays
        // clear.
        if (staticData == null || isFavoriteBusy)
            return;
        if (!UserManager.getInstance().isLogin()) {
            AppNavigator.openLogin(activity);
        } else {
            if (dynamicData != null) {
                isFavoriteBusy = true;
                if (dynamicData.getIs_shoucang() == 0)
                    addFavorite();
                else
                    cancelFavorite();
            }
        }
    }

    //取消收藏
    private void cancelFavorite() {
        // Removes the favourite with a GET to the delete endpoint; only a non-empty list counts as
        // success, and both failure callbacks show the message.
        String uid = UserManager.getInstance().getUser().getWww_uid();
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("uid", uid);
        jsonParams.put("type", "1");
        jsonParams.put("key_id", staticData.getId());
        HttpClient.get(activity, ServiceInterface.ds, jsonParams
                , new ListCallback<ArrayList<Boolean>>(activity, new TypeToken<ArrayList<Boolean>>() {
                }.getType()) {
            @Override
            public void onSuccess(ArrayList<Boolean> booleans, int id) {
                isFavoriteBusy = false;
                if (booleans != null && booleans.size() > 0) {
                    showTextToast("取消收藏成功");
                    if (staticData != null)
                        favoriteButton.setSelected(false);
                    if (dynamicData != null) {
                        dynamicData.setIs_shoucang(0);
                    }

                    PersonalFavoriteHolder.needRefresh = true;
                    CollectionStateHolder.needRefresh = true;
                }
            }

            @Override
            public void onFaild(int code, String errorMsg) {
                isFavoriteBusy = false;
                showTextToast("" + errorMsg);
            }

            @Override
            public void onNoData(int code, String errorMsg) {
                isFavoriteBusy = false;
                showTextToast("" + errorMsg);
            }
        });

    }

    @Override
    public void onShareResult(String type, int errorCode, String msg) {
        if ("qq".equals(type)) {
            if (errorCode == -6) {
                if (progressDialog != null)
                    progressDialog.dismiss();
                showTextToast("未安装QQ或" + msg);
            }
        } else if ("wx".equals(type)) {
        }
    }

    /**
     * Sends the follow request with the game's nfid; on success the server's follow flag is
     * written to dynamicData, and 1 selects the follow view while any other value clears it.
     */
    private void followAuthor() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserManager.getInstance().getUser().getWww_uid());
        map.put("nfid", staticData.getNfid() + "");
        HttpClient.post(activity, ServiceInterface.forum_df, map, new JsonCallback<UserSiBean>(activity, UserSiBean.class) {
            @Override
            public void onFaild(int code, String errorMsg) {
                showTextToast(errorMsg);
            }

            @Override
            public void onNoData(int code, String errorMsg) {
                showTextToast(errorMsg);
            }

            @Override
            public void onSuccess(UserSiBean userSiBean, int id) {
                if (userSiBean != null) {
                    showTextToast(userSiBean.getMsg());
                    dynamicData.setIs_follow(userSiBean.getFollow());
                    if (userSiBean.getFollow() == 1) {
                        followView.setGuanZhuType(true);
                    } else {
                        followView.setGuanZhuType(false);
                    }
                }
            }
        });
    }

    /**
     * Skips the request while isLoading is set; the uid is added only for logged-in users, and a
     * non-null result is stored in the field before bindDynamicData runs.
     */
    private void loadDynamicData(final GameDetailStaticData staticData) {
        if (isLoading) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("game_id", gameId);
        map.put("class_id", staticData.getClass_id());
        if (UserManager.getInstance().isLogin()) {
            map.put("uid", UserManager.getInstance().getUser().getWww_uid());
        }
        HttpClient.post(activity, ServiceInterface.game_dgi, map, new JsonCallback<GameDetailDynamicData>(activity, GameDetailDynamicData.class) {
            @Override
            public void onSuccess(GameDetailDynamicData result, int id) {
                if (result != null) {
                    isLoading = false;
                    dynamicData = result;
                    bindDynamicData(dynamicData);
                    if (!TextUtils.isEmpty(result.getFeats_msg())) {
                        showTextToast(result.getFeats_msg());
                    }
                    // The examine button on the comment tabs depends on allowmodcomment being
                    // non-zero; without moderator data it stays off.
                    if (result.getModerator() != null) {
                        allowModComment = result.getModerator().getAllowmodcomment() != 0;
                    } else {
                        allowModComment = false;
                    }
                }
            }

            @Override
            public void onFaild(int code, String errorMsg) {
                isLoading = false;
            }

            @Override
            public void onNoData(int code, String errorMsg) {
                isLoading = false;
            }
        });
    }


    @Override
    public void onPictureWallClosed() {
        stickyNavLayout.setVisibilityUseAnimator(View.VISIBLE);
        titleBarView.setVisibility(View.VISIBLE);
        if (hoverTipShown) {
            installTypeChoiceLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the local panel label from install and download state. For example, installed version
     * 10 against server version 12 gives the update label, and a PAUSE task changes it to continue
     * and hides the panel. An up-to-date install with no unfinished task shows the open label. A
     * second block then checks the sandbox install.
     */
    public void refreshLocalGameState() {
        if (staticData.getIs_frame() == 1 && staticData.getIs_local() == 1 && MyApplication.supporFrame
                && !AppUtils.containsGameId(MMKV.defaultMMKV(), "filter_system_bcore_invisiable", staticData.getId())
        ) {
            localInfoView.setVisibility(View.VISIBLE);

            // Booking games hide the panel, but the label work below still runs.
            if (staticData.getBooking_game() == 1){
                localInfoView.setVisibility(View.GONE);
            }

            localLogoView.setImageResource(R.drawable.icon_bbox_download);
            DownloadTaskHandler<GameDownloadModel> taskHandler = downloadManager.getTaskHandler(staticData.getId());
            boolean installed = ApkAnalyzer.getInstance().isPackageInstalled(activity, staticData.getApk_pkg());
            localGameTypeText.setBackgroundResource(R.drawable.shape_22dp_e5fff2);
            localGameTypeText.setTextColor(getResources().getColor(R.color.local_game_type_color));
            if (installed ) {
                long localLongCode = ApkAnalyzer.getInstance().getVersionCode(activity, staticData.getApk_pkg());
                ImageLoader.with(activity).load(staticData.getNewicon()).into(localLogoView);

                // Both version codes must be above 0, so an unknown code never counts as older; an
                // unfinished task also routes here, and its status then sets the label.
                if ((staticData.getVersionCode() > 0 && localLongCode > 0 && localLongCode < staticData.getVersionCode()) ||
                        (taskHandler != null && taskHandler.getModel().getStatus() != State.SUCCESS)) {
                    localGameTypeText.setText("更新");
                    if (taskHandler != null) {
                        DownloadModel model = taskHandler.getModel();
                        State status = model.getStatus();
                        switch (status) {
                            case ENQUEUE: {
                                localGameTypeText.setText("队列中");
                                localInfoView.setVisibility(View.GONE);
                                break;
                            }
                            case NETWORKFAILURE:
                            case FAILURE: {
                                localGameTypeText.setText("重试");
                                localInfoView.setVisibility(View.GONE);
                                break;
                            }
                            case LOADING:
                            case START: {
                                localInfoView.setVisibility(View.GONE);
                                break;
                            }
                            case PAUSE: {
                                localGameTypeText.setText("继续");
                                localInfoView.setVisibility(View.GONE);
                                break;
                            }
                            // A finished task whose file still exists offers install and hides the
                            // panel; if the file is gone, the orange update style is used instead.
                            case SUCCESS: {
                                String path = ((GameDownloadModel) model).getAbsolutePath();
                                File file = new File(path);
                                if (file.exists()) {
                                    localGameTypeText.setText("安装");
                                    localInfoView.setVisibility(View.GONE);
                                } else {
                                    localGameTypeText.setText("更新");
                                    localGameTypeText.setBackgroundResource(R.drawable.shape_22dp_ff9827);
                                    localGameTypeText.setTextColor(getResources().getColor(R.color.white));
                                }
                                break;
                            }
                            case SUSPENDED: {
                                localGameTypeText.setText("等待");
                                localInfoView.setVisibility(View.GONE);
                                break;
                            }
                            case UNZIPING: {
                                localGameTypeText.setText("解压中");
                                localInfoView.setVisibility(View.GONE);
                                break;
                            }
                            default:
                                break;
                        }
                    } else {
                        // An outdated install with no task keeps the update label and gets the
                        // orange style.
                        localGameTypeText.setBackgroundResource(R.drawable.shape_22dp_ff9827);
                        localGameTypeText.setTextColor(getResources().getColor(R.color.white));

                    }
                } else {
                    localGameTypeText.setText("打开");
                    openedFlag = true;
                }
            } else {
                // Not installed: the label starts as the download type, or the default label when
                // the type is empty, and a task status then overrides it as above.
                if (staticData != null) {
                    defaultDownloadText = TextUtils.isEmpty(staticData.getDownload_type()) ? "试玩" : staticData.getDownload_type();
                }
                localGameTypeText.setText(defaultDownloadText);
                if (taskHandler != null) {
                    DownloadModel model = taskHandler.getModel();
                    State status = model.getStatus();
                    switch (status) {
                        case ENQUEUE: {
                            localGameTypeText.setText("队列中");
                            localInfoView.setVisibility(View.GONE);
                            break;
                        }
                        case NETWORKFAILURE:
                        case FAILURE: {
                            localGameTypeText.setText("重试");
                            localInfoView.setVisibility(View.GONE);
                            break;
                        }
                        case LOADING:
                        case START: {
                            localInfoView.setVisibility(View.GONE);
                            break;
                        }
                        case PAUSE: {
                            localGameTypeText.setText("继续");
                            localInfoView.setVisibility(View.GONE);
                            break;
                        }
                        case SUCCESS: {
                            String path = ((GameDownloadModel) model).getAbsolutePath();
                            File file = new File(path);
                            if (file.exists()) {
                                localGameTypeText.setText("安装");
                                localInfoView.setVisibility(View.GONE);
                            }
                            break;
                        }
                        case SUSPENDED: {
                            localGameTypeText.setText("等待");
                            localInfoView.setVisibility(View.GONE);
                            break;
                        }
                        case UNZIPING: {
                            localGameTypeText.setText("解压中");
                            localInfoView.setVisibility(View.GONE);
                            break;
                        }
                        default:
                            break;
                    }
                } else {
                    localGameTypeText.setText(defaultDownloadText);
                }
            }
        } else {
            localInfoView.setVisibility(View.GONE);
        }
        // The sandbox check is posted to the current thread's looper so it runs after the current
        // work. An older sandbox install sets forceUpdate and redraws the corner button.
        if(staticData.getIs_frame() == 1 &&  MyApplication.supporFrame && !AppUtils.containsGameId(MMKV.defaultMMKV(), "filter_system_bcore_invisiable", staticData.getId())){//黑核隐藏

            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    cornerDownloadView.forceInstall = BlackBoxCore.get().isInstalled(staticData.getApk_pkg(), 0);
                    if (cornerDownloadView.forceInstall) {
                        long versionCode = BlackBoxCore.get().getInstalledAppInfo(staticData.getApk_pkg(), 0).versionCode;
                        if ((staticData.getVersionCode() > 0 && versionCode > 0 && versionCode < staticData.getVersionCode())) {
                            cornerDownloadView.forceUpdate = true;
                            cornerDownloadView.refreshButtonState2();
                        }
                    }
                }
            });
        }
    }


    /**
     * Puts the formatted count on the comment tab's badge; when the fragment is not in the list,
     * indexOf gives -1 and that index is passed on as it is.
     */
    public void setCommentCount(int count, Fragment commentFragment) {
        if (fragmentList != null) {
            int index = fragmentList.indexOf(commentFragment);
            String text = AppUtils.formatCommentCount(count);
            tabIndicator.setPointAtPosition(text, index);
        }
    }

    /**
     * Returns true, consuming the back press, whenever the wall is covering the page, even if the
     * wall's own back handling returns false; the page is restored only when the wall reports it
     * closed.
     */
    public boolean handlePicWallBack() {
        if (picWallView != null && !stickyNavLayout.getVisibilyModel()) {
            if (picWallView.handleBack()) {
                stickyNavLayout.setVisibilityUseAnimator(View.VISIBLE);
                titleBarView.setVisibility(View.VISIBLE);
                if (hoverTipShown) {
                    installTypeChoiceLayout.setVisibility(View.VISIBLE);
                }

            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Loads pictures every time; for class "345" the page, title bar and bottom bar stay visible.
     */
    public void showPictureWall() {
        String class_id = staticData.getClass_id();
        loadPictures();
        if (!"345".equals(class_id)) {
            stickyNavLayout.setVisibilityUseAnimator(View.GONE);
            titleBarView.setVisibility(View.GONE);
            bottomButtonView.setVisibility(View.GONE);
            if (hoverTipShown) {
                installTypeChoiceLayout.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBlackEvent(BlackEventBean blackEventBean) {
        if (staticData.getApk_pkg().equals(blackEventBean.getPackageName())) {
            cornerDownloadView.forceInstall = true;
            long versionCode = BlackBoxCore.get().getInstalledAppInfo(staticData.getApk_pkg(), 0).versionCode;
            if ((staticData.getVersionCode() > 0 && versionCode > 0 && versionCode < staticData.getVersionCode())) {
                cornerDownloadView.forceUpdate = true;
            } else {
                cornerDownloadView.forceUpdate = false;
            }
        }
    }


    private EmulatorManager getEmulatorManager() {
        return EmulatorManager.instance.getManager();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDownloadType(DownloadEventBean eventBean) {
        if (eventBean.getType().equals(DownloadEventBean.DOWNLOAD)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (currentInstance != null) {
                        onResume();
                    }
                }
            }, 500);
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        if (v.getId() == R.id.detail_btn_uc)
            ucDownloadView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (fragmentList != null) {
            for (Fragment fragment : fragmentList) {
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }

        if (qqShareHelper != null)
            qqShareHelper.handleActivityResult(requestCode, resultCode, data);

        if (progressDialog != null)
            progressDialog.dismiss();

        // Request 102 with result 100 copies an is_collect extra of 0 or more into dynamicData and
        // the favourite button; a missing extra reads as -1 and is ignored.
        if (requestCode == 102) {
            if (resultCode == 100 && data != null) {
                int is_collect = data.getIntExtra("is_collect", -1);
                if (is_collect > -1) {
                    if (dynamicData != null) {
                        dynamicData.setIs_shoucang(is_collect);
                        if (dynamicData.getIs_shoucang() == 1) {
                            favoriteButton.setSelected(true);
                        } else {
                            favoriteButton.setSelected(false);
                        }
                    }
                }
            }
        } else if (requestCode == 103) {
            if (resultCode == 100 && commentFragment != null && data != null) {
                DetailBaseCommentBean commentBean = data.getParcelableExtra("data");
                if (commentBean != null) {
                    // A comment for another game is dropped; a comment without a game id is
                    // accepted.
                    if (commentBean.getGameId() != null) {
                        if (!commentBean.getGameId().equals(gameId)) {
                            return;
                        }
                    }
                    commentFragment.addComment(commentBean);
                    if (dynamicData != null) {
                        // The count grows by one and the badge is redrawn; for example, 4 comments
                        // become 5.
                        dynamicData.setComment_count(dynamicData.getComment_count() + 1);
                        if (dynamicData.getComment_count() > 0) {
                            setCommentCount(dynamicData.getComment_count(), commentFragment);
                        }
                    }
                }
            }
        } else if (requestCode == 104) {
            // Request 104: result 100 updates the reply, good and bad counts at the given position
            // (ignored when the position is -1), and result 108 removes the comment only when
            // delete is -2.
            if (resultCode == 100) {
                if (commentFragment != null && data != null) {
                    int position = data.getIntExtra("position", -1);
                    int reply_ = data.getIntExtra("reply", 0);
                    String good_ = data.getStringExtra("good");
                    String bad_ = data.getStringExtra("bad");
                    ArrayList list_ = data.getParcelableArrayListExtra("data");
                    if (position > -1) {
                        commentFragment.updateReplyCounts(position, reply_, good_, bad_, list_);
                    }
                }
            } else if (resultCode == 108) {
                if (commentFragment != null && data != null) {
                    int delete = data.getIntExtra("delete", -1);
                    String id = data.getStringExtra("id");
                    if (delete == -2) {
                        commentFragment.removeComment(id);
                    }
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id._more:
                // The popup is built again on every tap so it gets the current favourite and
                // follow flags; an int joined with an empty string is never empty, so the
                // favourite flag is is_shoucang whenever dynamicData exists and 0 otherwise.
                moreMenu = new DetailDownloadPopup(activity, 2, hasKefu, dynamicData != null && !TextUtils.isEmpty(dynamicData.getIs_shoucang() + "") ? dynamicData.getIs_shoucang() : 0, dynamicData != null ? dynamicData.getIs_follow() : 0, new DetailDownloadPopup.OnPopupItemClickListener() {
                    @Override
                    public void onPopupItemClick(View v, int popupIndex) {
                        switch (v.getId()) {
                            case R.id.shoucangLayout:
                                //添加收藏
                                toggleFavorite();
                                break;
                            case R.id.feedbackLayout:
                                if (staticData != null) {
                                    int fb_game_type = 0;
                                    // Feedback type by class id: "224" and "351" give 3, "236"
                                    // gives 4, and every other id gives 2; "345" instead opens the
                                    // report page, after login if needed, and returns.
                                    if ("224".equals(staticData.getClass_id())) {
                                        fb_game_type = 3;

                                    } else if ("351".equals(staticData.getClass_id())) {
                                        fb_game_type = 3;
                                    } else if ("236".equals(staticData.getClass_id())) {
                                        fb_game_type = 4;
                                    } else if ("345".equals(staticData.getClass_id())) {
                                        fb_game_type = 2;
                                        if (!UserManager.getInstance().isLogin()) {
                                            AppNavigator.openLogin(activity);
                                            return;
                                        }
                                        AppNavigator.openReport(activity, staticData.getId(), staticData.getTitle());
                                        return;
                                    } else if ("380".equals(staticData.getClass_id())) {
                                        fb_game_type = 2;
                                    } else {
                                        fb_game_type = 2;
                                    }

                                    AppNavigator.openFeedback(activity, fb_game_type, staticData.getId(), staticData.getTitle());
                                }
                                break;
                            case R.id.kefuLayout:
                                openKefu(ApiConfig.KEFU_URL);
                                break;
                            case R.id.subject_copy_url:
                                showTextToast("复制成功");
                                AppUtils.copyToClipboard(activity, staticData.getH5share_link());
                                break;
                            case R.id.subject_share_qq:
                                if (qqShareHelper == null) {
                                    qqShareHelper = new QqShareHelper(activity);
                                    qqShareHelper.setCallback(GameDetailFragment.this);
                                }
                                qqShareHelper.shareToQq(staticData.getAd_name(),
                                        "我在《星空乐园》发现一款有趣的应用，快来体验看看吧~",
                                        staticData.getH5share_link(),
                                        staticData.getNewicon(), staticData.getApk_pkg());
                                break;
                            case R.id.subject_share_wx:
                                if (wxShareHelper == null) {
                                    wxShareHelper = WxShareHelper.getInstance().withContext(activity);
                                    wxShareHelper.setListener(GameDetailFragment.this);
                                }
                                // The share image is made from the header icon's drawable and
                                // recycled right after the share call; any exception is printed
                                // and the menu action ends.
                                try {
                                    Bitmap wxShareBitmap = MimeTypeUtils.toBitmap(iconView.getDrawable());
                                    wxShareHelper.shareToWx(staticData.getAd_name(),
                                            "我在《星空乐园》发现一款有趣的应用，快来体验看看吧~",
                                            staticData.getH5share_link(),
                                            wxShareBitmap,
                                            true);
                                    wxShareBitmap.recycle();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case R.id.subject_share_wx_zone:
                                if (wxShareHelper == null) {
                                    wxShareHelper = WxShareHelper.getInstance().withContext(activity);
                                    wxShareHelper.setListener(GameDetailFragment.this);
                                }
                                try {
                                    Bitmap wxShareBitmap0 = MimeTypeUtils.toBitmap(iconView.getDrawable());
                                    // Same as the share above with false as the last argument; a
                                    // false result returns before the break.
                                    boolean shared = wxShareHelper.shareToWx(staticData.getAd_name(),
                                            "我在《星空乐园》发现一款有趣的应用，快来体验看看吧~",
                                            staticData.getH5share_link(),
                                            wxShareBitmap0,
                                            false);
                                    wxShareBitmap0.recycle();
                                    if (!shared) return;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
                moreMenu.showAtLocation(rootView.findViewById(R.id.game_detail_content_view1), Gravity.BOTTOM, 0, 0);
                break;

            case R.id.bt_welfare_libao:
                AppNavigator.openLibaoList(activity, gameId);
                break;
            case R.id.bt_vouchers_view:
                AppNavigator.openVouchers(activity, gameId);
                break;
            case R.id.bt_limit_activities_detail:
                // Event types 1, 2, 3 and 5 open the event URL in a web page, type 4 opens the
                // lottery detail by its id, and other types do nothing.
                int event_type = staticData.getLottery().getEvent_type();
                if(event_type == 1|| event_type ==2||event_type ==3){
                    AppNavigator.openWebPage(activity, staticData.getLottery().getName(), staticData.getLottery().getTo_url(), null);
                }else if (event_type ==4){
                    AppNavigator.openLotteryDetail(activity, staticData.getLottery().getTid(),null);
                }else if (event_type ==5){
                    AppNavigator.openWebPage(activity, staticData.getLottery().getName(), staticData.getLottery().getTo_url(), null);
                }
                break;
            case R.id.detail_bt_game_fanli_layout:
                // The rebate page opens with the apply URL, and the user's rebate URL is the
                // second link.
                RebateUrlBean rebateUrlBean = staticData.getRebate_url();
                if (rebateUrlBean != null) {
                    AppNavigator.openWebPage(activity, staticData.getSimple_name(), rebateUrlBean.getApply(), rebateUrlBean.getMy());
                }
                break;
            case R.id.detail_bt_game_kaifu_layout:
                if (staticData != null && dynamicData != null) {
                    AppNavigator.openKaifuList(activity, staticData, dynamicData);
                }
                break;
            case R.id.actionbar_home:
                // When the wall reports it handled back: if the page is showing, the activity
                // finishes; otherwise the page and title bar are restored. When it does not, the
                // activity finishes.
                if (picWallView != null && picWallView.handleBack()) {
                    if (stickyNavLayout.getVisibilyModel()) {
                        activity.finish();
                    } else {
                        stickyNavLayout.setVisibilityUseAnimator(View.VISIBLE);
                        titleBarView.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                activity.finish();
                break;
            case R.id.dialog_info:
            case R.id.view_layout_install_detail:
                AppNavigator.openInstallGuide(UserManager.getInstance().getGameGimBean(), activity, staticData.getNewicon(), staticData.getSimple_name(), staticData.getVersion(), staticData.getSize());
                break;
            case R.id.view_local_info:
                // Sandbox mode is turned off before the click is passed to the corner button, with
                // the panel's label view as the clicked view.
                cornerDownloadView.setDownloadBox(false);
                cornerDownloadView.onClick(localGameTypeText);
                break;
            case R.id.btnFoucus:
                if (dynamicData == null)
                    return;
                if (UserManager.getInstance().isLogin()) {
                    followAuthor();
                } else {
                    AppNavigator.openLogin(activity);
                }
                break;
            case R.id.btn_examine: //审核
                AppNavigator.openExamine(getActivity(), gameId);
                break;
            case R.id.btn_comment:
                onCommentClick();
                break;
            case R.id.dialog_close:
                // Characters 15 to 27 of the notice are coloured; confirming hides the tip and
                // saves the tip setting as off, so updateHoverTip hides it on later visits.
                SpannableString ss = new SpannableString("关闭免密安装引导后，你可以通过“我的-设置-下载设置”重新开启哦；也可以查看帮助中心相关安装问题！");
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.theme_master));
                ss.setSpan(foregroundColorSpan, 15, 27, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                CommonDialog.showDialog(activity, "温馨提示", ss, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getId() == R.id.dialog_alert_commit) {
                            installTypeChoiceLayout.setVisibility(View.GONE);
                            ThemeHelper.getInstance(activity).setHoverTipEnabled(false);
                        }
                    }
                }).show();
                break;
            default:
                break;
        }
    }

    /**
     * Any exception while reading the arguments, such as missing arguments or null static data,
     * finishes the activity; gameId always comes from the static data's id.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        try {
            staticData = (GameDetailStaticData) args.get("staticData");
            fromSource = args.getString("from");
            searchKey = args.getString("key");
            showInHomepage = args.getBoolean("showInHomepage", false);
            gameId = staticData.getId();
        } catch (Exception e) {
            activity.finish();
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached. initViews and page tracking run only on the first inflate;
        // the EventBus registration and currentInstance are restored on every view creation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_detail_game_bt, container, false);
            initViews(rootView);
            PageTracker.track(activity);
        }
        // After the view is rebuilt from the cached root, registration is restored because
        // onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        currentInstance = this;
        return rootView;
    }

    /**
     * Unregisters from EventBus and clears currentInstance so delayed callbacks stop; the cached
     * rootView stays for the next onCreateView. The share helper and this activity's media player
     * are released.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        currentInstance = null;
        if (wxShareHelper != null)
            wxShareHelper.release();
        MediaPlayerManager.instance().releasePlayerAndView(this.activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (wxShareHelper != null)
            wxShareHelper.release();
    }

    /**
     * With dynamic data loaded, entries with a matching id get the new subscription state; an
     * empty or missing list is replaced by a list holding only the event's bean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventKaifuSubscribe(KaifuBean kaifuBean) {
        if (dynamicData != null) {
            if (dynamicData.getKaifu() != null && dynamicData.getKaifu().size() > 0) {
                for (int i = 0; i < dynamicData.getKaifu().size(); i++) {
                    KaifuBean bean = dynamicData.getKaifu().get(i);
                    if (bean.getId() == kaifuBean.getId()) {
                        bean.setIs_rss(kaifuBean.getIs_rss());
                    }
                }
            } else {
                ArrayList<KaifuBean> kaifuList = new ArrayList<>();
                kaifuList.add(kaifuBean);
                dynamicData.setKaifu(kaifuList);
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The soft keyboard is hidden whenever the fragment pauses.
        AppUtils.hideKeyboard(activity);
    }

    /**
     * Set to true when refreshLocalGameState shows the open label for an up-to-date install.
     */
    private boolean openedFlag = false;

    /**
     * Runs only after the views and static data exist; any exception while refreshing buttons is
     * caught and ignored, so refreshLocalGameState still runs, followed by super.onResume.
     */
    @Override
    public void onResume() {
        if (downloadView != null && staticData != null) {
            try {
                if (fragmentList.get(currentPosition) instanceof DetailIntroFragment && staticData.getAccelerate_download_gather() != null && staticData.getAccelerate_download_gather().size() > 0) {
                    updateAccelerateState();
                } else {
                    // The refresh follows the same channel priority as updateDownloadButtons;
                    // because && binds tighter than ||, an empty main-button text alone is enough
                    // to select the wangpan branch.
                    if (staticData.getDownload_tool() != null && staticData.getDownload_tool().getUc_type() == 1) {
                        downloadView.refreshButtonState2();
                        ucDownloadView.refreshButtonState2();
                    } else if (staticData.getChannel() != null) {
                        downloadView.refreshButtonState2();
                        channelDownloadView.refreshButtonState2();
                    } else if (!TextUtils.isEmpty(staticData.getLl_wangpan()) && !"立即试玩".contains(downloadView.downloadButton.getText()) || "".equals(downloadView.downloadButton.getText())) {
                        downloadView.refreshButtonState2();
                    } else {
                        cornerDownloadView.refreshButtonState2();
                    }
                }
            } catch (Exception e) {

            }
            refreshLocalGameState();
            super.onResume();
        }
    }

    @Override
    public void onHejiStatusChanged(boolean isCreated, int dataCount) {
        this.isCreateHeji = isCreated;
        if (dataCount == 0) {
            commentButton.setVisibility(View.GONE);
        } else {
            commentButton.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onPictureWallOpened() {

    }

    @Override
    public void onDownloadAction(DownloadModel dmodel, int state) {

    }

    /**
     * Logged-out users get a toast and the login page; request code 202 is used to open the user's
     * existing collection, while an unchecked state asks the server first through
     * checkTopicCreate(true).
     */
    @Override
    public void onHejiCreate() {
        if (UserManager.getInstance().isLogin()) {
            // The first tap asks the server, then opens the collection or its creation.
            if (heJiChecked || isCreateHeji) {
                if (isCreateHeji) {
                    Intent intent = new Intent(activity, MineCreatedHejiActivity.class);
                    intent.putExtra("gameid", gameId);
                    startActivityForResult(intent, 202);
                } else {
                    AppNavigator.openHejiCreate(activity, gameId);
                }
            } else {
                checkTopicCreate(true);
            }
        } else {
            showTextToast("请先登录");
            AppNavigator.openLogin(activity);
        }
    }
}
