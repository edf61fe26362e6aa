/*
 * Robolectric tests for the game detail screen, built on `DetailTestSupport`:
 * `startServer`/`server` for the stub backend, `open` for building the activity, `await`/`settle`
 * for waiting on async work, `signIn` and `text`. Each test opens a stub game by id and works on
 * the detail fragment's view. Checks cover tabs, header data, the download/booking button, the
 * "more" popup, comments, vouchers and collections. Results are read from started intents, popups,
 * toasts, button texts or state the stub server recorded. Ids 101–104 pick fixtures with different
 * features: a full game, a bookable game, a video with an accelerated download, and a plain
 * download.
 */
package com.taltario.up7723.game.detail;

import static com.taltario.up7723.game.detail.DetailTestSupport.await;
import static com.taltario.up7723.game.detail.DetailTestSupport.open;
import static com.taltario.up7723.game.detail.DetailTestSupport.server;
import static com.taltario.up7723.game.detail.DetailTestSupport.settle;
import static com.taltario.up7723.game.detail.DetailTestSupport.signIn;
import static com.taltario.up7723.game.detail.DetailTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.viewpager.widget.ViewPager;

import com.taltario.up7723.R;
import com.taltario.up7723.game.MyGamesActivity;
import com.taltario.up7723.game.bean.DetailBaseCommentBean;
import com.taltario.up7723.game.detail.fragment.CommentFragment;
import com.taltario.up7723.game.detail.fragment.GameDetailFragment2;
import com.taltario.up7723.http.download.DownloadManager;
import com.taltario.up7723.http.download.Error;
import com.taltario.up7723.user.KeFuWebActivity;
import com.taltario.up7723.user.MineCreatedHejiActivity;
import com.taltario.up7723.user.UserManager;
import com.taltario.up7723.widget.view.CornerDownLoadView;
import com.taltario.up7723.widget.view.SimpleViewPagerIndicator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DetailGameActivityTest {

    /**
     * Runs before each test, so every test gets a fresh server and starts signed out regardless of
     * what the previous one did.
     */
    @Before
    public void setUp() {
        DetailTestSupport.startServer();
        UserManager.getInstance().setUser(null);
    }

    /**
     * Pops the oldest intent the activity started. Each call consumes one and returns null once
     * none are left, so calls must match the clicks in order.
     */
    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsAGameWithTabsAndDynamicData() {
        View root = open("101", null, null).get().getDetailFragment().getView();
        assertEquals("星海远征", text(root, R.id.detail_header_title));
        assertEquals("角色扮演", text(root, R.id.detail_header_type));
        assertEquals("中文", text(root, R.id.detail_header_language));
        SimpleViewPagerIndicator tabs = root.findViewById(R.id.id_stickynavlayout_indicator);
        // The indicator holds six tab views; later tests use index 1 for comments and index 5 for
        // collections.
        assertEquals(6, tabs.getChildCount());
        // the dynamic data (game_dgi) puts the comment count on the comment tab, the rank and the vouchers in the header
        assertEquals("2", tabs.getPointAtPosition(1));
        assertTrue(text(root, R.id.detail_game_rank_text).contains("新游榜  #3"));
        assertEquals("领取￥26", text(root, R.id.detail_game_voucher_text));
        assertEquals(0, ((ViewPager) root.findViewById(R.id.id_stickynavlayout_viewpager)).getCurrentItem());
    }

    @Test
    public void fromChoosesTheFirstTab() {
        // `from` = "libao" makes the pager start on tab index 2 instead of 0.
        View root = open("101", "libao", null).get().getDetailFragment().getView();
        assertEquals(2, ((ViewPager) root.findViewById(R.id.id_stickynavlayout_viewpager)).getCurrentItem());
    }

    @Test
    public void unknownGameShowsNoDataAndAMissingIdFinishes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailGameActivity.class).putExtra("game_id", "999");
        DetailGameActivity activity = org.robolectric.Robolectric.buildActivity(DetailGameActivity.class, intent).setup().get();
        // Lets the detail request for the unknown id answer before checking. No fragment is
        // attached and the loading view stays visible.
        settle();
        assertNull(activity.getDetailFragment());
        assertTrue(activity.findViewById(R.id.detail_game_loading).isShown());
        // An intent with no game id finishes the activity during setup.
        DetailGameActivity empty = org.robolectric.Robolectric.buildActivity(DetailGameActivity.class, new Intent()).setup().get();
        assertTrue(empty.isFinishing());
    }

    @Test
    public void downloadsInstallsOpensAndListsTheGameInMyGames() throws Exception {
        org.robolectric.android.controller.ActivityController<DetailGameActivity> detail = open("104", null, null);
        DetailGameActivity activity = detail.get();
        CornerDownLoadView button = activity.getDetailFragment().getView().findViewById(R.id.corner_download_view);
        assertEquals("立即试玩", button.downloadButton.getText().toString());
        // Deleting any earlier 104.apk makes the download start from zero. Compare the 103 test,
        // which resumes from stale bytes on purpose.
        new File(com.taltario.up7723.application.BasePathApplication.appDownloadPath, "104.apk").delete();
        button.downloadButton.performClick();
        // "安装" (install) replaces the initial "立即试玩" label once the download has finished.
        await(() -> "安装".contentEquals(button.downloadButton.getText()));
        assertTrue(new File(com.taltario.up7723.application.BasePathApplication.appDownloadPath, "104.apk").length() > 0);

        PackageInfo info = new PackageInfo();
        info.packageName = "com.stubgames.leiting";
        // Version 40 is installed, and a `ResolveInfo` is registered for the package's MAIN intent
        // so the button can find a launch target.
        info.setLongVersionCode(40);
        shadowOf(activity.getPackageManager()).installPackage(info);
        Intent launch = new Intent(Intent.ACTION_MAIN).setPackage("com.stubgames.leiting");
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(launch, new android.content.pm.ResolveInfo());
        // coming back from the system installer refreshes the button
        detail.pause().stop().restart().start().resume();
        assertEquals("打开", button.downloadButton.getText().toString());
        // My games shows the size and version name the download stored
        ListView games = Robolectric.buildActivity(MyGamesActivity.class).setup().get().findViewById(R.id.my_games_list);
        View row = games.getAdapter().getView(0, null, games);
        assertEquals("0.2M", text(row, R.id.item_gameDownloadManagerTask_text_size));
        assertEquals("版本:4.0", text(row, R.id.item_gameDownloadManagerTask_text_state));
    }

    @Test
    public void bookingNeedsSignInThenBooks() {
        DetailGameActivity activity = open("102", "subscribe", "0").get();
        View root = activity.getDetailFragment().getView();
        assertEquals("5321人预约", text(root, R.id.detail_header_counts));
        CornerDownLoadView button = root.findViewById(R.id.corner_download_view);
        assertEquals("预约", button.downloadButton.getText().toString());
        // While signed out, booking only opens the login screen and nothing is sent to the server.
        button.downloadButton.performClick();
        assertEquals("com.taltario.up7723.user.login.LoginActivity", nextStarted(activity).getComponent().getClassName());

        signIn("7001", "预约者", "13800000002");
        button.downloadButton.performClick();
        await(() -> "已预约".contentEquals(button.downloadButton.getText()));
        // The stub server records bookings per uid, so this confirms the request reached it and
        // not just the label.
        assertTrue(server.bookings.get("7001").contains(102));
    }

    /**
     * Reads the latest popup from the application's shadow; it is null until a popup has been
     * created.
     */
    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Every menu action dismisses the popup, so each check opens a fresh one through the "more"
     * icon.
     */
    private static View moreMenu(DetailGameActivity activity) {
        activity.getDetailFragment().getView().findViewById(R.id.iv_more).performClick();
        PopupWindow popup = latestPopup();
        return popup.getContentView();
    }

    @Test
    public void favouriteAndFollow() {
        signIn("7002", "收藏者", "13800000003");
        DetailGameActivity activity = open("101", null, null).get();
        View root = activity.getDetailFragment().getView();
        moreMenu(activity).findViewById(R.id.shoucangLayout).performClick();
        // The favourite state lives in the selection of `detail_favorite` and changes only after
        // the server answers, hence the await.
        await(() -> root.findViewById(R.id.detail_favorite).isSelected());
        assertTrue(server.detailFavourites("7002").contains("101"));
        // the second tap removes the favourite (ds)
        moreMenu(activity).findViewById(R.id.shoucangLayout).performClick();
        await(() -> !root.findViewById(R.id.detail_favorite).isSelected());
        assertFalse(server.detailFavourites("7002").contains("101"));

        root.findViewById(R.id.btnFoucus).performClick();
        await(() -> "已关注".contentEquals(text(root, R.id.btnFoucus)));
    }

    @Test
    public void moreMenuFeedbackServiceCopyAndShare() {
        DetailGameActivity activity = open("101", null, null).get();
        moreMenu(activity).findViewById(R.id.feedbackLayout).performClick();
        // The feedback screen is opened with type 2.
        assertEquals(2, nextStarted(activity).getIntExtra("type", 0));
        moreMenu(activity).findViewById(R.id.kefuLayout).performClick();
        Intent kefu = nextStarted(activity);
        assertEquals(KeFuWebActivity.class.getName(), kefu.getComponent().getClassName());
        assertEquals("kefu/index.html", kefu.getStringExtra("url"));
        moreMenu(activity).findViewById(R.id.subject_copy_url).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("share/101", clipboard.getText().toString());
        moreMenu(activity).findViewById(R.id.subject_share_qq).performClick();
        // QQ is not installed in the test package manager, so sharing ends in the toast checked
        // below.
        settle();
        assertEquals("未安装QQ或QQ版本过低", ((android.widget.TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }

    @Test
    public void commentsCheckSignInNicknameAndLimitThenUpdateTheTab() {
        DetailGameActivity activity = open("101", null, null).get();
        GameDetailFragment2 fragment = activity.getDetailFragment();
        View root = fragment.getView();
        ((ViewPager) root.findViewById(R.id.id_stickynavlayout_viewpager)).setCurrentItem(1);
        settle();
        View commentButton = root.findViewById(R.id.btn_comment);
        assertEquals(View.VISIBLE, commentButton.getVisibility());
        // The comment button checks in order. Signed out, it opens login. With the nickname
        // "u7003", it opens the nickname editor. With an empty phone, it starts nothing. Only with
        // a nickname and a phone does it open the editor for a result.
        commentButton.performClick();
        assertEquals("com.taltario.up7723.user.login.LoginActivity", nextStarted(activity).getComponent().getClassName());

        signIn("7003", "u7003", "13800000004");
        commentButton.performClick();
        assertEquals("com.taltario.up7723.user.EditNicknameActivity", nextStarted(activity).getComponent().getClassName());

        signIn("7003", "评论者", "");
        commentButton.performClick();
        assertNull(nextStarted(activity));

        signIn("7003", "评论者", "13800000004");
        commentButton.performClick();
        Intent editor = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.taltario.up7723.game.comment.PublishCommentActivity", editor.getComponent().getClassName());

        DetailBaseCommentBean comment = new DetailBaseCommentBean();
        comment.setId("new1");
        comment.setGameId("101");
        comment.setNickname("评论者");
        comment.setContent("好玩");
        // Returning result code 100 with the new comment parcelled as "data" bumps the tab badge
        // from 2 to 3 and puts the comment first in the list.
        shadowOf(activity).receiveResult(editor, 100, new Intent().putExtra("data", (android.os.Parcelable) comment));
        settle();
        SimpleViewPagerIndicator tabs = root.findViewById(R.id.id_stickynavlayout_indicator);
        assertEquals("3", tabs.getPointAtPosition(1));
        // The comment list is found among the detail fragment's child fragments, not through the
        // activity.
        CommentFragment comments = (CommentFragment) fragment.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CommentFragment).findFirst().get();
        assertEquals("new1", comments.getItems().get(0).getId());
        // a reply count coming back from the comment page (104) updates that row
        fragment.onActivityResult(104, 100, new Intent().putExtra("position", 0).putExtra("reply", 5).putExtra("good", "1"));
        assertEquals(5, comments.getItems().get(0).getReply());
    }

    @Test
    public void moderatorGetsTheExamineButton() {
        // Signed in as uid 9001, the comment tab also shows the examine button, which passes the
        // game id as "gameid".
        signIn("9001", "版主小星", "13800000001");
        DetailGameActivity activity = open("101", null, null).get();
        View root = activity.getDetailFragment().getView();
        ((ViewPager) root.findViewById(R.id.id_stickynavlayout_viewpager)).setCurrentItem(1);
        settle();
        assertEquals(View.VISIBLE, root.findViewById(R.id.btn_examine).getVisibility());
        root.findViewById(R.id.btn_examine).performClick();
        assertEquals("101", nextStarted(activity).getStringExtra("gameid"));
    }

    @Test
    public void vouchersAndCollections() {
        signIn("9001", "版主小星", "13800000001");
        DetailGameActivity activity = open("101", null, null).get();
        View root = activity.getDetailFragment().getView();
        root.findViewById(R.id.detail_voucher_get_layout).performClick();
        // The voucher popup opens after a network answer, so the test waits for it to show and
        // then for its list to hold the two stub vouchers.
        await(() -> latestPopup() != null && latestPopup().isShowing());
        View vouchers = latestPopup().getContentView();
        await(() -> ((android.view.ViewGroup) vouchers.findViewById(R.id.voucher_list)).getChildCount() == 2);

        // the user has a collection of this game (topic_ict), so "add" on the collection tab opens it
        ((ViewPager) root.findViewById(R.id.id_stickynavlayout_viewpager)).setCurrentItem(5);
        settle();
        activity.getDetailFragment().createHeji();
        // `peekNextStartedActivity` leaves the intent queued, so the condition can be polled
        // repeatedly without losing it.
        await(() -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && MineCreatedHejiActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    @Test
    public void addOnTheCollectionTabAfterSigningInOpensTheCreatePage() {
        DetailGameActivity activity = open("101", null, null).get();
        View root = activity.getDetailFragment().getView();
        ((ViewPager) root.findViewById(R.id.id_stickynavlayout_viewpager)).setCurrentItem(5);
        settle();
        // signed in only now, as a user with no collection of this game (topic_ict answers 0)
        signIn("7004", "合集新人", "13800000006");
        root.findViewById(R.id.btn_comment).performClick();
        await(() -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && "com.taltario.up7723.user.CreateHejiActivity".equals(next.getComponent().getClassName());
        });
    }

    @Test
    public void videoAndAStaleAccelerateDownloadFailsTheMd5Check() throws Exception {
        DetailGameActivity activity = open("103", null, null).get();
        View root = activity.getDetailFragment().getView();
        // Game 103 shows a video with its cover and the accelerated download view in place of the
        // plain download button.
        assertEquals(View.VISIBLE, root.findViewById(R.id.detail_game_video_content).getVisibility());
        org.salient.artplayer.VideoView video = root.findViewById(R.id.salientVideoView);
        assertEquals(View.VISIBLE, video.findViewById(R.id.video_cover).getVisibility());
        com.taltario.up7723.widget.view.AccelerateDownloadView accelerate = root.findViewById(R.id.view_gamedowmloadview);
        assertEquals(View.VISIBLE, accelerate.getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.view_dowmloadbutton).getVisibility());
        // 5,000 stale bytes are resumed from, so the finished file differs from the server's file_md5
        File stale = new File(com.taltario.up7723.application.BasePathApplication.appDownloadPath, "103.apk");
        // The download directory may not exist yet, so it is created before writing the stale
        // file.
        stale.getParentFile().mkdirs();
        java.nio.file.Files.write(stale.toPath(), new byte[5000]);
        accelerate.mainDownloadView.downloadButton.performClick();
        // After the failed MD5 check the button offers "重试" (retry), and the task records
        // `MD5Error`.
        await(() -> "重试".contentEquals(accelerate.mainDownloadView.downloadButton.getText()));
        assertEquals(Error.MD5Error, DownloadManager.getInstance().getTask("103").getModel().getError());
    }

    @Test
    public void rankAndInstallGuideTip() {
        // A hover text on the global `GameGimBean` turns on the install-guide tip. It is reset in
        // `finally` so other tests see no tip.
        com.taltario.up7723.bean.GameGimBean gim = new com.taltario.up7723.bean.GameGimBean();
        gim.setHover_content("安装不了？");
        UserManager.getInstance().setGameGimBean(gim);
        try {
            DetailGameActivity activity = open("101", null, null).get();
            View root = activity.getDetailFragment().getView();
            assertEquals(View.VISIBLE, root.findViewById(R.id.install_type_choice_ly).getVisibility());
            assertEquals("安装不了？  立即查看", text(root, R.id.dialog_info));
            // Closing the tip asks for confirmation. Committing hides it and turns off the install
            // guide in `ThemeHelper`'s settings.
            root.findViewById(R.id.dialog_close).performClick();
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_commit).performClick();
            assertEquals(View.GONE, root.findViewById(R.id.install_type_choice_ly).getVisibility());
            assertFalse(dradanor.ThemeHelper.getInstance(activity).isInstallGuideEnabled());
            // The rank row opens the list with the rank name "新游榜" and flag 1.
            root.findViewById(R.id.detail_rank_layout).performClick();
            Intent rank = nextStarted(activity);
            assertEquals("新游榜", rank.getStringExtra("name"));
            assertEquals(1, rank.getIntExtra("flag", 0));
        } finally {
            UserManager.getInstance().setGameGimBean(null);
        }
    }
}
