package com.taltario.up7723.apps;

import android.app.Activity;
import android.content.Intent;

import com.activeandroid.query.Select;
import com.taltario.up7723.dao.http.download.GameDownloadModel;
import com.taltario.up7723.game.bean.GameInfoBean;
import com.taltario.up7723.photoalbumshow.PhotoAlbumShowActivity;
import com.taltario.up7723.photoalbumshow.VideoSelectActivity;
import com.taltario.up7723.upshare.UpAppSelectActivity;

/**
 * 页面跳转
 */
public class AppNavigator {
    public static final String EXTRA_GAME_ID = "game_id";
    public static final String EXTRA_TAB = "tab";
    public static final String EXTRA_UP_STYLE = "up_style";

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
     * 登录页（由账号服务提供）
     */
    public static void openLogin(Activity activity) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.taltario.up7723.user.LoginActivity");
        activity.startActivity(intent);
    }

    /**
     * 操作结果页；type 为结果类型（89 为分享提交成功）
     */
    public static void openResultPage(Activity activity, int type) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.taltario.up7723.user.ResultPageActivity");
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    /**
     * 选择本机已安装的应用，结果码 82 返回安装包路径、包名、大小与名称
     */
    public static void openImagePicker(Activity activity, int requestCode) {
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
        intent.putExtra(PhotoAlbumShowActivity.EXTRA_MAX, max);
        activity.startActivityForResult(intent, requestCode);
    }
}
