/*
 * Robolectric tests for the app's base fragment classes, each driven through a small subclass that
 * counts its callbacks. They cover loading, failed and no-data states, once-only lazy loading with
 * visibility callbacks, a two-tab pager, footer-driven load-more in a RecyclerView, and
 * pull-to-refresh with end-of-list loading in a ListView. host() adds a fragment to a bare
 * FragmentActivity's content view and lets a second of main-looper time pass. The tests then read
 * the counters and the visibility of views found by id. Each step that posts work to the main
 * looper is followed by idle() before the assertions.
 */
package com.taltario.up7723.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.taltario.up7723.R;
import com.taltario.up7723.widget.view.SimpleViewPagerIndicator;
import com.taltario.up7723.widget.view.refreshview.AdoveView;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentsTest {

    /**
     * Shows a plain TextView as content; loads counts loadData calls and retries counts onRetry
     * calls.
     */
    public static class PageFragment extends BaseLoadingFragment {
        int loads;
        int retries;

        @Override
        protected View createContentView(LayoutInflater inflater) {
            TextView content = new TextView(inflater.getContext());
            content.setText("内容");
            return content;
        }

        @Override
        protected void loadData() {
            loads++;
        }

        @Override
        public void onRetry() {
            retries++;
        }
    }

    /**
     * Keeps one counter per visibility callback, so a test can check which callback a given hint
     * change produced.
     */
    public static class LazyFragment extends LazyLoadFragment {
        int lazyLoads;
        int resumes;
        int pauses;
        int firstHides;

        @Override
        public void onLazyLoad() {
            lazyLoads++;
        }

        @Override
        public void onVisibilityResume() {
            resumes++;
        }

        @Override
        public void onVisibilityPause() {
            pauses++;
        }

        @Override
        public void onHiddenFirstTime() {
            firstHides++;
        }
    }

    /**
     * Two titles are added in the constructor to match getTabCount, which is the array length 2.
     * createTabFragment hands back fixed instances, so the test can inspect the very pages the
     * pager holds.
     */
    public static class TabsFragment extends BaseTabFragment {
        final PageFragment[] pages = {new PageFragment(), new PageFragment()};

        public TabsFragment() {
            addTitle("推荐");
            addTitle("排行");
        }

        @Override
        public int getTabCount() {
            return pages.length;
        }

        @Override
        public BaseLoadingFragment createTabFragment(int position) {
            return pages[position];
        }

        @Override
        protected void loadData() {
            // Ends the loading state at once, so the tab pages show without any network step.
            setLoadingState(false);
        }

        @Override
        public void onRetry() {
        }
    }

    static class NameHolder extends RecyclerView.ViewHolder {
        NameHolder(View itemView) {
            super(itemView);
        }
    }

    static class NameBinder extends ItemViewBinder<String, NameHolder> {
        @NonNull
        @Override
        protected NameHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            TextView view = new TextView(parent.getContext());
            // Width -1 is MATCH_PARENT and height is a fixed 120 px per row.
            view.setLayoutParams(new RecyclerView.LayoutParams(-1, 120));
            return new NameHolder(view);
        }

        @Override
        protected void onBindViewHolder(@NonNull NameHolder holder, @NonNull String name) {
            ((TextView) holder.itemView).setText(name);
        }
    }

    /**
     * Starts with 20 rows and the loading view hidden. loadMore records the call and puts the
     * footer into loading state 1.
     */
    public static class GameListFragment extends BaseRecyclerFragment {
        int loadMores;
        int refreshes;

        @Override
        protected void refreshData() {
            refreshes++;
        }

        @Override
        protected void initContent() {
            adapter.register(String.class, new NameBinder());
            loadingView.setVisible(View.GONE);
            // With 20 rows the adapter's last position, itemCount - 1, is the footer that the test
            // scrolls to.
            adapter.setDatas(names(0, 20));
        }

        @Override
        protected void loadMore() {
            loadMores++;
            // The flag stays true until the test clears it, which it does before it tests a retry.
            loading = true;
            adapter.setFootLoading(1);
        }
    }

    public static class ForumListFragment extends ListViewRefreshFragment {
        final ArrayList<String> rows = new ArrayList<>(names(0, 20));
        int refreshes;
        int loadMores;
        int endsReached;

        public ForumListFragment() {
            // Mode BOTH is set before the view exists; the test then uses both the pull-down
            // refresh and the end-of-list load.
            setMode2(AdoveView.Mode.BOTH);
        }

        @Override
        protected void loadData() {
            // The adapter wraps the live rows list, so rows added later show after
            // notifyAdapterChanged.
            setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
            setLoadingState(false);
        }

        @Override
        public void onRetry() {
        }

        @Override
        protected void onRefresh2() {
            refreshes++;
        }

        @Override
        protected void onLoadMore() {
            loadMores++;
        }

        @Override
        protected void onEndReached() {
            endsReached++;
        }
    }

    /**
     * Half-open range: names(0, 20) gives "游戏0" through "游戏19", 20 entries.
     */
    static List<String> names(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i < to; i++) {
            list.add("游戏" + i);
        }
        return list;
    }

    private static ActivityController<FragmentActivity> host(Fragment fragment) {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow adds the fragment synchronously, and the idle that follows lets the work
        // posted by its lifecycle run.
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        idle();
        return controller;
    }

    private static void idle() {
        // Advancing the clock by one second also runs runnables delayed by up to a second, not
        // just those due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static int shown(View root, int id) {
        // Returns the visibility of a descendant found by id; a missing id makes findViewById
        // return null and the call throw.
        return root.findViewById(id).getVisibility();
    }

    @Test
    public void loadingFragmentShowsLoadingNetFailedWithRetryAndNoData() {
        PageFragment page = new PageFragment();
        ActivityController<FragmentActivity> controller = host(page);
        View root = page.getView();
        View loading = root.findViewById(R.id.fragment_base_defaultLoadingView);
        // The content view is read as the root's second child.
        View content = ((ViewGroup) root).getChildAt(1);
        // outside a pager no hint arrives, so the first resume loads
        assertEquals(1, page.loads);
        assertEquals(View.GONE, content.getVisibility());
        assertEquals(View.VISIBLE, shown(loading, R.id.loading_view_progress));

        // Switching to the net-failed state shows its view, and a click on it must call onRetry
        // and bring back the progress view.
        page.setNetFailedState(true);
        assertEquals(View.VISIBLE, shown(loading, R.id.loading_view_net_failed));
        root.findViewById(R.id.loading_view_net_failed).performClick();
        assertEquals(1, page.retries);
        assertEquals(View.VISIBLE, shown(loading, R.id.loading_view_progress));
        assertEquals(View.GONE, shown(loading, R.id.loading_view_net_failed));

        page.showNoData();
        assertEquals(View.VISIBLE, shown(loading, R.id.loading_view_no_data));
        assertEquals(View.GONE, shown(loading, R.id.loading_view_progress));

        page.setLoadingState(false);
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, content.getVisibility());
        // A pause and resume cycle does not load again; loads stays at 1.
        controller.pause().resume();
        assertEquals(1, page.loads);
    }

    @Test
    public void lazyLoadRunsOnceOnFirstVisibility() {
        LazyFragment hidden = new LazyFragment();
        ActivityController<FragmentActivity> controller = host(hidden);
        // Added without a visible hint, the fragment has not lazy-loaded yet.
        assertEquals(0, hidden.lazyLoads);
        // The counts after true, false, true expect one lazy load, one first-hide and one resume,
        // with no pause for the first hide.
        hidden.setUserVisibleHint(true);
        hidden.setUserVisibleHint(false);
        hidden.setUserVisibleHint(true);
        assertEquals(1, hidden.lazyLoads);
        assertEquals(1, hidden.firstHides);
        assertEquals(1, hidden.resumes);
        assertEquals(0, hidden.pauses);
        // Pausing the activity while the fragment is visible gives one pause, and the last
        // recorded analytics event is its page end.
        controller.pause();
        assertEquals(1, hidden.pauses);
        List<String> pages = new ArrayList<>();
        for (MobclickAgent.Event e : MobclickAgent.events) {
            pages.add(e.id);
        }
        assertEquals("page_end:LazyFragment", pages.get(pages.size() - 1));
        assertTrue(pages.contains("page_start:LazyFragment"));

        // a hint given before the fragment is added loads once the activity is created
        LazyFragment early = new LazyFragment();
        // A hint set before the fragment is attached does not load at once; the load happens when
        // host() adds it.
        early.setUserVisibleHint(true);
        assertEquals(0, early.lazyLoads);
        host(early);
        assertEquals(1, early.lazyLoads);
    }

    @Test
    public void tabFragmentBuildsPagesAndIndicatorAndDetaches() {
        TabsFragment tabs = new TabsFragment();
        FragmentActivity activity = host(tabs).get();
        SimpleViewPagerIndicator indicator = tabs.getView().findViewById(R.id.base_pager_indicator);
        assertEquals(2, indicator.getChildCount());
        assertEquals("排行", ((TextView) indicator.getChildAt(1)).getText().toString());
        int master = activity.getResources().getColor(R.color.theme_master);
        // The selected tab is drawn in the theme_master color.
        assertEquals(master, ((TextView) indicator.getChildAt(0)).getCurrentTextColor());
        assertTrue(tabs.pages[0].isAdded());
        assertTrue(tabs.pages[1].isAdded());
        // Both pages are attached, but only the current one has loaded; the second loads when it
        // is selected.
        assertEquals(1, tabs.pages[0].loads);
        assertEquals(0, tabs.pages[1].loads);

        indicator.getChildAt(1).performClick();
        idle();
        assertEquals(1, tabs.getCurrentPageIndex());
        assertEquals(1, indicator.getCurrentPosition());
        assertEquals(master, ((TextView) indicator.getChildAt(1)).getCurrentTextColor());
        assertEquals(1, tabs.pages[1].loads);

        // Removing the tab fragment also detaches its child pages.
        activity.getSupportFragmentManager().beginTransaction().remove(tabs).commitNow();
        assertFalse(tabs.isAdded());
        assertFalse(tabs.pages[0].isAdded());
    }

    @Test
    public void recyclerFragmentLoadsMoreAtTheEndWithFooterStates() {
        GameListFragment list = new GameListFragment();
        host(list);
        RecyclerView recycler = list.recyclerView;
        assertEquals(0, list.loadMores);
        int foot = list.adapter.getItemCount() - 1;
        // A smooth scroll to the footer needs the one-second idle to finish and reach the end,
        // which triggers the first load-more.
        recycler.smoothScrollToPosition(foot);
        idle();
        assertEquals(1, list.loadMores);
        View footer = recycler.findViewHolderForAdapterPosition(foot).itemView;
        assertEquals(View.VISIBLE, footer.getVisibility());
        assertEquals(View.VISIBLE, shown(footer, R.id.footview_loading_result));

        // Clearing the flag lets the retry click call loadMore again.
        list.loading = false;
        // Footer error style 1 shows the net-failed content, and tapping its refresh text loads
        // again, so the count goes to 2.
        list.adapter.setFootError(1);
        idle();
        footer = recycler.findViewHolderForAdapterPosition(foot).itemView;
        assertEquals(View.VISIBLE, shown(footer, R.id.footview_netFailed_content));
        footer.findViewById(R.id.footview_netFailed_text_refresh).performClick();
        assertEquals(2, list.loadMores);
        assertEquals(View.VISIBLE, shown(footer, R.id.footview_loading_content));

        list.adapter.addDatas(names(20, 22));
        list.adapter.setFootNoMore(1);
        idle();
        // Two added rows move the footer from position 20 to 22.
        foot += 2;
        recycler.scrollToPosition(foot);
        idle();
        footer = recycler.findViewHolderForAdapterPosition(foot).itemView;
        assertEquals(View.VISIBLE, shown(footer, R.id.footview_nodata_content));
        assertEquals(View.GONE, shown(footer, R.id.footview_netFailed_content));
        // Error style 2 shows its message in textView2. Tapping the text must load again (count 3)
        // and change the text to "正在加载".
        list.adapter.setFootError(2);
        idle();
        footer = recycler.findViewHolderForAdapterPosition(foot).itemView;
        TextView text = footer.findViewById(R.id.textView2);
        assertEquals("加载失败，点击重新加载！", text.getText().toString());
        text.performClick();
        assertEquals(3, list.loadMores);
        assertEquals("正在加载", text.getText().toString());

        // A net failure on the whole-page loading view routes its retry click to refreshData
        // instead of loadMore.
        list.loadingView.setNetFailed();
        list.loadingView.findViewById(R.id.loading_view_net_failed).performClick();
        assertEquals(1, list.refreshes);
    }

    @Test
    public void listViewFragmentRefreshesAndLoadsMoreAtTheEnd() {
        ForumListFragment forum = new ForumListFragment();
        host(forum);
        ViewGroup swipe = forum.getView().findViewById(R.id.fragment_listview_swipe);
        long t = SystemClock.uptimeMillis();
        // A drag from y=20 down to y=400 at the top of the list, 380 px, must trigger one refresh
        // and show the refreshing header text.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 80, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 400, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 400, 0));
        assertEquals(1, forum.refreshes);
        assertEquals("正在刷新…", ((TextView) swipe.getChildAt(0)).getText().toString());
        // After completeRefresh and an idle, the header has collapsed to zero height, and no
        // load-more has fired during the refresh.
        forum.completeRefresh();
        idle();
        assertEquals(0, swipe.getChildAt(0).getHeight());
        assertEquals(0, forum.loadMores);

        ListView listView = forum.getListView();
        // Selecting the last row reaches the end and loads once; a later relayout with no new data
        // does not load again.
        listView.setSelection(forum.rows.size() - 1);
        idle();
        assertEquals(1, forum.loadMores);
        listView.requestLayout();
        idle();
        assertEquals(1, forum.loadMores);

        forum.rows.addAll(names(20, 40));
        forum.notifyAdapterChanged();
        // After more rows arrive, startAutoLoad re-arms end-of-list loading, so reaching the new
        // end loads a second time.
        forum.startAutoLoad();
        listView.setSelection(forum.rows.size() - 1);
        idle();
        assertEquals(2, forum.loadMores);
        // After markEnd, two relayouts at the end report the end once and load no more.
        forum.markEnd();
        listView.requestLayout();
        idle();
        listView.requestLayout();
        idle();
        assertEquals(1, forum.endsReached);
        assertEquals(2, forum.loadMores);
    }
}
