/*
 * Shows one game's detail page: a header with icon, counts, rank and voucher entry, an optional
 * video or picture wall, a pager of tab pages built from the server's tab list, and a set of
 * download controls whose layout depends on the game's download options and install state. Static
 * data comes in through the arguments and drives initViews, bindGameData and setupTabs once per
 * instance. Dynamic data (favorite, follow, rank, vouchers, comment count) is fetched afterwards,
 * applied to the header and passed on to every tab page. The download controls are refreshed again
 * in onResume, after an event-supplied dialog closes, and 500ms after a download event arrives
 * through EventBus. The pager listener, the sticky-scroll listener and the network callbacks all
 * read and write the same fields, which initViews binds before any of those listeners is attached.
 */
package com.taltario.up7723.game.detail.fragment;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import dradanor.AppCacheStore;
import dradanor.CommentLimitChecker;
import dradanor.DownloadDialogHelper;
import dradanor.PageHelper;
import dradanor.QQShareHelper;
import dradanor.ThemeHelper;
import dradanor.ToastUtil;
import dradanor.WxShareHelper;

import com.a7723.bzlogin.ShareCallback;
import com.activeandroid.query.Select;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.taltario.up7723.MyApplication;
import com.taltario.up7723.R;
import com.taltario.up7723.apps.ApkAnalyzer;
import com.taltario.up7723.apps.AppNavigator;
import com.taltario.up7723.apps.AppUtils;
import com.taltario.up7723.apps.DensityUtils;
import com.taltario.up7723.apps.GameListChecker;
import com.taltario.up7723.apps.ImageLoader;
import com.taltario.up7723.base.BaseFragment;
import com.taltario.up7723.base.LazyLoadFragment;
import com.taltario.up7723.bean.ActionPostParams;
import com.taltario.up7723.bean.BlackEventBean;
import com.taltario.up7723.bean.DownloadEventBean;
import com.taltario.up7723.bean.GameDetailVoucherBean;
import com.taltario.up7723.bean.GameGimBean;
import com.taltario.up7723.bean.SetDialogEventBusBean;
import com.taltario.up7723.dao.http.download.GameDownloadModel;
import com.taltario.up7723.find.bean.UserSiBean;
import com.taltario.up7723.game.bean.DetailBaseCommentBean;
import com.taltario.up7723.game.bean.DetailCreateHeJi;
import com.taltario.up7723.game.bean.GameDetailDynamicData;
import com.taltario.up7723.game.bean.GameDetailStaticData;
import com.taltario.up7723.game.bean.GamePicBean;
import com.taltario.up7723.game.bean.GameRankBean;
import com.taltario.up7723.game.bean.TabBean;
import com.taltario.up7723.game.emulator.EmulatorManager;
import com.taltario.up7723.http.ApiConfig;
import com.taltario.up7723.http.download.DownloadManager;
import com.taltario.up7723.http.download.DownloadModel;
import com.taltario.up7723.http.download.DownloadTaskHandler;
import com.taltario.up7723.http.download.State;
import com.taltario.up7723.http.utils.ApiCallback;
import com.taltario.up7723.http.utils.HttpClient;
import com.taltario.up7723.http.utils.JsonCallback;
import com.taltario.up7723.http.utils.ServiceInterface;
import com.taltario.up7723.main.bean.GameAccelerateModel;
import com.taltario.up7723.main.bean.GcmBean;
import com.taltario.up7723.photoalbumshow.BitmapUtils;
import com.taltario.up7723.quan.VoucherPopup;
import com.taltario.up7723.ui.custom.GuanZhuView;
import com.taltario.up7723.ui.dialog.CommonDialog;
import com.taltario.up7723.user.KeFuWebActivity;
import com.taltario.up7723.user.MineCreatedHejiActivity;
import com.taltario.up7723.user.UserManager;
import com.taltario.up7723.user.bean.UserBean;
import com.taltario.up7723.user.im.ui.CircleImageView;
import com.taltario.up7723.user.personalcenter.MineFragment;
import com.taltario.up7723.user.personalcenter.MineSettingFragment;
import com.taltario.up7723.widget.GamePictureWallView;
import com.taltario.up7723.widget.view.AccelerateDownloadView;
import com.taltario.up7723.widget.view.CornerDownLoadView;
import com.taltario.up7723.widget.view.SimpleViewPagerIndicator;
import com.taltario.up7723.widget.view.StickyNavLayout2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.salient.artplayer.MediaPlayerManager;
import org.salient.artplayer.Utils;
import org.salient.artplayer.VideoView;
import org.salient.artplayer.ui.ControlPanel;
import org.salient.artplayer.ui.listener.ProgressExternalListener;

import top.niunaijun.blackbox.BlackBoxCore;

/**
 * Serves as click handler for its own views, download-view listener, picture-wall listener,
 * collection callback for the topic tab and share-result receiver, so the callbacks below all
 * route back into the same set of fields.
 */
public class GameDetailFragment2 extends BaseFragment implements View.OnClickListener, CornerDownLoadView.DownloadActionListener, GamePictureWallView.PictureWallListener, TopicFragment.HejiCallback, ShareCallback {

	public GamePictureWallView pictureWallView;

	/**
	 * Index of the page selected in viewPager. onResume, updateHoverTip and onCommentClick look up
	 * pageFragments with it, so it must stay inside that list's range.
	 */
	private int currentTabIndex = 0;
	public StickyNavLayout2 stickyNavLayout;
	/**
	 * The layout params of stickyNavLayout, kept as one shared object. Its bottomMargin is set to
	 * 66dp while the accelerate download panel shows and to 0 otherwise, and is then reapplied
	 * with setLayoutParams.
	 */
	private RelativeLayout.LayoutParams stickyLayoutParams;
	private SimpleViewPagerIndicator tabIndicator;
	private CircleImageView localLogoImage;
	private ViewPager viewPager;
	private ImageView topBgImage, favoriteIcon;
	private RelativeLayout cornerMarkContainer;
	private TextView actionbarTitle, headerTitle, headerType, headerSize, countsText, languageText;
	private TextView dialogInfoText, localGameTypeText, rankText;
	private View rankLayout;
	private View videoContentLayout;
	private ProgressBar videoProgressBar;
	private RelativeLayout easyInfoLayout;
	private View topTipView, topView;
	private View localInfoLabelLayout;
	private View downloadButtonBar;
	private View shareButton, kefuButton;
	private View bottomButton;
	private com.taltario.up7723.widget.view.CircleImageView headerIcon;
	private View divider1, divider2, installDetailLayout, bottomMenuLayout;
	private View rootView;
	private CommentFragment commentFragment;
	private TopicFragment topicFragment;
	public LibaoFragment giftFragment;
	private List<String> tabTitles = new ArrayList<>();
	private List<LazyLoadFragment> pageFragments;
	private View installTypeChoiceLayout;
	private View titleBar;
	/**
	 * Opaque title bar color that onScrollPercent blends toward as the header scrolls away. It
	 * stays 0, which is fully transparent, if the fragment was not added when initViews ran.
	 */
	private int titleBarColor;
	private CornerDownLoadView downloadView, ucDownloadButton, wangpanDownloadButton, channelDownloadButton;
	public CornerDownLoadView cornerDownloadButton;
	private FrameLayout downloadButtonLayout;
	/**
	 * Scene code from the "source_sence" argument, fed into the exposure params built for
	 * tencentGame downloads. It is 0 when the argument is absent.
	 */
	private int sourceScene;
	private DownloadManager<GameDownloadModel> downloadManager;
	private AccelerateDownloadView accelerateDownloadView;
	private ImageButton commentButton, moreButton;
	private ImageView moreIcon;
	private GuanZhuView followButton;
	private View topRankLayout, voucherLayout;
	private TextView voucherText;
	private VideoView videoView;
	private View moreVersionView;
	private VoucherPopup voucherPopup;
	/**
	 * hasVideo is true when staticData has a video URL. It picks the header layout in initViews
	 * and the unfollowed drawable of the follow button.
	 */
	private boolean hasVideo = false, tencentGame;
	private String fromSource, searchKey;
	private Dialog dialog;
	/**
	 * Set from the dynamic data's moderator entry. onPageSelected shows moreButton on comment
	 * pages only while it is true.
	 */
	private boolean moderatorCanComment = false;
	private GameDetailStaticData staticData;
	private String gameId;
	private GameDetailDynamicData dynamicData;
	/**
	 * Non-null from each onCreateView until onDestroyView; delayed refreshes check it.
	 */
	private GameDetailFragment2 currentInstance = null;
	private boolean canOpenGame = false;// 能否打开游戏，区分打开和更新
	private String downloadTypeLabel = "试玩";// 本来下载按钮类型的标签
	private String tencentId;

	/**
	 * True only when kefu_status is "1" and at least one service entry exists. It decides whether
	 * the more-menu popup offers the service item.
	 */
	private boolean kefuAvailable = false;

	private boolean dynamicLoadFailed = false;// 动态数据是否获取失败
	private ProgressDialog loadingDialog;

	/**
	 * When true, the back button is hidden and the title bar gets no extra status-bar padding.
	 */
	private boolean showInHomepage = false;
	/**
	 * Set in updateHoverTip once the install-guide bar has been shown. Code that restores the page
	 * chrome (back press, wall close, page switch) uses it to bring the bar back.
	 */
	private boolean hasHoverTip = false;
	private boolean hasCreatedHeji = false;//该游戏是否有我创建的合集
	/**
	 * True after the collection check has returned a non-null answer. Until then createHeji asks
	 * the server before acting.
	 */
	private boolean hejiChecked = false;
	/**
	 * Guards toggleFavorite against a second request while one is in flight. Every callback of
	 * addFavorite and removeFavorite clears it.
	 */
	private boolean favoriteRequesting = false;

	private QQShareHelper qqShareHelper;
	private WxShareHelper wxShareHelper;
	/**
	 * Last page that was really kept selected. The pager returns here when the forum tab is
	 * chosen.
	 */
	private int lastPagePosition = 0;

	/**
	 * Packs the static data and the source and key strings into arguments that onCreate reads
	 * back. It also sets skipPageStatOnResume on the base fragment before the fragment is shown.
	 */
	public static GameDetailFragment2 newInstance(GameDetailStaticData staticData, String from, String key) {
		GameDetailFragment2 fragment = new GameDetailFragment2();
		Bundle bundle = new Bundle();
		bundle.putParcelable("staticData", staticData);
		bundle.putString("from", from);
		bundle.putString("key", key);
		fragment.setArguments(bundle);
		fragment.skipPageStatOnResume = true;
		return fragment;
	}

	/**
	 * Same arguments plus the scene code, the tencentGame flag and its id. onCreate reads each of
	 * these with a default, so fragments made by the plain factory get scene 0 and the flag false.
	 */
	public static GameDetailFragment2 newInstanceWithTencent(GameDetailStaticData staticData, String from, String key, int source_sence, boolean tencentgame, String tencentid) {
		GameDetailFragment2 fragment = new GameDetailFragment2();
		Bundle bundle = new Bundle();
		bundle.putParcelable("staticData", staticData);
		bundle.putString("from", from);
		bundle.putString("key", key);
		bundle.putInt("source_sence", source_sence);
		bundle.putBoolean("tencentgame", tencentgame);
		bundle.putString("tencentid", tencentid);
		fragment.setArguments(bundle);
		fragment.skipPageStatOnResume = true;
		return fragment;
	}

	public static GameDetailFragment2 newInstanceWithHomepage(GameDetailStaticData staticData, String from, String key, boolean showInHomepage) {
		GameDetailFragment2 fragment = new GameDetailFragment2();
		Bundle bundle = new Bundle();
		bundle.putParcelable("staticData", staticData);
		bundle.putString("from", from);
		bundle.putString("key", key);
		fragment.setArguments(bundle);
		fragment.skipPageStatOnResume = true;
		// Also kept in the arguments, so it survives when the system recreates the fragment.
		bundle.putBoolean("showInHomepage", showInHomepage);
		fragment.showInHomepage = showInHomepage;
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		// Any failure here, such as missing arguments or null static data reaching getId, is
		// caught and closes the host activity instead of leaving the fragment without staticData
		// or gameId.
		try {
			staticData = (GameDetailStaticData) bundle.get("staticData");
			fromSource = bundle.getString("from");
			searchKey = bundle.getString("key");
			sourceScene = bundle.getInt("source_sence", 0);
			tencentGame = bundle.getBoolean("tencentgame", false);
			tencentId = bundle.getString("tencentid");
			showInHomepage = bundle.getBoolean("showInHomepage", false);
			gameId = staticData.getId();
		} catch (Exception e) {
			activity.finish();
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The inflated view is kept in a field and handed back on later onCreateView calls.
		// initViews and PageHelper.onCreate therefore run only once for each fragment instance,
		// and views keep their state when the view is recreated.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_detail_game_old, container, false);
			initViews(rootView);
			PageHelper.onCreate(activity);
		}
		// The check comes first because initViews also registers on the first call, and
		// onDestroyView unregisters. EventBus throws when an already registered subscriber is
		// registered again.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		currentInstance = this;
		return rootView;
	}

