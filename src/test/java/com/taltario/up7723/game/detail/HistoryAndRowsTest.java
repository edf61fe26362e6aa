/*
 * Covers parts of the detail screen outside the intro tab. These are the history tab's download
 * buttons against an installed package, the GlideImageLoader, and three RecyclerView binders that
 * show a game row and open its detail. The binder tests use a bare Activity whose content is a
 * horizontal RecyclerView with a MultiTypeAdapter, so rows are bound without the detail screen.
 * Glide is torn down after each test so the next one gets a fresh Glide instance.
 */
package com.taltario.up7723.game.detail;

import static com.taltario.up7723.game.detail.DetailTestSupport.await;
import static com.taltario.up7723.game.detail.DetailTestSupport.open;
import static com.taltario.up7723.game.detail.DetailTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.taltario.up7723.R;
import com.taltario.up7723.apps.AppUtils;
import com.taltario.up7723.game.bean.GameInfoBean;
import com.taltario.up7723.game.common.viewbinder.GameCommonNormalBinder;
import com.taltario.up7723.game.common.viewbinder.GameTimeItemViewBinder;
import com.taltario.up7723.game.detail.fragment.HistoryVersionFragment;
import com.taltario.up7723.game.detail.utils.GlideImageLoader;
import com.taltario.up7723.game.detail.view.HistoryDownloadView;
import com.taltario.up7723.user.UserManager;
import com.taltario.up7723.widget.TopicGameInfoBinder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import me.drakeet.multitype.MultiTypeAdapter;

@RunWith(RobolectricTestRunner.class)
public class HistoryAndRowsTest {

    @Before
    public void setUp() {
        DetailTestSupport.startServer();
        UserManager.getInstance().setUser(null);
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    /**
     * Measures at exactly 1080 wide and at most 1920 high, then lays out to the measured height.
     * Math.max keeps the bounds at least 1 pixel high even if the view measures to zero.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, Math.max(1, view.getMeasuredHeight()));
    }

    @Test
    public void historyButtonOpensTheInstalledVersionElseShowsItsTask() {
        DetailGameActivity activity = open("101", null, null).get();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.stubgames.xinghai";
        info.setLongVersionCode(11);
        // Package installed at version code 11, the version the history rows compare against.
        shadowOf(activity.getPackageManager()).installPackage(info);
        View root = activity.getDetailFragment().getView();
        ((ViewPager) root.findViewById(R.id.id_stickynavlayout_viewpager)).setCurrentItem(4);
        HistoryVersionFragment history = (HistoryVersionFragment) activity.getDetailFragment().getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HistoryVersionFragment).findFirst().get();
        // Waits for both history entries to arrive from the server before the list is laid out.
        await(() -> history.getItems().size() == 2);
        RecyclerView list = history.getView().findViewById(R.id.tab_list_recycler);
        layout(list);
        HistoryDownloadView current = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.history_download_view);
        HistoryDownloadView old = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.history_download_view);
        // 11 is installed: its row opens it, the current version (12) can be downloaded
        assertEquals("打开", old.actionButton.getText().toString());
        assertEquals("下载", current.actionButton.getText().toString());
        // Removes any 101_12.apk in the download folder, so a file left by an earlier run cannot
        // change what the button shows after the click.
        new File(com.taltario.up7723.application.BasePathApplication.appDownloadPath, "101_12.apk").delete();
        current.actionButton.performClick();
        // The download is done once the button reads 安装 (install).
        await(() -> "安装".contentEquals(current.actionButton.getText()));
        // a task of another version leaves the installed row as it is
        assertEquals("打开", old.actionButton.getText().toString());
    }

    @Test
    public void glideImageLoaderShowsAndFetchesAnImage() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView image = new ImageView(activity);
        activity.setContentView(image, new FrameLayout.LayoutParams(64, 64));
        // The icon is served by the StubServer, so the load goes over HTTP to the local server.
        String url = DetailTestSupport.server.baseUrl() + "img/101/icon.png";
        // The cast gives Arrays.asList the element type Object.
        GlideImageLoader loader = new GlideImageLoader(Arrays.asList((Object) url));
        loader.loadImage(0, url, image);
        await(() -> image.getDrawable() != null);
        // getImageFile is called off the test thread, so await can keep idling the main looper
        // while it runs.
        Future<File> file = Executors.newSingleThreadExecutor().submit(() -> loader.getImageFile(activity, url));
        await(file::isDone);
        assertTrue(file.get().length() > 0);
        // A path the server does not serve yields null rather than an exception.
        assertNull(new GlideImageLoader().getImageFile(activity, DetailTestSupport.server.baseUrl() + "none"));
    }

    private static GameInfoBean game(String json) {
        return new Gson().fromJson(json, GameInfoBean.class);
    }

    /**
     * Binds the given items through the adapter into a horizontal list set as the activity's
     * content. It then lays the list out so the holder at position 0 exists.
     */
    private static RecyclerView rows(Activity activity, MultiTypeAdapter adapter, Object... items) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        adapter.setItems(Arrays.asList(items));
        list.setAdapter(adapter);
        activity.setContentView(list);
        layout(list);
        return list;
    }

