/*
 * Robolectric tests that drive the H5 game screens against a local StubServer: the hub's tabs as
 * the server config turns each section on or off, a mini-game launch from its list, the sectioned
 * new-games page and its paging on scroll, and the gift, server-opening and ranking tab screens.
 * The server starts once per class, and its h5 config is snapshotted then. Before each test,
 * UrlConfig.baseUrl is pointed at the server and the snapshot is put back, so config changes a
 * test makes don't reach the next test. After each test, the user is signed out and the shared
 * OkHttp client is waited on until no call is running. await polls a condition while idling the
 * main looper, because posted callbacks such as response delivery run only when the looper is
 * idled.
 */
package com.taltario.up7723.game.h5game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.taltario.up7723.R;
import com.taltario.up7723.base.ListViewRefreshFragment;
import com.taltario.up7723.game.qqminigame.QQMiniGameFragment;
import com.taltario.up7723.game.qqminigame.QQMiniGameSearchActivity;
import com.taltario.up7723.http.UrlConfig;
import com.taltario.up7723.user.UserManager;
import com.taltario.up7723.user.bean.UserBean;
import com.tencent.qqmini.sdk.MiniSDK;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import dradanor.GameListAdapter;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class H5GameScreensTest {
    private static StubServer server;
    /**
     * Filled once at class start from the server's config; pointAtServer copies it back before
     * each test, restoring every key it holds (for example h5_is_open after a test sets it to 0).
     */
    private static final Map<String, Object> CONFIG = new HashMap<>();
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
        CONFIG.putAll(server.h5Config);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAtServer() {
        // baseUrl is static, and hubShowsTabsAsTheConfigSays points it at a "missing/" path, so
        // each test must set it again.
        UrlConfig.baseUrl = server.baseUrl();
        server.h5Config.putAll(CONFIG);
    }

    @After
    public void signOut() {
        // Clears the user giftOpeningAndRankingTabs signs in (uid "9"), so the next test starts
        // signed out.
        UserManager.getInstance().setUser(null);
    }

    /** Lets the requests a screen started finish, so none is left open on the shared client. */
    @After
    public void drainRequests() throws InterruptedException {
        await(() -> com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
    }

    /**
     * Checks the condition up to 1000 times; on each miss it idles the main looper and sleeps 10
     * ms. That is roughly ten seconds plus idle time before the test fails.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            if (done.getAsBoolean()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        fail("timed out");
    }

    private static int rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // No adapter yet counts as 0. The footer is subtracted because the count of a
        // header/footer wrapping adapter includes it: 21 entries with one loading footer give 20
        // rows.
        return adapter == null ? 0 : adapter.getCount() - list.getFooterViewsCount();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private HomeH5GameActivity openHub() throws InterruptedException {
        // setup() takes the activity through create, start and resume. The pager gets its adapter
        // only later, so the wait lets pages() cast it safely.
        HomeH5GameActivity hub = Robolectric.buildActivity(HomeH5GameActivity.class).setup().get();
        ViewPager pager = hub.findViewById(R.id.id_stickynavlayout_viewpager);
        await(() -> pager.getAdapter() != null);
        return hub;
    }

    private static String pages(HomeH5GameActivity hub) {
        // Returns the simple class names of each page's fragment, in order and separated by
        // spaces, e.g. "QQMiniGameFragment H5GameListFragment".
        FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) ((ViewPager) hub.findViewById(R.id.id_stickynavlayout_viewpager)).getAdapter();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.append(adapter.getItem(i).getClass().getSimpleName()).append(' ');
        }
        return names.toString().trim();
    }

    /** A tap at the view's centre, delivered to the window as a user's finger would be: whatever lies on top takes it. */
    private static void tapThroughWindow(Activity activity, View view) {
        int[] at = new int[2];
        // Window coordinates plus half the width and height give the view's centre. Dispatching
        // DOWN then UP to the decor view, rather than calling performClick, lets any view
        // overlapping the target intercept the tap.
        view.getLocationInWindow(at);
        View window = activity.getWindow().getDecorView();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            window.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void hubShowsTabsAsTheConfigSays() throws Exception {
        HomeH5GameActivity hub = openHub();
        // With the snapshot config both sections are on, so there are two pages and the tab bar
        // shows.
        assertEquals("QQMiniGameFragment H5GameListFragment", pages(hub));
        assertEquals(View.VISIBLE, hub.findViewById(R.id.rel_tab_layout).getVisibility());
        assertEquals("小游戏", text(hub, R.id.tab1));
        assertEquals("在线玩", text(hub, R.id.tab2));
        // Tapping the second tab selects page 1, and the search button on the right of the title
        // bar stays hidden.
        tapThroughWindow(hub, hub.findViewById(R.id.tab2));
        assertEquals(1, ((ViewPager) hub.findViewById(R.id.id_stickynavlayout_viewpager)).getCurrentItem());
        assertEquals(View.GONE, hub.findViewById(R.id.title_bar2_right).getVisibility());
        // a second hub opened on top leaves the first one's tabs to the first
        openHub();
        // The click on the first hub's tab must still move the first hub's own underline, though a
        // newer hub sits above it.
        hub.findViewById(R.id.tab1).performClick();
        assertEquals(View.VISIBLE, hub.findViewById(R.id.tab1_line).getVisibility());

        // With H5 off, only the mini-game page remains. The tab bar gives way to a title, and the
        // right button opens the mini-game search screen.
        server.h5Config.put("h5_is_open", 0);
        hub = openHub();
        assertEquals("QQMiniGameFragment", pages(hub));
        assertEquals("小游戏", text(hub, R.id.title_bar2_title));
        hub.findViewById(R.id.title_bar2_right).performClick();
        assertEquals(QQMiniGameSearchActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        // With the mini-games off and H5 on, only the H5 list page remains.
        server.h5Config.put("qq_is_open", 0);
        server.h5Config.put("h5_is_open", 1);
        assertEquals("H5GameListFragment", pages(openHub()));

        // A base URL under a nonexistent path makes the config request fail. The hub then falls
        // back to the H5 list alone, titled "在线玩".
        UrlConfig.baseUrl = server.baseUrl() + "missing/";
        hub = openHub();
        assertEquals("H5GameListFragment", pages(hub));
        assertEquals("在线玩", text(hub, R.id.title_bar2_title));
    }

    @Test
    public void miniGameFromTheListLaunchesInTheHost() throws Exception {
        // H5 is switched off so page 0 is the mini-game list.
        server.h5Config.put("h5_is_open", 0);
        HomeH5GameActivity hub = openHub();
        FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) ((ViewPager) hub.findViewById(R.id.id_stickynavlayout_viewpager)).getAdapter();
        QQMiniGameFragment list = (QQMiniGameFragment) adapter.getItem(0);
        // Waits until the first page of rows has arrived (20 rows from the stub).
        await(() -> list.getListView() != null && rows(list.getListView()) > 0);
        assertEquals(20, rows(list.getListView()));
        // Counting launches first means only the launch this click adds is checked, whatever
        // earlier tests recorded.
        int before = MiniSDK.getLaunches().size();
        list.getListView().getAdapter().getView(0, null, list.getListView()).performClick();
        assertEquals(before + 1, MiniSDK.getLaunches().size());
        MiniSDK.Launch launch = MiniSDK.getLaunches().get(before);
        // The first row's app id and the game-box scene are what the row passes to the SDK launch.
        assertEquals("1109000019", launch.appId);
        assertEquals(QQMiniGameFragment.SCENE_GAME_BOX, launch.scene);
    }

    /** Lays the screen out on a 720x1280 window and scrolls its page as far down as it goes. */
    private static void scrollToBottom(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // The decor view is measured and laid out by hand so child heights are real before
        // scrolling. Scrolling by the content's full height lands at the bottom, because
        // ScrollView clamps scrollTo to its range.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        ScrollView page = activity.findViewById(R.id.scrollView);
        page.scrollTo(0, page.getChildAt(0).getHeight());
    }

    @Test
    public void newGamesBySectionWithLastPagesOnScroll() throws Exception {
        // The page has three lists: this week (3 rows), last week (2) and last year, which is
        // paged (first page 20).
        H5NewGameActivity screen = Robolectric.buildActivity(H5NewGameActivity.class).setup().get();
        ListView lastYear = screen.findViewById(R.id.last_year_listview);
        await(() -> rows(lastYear) > 0);
        ListView thisWeek = screen.findViewById(R.id.this_week_listview);
        ListView lastWeek = screen.findViewById(R.id.last_week_listview);
        assertEquals(3, rows(thisWeek));
        assertEquals(2, rows(lastWeek));
        assertEquals(20, rows(lastYear));
        // each list shows all its rows in the page; the page's scroll to the bottom loads the next page once
        scrollToBottom(screen);
        // After layout every row of the two short lists is a child view, so they are not scrolled
        // internally and grow to full height inside the page.
        assertEquals(3, thisWeek.getChildCount());
        assertEquals(2, lastWeek.getChildCount());
        // Reaching the bottom loads last year's next page, which adds 5 rows: 20 + 5 = 25.
        await(() -> rows(lastYear) == 25);
        scrollToBottom(screen);
        shadowOf(Looper.getMainLooper()).idle();
        // A second scroll to the bottom leaves 25 rows, so no further page is requested.
        assertEquals(25, rows(lastYear));
        assertEquals(25, lastYear.getChildCount() - lastYear.getFooterViewsCount());

        // The list's adapter is a header/footer wrapper, so the game adapter is unwrapped to read
        // its items.
        GameListAdapter first = (GameListAdapter) ((android.widget.HeaderViewListAdapter) lastYear.getAdapter()).getWrappedAdapter();
        first.getView(0, null, lastYear).performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        // Clicking a row starts the play screen. Its "url" extra is the base URL plus
        // h5/task.html?game= and the row's id.
        assertEquals(server.baseUrl() + "h5/task.html?game=" + first.getItemSafely(0).getId(), play.getStringExtra("url"));
    }

    private Fragment page(Activity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // getItem is used here only for the type of the page at that index.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    private ListView shownList(Activity activity, int index) throws InterruptedException {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        pager.setCurrentItem(index);
        // This is the tag FragmentPagerAdapter gives the fragment it attaches for a page,
        // "android:switcher:<pager id>:<index>", so the lookup finds the instance actually shown.
        String tag = "android:switcher:" + R.id.viewpager + ":" + index;
        // The fragment is attached and its list filled asynchronously after the page is selected,
        // so the wait covers all three steps.
        await(() -> {
            Fragment f = ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && ((ListViewRefreshFragment) f).getListView() != null && rows(((ListViewRefreshFragment) f).getListView()) > 0;
        });
        return ((ListViewRefreshFragment) ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag)).getListView();
    }

    @Test
    public void giftOpeningAndRankingTabs() throws Exception {
        ActivityController<H5LibaoGameActivity> gifts = Robolectric.buildActivity(H5LibaoGameActivity.class).setup();
        assertTrue(page(gifts.get(), 0) instanceof H5PlayedLibaoFragment);
        // Page 0 holds the played-gifts fragment. Page 1 shows 10 gift rows from the stub.
        assertEquals(10, rows(shownList(gifts.get(), 1)));
        // The right title text opens MyLibaoActivity with type "h5".
        gifts.get().findViewById(R.id.title_bar_right_text).performClick();
        Intent mine = shadowOf(gifts.get()).getNextStartedActivity();
        assertEquals("com.taltario.up7723.user.libao.MyLibaoActivity", mine.getComponent().getClassName());
        assertEquals("h5", mine.getStringExtra("type"));

        UserBean user = new UserBean();
        user.setUid("9");
        UserManager.getInstance().setUser(user);
        // After signing in as uid "9", pausing and resuming the screen lets page 0 load that
        // user's played gifts (3 rows).
        gifts.pause().resume();
        assertEquals(3, rows(shownList(gifts.get(), 0)));

        Activity openings = Robolectric.buildActivity(H5OpenServiceGameActivity.class).setup().get();
        assertEquals(10, rows(shownList(openings, 0)));

        Activity ranks = Robolectric.buildActivity(H5RankGameActivity.class).setup().get();
        // Without the "filter" extra the ranking screen opens on tab 0; with filter "hot" it opens
        // on tab 1.
        assertEquals(0, ((ViewPager) ranks.findViewById(R.id.viewpager)).getCurrentItem());
        ranks = Robolectric.buildActivity(H5RankGameActivity.class, new Intent(app, H5RankGameActivity.class).putExtra("filter", "hot")).setup().get();
        assertEquals(1, ((ViewPager) ranks.findViewById(R.id.viewpager)).getCurrentItem());
        ListView popular = shownList(ranks, 1);
        // The first game on the popular list from the stub is "数字华容道".
        assertEquals("数字华容道", ((GameListAdapter) ((android.widget.HeaderViewListAdapter) popular.getAdapter()).getWrappedAdapter()).getItemSafely(0).getSimple_name());
    }
}