	/**
	 * Returns true when it has consumed the back press. While the sticky content is hidden behind
	 * the picture wall, back is always consumed. If exitPreview reports that it left the preview,
	 * the sticky layout, the title bar and, when a hover tip exists, the install choice bar come
	 * back. Otherwise the media player manager decides.
	 */
	public boolean onBackPressedInDetail() {
		if (pictureWallView != null && !stickyNavLayout.getVisibilyModel()) {
			if (pictureWallView.exitPreview()) {
				stickyNavLayout.setVisibilityUseAnimator(View.VISIBLE);
				titleBar.setVisibility(View.VISIBLE);
				if (hasHoverTip) {
					installTypeChoiceLayout.setVisibility(View.VISIBLE);
				}
			}
			return true;
		} else if (MediaPlayerManager.instance().backPress()) {
			return true;
		}

		return false;
	}

	/**
	 * Loads the picture wall data and, unless the class id is 345, hides the sticky content, title
	 * bar, bottom bar and hover tip so that the wall is left in front. onPictureWallClosed and
	 * onBackPressedInDetail restore these views.
	 */
	public void onPageHidden() {
		String class_id = staticData.getClass_id();
		loadPictureWall();
		if (!"345".equals(class_id)) {
			stickyNavLayout.setVisibilityUseAnimator(View.GONE);
			titleBar.setVisibility(View.GONE);
			bottomButton.setVisibility(View.GONE);
			if (hasHoverTip)
            	installTypeChoiceLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Runs once per instance, from onCreateView. It binds every view, wires the listeners, sizes
	 * the header for the video or no-video case and sets the sticky-scroll behaviour, then calls
	 * bindGameData and loadDynamicData. refreshFrameDownloadState runs before bindGameData, so the
	 * frame flags it rewrites in staticData are already in place when the download buttons are set
	 * up.
	 */
	private void initViews(final View rootView) {

		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		localGameTypeText = rootView.findViewById(R.id.tv_local_gametype);
		localInfoLabelLayout = rootView.findViewById(R.id.view_local_info);
		localInfoLabelLayout.setOnClickListener(this);
		localLogoImage = rootView.findViewById(R.id.img_local_logo);
		hasVideo = !TextUtils.isEmpty(staticData.getVideourl());
		accelerateDownloadView = rootView.findViewById(R.id.view_gamedowmloadview);
		downloadButtonBar = rootView.findViewById(R.id.view_dowmloadbutton);
		pictureWallView = rootView.findViewById(R.id.detail_game_PictureWall);
		pictureWallView.setGamePictureWallListener(this);
		stickyNavLayout = rootView.findViewById(R.id.stickynavlayout_layout);
		stickyLayoutParams = (RelativeLayout.LayoutParams) stickyNavLayout.getLayoutParams();
		tabIndicator = rootView.findViewById(R.id.id_stickynavlayout_indicator);
		viewPager = rootView.findViewById(R.id.id_stickynavlayout_viewpager);
		topBgImage = rootView.findViewById(R.id.detail_game_image_topBg);
		installTypeChoiceLayout = rootView.findViewById(R.id.install_type_choice_ly);//安装选择控件
		topTipView = rootView.findViewById(R.id.detail_game_top_tip1);
		topView = rootView.findViewById(R.id.id_stickynavlayout_topview);
		titleBar = rootView.findViewById(R.id.detail_game_titlebar);
		titleBar.setOnClickListener(this);
		topRankLayout = rootView.findViewById(R.id.detail_game_linear_top_rank);
		voucherText = rootView.findViewById(R.id.detail_game_voucher_text);
		rankLayout = rootView.findViewById(R.id.detail_rank_layout);
		voucherLayout = rootView.findViewById(R.id.detail_voucher_get_layout);
		videoContentLayout = rootView.findViewById(R.id.detail_game_video_content);
		videoProgressBar = rootView.findViewById(R.id.detail_video_progress);
		easyInfoLayout = rootView.findViewById(R.id.detail_game_easy_info);
		headerIcon = rootView.findViewById(R.id.detail_header_icon);
		headerTitle = rootView.findViewById(R.id.detail_header_title);
		actionbarTitle = rootView.findViewById(R.id.actionbar_left_title);
		headerType = rootView.findViewById(R.id.detail_header_type);
		headerSize = rootView.findViewById(R.id.detail_header_size);
		countsText = rootView.findViewById(R.id.detail_header_counts);
		countsText.setSelected(true);
		divider1 = rootView.findViewById(R.id.divider);
		divider2 = rootView.findViewById(R.id.divider2);
		downloadView = rootView.findViewById(R.id.detail_download);
		ucDownloadButton = rootView.findViewById(R.id.detail_btn_uc);
		wangpanDownloadButton = rootView.findViewById(R.id.detail_btn_wangpan);
		channelDownloadButton = rootView.findViewById(R.id.detail_btn_channel);
		languageText = rootView.findViewById(R.id.detail_header_language);
		rankText = rootView.findViewById(R.id.detail_game_rank_text);
		dialogInfoText = rootView.findViewById(R.id.dialog_info);
		installDetailLayout = rootView.findViewById(R.id.view_layout_install_detail);
		installDetailLayout.setOnClickListener(this);
		bottomMenuLayout = rootView.findViewById(R.id.bottom_menu_layout);
		shareButton = rootView.findViewById(R.id.detail_share);
		kefuButton = rootView.findViewById(R.id.detail_kefu);
		cornerMarkContainer = rootView.findViewById(R.id.imgcontainer);
		favoriteIcon = rootView.findViewById(R.id.detail_favorite);
		commentButton = rootView.findViewById(R.id.btn_comment);
		moreButton = rootView.findViewById(R.id.btn_examine);
		moreVersionView = rootView.findViewById(R.id.tv_more_version);
		// An is_more of 1 shows the more-versions link and listens for installs and uninstalls,
		// which rescan the installed app list.
		if (1 == staticData.getIs_more()) {
			AppUtils.bindDetailClick(activity, staticData, moreVersionView);
			moreVersionView.setVisibility(View.VISIBLE);
			ApkAnalyzer.getInstance().setOnAppInstallOrUninstallListener(appInstallListener);
		} else {
			moreVersionView.setVisibility(View.GONE);
		}
		bottomButton = rootView.findViewById(R.id.view_bootom_button);
		moreIcon = rootView.findViewById(R.id.iv_more);
		followButton = rootView.findViewById(R.id.btnFoucus);
		ucDownloadButton.setOnClickListener(this);
		wangpanDownloadButton.setOnClickListener(this);
		channelDownloadButton.setOnClickListener(this);
		commentButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		voucherLayout.setOnClickListener(this);
		followButton.setOnClickListener(this);
		moreIcon.setOnClickListener(this);
		ucDownloadButton.setOnDownLoadViewListener(this);
		wangpanDownloadButton.setOnDownLoadViewListener(this);
		channelDownloadButton.setOnDownLoadViewListener(this);
		// For tencentGame the three bottom buttons and downloadView share one exposure params
		// object. cornerDownloadButton is given its own copy further down, after it is bound.
		if (tencentGame) {
			ActionPostParams extank = new ActionPostParams(201, sourceScene, tencentId, 3, 0);
			extank.setStatus(0);
			ucDownloadButton.setTencentParamsForExposure(extank);
			wangpanDownloadButton.setTencentParamsForExposure(extank);
			channelDownloadButton.setTencentParamsForExposure(extank);
			downloadView.setTencentParamsForExposure(extank);
		}

		downloadView.setOnDownLoadViewListener(this);
		favoriteIcon.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		kefuButton.setOnClickListener(this);
		rankLayout.setOnClickListener(this);
		dialogInfoText.setOnClickListener(this);
		rootView.findViewById(R.id.subject_titlebar_chat).setOnClickListener(this);
		rootView.findViewById(R.id.actionbar_home).setOnClickListener(this);
		rootView.findViewById(R.id.dialog_close).setOnClickListener(this);

		cornerDownloadButton = rootView.findViewById(R.id.corner_download_view);
		cornerDownloadButton.setOnDownLoadViewListener(this);
		if (tencentGame) {
			ActionPostParams extank = new ActionPostParams(201, sourceScene, tencentId, 3, 0);
			extank.setStatus(0);
			cornerDownloadButton.setTencentParamsForExposure(extank);
		}

		// Any download-type text reported by the corner button hides the local-game label, so the
		// two entries are not both shown.
		cornerDownloadButton.setDownloadTypeListener(new CornerDownLoadView.DownloadTypeListener() {
			@Override
			public void onText(String downloadType) {
				localInfoLabelLayout.setVisibility(View.GONE);
			}
		});

		// Box mode needs all four conditions: frame flag 1, cpu_arch 0 or 1, frame support in the
		// app, and the game id absent from the MMKV list under "filter_system_bcore_invisiable".
		// Example: cpu_arch 2 leaves the corner button in normal mode.
		if (staticData.getIs_frame() == 1 && (staticData.getCpu_arch() == 0 || staticData.getCpu_arch() == 1) && MyApplication.supporFrame && !AppUtils.containsGameId(MMKV.defaultMMKV(), "filter_system_bcore_invisiable", staticData.getId()))
			cornerDownloadButton.setDownloadBox(true);

		cornerDownloadButton.setCpu_arch(staticData.getCpu_arch());

		downloadButtonLayout = rootView.findViewById(R.id.detail_btn_layout);

		// sh becomes the sticky offset. It is the title bar height, plus the status bar height on
		// API 19 and above when the page is not inside the homepage.
		int sh = (int) activity.getResources().getDimension(R.dimen.topbar_height);
		if (isAdded()) {
			titleBarColor = activity.getResources().getColor(R.color.titlebar_bg);
		}
		refreshFrameDownloadState();

		if (Build.VERSION.SDK_INT >= 19) {
			// Outside the homepage the title bar sits below the status bar: its old bottom padding
			// becomes its bottom margin, the status bar height is added to its top padding, and
			// its bottom padding drops to 0. Example: with top padding 10px and status bar 72px,
			// the top padding becomes 82px.
			if (!showInHomepage) {
				sh = sh + AppUtils.getStatusBarHeight(activity);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleBar.getLayoutParams();
				params.bottomMargin = titleBar.getPaddingBottom();
				titleBar.setLayoutParams(params);
				titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + AppUtils.getStatusBarHeight(activity), titleBar.getPaddingRight(), 0);
			} else {
				// Inside the homepage there is no back button, so the title is given the standard
				// left margin instead.
				rootView.findViewById(R.id.actionbar_home).setVisibility(View.GONE);
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) actionbarTitle.getLayoutParams();
				params.leftMargin = (int) activity.getResources().getDimension(R.dimen.view_leftright_margin);
				actionbarTitle.setLayoutParams(params);
			}

			ViewGroup.LayoutParams oldParmas = videoContentLayout.getLayoutParams();
			ViewGroup.LayoutParams easyLayoutParams = easyInfoLayout.getLayoutParams();
			//简介中无视频时 移除高度
			if (TextUtils.isEmpty(staticData.getVideourl())) {
				videoContentLayout.setVisibility(View.GONE);
				// Without a video, the intro block grows by sh so it reaches under the title bar,
				// and the top view and tip background take the same height. Header texts and
				// dividers turn white. Example: an intro of 300px and sh of 216px give 516px for
				// all three.
				easyLayoutParams.height += sh;
				easyInfoLayout.setLayoutParams(easyLayoutParams);
				ViewGroup.LayoutParams mparam = topView.getLayoutParams();
				mparam.height = easyLayoutParams.height;
				topView.setLayoutParams(mparam);
				ViewGroup.LayoutParams tipParams = topTipView.getLayoutParams();
				tipParams.height = easyLayoutParams.height;
				topTipView.setLayoutParams(tipParams);
				headerTitle.setTextColor(getResources().getColor(R.color.white));
				countsText.setTextColor(getResources().getColor(R.color.white));
				headerSize.setTextColor(getResources().getColor(R.color.white));
				headerType.setTextColor(getResources().getColor(R.color.white));
				languageText.setTextColor(getResources().getColor(R.color.white));
				rankText.setTextColor(getResources().getColor(R.color.white));
				voucherText.setTextColor(getResources().getColor(R.color.white));
				divider1.setBackgroundColor(getResources().getColor(R.color.white));
				divider2.setBackgroundColor(getResources().getColor(R.color.white));
			} else {
				// With a video, the top view and tip span the video block plus the intro block.
				// The intro block gets the item background before the player is set up.
				ViewGroup.LayoutParams mparam = topView.getLayoutParams();
				mparam.height = oldParmas.height + easyLayoutParams.height;
				topView.setLayoutParams(mparam);
				ViewGroup.LayoutParams tipParams = topTipView.getLayoutParams();
				tipParams.height = oldParmas.height + easyLayoutParams.height;
				topTipView.setLayoutParams(tipParams);
				easyInfoLayout.setBackgroundColor(getResources().getColor(R.color.item_bg));
				initVideo(rootView);
			}
		}

		// The sticky header stops this many pixels from the top, which leaves room for the title
		// bar.
		stickyNavLayout.setStickOffset(sh);
		stickyNavLayout.setCanPullDown(false);

		stickyNavLayout.setOnStickStateChangeListener(new StickyNavLayout2.OnStickStateChangeListener() {

			@Override
			public void onScrollPercent(float precent, int dis) {
				// The percent is clamped to 1. The title text then fades from transparent white to
				// opaque white, and the tip background from transparent to titleBarColor. Example:
				// 0.5 gives both colors about half alpha. Any scroll also collapses the accelerate
				// download panel.
				if (precent > 1) {
					precent = 1;
				}
				accelerateDownloadView.collapse();
				if (precent == 0) {
					topTipView.setBackgroundColor(0x00000000);
					actionbarTitle.setTextColor(0x00ffffff);
				} else {
					actionbarTitle.setTextColor(AppUtils.evaluateArgb(precent, 0x00ffffff, 0xffffffff).intValue());
					topTipView.setBackgroundColor(AppUtils.evaluateArgb(precent, 0x00000000, titleBarColor));
				}
			}

			@Override
			public void onShowBottom() {
				bottomButton.setVisibility(View.VISIBLE);
			}

			@Override
			public void onShowBars(final int _animTime) {

				//评论按钮可见时只移动评论按钮
				if (commentButton.getVisibility() == View.VISIBLE) {
					// The floating comment button slides up from 86dp below its place. Otherwise
					// the bars slide up from 50dp below.
					ObjectAnimator showAnim = ObjectAnimator.ofFloat(commentButton, "translationY", DensityUtils.dp2px(activity, 86), 0);
					showAnim.setDuration(_animTime);
					showAnim.start();
				} else {
					ObjectAnimator showAnim1, showAnim2;
					// With uc_type 1 only bottomMenuLayout is animated. Otherwise the corner
					// button is animated as well.
					if (staticData != null && staticData.getDownload_tool() != null && staticData.getDownload_tool().getUc_type() == 1) {
						showAnim2 = ObjectAnimator.ofFloat(bottomMenuLayout, "translationY", DensityUtils.dp2px(activity, 50), 0);
						showAnim2.setDuration(_animTime);
						showAnim2.start();
					} else {
						showAnim1 = ObjectAnimator.ofFloat(cornerDownloadButton, "translationY", DensityUtils.dp2px(activity, 50), 0);
						showAnim1.setDuration(_animTime);
						showAnim1.start();
						showAnim2 = ObjectAnimator.ofFloat(bottomMenuLayout, "translationY", DensityUtils.dp2px(activity, 50), 0);
						showAnim2.setDuration(_animTime);
						showAnim2.start();
					}
				}
			}

			@Override
			public void onHideBars(final int _animTime) {

				// Mirrors onShowBars, sliding the bars down 60dp (the comment button 86dp) and
				// then hiding the title bar. Both branches animate the corner button and the menu,
				// only creating the two animators in a different order.
				if (commentButton.getVisibility() == View.VISIBLE) {
					ObjectAnimator showAnim = ObjectAnimator.ofFloat(commentButton, "translationY", 0, DensityUtils.dp2px(activity, 86));
					showAnim.setDuration(_animTime);
					showAnim.start();
				} else {
					ObjectAnimator showAnim1, showAnim2;

					if (staticData != null && staticData.getDownload_tool() != null && staticData.getDownload_tool().getUc_type() == 1) {
						showAnim2 = ObjectAnimator.ofFloat(bottomMenuLayout, "translationY", 0, DensityUtils.dp2px(activity, 60));
						showAnim1 = ObjectAnimator.ofFloat(cornerDownloadButton, "translationY", 0, DensityUtils.dp2px(activity, 60));
					} else {
						showAnim1 = ObjectAnimator.ofFloat(cornerDownloadButton, "translationY", 0, DensityUtils.dp2px(activity, 60));
						showAnim2 = ObjectAnimator.ofFloat(bottomMenuLayout, "translationY", 0, DensityUtils.dp2px(activity, 60));
					}

					showAnim1.setDuration(_animTime);
					showAnim2.setDuration(_animTime);
					showAnim1.start();
					showAnim2.start();
				}

				titleBar.setVisibility(View.GONE);
			}

			@Override
			public void onPullPercent(float precent) {
			}

			@Override
			public void onStickChanged(boolean isStickNavTop) {
			}

			@Override
			public void onPictureWallPercent(float precent) {
				// Mask alpha is 0.9 minus the pull percent, floored at 0. Example: 0.3 gives 0.6,
				// and 0.95 gives 0, fully clear.
				float temp = 1 - precent - 0.1f;
				if (temp < 0f) {
					temp = 0f;
				}
				pictureWallView.setAlphaMask(temp);
			}

			@Override
			public void onReset() {


			}
		});
		// The download manager must be set before bindGameData, because updateDownloadButtons
		// hands it to every button's setData.
		this.downloadManager = DownloadManager.getInstance();
		stickyNavLayout.setVisibility(View.VISIBLE);
		pictureWallView.setVisibility(View.VISIBLE);
		// The menu starts hidden. updateDownloadButtons shows it again only for the layouts that
		// use it.
		bottomMenuLayout.setVisibility(View.GONE);

		if ("1".equals(staticData.getKefu_status()) && staticData.getService() != null && staticData.getService().size() > 0)
			kefuAvailable = true;
		else
			kefuAvailable = false;

		bindGameData(true);
		loadDynamicData(staticData);

		// Touching the bottom bar collapses an expanded accelerate panel. Returning false lets the
		// touch continue to the bar's children.
		rootView.findViewById(R.id.view_bootom_button).setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {

				if (accelerateDownloadView.getVisibility() == View.VISIBLE && accelerateDownloadView.isExpanded)
					accelerateDownloadView.collapse();
				return false;
			}
		});

	}

	/**
	 * Rebuilds pageFragments and tabTitles from staticData's tab list, keeping the two lists
	 * index-aligned. It then installs a new adapter, indicator and page listener and picks the
	 * starting tab from fromSource. Tab names it does not know are skipped. For booking games
	 * (booking_game 1) the history, kaifu and topic tabs are left out.
	 */
	private void setupTabs() {
		if (pageFragments == null)
			pageFragments = new ArrayList<LazyLoadFragment>();
		pageFragments.clear();
		tabTitles.clear();
		if (staticData != null && staticData.getDetail_tab() != null && staticData.getDetail_tab().size() > 0) {
			for (int i = 0; i < staticData.getDetail_tab().size(); i++) {
				TabBean bean = staticData.getDetail_tab().get(i);
				switch (bean.name) {
					case "jianjie":
						tabTitles.add(bean.title);
						GameIntroFragment fragment = GameIntroFragment.newInstanceWithFlag(staticData, null);
						pageFragments.add(fragment);
						break;
					case "bbs":
						tabTitles.add(bean.title);
						BbsFragment fragment1 = BbsFragment.newInstance();
						pageFragments.add(fragment1);
						break;
					case "histroy_version":
						if (staticData.getBooking_game() == 0) {
							tabTitles.add(bean.title);
							HistoryVersionFragment headLineFragment = HistoryVersionFragment.newInstance(gameId);
							pageFragments.add(headLineFragment);
						}
						break;
					case "kaifu":
						if (staticData.getBooking_game() == 0) {
							pageFragments.add(KaifuFragment.newInstance(staticData, null));
							tabTitles.add(bean.title);
						}
						break;
					case "libao":
						// The gift tab's source is is_apk, with isNew 0. For booking games the
						// source is forced to 3 and isNew takes is_booking.
						int isFrom = staticData.getIs_apk(), isNew = 0;
						if (staticData.getBooking_game() == 1) {
							isNew = staticData.getIs_booking();
							isFrom = 3;
						}
						tabTitles.add(bean.title);
						giftFragment = (LibaoFragment) LibaoFragment.newInstance(isFrom, isNew, staticData.getClass_id(), staticData.getId());
						pageFragments.add(giftFragment);
						break;
					case "comment":
						tabTitles.add(bean.title);
						commentFragment = CommentFragment.newInstance(staticData.getId(), staticData.getSimple_name(), false, staticData.getApk_pkg(), staticData.getBooking_game());
						pageFragments.add(commentFragment);
						break;
					case "topic":
						if (staticData.getBooking_game() == 0) {
							tabTitles.add(bean.title);
							topicFragment = TopicFragment.newInstance(staticData.getId(), staticData.getSimple_name());
							topicFragment.setHejiCallback(this);
							pageFragments.add(topicFragment);
							// The collection check runs as soon as the topic tab exists, so
							// hasCreatedHeji may already be known when createHeji runs.
							checkCreatedHeji(false);
						}
						break;
				}
			}
		} else {
			// With no tab list from the server, only a single intro page is built.
			tabTitles.add("简介");
			GameIntroFragment fragment = GameIntroFragment.newInstance(staticData, null);
			pageFragments.add(fragment);
		}

		// Keeps up to five pages on each side of the current one alive, so the tab pages built
		// here are not recreated while the user swipes.
		viewPager.setOffscreenPageLimit(5);
		// The adapter reads pageFragments directly, so the list is only replaced together with a
		// new adapter, as this method does.
		viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
			@Override
			public int getCount() {
				return pageFragments.size();
			}

			@Override
			public Fragment getItem(int arg0) {
				return pageFragments.get(arg0);
			}
		});
		tabIndicator.setTitleTextSize(15);
		tabIndicator.setPointTextSize(10);
		if (isAdded()) {
			tabIndicator.setTextNormalColor(activity.getResources().getColor(R.color.text_color5));
			tabIndicator.setTextSelectColor(activity.getResources().getColor(R.color.theme_master));
			tabIndicator.setPointTextNormalColor(activity.getResources().getColor(R.color.gray_999));
			tabIndicator.setPointTextSelectColor(activity.getResources().getColor(R.color.theme_master));
			tabIndicator.setIndicatorColor(activity.getResources().getColor(R.color.theme_master));
		}

		// The indicator margin is 28dp with more than three tabs and 40dp otherwise.
		tabIndicator.setIndicatorMarginDp(pageFragments.size() > 3 ? 28 : 40);
		tabIndicator.setIndicatorHeightDp(3);
		tabIndicator.setViewPager(viewPager);

		tabIndicator.setTitles(tabTitles);
		// Clicking the forum tab opens the forum page instead of switching to it. Without forum
		// data or an activity the click does nothing.
		tabIndicator.setOnIndicatorClick(new SimpleViewPagerIndicator.OnIndicatorClickListener() {
			@Override
			public void onIndicatorClick(int position) {
				if (pageFragments.get(position) instanceof BbsFragment) {
					if (staticData.getBbs_mes() == null || activity == null)
						return;
					AppNavigator.openBbs(activity, staticData.getBbs_mes());
				} else
					viewPager.setCurrentItem(position);
			}
		});

		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int position) {
				// Every selection resets the floating buttons and download controls for the new
				// page type. Comment, extra-comment and topic pages show the floating button and
				// hide all download controls with a 0 bottom margin. The history page hides
				// everything.
				currentTabIndex = position;
				if (pageFragments.get(currentTabIndex) instanceof CommentFragment) {
					commentButton.setImageResource(R.drawable.comment_btn_sel);
					commentButton.setVisibility(View.VISIBLE);
					if (moderatorCanComment)
						moreButton.setVisibility(View.VISIBLE);
					bottomMenuLayout.setVisibility(View.GONE);
					cornerDownloadButton.setVisibility(View.GONE);
					downloadButtonBar.setVisibility(cornerDownloadButton.getVisibility());
					installTypeChoiceLayout.setVisibility(View.GONE);
					accelerateDownloadView.setVisibility(View.GONE);
					stickyLayoutParams.bottomMargin = DensityUtils.dp2px(activity, 0);
					stickyNavLayout.setLayoutParams(stickyLayoutParams);
				} else if (pageFragments.get(currentTabIndex) instanceof ExtraCommentFragment) {
					commentButton.setImageResource(R.drawable.comment_btn_sel);
					commentButton.setVisibility(View.VISIBLE);
					if (moderatorCanComment)
						moreButton.setVisibility(View.VISIBLE);
					bottomMenuLayout.setVisibility(View.GONE);
					cornerDownloadButton.setVisibility(View.GONE);
					downloadButtonBar.setVisibility(cornerDownloadButton.getVisibility());
					installTypeChoiceLayout.setVisibility(View.GONE);
					accelerateDownloadView.setVisibility(View.GONE);
					stickyLayoutParams.bottomMargin = DensityUtils.dp2px(activity, 0);
					stickyNavLayout.setLayoutParams(stickyLayoutParams);
				} else if (pageFragments.get(currentTabIndex) instanceof TopicFragment) {
					// On the topic page the floating button becomes an add button and its click
					// creates or opens a collection.
					commentButton.setImageResource(R.drawable.selector_add_bg);
					commentButton.setVisibility(View.VISIBLE);
					moreButton.setVisibility(View.GONE);
					bottomMenuLayout.setVisibility(View.GONE);
					cornerDownloadButton.setVisibility(View.GONE);
					downloadButtonBar.setVisibility(cornerDownloadButton.getVisibility());
					installTypeChoiceLayout.setVisibility(View.GONE);
					accelerateDownloadView.setVisibility(View.GONE);
					stickyLayoutParams.bottomMargin = DensityUtils.dp2px(activity, 0);
					stickyNavLayout.setLayoutParams(stickyLayoutParams);
				} else if (pageFragments.get(currentTabIndex) instanceof HistoryVersionFragment) {
					bottomMenuLayout.setVisibility(View.GONE);
					cornerDownloadButton.setVisibility(View.GONE);
					downloadButtonBar.setVisibility(cornerDownloadButton.getVisibility());
					accelerateDownloadView.setVisibility(View.GONE);
					stickyLayoutParams.bottomMargin = DensityUtils.dp2px(activity, 0);
					stickyNavLayout.setLayoutParams(stickyLayoutParams);
					commentButton.setVisibility(View.GONE);
					moreButton.setVisibility(View.GONE);
					installTypeChoiceLayout.setVisibility(View.GONE);
				} else if (pageFragments.get(currentTabIndex) instanceof BbsFragment) {
					// The forum page is never kept selected. The pager jumps back to
					// lastPagePosition and the forum opens. The early return below leaves
					// lastPagePosition unchanged.
					if (staticData.getBbs_mes() != null && activity != null) {
						viewPager.setCurrentItem(lastPagePosition);
						AppNavigator.openBbs(activity, staticData.getBbs_mes());
					}
					return;
				} else {
					// On any other page the floating buttons hide and the hover tip comes back if
					// there is one.
					commentButton.setVisibility(View.GONE);
					moreButton.setVisibility(View.GONE);
					if (hasHoverTip)
						installTypeChoiceLayout.setVisibility(View.VISIBLE);

					boolean isInstalled = ApkAnalyzer.getInstance().isInstalled(activity, staticData.getApk_pkg());

					// The download layout is restored in this order: accelerate entries, then a
					// wangpan link, then a channel, then uc_type 1 when the game is not installed,
					// and otherwise the corner button.
					if (staticData != null && staticData.getAccelerate_download_gather() != null && staticData.getAccelerate_download_gather().size() > 0) {
						updateAccelerateDownload();
					} else if (staticData != null && !TextUtils.isEmpty(staticData.getLl_wangpan())) {
						bottomMenuLayout.setVisibility(View.VISIBLE);
					} else if (staticData != null && staticData.getChannel() != null) {
						bottomMenuLayout.setVisibility(View.VISIBLE);
					} else if (staticData != null && staticData.getDownload_tool() != null && staticData.getDownload_tool().getUc_type() == 1 && !isInstalled) {
						bottomMenuLayout.setVisibility(View.VISIBLE);
					} else {
						cornerDownloadButton.setVisibility(View.VISIBLE);
						downloadButtonBar.setVisibility(cornerDownloadButton.getVisibility());
					}
				}
				lastPagePosition = position;
			}
		});

		// Picks the starting tab by matching titles against the source. Any source containing
		// "libao" selects the "礼包" tab, "find" selects "动态", and "kaifu" selects "开服". The page
		// listener is already attached, so each setCurrentItem also runs onPageSelected. If two
		// titles match, the later one wins.
		for (int i = 0; i < tabTitles.size(); i++) {
			if ("libao".equals(fromSource) || !TextUtils.isEmpty(fromSource) && fromSource.contains("libao")) {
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

	/**
	 * Releases any player already bound to the activity before wiring this video view, so only the
	 * new one is live. The control panel's progress and visibility are mirrored onto
	 * videoProgressBar.
	 */
	private void initVideo(View v) {
		MediaPlayerManager.instance().releasePlayerAndView(activity);
		MediaPlayerManager.instance().setRealSizePlay(false);

		videoView = v.findViewById(R.id.salientVideoView);

		ControlPanel controlPanel = new ControlPanel(activity);
		videoView.setControlPanel(controlPanel);
		videoView.setUp(staticData.getVideourl());
		ImageLoader.with(activity).load(staticData.getFirst_image()).into((ImageView) controlPanel.findViewById(R.id.video_cover));
		controlPanel.setExternalProgressListener(new ProgressExternalListener() {
			@Override
			public void onProgressChange(int progress, long curPostion, long duration) {
				videoProgressBar.setProgress(progress);
			}

			@Override
			public void onProgressVisable(int visable) {
				videoProgressBar.setVisibility(visable);
			}
		});

		// With the wifi-autoplay setting on, playback starts after 1200ms, but only if the
		// activity still exists and wifi is connected at that moment.
		if (ThemeHelper.getInstance(activity).isWifiAutoPlay()) {
			videoView.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (activity != null && Utils.isWifiConnected(activity)) {
						videoView.start();
					}
				}
			}, 1200);
		}
	}

	/**
	 * Asks the server whether the logged-in user has a collection for this game. Nothing is sent
	 * when logged out or when hasCreatedHeji is already true. A non-null answer marks the state as
	 * checked, and with startHejiActivity the call re-enters createHeji, which now takes its
	 * checked branch. Failures leave hejiChecked false, so the next createHeji asks again.
	 */
	private void checkCreatedHeji(final boolean startHejiActivity) {

		if (UserManager.getInstance().isLogin() && !hasCreatedHeji) {
			Map<String, Object> map = new HashMap<>();
			map.put("uid", UserManager.getInstance().getUser().getWww_uid());
			map.put("game_id", staticData.getId());
			HttpClient.post(activity, ServiceInterface.topic_ict, map, new JsonCallback<DetailCreateHeJi>(activity, DetailCreateHeJi.class) {
				@Override
				public void onSuccess(DetailCreateHeJi response, int id) {
					if (response != null) {
						hejiChecked = true;
						if (response.is_create() == 1) {
							hasCreatedHeji = true;
						}
						if (startHejiActivity)
							createHeji();
					}
				}

				@Override
				public void onFaild(int error, String msg) {

				}

				@Override
				public void onNoData(int error, String msg) {

				}
			});
		}
	}

	/**
	 * Fills the header from staticData and then builds the tabs, stopping early if the activity is
	 * finishing. updateDownloadButtons runs first. setupTabs must come before updateHoverTip,
	 * because updateHoverTip reads pageFragments at currentTabIndex.
	 */
	private void bindGameData(boolean isFirst) {
		String group_id = staticData.getClass_id();

		if (activity.isFinishing()) {
			return;
		}

		// For games opened from search, the game id and key are attached as stat type 7 to
		// whichever button the layout shows: downloadView for uc_type 1, otherwise the corner
		// button.
		if (fromSource != null && "search".equals(fromSource) && searchKey != null) {
			Map<String, String> umMap = new HashMap<>();
			umMap.put("gameId", staticData.getId());
			umMap.put("key", searchKey);
			if (staticData != null && staticData.getDownload_tool() != null && staticData.getDownload_tool().getUc_type() == 1)
				downloadView.setUMType(7, umMap);
			else
				cornerDownloadButton.setUMType(7, umMap);
		}
		updateDownloadButtons();
		actionbarTitle.setText(staticData.getSimple_name());
		headerTitle.setText(staticData.getTitle());
		headerSize.setText(staticData.getSize());
		headerType.setText(staticData.getClass_type());
		languageText.setText(staticData.getLock());
		// Class id 351 uses the plus-style count format. All other classes start from the download
		// count, which the branches below may replace.
		if ("351".equals(staticData.getClass_id())) {
			countsText.setText(AppUtils.formatCountPlus(staticData.getDown_total()));
		} else {
			countsText.setText(AppUtils.formatDownloadCount(staticData.getDown_total()));
			int isFrom = staticData.getIs_apk();
			// Wrapping both the list and the id in commas makes the match exact. Id "240" finds
			// ",240,", while "24" would search for ",24," and fail. Listed ids and emulator games
			// show the version; otherwise booking games show a reservation count and their booking
			// text.
			if (
					(group_id != null && ",237,238,239,240,241,242,243,244,245,380,345,".indexOf("," + group_id + ",") >= 0) || getEmulatorManager().isEmulator(isFrom)) {
				countsText.setText("版本:" + staticData.getVersion());
			} else if (1 == staticData.getBooking_game()) {
				countsText.setText(staticData.getNew_booking_num() + "人预约");
				headerSize.setText(staticData.getBooking_text());
			}
		}
		// The header title ends up as the short name, or empty, which replaces the full title set
		// above.
		headerTitle.setText(TextUtils.isEmpty(staticData.getSimple_name()) ? "" : staticData.getSimple_name());

		GcmBean bean = UserManager.getInstance().getGcmBean();
		// Corner marks are rebuilt only when the mark config has data; with an empty config the
		// container is left as it was. Each mark id of the game is parsed as an integer and
		// compared with every config entry's ll_type, and each match adds one image. A non-numeric
		// id makes parseInt throw.
		if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
			List<String> credentialsList = staticData.getGame_corner_mark();
			if (credentialsList != null && credentialsList.size() > 0) {
				cornerMarkContainer.removeAllViews();
				for (int i = 0; i < credentialsList.size(); i++) {
					for (int j = 0; j < bean.getData().size(); j++) {
						GcmBean.DataDTO result = bean.getData().get(j);
						if (result != null && Integer.parseInt(credentialsList.get(i)) == result.getLl_type()) {
							if (activity == null) return;
							addCornerMark(result);
						}
					}
				}
			} else {
				cornerMarkContainer.removeAllViews();
			}
		}

		// 显示背景
		ImageLoader.with(activity).load(staticData.getNewicon()).intoBackground(topBgImage);
		// 显示图标
		ImageLoader.with(activity).load(staticData.getNewicon()).into(headerIcon);

		setupTabs();
		updateHoverTip();
	}

	/**
	 * Decides whether the install-guide bar shows. It needs the guide config, a non-booking game
	 * that is not installed, an is_apk outside 2 to 5, and a class id other than 380 and 351. Then
	 * the hover text must be non-empty, the guide setting on and the bottom bar visible.
	 * hasHoverTip is only ever set true here.
	 */
	private void updateHoverTip() {
		GameGimBean bean = UserManager.getInstance().getGameGimBean();

		int booking_game = staticData.getBooking_game();
		String group_id = staticData.getClass_id();
		int isFrom = staticData.getIs_apk();
		boolean isInstalled = ApkAnalyzer.getInstance().isInstalled(activity, staticData.getApk_pkg());

		if (bean != null && booking_game == 0 && !isInstalled && isFrom != 2 && isFrom != 3 && isFrom != 4 && isFrom != 5 && !"380".equals(group_id) && !"351".equals(group_id)) {
			String content = bean.getHover_content();
			boolean newInstall = ThemeHelper.getInstance(activity).isInstallGuideEnabled();
			int tabsLayoutState = bottomButton.getVisibility();
			if (accelerateDownloadView.getVisibility() == View.VISIBLE && accelerateDownloadView.getAccelerateDownloadView1().getVisibility() == View.VISIBLE && accelerateDownloadView.getAccelerateDownloadView2().getVisibility() == View.VISIBLE) {
				// When the accelerate panel and both of its inner views are visible, the install
				// detail row gets a 10dp bottom margin.
				ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) installDetailLayout.getLayoutParams();
				layoutParams.setMargins(0, 0, 0, DensityUtils.dp2px(getActivity(), 10));
				installDetailLayout.setLayoutParams(layoutParams);
			}
			if (!TextUtils.isEmpty(content) && newInstall && tabsLayoutState == View.VISIBLE) {

				hasHoverTip = true;
				// The bar is shown now only on the intro page. onPageSelected shows it later on
				// the other download pages.
				if (pageFragments.get(currentTabIndex) instanceof GameIntroFragment) {
					installTypeChoiceLayout.setVisibility(View.VISIBLE);
				}

				// Two spaces and a four-character link text are appended. The spans cover
				// content.length() - 4 to the end, so only the four link characters get the theme
				// color and underline, not the spaces.
				content = content + "  立即查看";
				SpannableString sp =
						new SpannableString(content);
				ForegroundColorSpan colorSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.theme_master));
				UnderlineSpan underlineSpan = new UnderlineSpan();
				sp.setSpan(colorSpan, content.length() - 4, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				sp.setSpan(underlineSpan, content.length() - 4, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				dialogInfoText.setText(sp);

			} else {
				installTypeChoiceLayout.setVisibility(View.GONE);
			}
		} else {
			installTypeChoiceLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Uses the picture list already in staticData when there is one. Otherwise it requests page 1
	 * with 20 rows and stores a non-empty result back into staticData, so later calls skip the
	 * request. With an empty game id only list_rows is sent. Failures and empty results leave the
	 * wall unchanged.
	 */
	private void loadPictureWall() {
		if (staticData != null && staticData.getPicture_wall() != null && staticData.getPicture_wall().size() > 0) {
			if (pictureWallView != null)
				pictureWallView.setData(activity, staticData);
			return;
		}
		Map<String, Object> map = new HashMap<>();
		if (staticData != null && !TextUtils.isEmpty(staticData.getId())) {
			map.put("game_id", staticData.getId());
			map.put("page", 1);
		}
		map.put("list_rows", 20);
		HttpClient.get(activity, ServiceInterface.comment_pl, map, new JsonCallback<ArrayList<GamePicBean>>(activity, new TypeToken<ArrayList<GamePicBean>>() {
		}.getType()) {
			@Override
			public void onSuccess(ArrayList<GamePicBean> response, int id) {
				if (response != null && response.size() > 0 && staticData != null) {
					staticData.setPicture_wall(response);
					if (pictureWallView != null)
						pictureWallView.setData(activity, staticData);
				}
			}

			@Override
			public void onFaild(int error, String msg) {

			}

			@Override
			public void onNoData(int error, String msg) {
			}
		});
	}

	/**
	 * Does nothing while skipPageStat is set, and every outcome clears it. The parameter shadows
	 * the field and supplies only the class id; the game id comes from the gameId field. A failure
	 * or empty answer sets dynamicLoadFailed, so the next onResume retries.
	 */
	private void loadDynamicData(final GameDetailStaticData staticData) {
		if (skipPageStat)
			return;
		Map<String, Object> paramMap = new HashMap<>();
		paramMap.put("game_id", gameId);
		paramMap.put("class_id", staticData.getClass_id());
		if (UserManager.getInstance().isLogin()) {
			paramMap.put("uid", UserManager.getInstance().getUser().getWww_uid());
		}
		HttpClient.post(activity, ServiceInterface.game_dgi, paramMap, new JsonCallback<GameDetailDynamicData>(activity, GameDetailDynamicData.class) {
			@Override
			public void onSuccess(GameDetailDynamicData dynamicData, int id) {
				if (dynamicData != null) {
					skipPageStat = false;
					dynamicLoadFailed = false;
					// The field is stored before applyDynamicData runs, because that method reads
					// this.dynamicData as well as its parameter.
					GameDetailFragment2.this.dynamicData = dynamicData;
					applyDynamicData(GameDetailFragment2.this.dynamicData);
					if (!TextUtils.isEmpty(dynamicData.getFeats_msg())) {
						showTextToastQuiet(dynamicData.getFeats_msg());
					}
					if (dynamicData.getModerator() != null) {
						// moderatorCanComment is set after the data has been applied, so it takes
						// effect on the next page selection.
						moderatorCanComment = dynamicData.getModerator().getAllowmodcomment() != 0;//0:无版主权限，其他:有权限
					} else {
						moderatorCanComment = false;
					}
				}
			}

			@Override
			public void onFaild(int error, String msg) {
				skipPageStat = false;
				dynamicLoadFailed = true;
			}

			@Override
			public void onNoData(int error, String msg) {
				skipPageStat = false;
				dynamicLoadFailed = true;
			}
		});
	}

	/**
	 * Copies the dynamic state into the header: comment count badge, booking state (also written
	 * into staticData and saved for the logged-in user), favorite and follow state, rank and
	 * voucher rows. It then resizes the header. Every tab page receives the same data through
	 * onExtrasReceived, even when it is null.
	 */
	private void applyDynamicData(GameDetailDynamicData dynamicData) {
		if (dynamicData != null) {
			if (activity == null) return;

			if (dynamicData.getComment_count() > 0) {
				setCommentCount(dynamicData.getComment_count(), commentFragment);
			}

			// Reads the field rather than the parameter. loadDynamicData stores the field before
			// calling, so both refer to the same object.
			if (staticData.getIs_booking() != this.dynamicData.getIs_booking()) {
				staticData.setIs_booking(this.dynamicData.getIs_booking());
			}
			if (UserManager.getInstance().isLogin())
				AppUtils.saveSubscribe(staticData.getId(), UserManager.getInstance().getUser().getWww_uid(), dynamicData.getIs_booking());

			if (dynamicData.getIs_shoucang() == 1) {
				favoriteIcon.setSelected(true);
			} else {
				favoriteIcon.setSelected(false);
			}

			if (dynamicData.getIs_follow() == 1) {
				followButton.setGuanZhuType(true);
			} else {
				// The unfollowed drawable depends on hasVideo, matching the header style picked in
				// initViews.
				if (hasVideo)
					followButton.setDefaultDrawableId(R.drawable.select_corner_12_2815bf6b_f1f1f1);
				else
					followButton.setDefaultDrawableId(R.drawable.shape_corner_25dp_stroke_a0a0a0_transparent_sel);
				followButton.setGuanZhuType(false);
			}

			GameRankBean gameRank = dynamicData.getGame_rank();
			int voucterCount = dynamicData.getVoucher_count();
			if (gameRank != null) {
				// Example: a rank named "Hot" at position 3 shows "Hot  #3".
				rankText.setText(gameRank.getName() + "  #" + gameRank.getRank());
				rankLayout.setVisibility(View.VISIBLE);
			} else {
				rankLayout.setVisibility(View.GONE);
			}
			// Example: a voucher count of 5 shows "领取￥5". A count of 0 hides the voucher row.
			if (voucterCount != 0) {
				voucherLayout.setVisibility(View.VISIBLE);
				voucherText.setText("领取￥" + voucterCount);
			} else {
				voucherLayout.setVisibility(View.GONE);
			}
			adjustTopHeight(gameRank, voucterCount);
		}
		if (pageFragments != null) {

			for (int i = 0; i < pageFragments.size(); i++) {

				LazyLoadFragment fragment = pageFragments.get(i);
				Bundle bundle = new Bundle();
				bundle.putParcelable("dynamicData", dynamicData);
				fragment.onExtrasReceived(bundle);
			}
		}
	}

	/**
	 * Posted to topView, so it runs on the UI thread after the pending layout. It adds a 20dp rank
	 * row when there is a rank or a voucher count, and a 0-height row otherwise. Example: a rank
	 * with 0 vouchers gives 20dp, and no rank with 0 vouchers gives 0. The extra height is added
	 * to the current intro height each time this runs.
	 */
	private void adjustTopHeight(final GameRankBean rank, final int voucherCount) {
		topView.post(new Runnable() {

			@Override
			public void run() {

				RelativeLayout.LayoutParams easyParams = (RelativeLayout.LayoutParams) easyInfoLayout.getLayoutParams();
				int extra = DensityUtils.dp2px(activity, 20);
				if (rank == null && voucherCount == 0) {
					extra = 0;
				}
				ViewGroup.LayoutParams params2 = topRankLayout.getLayoutParams();
				params2.height = extra;
				topRankLayout.setLayoutParams(params2);

				// Without a video, the top view and tip copy the new intro height. With a video,
				// the top view grows by the same extra height and the tip copies it.
				if (TextUtils.isEmpty(staticData.getVideourl())) {
					videoContentLayout.setVisibility(View.GONE);
					easyParams.height += extra;
					easyInfoLayout.setLayoutParams(easyParams);
					LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
					topParams.height = easyParams.height;
					topView.setLayoutParams(topParams);
					ViewGroup.LayoutParams tipParams = topTipView.getLayoutParams();
					tipParams.height = topParams.height;
					topTipView.setLayoutParams(tipParams);
				} else {
					easyParams.height += extra;
					easyInfoLayout.setLayoutParams(easyParams);
					LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
					topParams.height += extra;
					topView.setLayoutParams(topParams);
					RelativeLayout.LayoutParams tipParams = (RelativeLayout.LayoutParams) topTipView.getLayoutParams();
					tipParams.height = topParams.height;
					topTipView.setLayoutParams(tipParams);
				}
			}
		});

	}

	/**
	 * Shows the formatted count as a badge on the given fragment's tab. indexOf gives -1 when the
	 * fragment is not in pageFragments, for example a null commentFragment when there is no
	 * comment tab.
	 */
	public void setCommentCount(int count, Fragment fragment) {
		if (pageFragments != null) {
			int position = pageFragments.indexOf(fragment);
			tabIndicator.setPointAtPosition(AppUtils.formatCountDecimal(count), position);
		}
	}

	/**
	 * Each mark is a match-parent ImageView offset by margins from the config: top from getCoordx,
	 * left from getCoordy. A transparent one-pixel drawable is used as both placeholder and error
	 * image, so a failed load shows nothing.
	 */
	private void addCornerMark(GcmBean.DataDTO result) {
		ImageView imageView = new ImageView(activity);
		imageView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		params.topMargin = result.getCoordx();
		params.leftMargin = result.getCoordy();
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setLayoutParams(params);
		ImageLoader.with(activity).load(result.getIcon()).placeholder(R.drawable.touming_onepx).error(R.drawable.touming_onepx).into(imageView);
		cornerMarkContainer.addView(imageView);
	}

	/**
	 * Shows a one-time favorite hint 2 seconds later, only for games not yet favorited and with a
	 * class id other than 380. The "isShow" flag is saved when the toast fires, not when it is
	 * scheduled.
	 */
	private void showFavoriteTip(final int isShoucang, GameDetailStaticData staticdata) {

		if ("380".equals(staticdata.getClass_id()))
			return;
		if (!AppCacheStore.getInstance(activity).getBoolean("isShow") && isShoucang == 0) {
			titleBar.postDelayed(new Runnable() {
				@Override
				public void run() {
					AppCacheStore.getInstance(activity).putBoolean("isShow", true);
					showTextToast("收藏游戏可及时接收更新消息哦~");
				}
			}, 2000);

		}

	}

    /**
     * Sets the local-game label from install state, version and download task state, then checks
     * the game inside BlackBoxCore. The label applies only to frame games marked local, with frame
     * support and not filtered in MMKV; otherwise it is hidden. It is also hidden for booking
     * games and for every listed task state except a finished task whose file is missing.
     */
    public void updateLocalGameButton() {
		if (staticData.getIs_frame() == 1 && staticData.getIs_local() == 1 && MyApplication.supporFrame && !AppUtils.containsGameId(MMKV.defaultMMKV(), "filter_system_bcore_invisiable", staticData.getId())) {
			localInfoLabelLayout.setVisibility(View.VISIBLE);
			if (staticData.getBooking_game() == 1) {
				localInfoLabelLayout.setVisibility(View.GONE);
			}
			localLogoImage.setImageResource(R.drawable.icon_bbox_download);
			DownloadTaskHandler<GameDownloadModel> task = downloadManager.getTask(staticData.getId());
			boolean isInstalled = ApkAnalyzer.getInstance().isInstalled(activity, staticData.getApk_pkg());

			localGameTypeText.setBackgroundResource(R.drawable.shape_22dp_e5fff2);
			localGameTypeText.setTextColor(getResources().getColor(R.color.local_game_type_color));

			if (isInstalled) {
				long vcode = ApkAnalyzer.getInstance().getVersionCode(activity, staticData.getApk_pkg());
				ImageLoader.with(activity).load(staticData.getNewicon()).into(localLogoImage);
				// 已安装但版本低于服务器，或有未完成的下载任务
				if ((staticData.getVersionCode() > 0 && vcode > 0 && vcode < staticData.getVersionCode()) || (null != task && task.getModel().getStatus() != State.SUCCESS)) {
					localGameTypeText.setText("更新");
					// An update with no task uses the orange style. With a task, the task's state
					// replaces the text.
					if (null == task) {
						localGameTypeText.setBackgroundResource(R.drawable.shape_22dp_ff9827);
						localGameTypeText.setTextColor(getResources().getColor(R.color.white));
					} else {
						GameDownloadModel model = task.getModel();
						State state = model.getStatus();
						switch (state) {
							case PAUSE:
								localGameTypeText.setText("继续");
								localInfoLabelLayout.setVisibility(View.GONE);
								break;
							case LOADING:
								localInfoLabelLayout.setVisibility(View.GONE);
								break;
							case START:
								localInfoLabelLayout.setVisibility(View.GONE);
								break;
							case ENQUEUE:
								localGameTypeText.setText("队列中");
								localInfoLabelLayout.setVisibility(View.GONE);
								break;
							case NETWORKFAILURE:
							case FAILURE:
								localGameTypeText.setText("重试");
								localInfoLabelLayout.setVisibility(View.GONE);
								break;
							case UNZIPING:
								localGameTypeText.setText("解压中");
								localInfoLabelLayout.setVisibility(View.GONE);
								break;
							case SUCCESS:
								String path = model.getAbsolutePath();
								File file = new File(path);
								if (file.exists()) {
									localGameTypeText.setText("安装");
									localInfoLabelLayout.setVisibility(View.GONE);
								} else {
									localGameTypeText.setText("更新");
									localGameTypeText.setBackgroundResource(R.drawable.shape_22dp_ff9827);
									localGameTypeText.setTextColor(getResources().getColor(R.color.white));
								}
								break;
							case SUSPENDED:
								localGameTypeText.setText("等待");
								localInfoLabelLayout.setVisibility(View.GONE);
								break;
							default:
								break;
						}
					}
				} else {
					localGameTypeText.setText("打开");
					canOpenGame = true;
				}
			} else {
				// When the game is not installed, the label is the server's download type, or "试玩"
				// when that is empty, remembered in downloadTypeLabel. Task states then override
				// it as above, except that a finished task whose file is gone keeps the type
				// label.
				String downType = TextUtils.isEmpty(staticData.getDownload_type()) ? "试玩" : staticData.getDownload_type();
				downloadTypeLabel = downType;
				localGameTypeText.setText(downType);

				if (null == task) {
					localGameTypeText.setText(downloadTypeLabel);
				} else {
					GameDownloadModel model = task.getModel();
					State state = model.getStatus();
					switch (state) {
						case PAUSE:
							localGameTypeText.setText("继续");
							localInfoLabelLayout.setVisibility(View.GONE);
							break;
						case LOADING:
							localInfoLabelLayout.setVisibility(View.GONE);
							break;
						case START:
							localInfoLabelLayout.setVisibility(View.GONE);
							break;
						case ENQUEUE:
							localGameTypeText.setText("队列中");
							localInfoLabelLayout.setVisibility(View.GONE);
							break;
						case NETWORKFAILURE:
						case FAILURE:
							localGameTypeText.setText("重试");
							localInfoLabelLayout.setVisibility(View.GONE);
							break;
						case UNZIPING:
							localGameTypeText.setText("解压中");
							localInfoLabelLayout.setVisibility(View.GONE);
							break;
						case SUCCESS:
							String path = model.getAbsolutePath();
							File file = new File(path);
							if (file.exists()) {
								localGameTypeText.setText("安装");
								localInfoLabelLayout.setVisibility(View.GONE);
							}
							break;
						case SUSPENDED:
							localGameTypeText.setText("等待");
							localInfoLabelLayout.setVisibility(View.GONE);
							break;
						default:
							break;
					}
				}
			}
		} else {
			localInfoLabelLayout.setVisibility(View.GONE);
		}
		if (staticData.getIs_frame() == 1 && MyApplication.supporFrame && !AppUtils.containsGameId(MMKV.defaultMMKV(), "filter_system_bcore_invisiable", staticData.getId())) {
			// The BlackBoxCore check is posted to a later main-loop turn. forceInstall follows
			// whether the package is installed there for user 0. forceUpdate is set, and the
			// button redrawn, only when that copy's version is positive and lower than the
			// server's.
			new Handler().post(new Runnable() {
				@Override
				public void run() {
					cornerDownloadButton.forceInstall = BlackBoxCore.get().isInstalled(staticData.getApk_pkg(), 0);

					if (cornerDownloadButton.forceInstall) {
						long vcode = BlackBoxCore.get().getInstalledAppInfo(staticData.getApk_pkg(), 0).versionCode;
						if ((staticData.getVersionCode() > 0 && vcode > 0 && vcode < staticData.getVersionCode())) {
							cornerDownloadButton.forceUpdate = true;
							cornerDownloadButton.refreshButtonState2();
						}
					}
				}
			});
		}
	}

	/**
	 * Ignored while a favorite request is in flight or when there is no static data; logged-out
	 * users are sent to login. The current state comes from dynamicData, so a click before it
	 * loads does nothing and leaves favoriteRequesting false.
	 */
	private void toggleFavorite() {
		if (staticData == null || favoriteRequesting)
			return;
		if (!UserManager.getInstance().isLogin()) {
			AppNavigator.openLogin(activity);
		} else {
			if (dynamicData != null) {
				favoriteRequesting = true;
				if (dynamicData.getIs_shoucang() == 0) {
					addFavorite();
				} else {
					removeFavorite();
				}
			}

		}
	}

	/**
	 * Also dismisses the dialog handed over by getDialogEvent, so it does not outlive the paused
	 * page.
	 */
	@Override
	public void onPause() {
		super.onPause();
		AppUtils.hideKeyboard(activity);
		MediaPlayerManager.instance().pause();
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
	}

	/**
	 * Only the QQ result code -6 is handled: the loading dialog is dismissed and the message is
	 * shown after the fixed prefix.
	 */
	@Override
	public void onShareResult(String type, int type2, String paramString) {
		if ("qq".equals(type)) {
			if (type2 == -6) {
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
				showTextToastQuiet("未安装QQ或" + paramString);
			}
		} else if ("wx".equals(type)) {

		}
	}

	/**
	 * Restores the same views that onBackPressedInDetail restores when leaving the preview.
	 */
	@Override
	public void onPictureWallClosed() {
		stickyNavLayout.setVisibilityUseAnimator(View.VISIBLE);
		titleBar.setVisibility(View.VISIBLE);
		if (hasHoverTip) {
			installTypeChoiceLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Also called directly after an event-supplied dialog closes and after download events. It
	 * refreshes the download button that matches the layout chosen earlier, rechecks the
	 * local-game label and retries dynamic data that failed before. It returns early if the views
	 * are not bound yet.
	 */
	@Override
	public void onResume() {
		if (downloadView == null || staticData == null) return;
		try {
			// The accelerate panel is rebuilt only while the intro page is selected.
			if (pageFragments.get(currentTabIndex) instanceof GameIntroFragment && staticData.getAccelerate_download_gather() != null && staticData.getAccelerate_download_gather().size() > 0)
				updateAccelerateDownload();
			else if (staticData.getDownload_tool() != null && staticData.getDownload_tool().getUc_type() == 1) {
				downloadView.refreshButtonState2();
				ucDownloadButton.refreshButtonState2();
			} else if (staticData.getChannel() != null) {
				downloadView.refreshButtonState2();
				channelDownloadButton.refreshButtonState2();
			} else if (!TextUtils.isEmpty(staticData.getLl_wangpan()) && !"立即试玩".contains(downloadView.downloadButton.getText()) || "".equals(downloadView.downloadButton.getText())) {
				downloadView.refreshButtonState2();
			} else
				cornerDownloadButton.refreshButtonState2();
		} catch (Exception e) {
		}

		updateLocalGameButton();
		if (dynamicData == null && dynamicLoadFailed)
			loadDynamicData(staticData);
		super.onResume();
	}

	@Override
	public void createHeji() {
		//创建合集
		if (!UserManager.getInstance().isLogin()) {
			showTextToastQuiet("请先登录");
			AppNavigator.openLogin(activity);
			return;
		}
		// If the collection state is still unknown it is fetched first, and the create step
		// continues once the server has answered.
		if (hejiChecked || hasCreatedHeji) {
			// With an existing collection the user goes to their collection list (request 202);
			// otherwise to the create page.
			if (hasCreatedHeji) {
				Intent intent = new Intent(activity, MineCreatedHejiActivity.class);
				intent.putExtra("gameid",gameId);
				startActivityForResult(intent, 202);
			} else
				AppNavigator.openHejiCreate(activity, gameId);
		} else {
			checkCreatedHeji(true);
		}
	}

	/**
	 * The topic page reports its state here. The floating add button hides when its list size is
	 * 0.
	 */
	@Override
	public void onHejiStateLoaded(boolean isHeji, int datalist) {
		hasCreatedHeji = isHeji;
		if (datalist == 0) {
			commentButton.setVisibility(View.GONE);
		} else {
			commentButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onTopicRefresh() {
	}

	/**
	 * Posts type "1" with the game id. Success with a non-empty list selects the icon, records the
	 * favorite in dynamicData and flags both profile fragments to refresh. Error 40002 is handled
	 * like success but without a toast. Other errors unselect the icon and show the message.
	 */
	private void addFavorite() {
		final String uid = UserManager.getInstance().getUser().getWww_uid();
		Map<String, Object> paramMap = new HashMap<>();
		paramMap.put("uid", uid);
		paramMap.put("type", "1");
		paramMap.put("key_id", staticData.getId());

		HttpClient.post(activity, ServiceInterface.rss_as, paramMap, new ApiCallback<ArrayList<Boolean>>(activity, new TypeToken<ArrayList<Boolean>>() {
		}.getType()) {
			@Override
			public void onNoData(int error, String msg) {
				favoriteRequesting = false;
			}

			@Override
			public void onSuccess(ArrayList<Boolean> response, int id) {
				favoriteRequesting = false;
				if (response != null && response.size() > 0) {
					showTextToastQuiet("收藏成功");
					favoriteIcon.setSelected(true);
					if (dynamicData != null)
						dynamicData.setIs_shoucang(1);
					MineFragment.needRefresh = true;
					MineSettingFragment.needRefresh = true;
				}

			}

			@Override
			public void onFaild(int error, String msg) {
				favoriteRequesting = false;
				if (error == 40002) {
					favoriteIcon.setSelected(true);
					if (dynamicData != null)
						dynamicData.setIs_shoucang(1);
				} else {
					favoriteIcon.setSelected(false);
					showTextToastQuiet("" + msg);
				}
			}
		});
	}

	/**
	 * Sends the same parameters as a GET. Success with a non-empty list unselects the icon, clears
	 * the favorite in dynamicData and flags both profile fragments. No-data and failure answers
	 * only show the message.
	 */
	private void removeFavorite() {
		final String uid = UserManager.getInstance().getUser().getWww_uid();
		Map<String, Object> paramMap = new HashMap<>();
		paramMap.put("uid", uid);
		paramMap.put("type", "1");
		paramMap.put("key_id", staticData.getId());

		HttpClient.get(activity, ServiceInterface.ds, paramMap, new ApiCallback<ArrayList<Boolean>>(activity, new TypeToken<ArrayList<Boolean>>() {
		}.getType()) {
			@Override
			public void onNoData(int error, String msg) {
				favoriteRequesting = false;
				showTextToastQuiet("" + msg);
			}

			@Override
			public void onSuccess(ArrayList<Boolean> response, int id) {
				favoriteRequesting = false;
				if (response != null && response.size() > 0) {
					showTextToastQuiet("取消收藏成功");
					if (staticData != null)
						favoriteIcon.setSelected(false);
					if (dynamicData != null)
						dynamicData.setIs_shoucang(0);
					MineFragment.needRefresh = true;
					MineSettingFragment.needRefresh = true;
				}
			}

			@Override
			public void onFaild(int error, String msg) {
				favoriteRequesting = false;
				showTextToastQuiet("" + msg);
			}
		});
	}

	/**
	 * Toggles the forum follow and is skipped without an nfid or when it is "0". The server's
	 * follow value decides the button state. This writes to dynamicData, which the click handler
	 * checks for null before calling.
	 */
	private void followForum() {
		if (staticData == null || TextUtils.isEmpty(staticData.getNfid()) || "0".equals(staticData.getNfid()))
			return;

		Map<String, Object> paramMap = new HashMap<>();
		paramMap.put("uid", UserManager.getInstance().getUser().getWww_uid());
		paramMap.put("nfid", "" + staticData.getNfid());
		HttpClient.post(activity, ServiceInterface.forum_df, paramMap, new JsonCallback<UserSiBean>(activity, UserSiBean.class) {

			@Override
			public void onSuccess(UserSiBean data, int id) {
				if (data != null) {
					showTextToastQuiet(data.getMsg());
					dynamicData.setIs_follow(data.getFollow());
					if (data.getFollow() == 1) {
						followButton.setGuanZhuType(true);
					} else {
						if (hasVideo)
							followButton.setDefaultDrawableId(R.drawable.select_corner_12_2815bf6b_f1f1f1);
						else
							followButton.setDefaultDrawableId(R.drawable.shape_corner_25dp_stroke_a0a0a0_transparent_sel);
						followButton.setGuanZhuType(false);
					}

				}
			}

			@Override
			public void onFaild(int error, String msg) {
				showTextToastQuiet(msg);
			}

			@Override
			public void onNoData(int error, String msg) {
				showTextToastQuiet(msg);
			}
		});
	}

	/**
	 * Opens the service web page in a new task with the given URL as the "url" extra.
	 */
	private void openKefuWeb(String url) {
		Intent i = new Intent(activity, KeFuWebActivity.class);
		i.putExtra("url", url);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
	}

	/**
	 * Keeps a dialog posted by another part of the screen so onPause can dismiss it. Its dismiss
	 * listener reruns onResume, so the download buttons are refreshed after it closes.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getDialogEvent(SetDialogEventBusBean dialogBean) {
		dialog = dialogBean.getDialog();
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				onResume();
			}
		});
	}

	/**
	 * After a DOWNLOAD event, waits 500ms and reruns onResume, but only while currentInstance is
	 * still set.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getDownloadType(DownloadEventBean downloadEventBean) {
		if (downloadEventBean.getType().equals(DownloadEventBean.DOWNLOAD)) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (currentInstance != null)
						onResume();
				}
			}, 500);
		}
	}

	/**
	 * Clearing currentInstance makes pending delayed refreshes skip. onCreateView registers with
	 * EventBus again when the view comes back.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		currentInstance = null;
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_comment:
				onCommentClick();
				break;
			case R.id.iv_more:
				// The favorite argument is dynamicData's is_shoucang, because appending "" to an
				// int never gives an empty string; it is 0 before dynamic data loads. The follow
				// argument is 0 in the same case.
				DetailDownloadPopup popup = new DetailDownloadPopup(activity, 2, kefuAvailable ? true : false, (dynamicData != null && !TextUtils.isEmpty(dynamicData.getIs_shoucang() + "")) ? dynamicData.getIs_shoucang() : 0, dynamicData != null ? dynamicData.getIs_follow() : 0, new DetailDownloadPopup.OnMenuClickListener() {
					@Override
					public void onMenuClick(View v, int position) {
						switch (v.getId()) {
							case R.id.shoucangLayout:
								toggleFavorite();
								break;
							case R.id.kefuLayout:
								openKefuWeb(ApiConfig.KEFU_URL);
								break;
							case R.id.feedbackLayout:
								if (staticData != null) {
									// Feedback source type is 2 by default, class 380 included; 3
									// for class 224 or 351; 4 for class 236. Class 345 opens the
									// report page instead, after login.
									int sourceType = 2;
									if ("224".equals(staticData.getClass_id()) || "351".equals(staticData.getClass_id())) {
										sourceType = 3;

									} else if ("236".equals(staticData.getClass_id())) {
										sourceType = 4;
									} else if ("345".equals(staticData.getClass_id())) {
										if (!UserManager.getInstance().isLogin()) {
											AppNavigator.openLogin(activity);
											return;
										}
										AppNavigator.openReport(activity, staticData.getId(), staticData.getTitle());
										return;
									} else if ("380".equals(staticData.getClass_id())) {
									}
									AppNavigator.openFeedback(activity, sourceType, staticData.getId(), staticData.getTitle());
								}
								break;
							case R.id.subject_share_qq:
								if (qqShareHelper == null) {
									qqShareHelper = new QQShareHelper(activity);
									qqShareHelper.setShareListener(GameDetailFragment2.this);
								}
								qqShareHelper.share(staticData.getAd_name(), "我在《星河乐园》发现一款有趣的应用，快来体验看看吧~", staticData.getH5share_link(), staticData.getNewicon(), staticData.getApk_pkg());
								break;
							case R.id.subject_share_wx:
								if (wxShareHelper == null) {
									wxShareHelper = WxShareHelper.getInstance().init(activity);
									wxShareHelper.setShareListener(GameDetailFragment2.this);
								}
								try {
									// The header icon drawable is turned into a bitmap for the
									// share call and recycled once the call returns. Any exception
									// is printed and the menu action ends.
									Bitmap bitmap = BitmapUtils.drawableToBitmap(headerIcon.getDrawable());
									wxShareHelper.share(staticData.getAd_name(), "我在《星河乐园》发现一款有趣的应用，快来体验看看吧~", staticData.getH5share_link(), bitmap, true);
									bitmap.recycle();
								} catch (Exception e) {
									e.printStackTrace();
								}
								break;
							case R.id.subject_share_wx_zone:
								if (wxShareHelper == null) {
									wxShareHelper = WxShareHelper.getInstance().init(activity);
									wxShareHelper.setShareListener(GameDetailFragment2.this);
								}
								try {
									Bitmap bitmap = BitmapUtils.drawableToBitmap(headerIcon.getDrawable());
									// A false result returns at once, which ends this handler just
									// as the break would.
									boolean isSaveImage = wxShareHelper.share(staticData.getAd_name(), "我在《星河乐园》发现一款有趣的应用，快来体验看看吧~", staticData.getH5share_link(), bitmap, false);
									bitmap.recycle();
									if (!isSaveImage) {
										return;
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
								break;
							case R.id.subject_copy_url:
								showTextToastQuiet("复制成功");
								AppUtils.copyToClipboard(activity, staticData.getH5share_link());
								break;
						}
					}
				});
				int y = 0;

				popup.showAtLocation(rootView.findViewById(R.id.game_detail_content_view1), Gravity.BOTTOM, 0, y);
				break;
			case R.id.btn_examine:
				AppNavigator.openExamine(getActivity(), gameId);
				break;
			case R.id.dialog_info:
			case R.id.view_layout_install_detail:
				GameGimBean bean = UserManager.getInstance().getGameGimBean();
				AppNavigator.openInstallGuide(bean, activity, staticData.getNewicon(), staticData.getSimple_name(), staticData.getVersion(), staticData.getSize());
				break;
			case R.id.view_local_info:
				// Box mode is switched off on the corner button first. Its click handler then runs
				// with localGameTypeText as the clicked view, so the click is handled with box
				// mode off.
				cornerDownloadButton.setDownloadBox(false);
				cornerDownloadButton.onClick(localGameTypeText);
				break;
			case R.id.detail_kefu:
				openKefuWeb(ApiConfig.KEFU_URL);
				break;
			case R.id.detail_rank_layout:
				// The rank row is visible only when applyDynamicData found a rank, so dynamicData
				// and its rank are set whenever this row can be clicked.
				GameRankBean bean2 = dynamicData.getGame_rank();
				AppNavigator.toGameRank(activity, staticData.getId(), bean2.getName(), bean2.getFlag());
				break;
			case R.id.detail_voucher_get_layout:
				loadVouchers();
				break;
			case R.id.btnFoucus:
				// Following needs loaded dynamic data and a login.
				if (dynamicData != null) {
					if (!UserManager.getInstance().isLogin()) {
						AppNavigator.openLogin(activity);
						return;
					}
					followForum();
				}
				break;
			case R.id.dialog_close:
				SpannableString sp =
						new SpannableString("关闭免密安装引导后，你可以通过“我的-设置-下载设置”重新开启哦；也可以查看帮助中心相关安装问题！");
				ForegroundColorSpan colorSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.theme_master));
				// Characters 15 to 26 are colored, which covers the quoted settings path including
				// both quote marks. Confirming hides the bar and turns off the guide setting that
				// updateHoverTip checks, so the bar stays hidden on later binds.
				sp.setSpan(colorSpan, 15, 27, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				CommonDialog.createTipDialog(

						activity, "温馨提示", sp, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (v.getId() == R.id.dialog_alert_commit) {
									installTypeChoiceLayout.setVisibility(View.GONE);
									ThemeHelper.getInstance(activity).setInstallGuideEnabled(false);
								}
							}
						}).show();
				break;
			case R.id.actionbar_home:
				// If exitPreview returns true and the sticky layout is visible, the activity
				// closes; if the layout is hidden, the sticky layout and title bar are restored
				// instead. With no wall, or when exitPreview returns false, the activity closes.
				if (pictureWallView != null && pictureWallView.exitPreview()) {
					if (stickyNavLayout.getVisibilyModel()) {
						activity.finish();
					} else {
						stickyNavLayout.setVisibilityUseAnimator(View.VISIBLE);
						titleBar.setVisibility(View.VISIBLE);
					}
				} else
					activity.finish();
				break;
			default:
				break;
		}
	}

	@Override
	public void onItemClick(View view, int position) {
		if (view.getId() == R.id.detail_btn_uc) {
			ucDownloadButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Action of the floating button. The download dialog helper may intercept first; then comes
	 * the login check; then a nickname still equal to the username sends the user to set one
	 * (request 24). On the comment page the checks run in this order: user comment limit message,
	 * user exam "1", game comment ban, comment exam "0"; only then does the editor open with
	 * request 103. On the topic page it creates or opens a collection.
	 */
	private void onCommentClick() {
		if (DownloadDialogHelper.shouldIntercept(activity, 2))
			return;
		if (!UserManager.getInstance().isLogin()) {
			AppNavigator.openLogin(activity);
		} else {
			String nickname = UserManager.getInstance().getUser().getNickname();
			if (nickname.equals(UserManager.getInstance().getUser().getUsername())) {
				AppNavigator.openEditNickname(activity, nickname, 24);
				showTextToastQuiet("请先设置昵称");
			} else {
				if (pageFragments.get(currentTabIndex) instanceof CommentFragment) {
					UserBean.UserLimit getUserLimit = UserManager.getInstance().getUser().getUser_limit();
					// When CommentLimitChecker reports a limit, nothing further happens here.
					if (CommentLimitChecker.isLimited(activity, 1) == false) {
						if (getUserLimit != null && "1".equals(getUserLimit.getLimit_comment())) {
							String tips = getUserLimit.getLimit_comment_msg();
							if (!TextUtils.isEmpty(tips))
								showTextToastQuiet(tips);
						} else if (getUserLimit != null && "1".equals(getUserLimit.getIs_examination())) {
							AppNavigator.openExamination(activity, "1");
						} else if ("1".equals(staticData.getLimit_comment())) {
							showTextToastQuiet("这款游戏被禁止评论~");
						} else if (getUserLimit != null && !TextUtils.isEmpty(getUserLimit.getComment_is_examination()) && "0".equals(getUserLimit.getComment_is_examination())) {
							AppNavigator.openExamination(activity, "2");
						} else {
							AppNavigator.openCommentEditor(activity, 103, staticData.getTitle(), gameId, 1, false, false, staticData.getNewicon());
						}
					}
				}
				else if (pageFragments.get(currentTabIndex) instanceof TopicFragment) {
					createHeji();
				}
			}
		}
	}

	/**
	 * Requests page 1 of 20 vouchers, with the user id when logged in; LinkedHashMap keeps the
	 * parameters in insertion order. On the first success the popup is created and shown; later it
	 * is shown again if it was closed, and each success gives it the new list. Failures show the
	 * server message.
	 */
	private void loadVouchers() {
		Map<String, Object> paramMap = new LinkedHashMap<>();
		paramMap.put("game_id", gameId);
		paramMap.put("page", 1);
		paramMap.put("list_rows", 20);
		if (UserManager.getInstance().isLogin()) {
			paramMap.put("uid", UserManager.getInstance().getUser().getUid());
		}
		HttpClient.get(activity, ServiceInterface.voucher_bgvl, paramMap, new ApiCallback<List<GameDetailVoucherBean>>(activity, new TypeToken<List<GameDetailVoucherBean>>() {
		}.getType()) {
			@Override
			public void onNoData(int error, String msg) {
			}

			@Override
			public void onSuccess(List<GameDetailVoucherBean> response, int id) {

				if (voucherPopup == null) {
					voucherPopup = new VoucherPopup(activity);
					voucherPopup.showAtLocation(viewPager, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				}

				if (!voucherPopup.isShowing())
					voucherPopup.showAtLocation(viewPager, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				voucherPopup.setData(response);
			}

			@Override
			public void onFaild(int error, String msg) {
				ToastUtil.show(msg);
			}
		});
	}

	@Override
	public void onDownloadAction(DownloadModel dmodel, int action) {
	}

	/**
	 * Every result is first passed to each tab page and to the QQ share helper, and the loading
	 * dialog is dismissed. Then 102 with result 100 updates the favorite from "is_collect"; 103
	 * with 100 adds a new comment; 104 with 100 updates the comment at "position", and with 108
	 * removes one by id when "delete" is -2; 66 reloads vouchers if the user is logged in.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (pageFragments != null)
			for (Fragment f : pageFragments) {
				if (f != null)
					f.onActivityResult(requestCode, resultCode, data);
			}
		if (qqShareHelper != null)
			qqShareHelper.onActivityResult(requestCode, resultCode, data);

		if (loadingDialog != null)
			loadingDialog.dismiss();
		if (requestCode == 102) {
			if (resultCode == 100 && data != null) {
				int isShoucang = data.getIntExtra("is_collect", -1);
				if (isShoucang > -1 && dynamicData != null) {
					dynamicData.setIs_shoucang(isShoucang);
					if (dynamicData.getIs_shoucang() == 1) {
						favoriteIcon.setSelected(true);
					} else {
						favoriteIcon.setSelected(false);
					}
				}
			}
		} else if (requestCode == 103) {
			if (resultCode == 100 && commentFragment != null && data != null) {
				DetailBaseCommentBean temp = data.getParcelableExtra("data");
				if (temp != null) {
					// A comment for another game is ignored. A comment with no game id is
					// accepted.
					if (temp.getGameId() != null && !temp.getGameId().equals(gameId)) return;
					commentFragment.addComment(temp);
					if (dynamicData != null) {
						// The local count is bumped by one, so the badge updates without a new
						// dynamic data request.
						dynamicData.setComment_count(dynamicData.getComment_count() + 1);
						if (dynamicData.getComment_count() > 0) {
							setCommentCount(dynamicData.getComment_count(), commentFragment);
						}
					}
				}
			}
		} else if (requestCode == 104) {
			if (resultCode == 100 && commentFragment != null && data != null) {
				int position = data.getIntExtra("position", -1);
				int replyCount = data.getIntExtra("reply", 0);
				String isGood = data.getStringExtra("good");
				String isOppose = data.getStringExtra("bad");
				ArrayList replyData = data.getParcelableArrayListExtra("data");
				if (position > -1) {
					commentFragment.updateComment(position, replyCount, isGood, isOppose, replyData);
				}
			} else if (resultCode == 108 && commentFragment != null && data != null) {
				int position = data.getIntExtra("delete", -1);
				String id = data.getStringExtra("id");
				if (position == -2) {
					commentFragment.removeComment(id);
				}
			}
		} else if (requestCode == 66) {
			if (UserManager.getInstance().isLogin()) {
				loadVouchers();
			}
		}
	}

	/**
	 * Releases the WeChat share helper and the player bound to the activity when the fragment
	 * leaves it.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		if (wxShareHelper != null)
			wxShareHelper.release();
		MediaPlayerManager.instance().releasePlayerAndView(activity);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getBlackEvent(BlackEventBean event) {
	}

	private EmulatorManager getEmulatorManager() {
		return EmulatorManager.instance.getManager();
	}

	/**
	 * Registered only for games with more versions. Each install or uninstall starts an
	 * ApkListTask on a newly created cached thread pool.
	 */
	private ApkAnalyzer.AppInstallListener appInstallListener = new ApkAnalyzer.AppInstallListener() {
		@Override
		public void onInstall(String packgeName) {
			new AppUtils.ApkListTask(activity).executeOnExecutor(Executors.newCachedThreadPool());
		}

		@Override
		public void onUninstall(String packgeName) {
			new AppUtils.ApkListTask(activity).executeOnExecutor(Executors.newCachedThreadPool());
		}
	};

	/**
	 * Rewrites the frame flags for games in checker list 1. Games filtered in MMKV lose frame,
	 * local and limit mode. All others get frame and limit mode, the "启动" download type, box mode
	 * on the corner button and a hidden local label. Either way the local-game label is then
	 * recomputed.
	 */
	private void refreshFrameDownloadState() {
		if (GameListChecker.contains(activity, 1, gameId)) {
			if (AppUtils.containsGameId(MMKV.defaultMMKV(), "filter_system_bcore_invisiable", staticData.getId())) {
				staticData.setIs_frame(0);
				staticData.setIs_local(0);
				staticData.setIs_limit(0);
				staticData.setDownload_type(staticData.getDownload_type());
			} else {
				staticData.setIs_frame(1);
				staticData.setIs_local(0);
				staticData.setIs_limit(1);
				staticData.setDownload_type("启动");
				localInfoLabelLayout.setVisibility(View.GONE);
				cornerDownloadButton.setDownloadBox(true);
			}
			updateLocalGameButton();
		}
	}

	/**
	 * Chooses the download layout, and changes nothing when download_tool is null. In order: a
	 * uc_type other than 0 with the game not installed uses the bottom menu with a wangpan or uc
	 * button; else an accelerate list uses the accelerate panel; else a channel on API 21 and
	 * above uses the channel button; else no wangpan link uses the corner button; else the bottom
	 * menu with the wangpan button.
	 */
	private void updateDownloadButtons() {
		if (staticData.getDownload_tool() != null) {
			boolean isInstalled = ApkAnalyzer.getInstance().isInstalled(activity, staticData.getApk_pkg());
			//优先显示uc下载按钮逻辑
			if (staticData.getDownload_tool().getUc_type() != 0 && !isInstalled) {// 是否显示uc下载按钮
				bottomMenuLayout.setVisibility(View.VISIBLE);
				cornerDownloadButton.setVisibility(View.GONE);
				downloadButtonBar.setVisibility(cornerDownloadButton.getVisibility());
				downloadView.setData(activity, downloadManager, staticData);
				// The local download URL and the size comparison values are copied into
				// download_tool, whose object the wangpan and uc buttons are given.
				staticData.getDownload_tool().setLocaldownloadUrl(staticData.getLocaldownloadUrl());
				if (!TextUtils.isEmpty(staticData.getLl_wangpan())) {
					wangpanDownloadButton.setButtonViewText("网盘下载");
					downloadButtonLayout.setVisibility(View.VISIBLE);
					channelDownloadButton.setVisibility(View.GONE);
					wangpanDownloadButton.setVisibility(View.VISIBLE);
					wangpanDownloadButton.setData(activity, downloadManager, staticData.getDownload_tool(), staticData.getLl_wangpan());
					ucDownloadButton.setVisibility(View.GONE);
				} else {
					ucDownloadButton.setButtonViewText(staticData.getDownload_tool().getButton_msg());
					wangpanDownloadButton.setVisibility(View.GONE);
					ucDownloadButton.setVisibility(View.VISIBLE);
					channelDownloadButton.setVisibility(View.GONE);
					downloadButtonLayout.setVisibility(View.VISIBLE);
					ucDownloadButton.setData(activity, downloadManager, staticData.getDownload_tool(), staticData.getLl_wangpan());
				}
				staticData.getDownload_tool().setSize_compare(staticData.getSize_compare());
				staticData.getDownload_tool().setSize_compare_tips(staticData.getSize_compare_tips());
				downloadView.setButtonViewText("立即" + staticData.getDownload_type());
				downloadView.setOnDownLoadViewListener(this);
				//当前无下载任务时，已安装则隐藏uc下载按钮，否则显示
				if (downloadManager.getTask(staticData.getId()) == null) {
					if (ApkAnalyzer.getInstance().isInstalled(activity, staticData.getApk_pkg()))
						ucDownloadButton.setVisibility(View.GONE);
					else ucDownloadButton.setVisibility(View.VISIBLE);
				}
			} else if (staticData != null && staticData.getAccelerate_download_gather() != null) {
				updateAccelerateDownload();
			} else if (staticData.getChannel() != null && Build.VERSION.SDK_INT >= 21) {
				wangpanDownloadButton.setVisibility(View.GONE);
				ucDownloadButton.setVisibility(View.GONE);
				cornerDownloadButton.setVisibility(View.GONE);
				downloadButtonBar.setVisibility(cornerDownloadButton.getVisibility());
				channelDownloadButton.setVisibility(View.VISIBLE);
				bottomMenuLayout.setVisibility(View.VISIBLE);
				downloadView.setButtonViewText("立即" + staticData.getDownload_type());
				downloadView.setData(activity, downloadManager, staticData);
				channelDownloadButton.setData(activity, downloadManager, staticData, 2);
				downloadView.setOnDownLoadViewListener(this);
			} else if (TextUtils.isEmpty(staticData.getLl_wangpan())) {
				ucDownloadButton.setVisibility(View.GONE);
				bottomMenuLayout.setVisibility(View.GONE);
				cornerDownloadButton.setVisibility(View.VISIBLE);
				downloadButtonBar.setVisibility(cornerDownloadButton.getVisibility());
				// For a booking game opened with a search key, the key sets is_booking: "1" gives
				// 1 and any other non-empty key gives 0. Otherwise is_booking becomes 2, and the
				// corner button also gets the source and the "ext" params from the activity's
				// intent.
				if (staticData.getBooking_game() == 1 && !TextUtils.isEmpty(searchKey)) {
					if ("1".equals(searchKey))
						staticData.setIs_booking(1);
					else
						staticData.setIs_booking(0);
					cornerDownloadButton.setData(activity, downloadManager, staticData);
				} else {
					staticData.setIs_booking(2);
					cornerDownloadButton.setData(activity, downloadManager, staticData);
					cornerDownloadButton.setTencentParams(fromSource, (ActionPostParams) activity.getIntent().getParcelableExtra("ext"));
				}
			} else {
				ucDownloadButton.setVisibility(View.GONE);
				bottomMenuLayout.setVisibility(View.VISIBLE);
				cornerDownloadButton.setVisibility(View.GONE);
				downloadButtonBar.setVisibility(cornerDownloadButton.getVisibility());
				channelDownloadButton.setVisibility(View.GONE);
				wangpanDownloadButton.setButtonViewText("网盘下载");
				downloadButtonLayout.setVisibility(View.VISIBLE);
				ucDownloadButton.setVisibility(View.GONE);
				downloadView.setButtonViewText("立即" + staticData.getDownload_type());
				downloadView.setOnDownLoadViewListener(this);
				downloadView.setData(activity, downloadManager, staticData);
				wangpanDownloadButton.setData(activity, downloadManager, staticData.getDownload_tool(), staticData.getLl_wangpan());
			}
		}
	}

	/**
	 * Lays out the accelerate download panel. If the game is not installed and has an unfinished
	 * task, the main view shows that task in the variant chosen by the task's extr13 being "2". If
	 * it is not installed with no such task, the panel is filled from the first entry of
	 * download_btn_sort and shown in its default state. Both cases reserve a 66dp bottom margin;
	 * at density 3 that is 198px.
	 */
	private void updateAccelerateDownload() {
		if (!ApkAnalyzer.getInstance().isInstalled(activity, staticData.getApk_pkg())) {
			DownloadTaskHandler<GameDownloadModel> task = downloadManager.getTask(staticData.getId());
			if (task != null && (task.getModel().getStatus() != State.SUCCESS || ApkAnalyzer.getInstance().isInstalled(activity, staticData.getApk_pkg()))) {
				GameDownloadModel downloadModel = task.getModel();
				if (!TextUtils.isEmpty(downloadModel.getExtr13()) && "2".equals(downloadModel.getExtr13())) {
					accelerateDownloadView.mainDownloadView.setData(activity, downloadManager, staticData, true);
					accelerateDownloadView.mainDownloadView.setVisibility(View.VISIBLE);
				} else {
					accelerateDownloadView.mainDownloadView.setData(activity, downloadManager, staticData, false);
					accelerateDownloadView.mainDownloadView.setVisibility(View.VISIBLE);
				}
				accelerateDownloadView.mainDownloadView.setVisibility(View.VISIBLE);
				accelerateDownloadView.subDownloadView.setVisibility(View.GONE);
				accelerateDownloadView.setTopBG(R.drawable.img_gamedowmload_top_one);
				accelerateDownloadView.setClickImgVisible(View.GONE);
				accelerateDownloadView.setStyle(2);
				accelerateDownloadView.setVisibility(View.VISIBLE);
				stickyLayoutParams.bottomMargin = DensityUtils.dp2px(activity, 66);
				stickyNavLayout.setLayoutParams(stickyLayoutParams);
				accelerateDownloadView.showTaskState();
				cornerDownloadButton.setVisibility(View.GONE);
				downloadButtonBar.setVisibility(cornerDownloadButton.getVisibility());
				downloadView.setVisibility(View.GONE);
			} else {
				if (staticData.getDownload_btn_sort() != null && staticData.getDownload_btn_sort().size() > 0) {
					// A first sort entry other than the three known names leaves the panel's data
					// as it was.
					if (staticData.getDownload_btn_sort().get(0).equals("localdownloadUrl")) {
						accelerateDownloadView.setLocaldownloadUrl(activity, downloadManager, staticData);
					} else if (staticData.getDownload_btn_sort().get(0).equals("accelerate_download_gather")) {
						accelerateDownloadView.setLocaldownloadUrlGather(activity, downloadManager, staticData);
					} else if (staticData.getDownload_btn_sort().get(0).equals("download_gather")) {
						accelerateDownloadView.setLocaldownloadUrl(activity, downloadManager, staticData);
					}
				}

				bottomMenuLayout.setVisibility(View.GONE);
				accelerateDownloadView.mainDownloadView.setVisibility(View.VISIBLE);
				accelerateDownloadView.subDownloadView.setVisibility(View.GONE);
				accelerateDownloadView.setVisibility(View.VISIBLE);
				stickyLayoutParams.bottomMargin = DensityUtils.dp2px(activity, 66);
				stickyNavLayout.setLayoutParams(stickyLayoutParams);
				accelerateDownloadView.showDefaultState();
				cornerDownloadButton.setData(activity, downloadManager, staticData);
				cornerDownloadButton.setVisibility(View.GONE);
				downloadButtonBar.setVisibility(cornerDownloadButton.getVisibility());
				downloadView.setVisibility(View.GONE);
				if (task != null && task.getModel().getStatus() == State.SUCCESS && !ApkAnalyzer.getInstance().isInstalled(activity, staticData.getApk_pkg())) {
					accelerateDownloadView.setTopBG(R.drawable.img_gamedowmload_top_one);
					accelerateDownloadView.setStyle(2);
					accelerateDownloadView.subDownloadView.setVisibility(View.GONE);
				}

				if (staticData != null && staticData.getBooking_game() == 1) {
					accelerateDownloadView.setTopBG(R.drawable.img_gamedowmload_top_one);
					accelerateDownloadView.setStyle(2);
					accelerateDownloadView.subDownloadView.setVisibility(View.GONE);
				}

                accelerateDownloadView.setTopBG(R.drawable.img_gamedowmload_top_one);
                accelerateDownloadView.setClickImgVisible(View.GONE);
                accelerateDownloadView.setStyle(2);
			}
		} else {
			// Installed: the panel hides, and the corner button comes back with a 0 bottom margin.
			downloadManager.getTask(staticData.getId());
			accelerateDownloadView.mainDownloadView.setVisibility(View.GONE);
			accelerateDownloadView.subDownloadView.setVisibility(View.GONE);
			bottomMenuLayout.setVisibility(View.GONE);
			cornerDownloadButton.setVisibility(View.VISIBLE);
			downloadButtonBar.setVisibility(cornerDownloadButton.getVisibility());
			downloadView.setVisibility(View.GONE);
			accelerateDownloadView.setVisibility(View.GONE);
			stickyLayoutParams.bottomMargin = DensityUtils.dp2px(activity, 0);
			stickyNavLayout.setLayoutParams(stickyLayoutParams);
			int vcode = ApkAnalyzer.getInstance().getVersionCode(activity, staticData.getApk_pkg());
			// The ActiveAndroid query finds the stored row for this package and the installed
			// version code. A missing row, or an is_Accelerate other than 1, sets the corner
			// button to the non-accelerated state.
			GameAccelerateModel gameAccelerateModel = new Select().from(GameAccelerateModel.class).where("packName=?", staticData.getApk_pkg()).and("versionCode=?", vcode).executeSingle();
			if (gameAccelerateModel != null && gameAccelerateModel.getIs_Accelerate() == 1) {
				cornerDownloadButton.setData(activity, downloadManager, staticData, true);
			} else {
				cornerDownloadButton.setData(activity, downloadManager, staticData, false);
			}
		}
		// The more-versions entry of the panel is updated in all three cases.
		accelerateDownloadView.setMoreVersion(activity, staticData);
	}

	/**
	 * Creates the non-cancelable dialog with the "请稍后..." layout on first use and reuses it later.
	 * The custom content is set after show(), once the dialog has built its own layout, so the
	 * custom layout is the one that remains. onShareResult and onActivityResult dismiss it.
	 */
	private void showLoadingDialog() {
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(activity, R.style.loading_dialog);
			View v = LayoutInflater.from(activity).inflate(R.layout.loading_dialog_layout, null);
			TextView tv = v.findViewById(R.id.progress_tv);
			tv.setText("请稍后...");
			loadingDialog.setCancelable(false);
			loadingDialog.show();
			loadingDialog.setContentView(v);
		} else {
			loadingDialog.show();
		}
	}

}
