/*
 * Centralises screen navigation: each method packs its arguments into Intent extras under fixed
 * string keys and starts the target screen. Most targets are named by class-name strings through
 * start or startForResult, so a renamed activity fails only when it is launched. A few pickers use
 * class literals instead, and openVideoPlayer starts from the application context. Extra keys and
 * value types must match what each receiving screen reads, and the same key, such as id, means
 * different things to different targets.
 */
package com.taltario.up7723.apps;

import android.app.Activity;
import android.content.Intent;

import com.activeandroid.query.Select;
import com.taltario.up7723.bean.GameGimBean;
import com.taltario.up7723.dao.http.download.GameDownloadModel;
import com.taltario.up7723.game.bean.GameDetailStaticData;
import com.taltario.up7723.game.bean.GameInfoBean;
import com.taltario.up7723.photoalbumshow.PhotoAlbumShowActivity;
import com.taltario.up7723.photoalbumshow.VideoSelectActivity;
import com.taltario.up7723.upshare.UpAppSelectActivity;
import android.content.Context;
import com.taltario.up7723.MyApplication;

/**
 * 页面跳转
 */
public class AppNavigator {
    /**
     * Key used by every game-detail entry point and by the voucher, gift list, opening-schedule
     * and tools pages; renaming it changes what all of those screens receive.
     */
    public static final String EXTRA_GAME_ID = "game_id";
    public static final String EXTRA_TAB = "tab";
    /**
     * Sent by the two detail overloads that take from and by openUpZone; the other methods leave
     * it unset.
     */
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_KEY = "key";
    /**
     * Set only by the detail overloads that take upStyle.
     */
    public static final String EXTRA_UP_STYLE = "up_style";

