/*
 * Covers several RecyclerView item binders, hosting each one in a real list laid out at 720x1280.
 * Rows are therefore created and bound the normal way and can be read and clicked through
 * getChildAt. One StubServer runs for the whole class, and its address is written into
 * UrlConfig.baseUrl before each test so the binders' network calls reach it. Moderator task rows
 * report clicks through a view model's LiveData and mute rows through a callback. The speed-up row
 * drives a download through DownloadManager and opens a game detail screen.
 */
package dradanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltario.up7723.R;
import com.taltario.up7723.apps.AppNavigator;
import com.taltario.up7723.apps.speedupbox.SPUpBoxViewModel;
import com.taltario.up7723.application.BasePathApplication;
import com.taltario.up7723.bean.GameAilBean;
import com.taltario.up7723.dao.http.download.GameDownloadModel;
import com.taltario.up7723.http.UrlConfig;
import com.taltario.up7723.http.download.DownloadManager;
import com.taltario.up7723.user.bean.ModeratorTaskBean;
import com.taltario.up7723.user.bean.MuteBanInfoBean;
import com.taltario.up7723.user.bean.MuteInfoBean;
import com.taltario.up7723.widget.view.AccelerateDownloadView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ModeratorAndSpeedUpRowsTest {
    private static StubServer server;
    private Activity activity;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        // UrlConfig.baseUrl is a static global that other test classes here also set to their own
        // stub servers, so it is set again before each test.
        UrlConfig.baseUrl = server.baseUrl();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Wraps the binder in a MultiTypeAdapter and makes the list the activity's content. The
     * explicit measure and layout make the list create and attach its rows at once, so callers can
     * read them through getChildAt straight after.
     */
    private <T> RecyclerView show(Class<T> type, ItemViewBinder<T, ?> binder, List<T> items) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(type, binder);
        adapter.setItems(items);
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list;
    }

    /**
     * Takes a Type from a TypeToken so Gson keeps the list's element type, which a plain Class
     * cannot carry.
     */
    private static <T> List<T> parse(String json, Type type) {
        return new Gson().fromJson(json, type);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void moderatorTaskRowsShowStateAndReportTheClickedTask() {
        // Task 1 is finished (is_finish 1) and task 2 is not, so the two rows show the two states.
        List<ModeratorTaskBean> tasks = parse("[{\"id\":1,\"title\":\"发帖5篇\",\"content\":\"在本游戏论坛发主题\",\"is_finish\":1},"
                + "{\"id\":2,\"title\":\"评论10条\",\"content\":\"评论本游戏\",\"is_finish\":0}]",
                new TypeToken<List<ModeratorTaskBean>>() {
                }.getType());
        ModeratorViewModel viewmodel = new ModeratorViewModel();
        RecyclerView list = show(ModeratorTaskBean.class, new ModeratorTaskViewBinder(activity, viewmodel), tasks);
        View done = list.getChildAt(0);
        View open = list.getChildAt(1);
        assertEquals("发帖5篇", text(done, R.id.tv_title));
        assertEquals("在本游戏论坛发主题", text(done, R.id.tv_content));
        assertEquals("已完成", text(done, R.id.tv_state));
        // The finished state is also marked by the state view's selected flag, which is false on
        // the open task.
        assertTrue(done.findViewById(R.id.tv_state).isSelected());
        assertEquals("去完成", text(open, R.id.tv_state));
        assertFalse(open.findViewById(R.id.tv_state).isSelected());

        open.performClick();
        // The click posts the bound bean itself to taskClick, which is checked by identity, not by
        // equality.
        assertSame(tasks.get(1), viewmodel.taskClick.getValue());
    }

    @Test
    public void muteDaysAndBanNoteRowsShowTheirTextAndReportTheId() {
        // Both binders get clicked::add, so one list records the ids from both lists in click
        // order: 37 from the second mute row, then 5 from the first note.
        final List<Integer> clicked = new ArrayList<>();
        List<MuteInfoBean> days = parse("[{\"id\":31,\"name\":\"1天\"},{\"id\":37,\"name\":\"7天\"}]",
                new TypeToken<List<MuteInfoBean>>() {
                }.getType());
        RecyclerView list = show(MuteInfoBean.class, new MuteInfoBinder(activity, clicked::add), days);
        assertEquals("7天", text(list.getChildAt(1), R.id.tv_name));
        list.getChildAt(1).performClick();

        List<MuteBanInfoBean> notes = parse("[{\"id\":5,\"content\":\"发布广告\"},{\"id\":6,\"content\":\"人身攻击\"}]",
                new TypeToken<List<MuteBanInfoBean>>() {
                }.getType());
        // Calling show again replaces the activity's content with a new list.
        list = show(MuteBanInfoBean.class, new MuteBanNoteAdapter(activity, clicked::add), notes);
        assertEquals("发布广告", text(list.getChildAt(0), R.id.tv_content));
        list.getChildAt(0).performClick();
        assertEquals(List.of(37, 5), clicked);
    }

    @Test
    public void speedUpRowShowsTheGameDownloadsTheAcceleratedPackageAndOpensTheDetail() throws InterruptedException {
        // The package URL points at the stub server, so the download runs locally.
        String url = server.baseUrl() + "download/102.apk";
        List<GameAilBean> games = parse("[{\"id\":\"7\",\"game_id\":\"102\",\"channel_id\":3,\"simple_name\":\"山海奇谭\","
                + "\"package_name\":\"com.stubgames.shanhai\",\"version_code\":305,\"ll_bbh\":\"3.0.5\",\"ll_url\":\"" + url + "\"}]",
                new TypeToken<List<GameAilBean>>() {
                }.getType());
        RecyclerView list = show(GameAilBean.class, new GameSpeedUpViewBinder(activity, new SPUpBoxViewModel()), games);
        View row = list.getChildAt(0);
        assertEquals("山海奇谭", text(row, R.id.tv_title));
        AccelerateDownloadView download = row.findViewById(R.id.download_view);
        assertTrue(download.isChecked());
        assertEquals(View.GONE, download.subDownloadView.getVisibility());
        assertEquals("下载", download.mainDownloadView.downloadButton.getText().toString());

        // with a channel the task id joins game and package id; the checked row downloads the accelerated package
        new File(BasePathApplication.appDownloadPath, "102_7.apk").delete();
        download.mainDownloadView.downloadButton.performClick();
        // The task is looked up right after the click, so the click must register it with
        // DownloadManager synchronously.
        GameDownloadModel model = DownloadManager.<GameDownloadModel>getInstance().getTask("102_7").getModel();
        assertEquals(url, model.getUrl());
        assertEquals("2", model.getExtr13());
        // The download completes off the main thread, so the shared await helper idles the main
        // looper until the button text changes, for up to 15 s.
        ModeratorTaskRequesterTest.await(() -> "安装".contentEquals(download.mainDownloadView.downloadButton.getText()));
        assertEquals("安装", download.mainDownloadView.downloadButton.getText().toString());

        // The detail screen gets game_id 102, not the row's own id 7.
        row.findViewById(R.id.item_layout).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.taltario.up7723.game.detail.DetailGameActivity", detail.getComponent().getClassName());
        assertEquals("102", detail.getStringExtra(AppNavigator.EXTRA_GAME_ID));
    }
}
