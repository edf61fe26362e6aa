package com.taltario.up7723.apps;

import android.app.Activity;
import android.content.Intent;

import com.activeandroid.query.Select;
import com.taltario.up7723.dao.http.download.GameDownloadModel;
import com.taltario.up7723.game.bean.GameInfoBean;

/**
 * 页面跳转
 */
public class AppNavigator {
    public static final String EXTRA_GAME_ID = "game_id";
    public static final String EXTRA_TAB = "tab";
    public static final String EXTRA_FROM = "from";

    public static void openGameDetail(Activity activity, String gameId, int tab) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.taltario.up7723.game.detail.DetailGameActivity");
        intent.putExtra(EXTRA_GAME_ID, gameId);
        intent.putExtra(EXTRA_TAB, tab);
        activity.startActivity(intent);
    }

    /**
     * 已下载并安装的游戏直接启动，否则打开游戏详情
     */
    public static void launchGame(Activity activity, String gameId) {
        GameDownloadModel model = new Select().from(GameDownloadModel.class).where("gameId=?", gameId).executeSingle();
        if (model != null && ApkAnalyzer.getInstance().isInstalled(activity, model.getApk_pkg())) {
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
        intent.setClassName(activity, "com.taltario.up7723.game.MyGamesActivity");
        intent.putExtra(EXTRA_TAB, tab);
        activity.startActivity(intent);
    }

    private static void start(Activity activity, String className, Intent intent) {
        intent.setClassName(activity, className);
        activity.startActivity(intent);
    }

    /**
     * 游戏详情，from 为来源（如 "libao" 打开礼包页，"subscribe" 为预约）
     */
    public static void openGameDetailFrom(Activity activity, String gameId, String from, int tab) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_GAME_ID, gameId);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(EXTRA_TAB, tab);
        start(activity, "com.taltario.up7723.game.detail.DetailGameActivity", intent);
    }

    /**
     * 预约游戏的详情，isBooking 为 "1" 时已预约
     */
    public static void openBookingGameDetail(Activity activity, String gameId, String from, String isBooking, int tab) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_GAME_ID, gameId);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra("is_booking", isBooking);
        intent.putExtra(EXTRA_TAB, tab);
        start(activity, "com.taltario.up7723.game.detail.DetailGameActivity", intent);
    }

    public static void openLogin(Activity activity) {
        start(activity, "com.taltario.up7723.user.login.LoginActivity", new Intent());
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
        start(activity, "com.taltario.up7723.bbs.ThreadDetailActivity", intent);
    }

    /**
     * 最新资讯
     */
    public static void openLatestReport(Activity activity, String lmId, String title) {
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
}