    /**
     * Sends only the game id and tab; from, key and up_style are left unset, so the detail screen
     * gets none of them.
     */
    public static void openGameDetail(Activity activity, String gameId, int tab) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_GAME_ID, gameId);
        intent.putExtra(EXTRA_TAB, tab);
        start(activity, "com.taltario.up7723.game.detail.DetailGameActivity", intent);
    }

    /**
     * 已下载并安装的游戏直接启动，否则打开游戏详情
     */
    public static void launchGame(Activity activity, String gameId) {
        // executeSingle returns the first download record for this game id, or null when the game
        // was never recorded.
        GameDownloadModel model = new Select().from(GameDownloadModel.class).where("gameId=?", gameId).executeSingle();
        // A game with no download record goes to the detail page at tab 0, and so does a recorded
        // download whose package is no longer installed.
        if (model != null && ApkAnalyzer.getInstance().isInstalled(activity, model.getApk_pkg())) {
            // Only id and package are filled; the package is all that openGame reads to find the
            // launch intent.
            GameInfoBean game = new GameInfoBean();
            game.setId(gameId);
            game.setApk_pkg(model.getApk_pkg());
            ApkAnalyzer.getInstance().openGame(activity, game);
        } else {
            openGameDetail(activity, gameId, 0);
        }
    }

    /**
     * 我的游戏；tab 为打开时选中的页
     */
    public static void openMyGames(Activity activity, int tab) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_TAB, tab);
        start(activity, "com.taltario.up7723.game.MyGamesActivity", intent);
    }

    /**
     * 游戏详情；预约游戏 from 为 "subscribe"，isBooking 为预约状态（"1" 已预约），作为详情的 key 传入
     */
    public static void openGameDetail(Activity activity, String gameId, String from, String isBooking, int upStyle) {
        // Unlike the tab overload, this one sends from, key and up_style but no tab extra.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_GAME_ID, gameId);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(EXTRA_KEY, isBooking);
        intent.putExtra(EXTRA_UP_STYLE, upStyle);
        start(activity, "com.taltario.up7723.game.detail.DetailGameActivity", intent);
    }

    /**
     * 百度来源的游戏，详情的 id 带 "baidu-" 前缀
     */
    public static void openBaiduGame(Activity activity, String gameId, int gameType) {
        // gameType is passed as the tab argument, so it reaches the detail screen in the tab
        // extra; gameId 123 is sent as baidu-123.
        openGameDetail(activity, "baidu-" + gameId, gameType);
    }

    /**
     * setClassName resolves the target only at launch; a name with no matching activity makes
     * startActivity throw ActivityNotFoundException.
     */
    private static void start(Activity activity, String className, Intent intent) {
        intent.setClassName(activity, className);
        activity.startActivity(intent);
    }

    /**
     * The outcome reaches the calling activity's onActivityResult under the same requestCode.
     */
    private static void startForResult(Activity activity, String className, Intent intent, int requestCode) {
        intent.setClassName(activity, className);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openLogin(Activity activity) {
        start(activity, "com.taltario.up7723.user.login.LoginActivity", new Intent());
    }

    /**
     * All three extras are sent as given, nulls included.
     */
    public static void openWebPage(Activity activity, String title, String url, String rightUrl) {
        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("right_url", rightUrl);
        start(activity, "com.taltario.up7723.web.WebX5JsActivity", intent);
    }

    /**
     * 游戏的论坛版块
     */
    public static void openBbs(Activity activity, String bbsMes) {
        start(activity, "com.taltario.up7723.forum.ForumActivity", new Intent().putExtra("bbs_mes", bbsMes));
    }

    public static void openHejiCreate(Activity activity, String gameId) {
        start(activity, "com.taltario.up7723.user.CreateHejiActivity", new Intent().putExtra("gameid", gameId));
    }

    /**
     * 软件问题反馈（需登录）
     */
    public static void openReport(Activity activity, String gameId, String title) {
        start(activity, "com.taltario.up7723.user.SoftwareReportActivity", new Intent().putExtra("id", gameId).putExtra("title", title));
    }

    /**
     * 游戏反馈；type 2 游戏，3 H5 与小游戏，4 模拟器
     */
    public static void openFeedback(Activity activity, int type, String gameId, String title) {
        start(activity, "com.taltario.up7723.user.FeedbackActivity", new Intent().putExtra("type", type).putExtra("id", gameId).putExtra("title", title));
    }

    /**
     * 版主审核评论
     */
    public static void openExamine(Activity activity, String gameId) {
        start(activity, "com.taltario.up7723.game.comment.CommentExamineActivity", new Intent().putExtra("gameid", gameId));
    }

    /**
     * url is added only when bean is non-null, so without a bean the guide screen gets no url
     * extra at all.
     */
    public static void openInstallGuide(GameGimBean bean, Activity activity, String icon, String name, String version, String size) {
        Intent intent = new Intent().putExtra("icon", icon).putExtra("name", name).putExtra("version", version).putExtra("size", size);
        if (bean != null) {
            intent.putExtra("url", bean.getGuide_url());
        }
        start(activity, "com.taltario.up7723.game.InstallGuideActivity", intent);
    }

    public static void toGameRank(Activity activity, String gameId, String rankName, int flag) {
        start(activity, "com.taltario.up7723.game.rank.GameRankActivity", new Intent().putExtra("id", gameId).putExtra("name", rankName).putExtra("flag", flag));
    }

    public static void openEditNickname(Activity activity, String nickname, int requestCode) {
        // The caller's onActivityResult receives the outcome under the requestCode given here.
        startForResult(activity, "com.taltario.up7723.user.EditNicknameActivity", new Intent().putExtra("nickname", nickname), requestCode);
    }

    /**
     * 发言前的答题；type "1" 账号答题，"2" 评论答题
     */
    public static void openExamination(Activity activity, String type) {
        start(activity, "com.taltario.up7723.user.ExaminationActivity", new Intent().putExtra("type", type));
    }

    /**
     * 发表评论，结果（resultCode 100，"data" 为新评论）回到 requestCode
     */
    public static void openCommentEditor(Activity activity, int requestCode, String title, String gameId, int type, boolean isReply, boolean isEdit, String icon) {
        // is_reply and is_edit are separate booleans and both are sent on every call, so the
        // editor always receives both flags.
        Intent intent = new Intent().putExtra("title", title).putExtra("gameid", gameId).putExtra("type", type)
                .putExtra("is_reply", isReply).putExtra("is_edit", isEdit).putExtra("icon", icon);
        startForResult(activity, "com.taltario.up7723.game.comment.PublishCommentActivity", intent, requestCode);
    }

    public static void startSoftwareMore(Activity activity, String gameId, String title) {
        start(activity, "com.taltario.up7723.game.SoftwareListActivity", new Intent().putExtra("id", gameId).putExtra("title", title));
    }

    /**
     * 同类游戏；type 2 游戏，3 H5，4 模拟器
     */
    public static void startGameMore(Activity activity, int type, String gameId, String title) {
        start(activity, "com.taltario.up7723.game.GameMoreActivity", new Intent().putExtra("type", type).putExtra("id", gameId).putExtra("title", title));
    }

    public static void startDeveloperGames(Activity activity, String developers) {
        start(activity, "com.taltario.up7723.game.DeveloperGamesActivity", new Intent().putExtra("developers", developers));
    }

    public static void startHistoryVersion(Activity activity, GameDetailStaticData staticData) {
        // The cast picks the Parcelable putExtra overload; a GameDetailStaticData instance that is
        // not Parcelable throws ClassCastException here.
        start(activity, "com.taltario.up7723.game.detail.HistoryVersionActivity", new Intent().putExtra("staticData", (android.os.Parcelable) staticData));
    }

    /**
     * 游戏资料页；page 26 权限说明，27 隐私政策
     */
    public static void startGameInfoPage(Activity activity, String gameId, int page, int type) {
        // page and type are passed as plain ints with no range check.
        start(activity, "com.taltario.up7723.game.GameDocumentActivity", new Intent().putExtra("id", gameId).putExtra("page", page).putExtra("type", type));
    }

    /**
     * 游戏详情；upStyle 为详情页的样式
     */
    public static void startGameDetail(Activity activity, String gameId, int upStyle) {
        // Carries up_style instead of tab, and no from or key.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_GAME_ID, gameId);
        intent.putExtra(EXTRA_UP_STYLE, upStyle);
        start(activity, "com.taltario.up7723.game.detail.DetailGameActivity", intent);
    }

    /**
     * 用户分享的资源（UP 资源）详情
     */
    public static void startUpDetail(Activity activity, String upId) {
        Intent intent = new Intent();
        // Sends the resource under id, while openUpZone sends this same screen appid, from and
        // gstyle, so the screen receives different keys depending on the caller.
        intent.putExtra("id", upId);
        start(activity, "com.taltario.up7723.upshare.UpResourceDetailActivity", intent);
    }

    /**
     * 论坛主题详情；toComment 为 true 时直接到评论，position 为主题在来源列表中的位置
     */
    public static void startForumTopicDetail(Activity activity, String tid, String fid, boolean toComment, int position) {
        // Uses the same tid, fid and to_comment keys as openThreadDetail, but targets a different
        // screen and sends position instead of floor.
        Intent intent = new Intent();
        intent.putExtra("tid", tid);
        intent.putExtra("fid", fid);
        intent.putExtra("to_comment", toComment);
        intent.putExtra("position", position);
        start(activity, "com.taltario.up7723.forum.versions3.SubjectDetailActivity", intent);
    }

    /**
     * 操作结果页；type 为结果类型（89 为分享提交成功）
     */
    public static void openResultPage(Activity activity, int type) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        start(activity, "com.taltario.up7723.user.ResultPageActivity", intent);
    }

    /**
     * 选择本机已安装的应用，结果码 82 返回安装包路径、包名、大小与名称
     */
    public static void openImagePicker(Activity activity, int requestCode) {
        // Starts by class literal, so a renamed picker breaks at compile time rather than at
        // launch.
        activity.startActivityForResult(new Intent(activity, UpAppSelectActivity.class), requestCode);
    }

    /**
     * 选择本地视频，RESULT_OK 时 "VideoBean" 为 VideoInfo
     */
    public static void openVideoPicker(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, VideoSelectActivity.class), requestCode);
    }

    /**
     * 相册多选，最多 max 张，结果在 PhotoAlbumSelection.selected
     */
    public static void openPhotoAlbum(Activity activity, int requestCode, int max) {
        Intent intent = new Intent(activity, PhotoAlbumShowActivity.class);
        // max goes under PhotoAlbumShowActivity.EXTRA_MAX with no bound check, so 0 or a negative
        // value is passed on unchanged.
        intent.putExtra(PhotoAlbumShowActivity.EXTRA_MAX, max);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 游戏大厅
     */
    public static void openSuperMarket(Activity activity) {
        start(activity, "com.taltario.up7723.game.market.SuperMarketActivity", new Intent());
    }

    /**
     * 游戏的代金券
     */
    public static void openVouchers(Activity activity, String gameId) {
        // The voucher, gift list and opening-schedule pages all read the game under EXTRA_GAME_ID,
        // while gift detail uses lid.
        start(activity, "com.taltario.up7723.game.voucher.GameVoucherActivity", new Intent().putExtra(EXTRA_GAME_ID, gameId));
    }

    /**
     * 游戏的礼包列表
     */
    public static void openGameGifts(Activity activity, String gameId) {
        start(activity, "com.taltario.up7723.game.libao.GameLibaoListActivity", new Intent().putExtra(EXTRA_GAME_ID, gameId));
    }

    /**
     * 礼包详情
     */
    public static void openGiftDetail(Activity activity, String libaoId) {
        start(activity, "com.taltario.up7723.game.libao.LibaoDetailActivity", new Intent().putExtra("lid", libaoId));
    }

    /**
     * 游戏的开服表
     */
    public static void openKaifuList(Activity activity, String gameId) {
        start(activity, "com.taltario.up7723.game.kaifu.GameKaifuActivity", new Intent().putExtra(EXTRA_GAME_ID, gameId));
    }

    /**
     * UP 资源详情
     */
    public static void openUpZone(Activity activity, String appId, String from, int style) {
        Intent intent = new Intent();
        intent.putExtra("appid", appId);
        intent.putExtra(EXTRA_FROM, from);
        // The style goes under gstyle, not EXTRA_UP_STYLE as on the detail screen.
        intent.putExtra("gstyle", style);
        start(activity, "com.taltario.up7723.upshare.UpResourceDetailActivity", intent);
    }

    /**
     * 论坛帖子详情
     */
    public static void openThreadDetail(Activity activity, String tid, String fid, boolean toComment, int floor) {
        Intent intent = new Intent();
        intent.putExtra("tid", tid);
        intent.putExtra("fid", fid);
        intent.putExtra("to_comment", toComment);
        intent.putExtra("floor", floor);
        // floor is sent in place of the position used by startForumTopicDetail.
        start(activity, "com.taltario.up7723.bbs.ThreadDetailActivity", intent);
    }

    /**
     * 最新资讯
     */
    public static void openLatestReport(Activity activity, String lmId, String title) {
        // Sends the same lm_id and title extras as the online variant below; only the target
        // screen differs.
        Intent intent = new Intent().putExtra("lm_id", lmId).putExtra("title", title);
        start(activity, "com.taltario.up7723.game.report.LatestReportActivity", intent);
    }

    /**
     * 网游的最新资讯
     */
    public static void openOnlineLatestReport(Activity activity, String lmId, String title) {
        Intent intent = new Intent().putExtra("lm_id", lmId).putExtra("title", title);
        start(activity, "com.taltario.up7723.game.report.OnlineLatestReportActivity", intent);
    }

    /**
     * 积分商城的商品详情
     */
    public static void openGoodsDetail(Activity activity, int goodsId, String balance) {
        // goods_id is an int extra and balance a string one, so the receiver must read them with
        // the matching getter types or it gets default values.
        Intent intent = new Intent().putExtra("goods_id", goodsId).putExtra("balance", balance);
        start(activity, "com.taltario.up7723.shop.GoodsDetailActivity", intent);
    }

    /**
     * 小游戏搜索
     */
    public static void openMiniGamePage(Activity activity) {
        start(activity, "com.taltario.up7723.game.qqminigame.QQMiniGameSearchActivity", new Intent());
    }

    /**
     * 我的礼包，type 为礼包的类别（如 "h5"）
     */
    public static void toMyLibaoActivity(Activity activity, String type) {
        start(activity, "com.taltario.up7723.user.libao.MyLibaoActivity", new Intent().putExtra("type", type));
    }

    /**
     * 游戏详情；from 为来源（"subscribe" 预约、"game_strategy" 攻略、"libao" 礼包），tab 为选中的页
     */
    public static void openGameDetail(Activity activity, String gameId, String from, int tab) {
        // Sends from and tab, but no key or up_style, unlike the overload that takes isBooking.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_GAME_ID, gameId);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(EXTRA_TAB, tab);
        start(activity, "com.taltario.up7723.game.detail.DetailGameActivity", intent);
    }

    /**
     * Fixed request code for openCollection; a caller that reuses 201 for another request cannot
     * tell the results apart in onActivityResult.
     */
    public static final int REQUEST_COLLECTION = 201;

    /**
     * 合集（游戏单）详情；关闭时以 REQUEST_COLLECTION 带回收藏状态与 position
     */
    public static void openCollection(Activity activity, String hejiId, int position) {
        Intent intent = new Intent();
        intent.putExtra("heji_id", hejiId);
        intent.putExtra("position", position);
        startForResult(activity, "com.taltario.up7723.find.HejiDetailActivity", intent, REQUEST_COLLECTION);
    }

    /**
     * 用户的个人主页
     */
    public static void openUserCenter(Activity activity, String uid) {
        Intent intent = new Intent();
        intent.putExtra("uid", uid);
        start(activity, "com.taltario.up7723.user.personalcenter.MinePersonalCenterActivity", intent);
    }

    /**
     * 到许愿版块 fid 发许愿帖，标题为想要的游戏
     */
    public static void openWish(Activity activity, String fid, String gameName) {
        Intent intent = new Intent();
        intent.putExtra("fid", fid);
        intent.putExtra("title", gameName);
        start(activity, "com.taltario.up7723.forum.WishPostActivity", intent);
    }

    /**
     * 分类下的游戏列表：tagType 为分类的类型，tagTitle 为选中的标签
     */
    public static void openCategory(Activity activity, String title, String tagType, String tagTitle, int tab) {
        // All four extras are sent every time, null strings included.
        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.putExtra("tag_type", tagType);
        intent.putExtra("tag_title", tagTitle);
        intent.putExtra(EXTRA_TAB, tab);
        start(activity, "com.taltario.up7723.classic.ClassicGameListActivity", intent);
    }

    /**
     * 游戏的活动与工具列表
     */
    public static void startGameEventTools(Activity activity, String gameId, String gameName) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_GAME_ID, gameId);
        intent.putExtra("game_name", gameName);
        start(activity, "com.taltario.up7723.game.GameToolsListActivity", intent);
    }

    /**
     * 活动详情
     */
    public static void startEventDetail(Activity activity, String eventId, String title, boolean toComment, int position) {
        Intent intent = new Intent();
        intent.putExtra("id", eventId);
        intent.putExtra("title", title);
        intent.putExtra("to_comment", toComment);
        intent.putExtra("position", position);
        start(activity, "com.taltario.up7723.game.GameEventDetailActivity", intent);
    }

    /**
     * 全屏播放视频，cover 为封面图
     */
    public static void openVideoPlayer(String url, String cover) {
        // Uses the application context because no activity is passed in; that context is null
        // before MyApplication.onCreate, so an earlier call fails.
        Context context = MyApplication.getContext();
        Intent intent = new Intent();
        intent.setClassName(context, "com.taltario.up7723.video.VideoPlayActivity");
        intent.putExtra("url", url);
        intent.putExtra("cover", cover);
        // Required because an application context cannot start an activity without a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 离开当前页前收起软键盘
     */
    public static void prepare(Activity activity) {
        // Only hides the keyboard; it starts no screen itself.
        AppUtils.hideKeyboard(activity);
    }
}
