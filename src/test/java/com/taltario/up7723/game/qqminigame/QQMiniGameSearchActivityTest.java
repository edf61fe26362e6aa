/*
 * Robolectric tests of the mini-game search screen against a local StubServer. They cover hot
 * keywords, suggestions while typing, paged results that load more on scroll, a restart from page
 * 1 for a new keyword, search history after going back, and the no-data message. The server starts
 * once per class, and each test points UrlConfig.baseUrl at it. After each test the shared OkHttp
 * client is waited on until no call is running. await polls a condition while idling the main
 * looper, so responses posted to the main thread get delivered.
 */
package com.taltario.up7723.game.qqminigame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.taltario.up7723.R;
import com.taltario.up7723.http.UrlConfig;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class QQMiniGameSearchActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Lets the requests a screen started finish, so none is left open on the shared client. */
    @After
    public void drainRequests() throws InterruptedException {
        await(() -> com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 1000 checks, with a main-looper idle and a 10 ms sleep after each miss, before the
        // test fails.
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
        // Unlike a null-checking count, this needs the list to already have an adapter. The
        // loading footer is subtracted so only results are counted.
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    private static String texts(ViewGroup group) {
        // Every child is cast to TextView, and their texts are joined with single spaces.
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            all.append(((TextView) group.getChildAt(i)).getText()).append(' ');
        }
        return all.toString().trim();
    }

    @Test
    public void pagedResultsSuggestionsAndHistory() throws Exception {
        UrlConfig.baseUrl = server.baseUrl();
        // In touch mode, as under a user's finger: out of it the list keeps its footer selected, scrolls
        // to it when the first page arrives and asks for page 2 before the test scrolls (a race).
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        QQMiniGameSearchActivity screen = Robolectric.buildActivity(QQMiniGameSearchActivity.class).setup().get();
        ViewGroup hot = screen.findViewById(R.id.qqgame_search_hot_layout);
        // The stub serves six hot keywords, shown as one child each.
        await(() -> hot.getChildCount() == 6);
        assertEquals("脑洞大师 画线救火柴人 消灭星星 捕鱼 拼图 飞机大战", texts(hot));

        EditText edit = screen.findViewById(R.id.game_search_edit);
        ViewGroup suggest = screen.findViewById(R.id.gameSearch_recommendKeyView);
        // Typing alone, without pressing search, fetches suggestions for the text.
        edit.setText("球");
        await(() -> suggest.getChildCount() == 3);
        assertEquals("台球 球球大作战 欢乐球球", texts(suggest));

        edit.setText("小游戏");
        // Search fills the result list with a first page of 20 and hides the history view.
        screen.findViewById(R.id.game_search_btn).performClick();
        ListView list = screen.findViewById(R.id.qqmini_game_search_listview);
        await(() -> rows(list) == 20);
        assertEquals(View.GONE, screen.findViewById(R.id.qqmini_game_search_history_view).getVisibility());
        // the page asks for more when the list is scrolled near its end
        list.setSelection(19);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        await(() -> rows(list) == 24);

        // a new keyword starts again from page 1
        edit.setText("球");
        // A different keyword replaces the results, here with 3 rows rather than appending to 24.
        screen.findViewById(R.id.game_search_btn).performClick();
        await(() -> rows(list) == 3);
        edit.setText("小游戏");
        // Searching the first keyword again shows 20 rows starting from its first result, so
        // paging restarted at page 1.
        screen.findViewById(R.id.game_search_btn).performClick();
        await(() -> rows(list) == 20);
        String first = ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.item_h5_game_name)).getText().toString();
        assertEquals("脑洞大师", first);

        // Back leaves the results and shows the history. There were three searches (小游戏, 球, 小游戏)
        // but only two entries: the repeat is not duplicated and sits first.
        screen.onBackPressed();
        ViewGroup history = screen.findViewById(R.id.qqgame_search_history_layout);
        assertEquals("小游戏 球", texts(history));
        // Tapping the second entry (球) searches it again and gives its 3 rows.
        history.getChildAt(1).performClick();
        await(() -> rows(list) == 3);
    }

    @Test
    public void emptyResultShowsNoData() throws Exception {
        UrlConfig.baseUrl = server.baseUrl();
        QQMiniGameSearchActivity screen = Robolectric.buildActivity(QQMiniGameSearchActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.game_search_edit)).setText("没有这个");
        // The stub returns no games for this keyword, so the loading view's no-data panel shows
        // with its message.
        screen.findViewById(R.id.game_search_btn).performClick();
        View noData = screen.findViewById(R.id.defaultLoading_view).findViewById(R.id.loading_view_no_data);
        await(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals("很抱歉，搜不到该游戏~~", ((TextView) noData.findViewById(R.id.loading_view_no_data_text)).getText().toString());
    }
}
