/*
 * Drives GameSearchActivity against a StubServer. Before each test the base URL is pointed at the
 * server, two section switches are written as 0 and the search history table is emptied; after
 * each test the user is signed out and Glide is torn down. waitFor pumps the main looper, with 20
 * ms sleeps for up to 30 seconds, until a condition holds. signs() turns each result item into a
 * type-prefixed token, so the whole order of sections is compared as one list. The tests cover
 * composite results, where the special game goes, a signed-in search, the wish row, a search
 * replaced while running, no results, a look-more section, the landing page and recreation.
 */
package com.taltario.up7723.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.Request;
import com.taltario.up7723.R;
import com.taltario.up7723.classic.MultiTypeAdapter;
import com.taltario.up7723.classic.bean.TitleNumBean;
import com.taltario.up7723.find.bean.HejiListBean;
import com.taltario.up7723.game.bean.GameInfoBean;
import com.taltario.up7723.game.bean.LookUpMoreBean;
import com.taltario.up7723.game.bean.SearchSpecialBean;
import com.taltario.up7723.game.bean.TuiJianUserInfo;
import com.taltario.up7723.game.bean.WishBean;
import com.taltario.up7723.http.UrlConfig;
import com.taltario.up7723.main.bean.SearchHistory;
import com.taltario.up7723.upshare.bean.ShareGameBean;
import com.taltario.up7723.user.UserManager;
import com.taltario.up7723.user.bean.UserBean;
import com.tencent.mmkv.MMKV;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class GameSearchActivityTest {
    private static StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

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
        UrlConfig.baseUrl = server.baseUrl();
        // 资源与合集分区只在开关为 0 时显示
        app.getSharedPreferences("mmkv_default", 0).edit().putInt("zonghe_source_enable", 0).putInt("zonghe_heji_enable", 0).commit();
        // Each test starts with an empty history, so historyWords() can be checked as an exact
        // list.
        new Delete().from(SearchHistory.class).execute();
    }

    @After
    public void signOut() {
        UserManager.getInstance().setUser(null);
        // Tearing Glide down keeps image requests from one test out of the next.
        Glide.tearDown();
    }

    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            // The timeout is checked inside the loop, so a condition that never holds fails with
            // "timed out" instead of hanging.
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last idle runs any work posted by the step that made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static GameSearchActivity open(String keyWord) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameSearchActivity.class);
        // A null keyword opens the landing page without starting a search.
        if (keyWord != null) {
            intent.putExtra(GameSearchActivity.KEY_WORD, keyWord);
        }
        return Robolectric.buildActivity(GameSearchActivity.class, intent).setup().get();
    }

    public static MultiTypeAdapter results(GameSearchActivity activity) {
        RecyclerView list = activity.findViewById(R.id.search_recyclerview);
        return (MultiTypeAdapter) list.getAdapter();
    }

    /**
     * Each item class maps to a one-letter prefix plus its id, title or keyword; a divider-only
     * more row becomes "M:-". Any item of another type is cast to LookUpMoreBean and throws
     * ClassCastException.
     */
    private static String sign(Object item) {
        if (item instanceof TitleNumBean) return "T:" + ((TitleNumBean) item).getTitle();
        if (item instanceof String) return "S:" + item;
        if (item instanceof GameInfoBean) return "G:" + ((GameInfoBean) item).getId();
        if (item instanceof ShareGameBean) return "R:" + ((ShareGameBean) item).getId();
        if (item instanceof TuiJianUserInfo) return "U:" + ((TuiJianUserInfo) item).getUid();
        if (item instanceof HejiListBean) return "H:" + ((HejiListBean) item).getId();
        if (item instanceof WishBean) return "W:" + ((WishBean) item).getKeyWord();
        if (item instanceof SearchSpecialBean) return "X:" + ((SearchSpecialBean) item).game_data.getId();
        LookUpMoreBean more = (LookUpMoreBean) item;
        return "M:" + (more.isOnlyDivider() ? "-" : more.getTitle());
    }

    public static List<String> signs(GameSearchActivity activity) {
        List<String> out = new ArrayList<>();
        for (Object item : results(activity).getItems()) {
            out.add(sign(item));
        }
        return out;
    }

    /**
     * Returns the first special item whose event tools are set, or null; tests wait on it as the
     * sign that the results are in.
     */
    private static SearchSpecialBean special(GameSearchActivity activity) {
        for (Object item : results(activity).getItems()) {
            if (item instanceof SearchSpecialBean && ((SearchSpecialBean) item).getEvent_tool() != null) {
                return (SearchSpecialBean) item;
            }
        }
        return null;
    }

    private static List<String> historyWords() {
        List<String> words = new ArrayList<>();
        // Ordered by time, newest first.
        for (SearchHistory h : new Select().from(SearchHistory.class).orderBy("time DESC").<SearchHistory>execute()) {
            words.add(h.getSearchName());
        }
        return words;
    }

    @Test
    public void compositeResultsFollowOptionSortWithTheSpecialGameAtItsPosition() {
        GameSearchActivity activity = open("星海");
        waitFor(() -> special(activity) != null);
        // 101 是特别推荐的游戏：插在游戏标题之后（show_position 1），不在游戏列表里重复
        assertEquals(Arrays.asList("T:资源", "R:up_501", "M:资源", "T:游戏", "X:101", "G:106", "M:游戏",
                "T:工具", "G:105", "M:工具", "S:用户", "U:9001", "M:-", "T:合集", "H:301", "M:合集", "G:104"), signs(activity));
        assertEquals("周年庆登录送舰船", special(activity).getEvent_tool().getActivity_list().get(0).getTitle());
        // Running the search stores its keyword in the history table.
        assertEquals(Arrays.asList("星海"), historyWords());
    }

    /**
     * Walks the view tree depth first and collects each Glide request kept in the view's custom
     * target tag.
     */
    private static void glideRequests(View view, List<Request> out) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            glideRequests(((ViewGroup) view).getChildAt(i), out);
        }
        Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        if (request != null) {
            out.add((Request) request);
        }
    }

    /** Whether Glide was asked for the pictures of at least min views under view and has shown them all (a failed load is not complete). */
    public static boolean picturesLoaded(View view, int min) {
        List<Request> requests = new ArrayList<>();
        glideRequests(view, requests);
        // For example, 12 requests with one failed load give false, as do 9 complete requests when
        // min is 10.
        return requests.size() >= min && requests.stream().allMatch(Request::isComplete);
    }

    @Test
    public void resultRowsLoadTheirPicturesFromTheServer() {
        GameSearchActivity activity = open("星海");
        waitFor(() -> special(activity) != null);
        RecyclerView list = activity.findViewById(R.id.search_recyclerview);
        // icons, avatars, the special card's banners, documents, video cover and screenshots: all rows
        // laid out at each look, as the window's own layout keeps only the first rows
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 6000);
            return picturesLoaded(list, 10);
        });
    }

    @Test
    public void aSpecialGameThatIsTheOnlyMatchGoesUnderTheGameTitle() {
        GameSearchActivity activity = open("星海远征");
        // Waits on both the wish row and the special row, since either may show up first.
        waitFor(() -> signs(activity).contains("W:星海远征") && signs(activity).contains("X:101"));
        assertEquals(Arrays.asList("T:资源", "R:up_501", "M:资源", "T:游戏", "X:101", "W:星海远征", "M:-"), signs(activity));
    }

    @Test
    public void signedInSearchSendsTheUidAndLeavesTheUserOut() {
        UserBean user = new UserBean();
        // The signed-in uid 9001 is the same uid as the user row seen in signed-out searches, and
        // that user must not be listed.
        user.setWww_uid("9001");
        UserManager.getInstance().setUser(user);
        GameSearchActivity activity = open("星海");
        waitFor(() -> special(activity) != null);
        assertTrue(signs(activity).contains("G:106"));
        assertTrue(!signs(activity).contains("S:用户") && !signs(activity).contains("U:9001"));
    }

    @Test
    public void listedGamesGetTheirEventsAndTools() {
        GameSearchActivity activity = open("赛车");
        // Index 1 is the first game after the title row; the wait lasts until its event tools have
        // been filled in.
        waitFor(() -> results(activity).getItems().size() > 1 && ((GameInfoBean) results(activity).getItems().get(1)).getEvent_tool() != null);
        assertEquals(Arrays.asList("T:游戏", "G:104", "M:游戏", "S:用户", "U:9002", "M:-"), signs(activity));
        GameInfoBean game = (GameInfoBean) results(activity).getItems().get(1);
        assertEquals(2, game.getEvent_tool().getTool_list().getTotal());
        assertEquals("改装计算器", game.getEvent_tool().getTool_list().getList().get(1).getName());
    }

    @Test
    public void noGameGivesTheWishRowAndANewKeywordSearchesAgain() {
        GameSearchActivity activity = open("舰长");
        waitFor(() -> !results(activity).getItems().isEmpty());
        assertEquals(Arrays.asList("T:游戏", "W:舰长", "M:-", "S:用户", "U:9001", "M:-"), signs(activity));
        RecyclerView list = activity.findViewById(R.id.search_recyclerview);
        // The list is laid out by hand at 4000 px tall, so the wish row exists as a view and its
        // tips text can be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        TextView tips = list.findViewById(R.id.item_search_wish_tips);
        assertEquals("没找到想玩的游戏？许个愿吧", tips.getText().toString());

        // A new search replaces the results and puts its keyword at the top of the history.
        activity.search("像素");
        waitFor(() -> signs(activity).contains("G:103"));
        assertEquals(Arrays.asList("T:游戏", "G:103", "M:游戏", "T:合集", "H:302", "M:合集"), signs(activity));
        assertEquals(Arrays.asList("像素", "舰长"), historyWords());
    }

    @Test
    public void aKeywordLeftWhileItsSearchRunsDoesNotShowInTheNext() {
        GameSearchActivity activity = open("舰长");
        waitFor(() -> !results(activity).getItems().isEmpty());
        // The "星海" search is replaced at once by "像素". The wait lasts until no HTTP call is
        // running, so a late "星海" reply has had its chance to arrive before the list is checked.
        activity.search("星海");
        activity.search("像素");
        waitFor(() -> signs(activity).contains("G:103")
                && com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        assertEquals(Arrays.asList("T:游戏", "G:103", "M:游戏", "T:合集", "H:302", "M:合集"), signs(activity));
    }

    @Test
    public void nothingFoundShowsTheNoDataText() {
        GameSearchActivity activity = open("无此游戏");
        View noData = activity.findViewById(R.id.loading_view_no_data);
        waitFor(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals("没找到您搜索的游戏~", ((TextView) activity.findViewById(R.id.loading_view_no_data_text)).getText().toString());
    }

    @Test
    public void lookMoreOpensTheWholeSectionAndBackClosesIt() {
        GameSearchActivity activity = open("星海");
        waitFor(() -> special(activity) != null);
        RecyclerView list = activity.findViewById(R.id.search_recyclerview);
        MultiTypeAdapter adapter = results(activity);
        int more = signs(activity).indexOf("M:游戏");
        // Creates and binds the look-more row by hand, so its text can be tapped without scrolling
        // it into view.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(more));
        adapter.bindViewHolder(holder, more);
        TextView moreText = holder.itemView.findViewById(R.id.item_search_look_more_text);
        assertEquals("查看更多游戏", moreText.getText().toString());
        moreText.performClick();
        View section = activity.findViewById(R.id.search_host_section);
        RecyclerView sectionList = activity.findViewById(R.id.search_host_section_list);
        // The section shows the two games, with 101 first.
        waitFor(() -> sectionList.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, section.getVisibility());
        assertEquals("101", ((GameInfoBean) ((MultiTypeAdapter) sectionList.getAdapter()).getItems().get(0)).getId());
        // Back first closes the open section and does not finish the activity.
        activity.onBackPressed();
        assertEquals(View.GONE, section.getVisibility());
        assertTrue(!activity.isFinishing());
    }

    /**
     * Reads every child's text, so each child is expected to be a TextView.
     */
    private static List<String> texts(ViewGroup group) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            out.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        return out;
    }

    @Test
    public void landingShowsHotWordsGamesHistoryAndNewsAndATapSearches() {
        SearchHistory old = new SearchHistory();
        old.setSearchName("旧词");
        // Time 1 makes this the oldest entry.
        old.setTime(1);
        old.save();
        GameSearchActivity activity = open(null);
        ViewGroup hotWords = activity.findViewById(R.id.gameSearch_hotHistoryView_hotkey_list);
        RecyclerView hotGames = activity.findViewById(R.id.gameSearch_hotHistoryView_hotkGame_recycler);
        // The tab views are the children of the indicator's first child.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.id_tab_indicator)).getChildAt(0);
        waitFor(() -> hotWords.getChildCount() > 0 && hotGames.getAdapter().getItemCount() > 0 && tabs.getChildCount() > 0);
        assertEquals(Arrays.asList("星海远征", "像素", "赛车", "山海奇谭", "农场", "消消乐", "合集", "攻略", "修改版", "神话"), texts(hotWords));
        // 10 款热门游戏里随机取 8 款，不重复
        List<?> games = ((MultiTypeAdapter) hotGames.getAdapter()).getItems();
        assertEquals(8, games.size());
        // A set of the same size shows that the 8 picked games have no repeats.
        assertEquals(8, new HashSet<>(games).size());
        ViewGroup history = activity.findViewById(R.id.gameSearch_hotHistoryView_history_list);
        assertEquals(Arrays.asList("旧词"), texts(history));
        assertEquals(Arrays.asList("热搜榜", "新游榜"), texts(tabs));

        // Clearing history hides the history block and empties the table.
        activity.findViewById(R.id.gameSearch_hotHistoryView_clear_history).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.gameSearch_hotHistoryView_history).getVisibility());
        assertTrue(historyWords().isEmpty());

        // Tapping the third hot word, "赛车", fills the search box, runs the search and records it
        // as the only history word.
        hotWords.getChildAt(2).performClick();
        waitFor(() -> signs(activity).contains("G:104"));
        assertEquals("赛车", ((TextView) activity.findViewById(R.id.game_search_edit)).getText().toString());
        assertEquals(Arrays.asList("赛车"), historyWords());
    }

    @Test
    public void historyKeepsTheTenNewestAndARankTapSearches() {
        // Saves 12 entries with times 1 to 12, so "词12" is the newest.
        for (int i = 1; i <= 12; i++) {
            SearchHistory h = new SearchHistory();
            h.setSearchName("词" + i);
            h.setTime(i);
            h.save();
        }
        GameSearchActivity activity = open(null);
        ViewGroup history = activity.findViewById(R.id.gameSearch_hotHistoryView_history_list);
        ViewGroup hotWords = activity.findViewById(R.id.gameSearch_hotHistoryView_hotkey_list);
        waitFor(() -> hotWords.getChildCount() > 0);
        // 历史与热词各用各的列表
        assertEquals(10, history.getChildCount());
        assertEquals("词12", texts(history).get(0));
        assertEquals("星海远征", texts(hotWords).get(0));
        // After the screen opens, the table holds 11 of the 12 saved rows.
        assertEquals(11, historyWords().size());

        // The rank lists appear only after their data has loaded, so the test waits for the first
        // list to exist.
        waitFor(() -> activity.findViewById(R.id.search_news_list) != null);
        ViewGroup firstRank = activity.findViewById(R.id.search_news_list);
        // Row 1 of the first rank list is "山海奇谭". Tapping it searches for that game, which gives
        // game 102 and puts the word at the top of the history.
        assertEquals("山海奇谭", ((TextView) firstRank.getChildAt(1).findViewById(R.id.item_search_news_title)).getText().toString());
        firstRank.getChildAt(1).performClick();
        waitFor(() -> signs(activity).contains("G:102"));
        assertEquals("山海奇谭", historyWords().get(0));
    }

    @Test
    public void rankListsShowAgainAfterTheScreenIsRecreated() {
        ActivityController<GameSearchActivity> controller = Robolectric.buildActivity(GameSearchActivity.class, new Intent(app, GameSearchActivity.class)).setup();
        waitFor(() -> controller.get().findViewById(R.id.search_news_list) != null);
        // recreate() builds a new activity instance, so the wait runs again on controller.get()
        // for the rank list to reappear.
        controller.recreate();
        waitFor(() -> controller.get().findViewById(R.id.search_news_list) != null);
        ViewGroup firstRank = controller.get().findViewById(R.id.search_news_list);
        assertEquals("山海奇谭", ((TextView) firstRank.getChildAt(1).findViewById(R.id.item_search_news_title)).getText().toString());
    }
}