    @Test
    public void gameRowsShowTheGameAndOpenItsDetail() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(GameInfoBean.class, new TopicGameInfoBinder(activity));
        // Gson's fromJson(String) reads leniently, so single-quoted keys and values in these
        // fixtures parse.
        RecyclerView list = rows(activity, adapter, game("{id:'101',simple_name:'星海远征',up_style:0}"));
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("星海远征", DetailTestSupport.text(row, R.id.item_home_game_name));
        // The heji image click opens the detail with the row's game id as the game_id extra.
        row.findViewById(R.id.item_home_game_heji_img).performClick();
        assertEquals("101", shadowOf(activity).getNextStartedActivity().getStringExtra("game_id"));

        // A one-slot array lets the lambda record the clicked name, since a lambda cannot assign a
        // local variable.
        String[] clicked = new String[1];
        MultiTypeAdapter normal = new MultiTypeAdapter();
        // The binder is only constructed with the adapter and never passed to register, yet the
        // row below binds, so the constructor attaches it to that adapter.
        new GameCommonNormalBinder(activity, normal, name -> {
            clicked[0] = name;
            // The callback is a Kotlin function type, so the Java lambda must return
            // kotlin.Unit.INSTANCE.
            return kotlin.Unit.INSTANCE;
        });
        list = rows(activity, normal, game("{id:'102',simple_name:'山海奇谭',size:'80K',down_total:12345,booking_game:1,is_booking:0}"));
        row = list.findViewHolderForAdapterPosition(0).itemView;
        // The download count is shown in units of 万 (ten thousand) with one decimal: 12345 / 10000
        // = 1.2345, shown as 1.2万.
        assertEquals("1.2万次下载", DetailTestSupport.text(row, R.id.tv_downloadnum));
        row.findViewById(R.id.item_game_normal_linearContent).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        // A game with booking_game 1 and is_booking 0 opens its detail with from set to subscribe
        // and key set to 0.
        assertEquals("subscribe", detail.getStringExtra("from"));
        assertEquals("0", detail.getStringExtra("key"));
        assertEquals("更多游戏", clicked[0]);
    }

    @Test
    public void timelineRowSavesASubscriptionWhenSignedIn() {
        // The subscription is stored under the game id and this uid, 7101, which querySubscribe
        // uses below.
        signIn("7101", "时间线", "13800000005");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(GameInfoBean.class, new GameTimeItemViewBinder(activity, 1, 1));
        RecyclerView list = rows(activity, adapter, game("{id:'102',simple_name:'山海奇谭',one_word:'山海之间的奇谭',time_line:'12-30',booking_game:1,is_booking:0}"),
                game("{id:'103',simple_name:'像素农场物语',time_line:'今天',is_booking:2}"));
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("12-30", DetailTestSupport.text(first, R.id.tv_time));
        // one_word 山海之间的奇谭 has 7 characters, but the text view holds only the first 6, so the
        // binder cuts it before setting it.
        assertEquals("山海之间的奇", DetailTestSupport.text(first, R.id.tv_content));
        assertEquals(1, ((android.view.ViewGroup) first.findViewById(R.id.imgcontainer)).getChildCount());
        // No subscription exists before the click, so the assertNotNull after it shows the click
        // wrote one.
        assertNull(AppUtils.querySubscribe("102", "7101"));
        first.performClick();
        assertNotNull(AppUtils.querySubscribe("102", "7101"));
        assertEquals("subscribe", shadowOf(activity).getNextStartedActivity().getStringExtra("from"));
    }
}
