package com.taltario.up7723.apps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.activeandroid.query.Select;
import com.taltario.up7723.MyApplication;
import com.taltario.up7723.dao.http.download.GameDownloadModel;
import com.taltario.up7723.game.bean.GameInfoBean;

/**
 * 页面跳转
 */
public class AppNavigator {
    public static final String EXTRA_GAME_ID = "game_id";
    public static final String EXTRA_TAB = "tab";
    public static final String EXTRA_UP_STYLE = "up_style";
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_KEY = "key";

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

    /**
     * 游戏详情；upStyle 为详情页的样式
     */
    public static void startGameDetail(Activity activity, String gameId, int upStyle) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.taltario.up7723.game.detail.DetailGameActivity");
        intent.putExtra(EXTRA_GAME_ID, gameId);
        intent.putExtra(EXTRA_UP_STYLE, upStyle);
        activity.startActivity(intent);
    }

    /**
     * 用户分享的资源（UP 资源）详情
     */
    public static void startUpDetail(Activity activity, String upId) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.taltario.up7723.upshare.UpResourceDetailActivity");
        intent.putExtra("id", upId);
        activity.startActivity(intent);
    }

    /**
     * 论坛主题详情；toComment 为 true 时直接到评论，position 为主题在来源列表中的位置
     */
    public static void startForumTopicDetail(Activity activity, String tid, String fid, boolean toComment, int position) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.taltario.up7723.forum.versions3.SubjectDetailActivity");
        intent.putExtra("tid", tid);
        intent.putExtra("fid", fid);
        intent.putExtra("to_comment", toComment);
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }

    /**
     * 游戏详情；预约游戏 from 为 "subscribe"，isBooking 为预约状态（"1" 已预约），作为详情的 key 传入
     */
    public static void openGameDetail(Activity activity, String gameId, String from, String isBooking, int upStyle) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.taltario.up7723.game.detail.DetailGameActivity");
        intent.putExtra(EXTRA_GAME_ID, gameId);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(EXTRA_KEY, isBooking);
        intent.putExtra(EXTRA_UP_STYLE, upStyle);
        activity.startActivity(intent);
    }

    /**
     * 游戏详情；from 为来源（"subscribe" 预约、"game_strategy" 攻略、"libao" 礼包），tab 为选中的页
     */
    public static void openGameDetail(Activity activity, String gameId, String from, int tab) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.taltario.up7723.game.detail.DetailGameActivity");
        intent.putExtra(EXTRA_GAME_ID, gameId);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(EXTRA_TAB, tab);
        activity.startActivity(intent);
    }

    public static void openWebPage(Activity activity, String title, String url, String rightUrl) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.taltario.up7723.web.WebX5JsActivity");
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("right_url", rightUrl);
        activity.startActivity(intent);
    }

    /**
     * 帖子详情；toComment 为 true 时直接到评论，floor 为楼层
     */
    public static void openThreadDetail(Activity activity, String tid, String fid, boolean toComment, int floor) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.taltario.up7723.bbs.ThreadDetailActivity");
        intent.putExtra("tid", tid);
        intent.putExtra("fid", fid);
        intent.putExtra("to_comment", toComment);
        intent.putExtra("floor", floor);
        activity.startActivity(intent);
    }

    public static final int REQUEST_COLLECTION = 201;

    /**
     * 合集（游戏单）详情；关闭时以 REQUEST_COLLECTION 带回收藏状态与 position
     */
    public static void openCollection(Activity activity, String hejiId, int position) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.taltario.up7723.find.HejiDetailActivity");
        intent.putExtra("heji_id", hejiId);
        intent.putExtra("position", position);
        activity.startActivityForResult(intent, REQUEST_COLLECTION);
    }

    /**
     * 用户的个人主页
     */
    public static void openUserCenter(Activity activity, String uid) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.taltario.up7723.user.personalcenter.MinePersonalCenterActivity");
        intent.putExtra("uid", uid);
        activity.startActivity(intent);
    }

    /**
     * 到许愿版块 fid 发许愿帖，标题为想要的游戏
     */
    public static void openWish(Activity activity, String fid, String gameName) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.taltario.up7723.forum.WishPostActivity");
        intent.putExtra("fid", fid);
        intent.putExtra("title", gameName);
        activity.startActivity(intent);
    }

    /**
     * 分类下的游戏列表：tagType 为分类的类型，tagTitle 为选中的标签
     */
    public static void openCategory(Activity activity, String title, String tagType, String tagTitle, int tab) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.taltario.up7723.classic.ClassicGameListActivity");
        intent.putExtra("title", title);
        intent.putExtra("tag_type", tagType);
        intent.putExtra("tag_title", tagTitle);
        intent.putExtra(EXTRA_TAB, tab);
        activity.startActivity(intent);
    }

    /**
     * 游戏的活动与工具列表
     */
    public static void startGameEventTools(Activity activity, String gameId, String gameName) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.taltario.up7723.game.GameToolsListActivity");
        intent.putExtra(EXTRA_GAME_ID, gameId);
        intent.putExtra("game_name", gameName);
        activity.startActivity(intent);
    }

    /**
     * 活动详情
     */
    public static void startEventDetail(Activity activity, String eventId, String title, boolean toComment, int position) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.taltario.up7723.game.GameEventDetailActivity");
        intent.putExtra("id", eventId);
        intent.putExtra("title", title);
        intent.putExtra("to_comment", toComment);
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }

    /**
     * 全屏播放视频，cover 为封面图
     */
    public static void openVideoPlayer(String url, String cover) {
        Context context = MyApplication.getContext();
        Intent intent = new Intent();
        intent.setClassName(context, "com.taltario.up7723.video.VideoPlayActivity");
        intent.putExtra("url", url);
        intent.putExtra("cover", cover);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 离开当前页前收起软键盘
     */
    public static void prepare(Activity activity) {
        AppUtils.hideKeyboard(activity);
    }
}
