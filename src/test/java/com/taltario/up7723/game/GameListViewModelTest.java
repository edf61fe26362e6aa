/*
 * Runs GameListViewModel against a StubServer that is started once for the class, with
 * UrlConfig.baseUrl pointed at it before each test. awaitValue clears a LiveData, then pumps the
 * main looper and sleeps in turns for up to 15 seconds until a value appears. A result is either a
 * list of GameInfoBean or an error string. The tests cover paging with a row count and an order
 * rule, filtering by size, tag loading and a server error.
 */
package com.taltario.up7723.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.taltario.up7723.game.bean.GameInfoBean;
import com.taltario.up7723.game.bean.GameSpBean;
import com.taltario.up7723.http.UrlConfig;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class GameListViewModelTest {
    private static StubServer server;
    private GameListViewModel model;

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
        model = new GameListViewModel(RuntimeEnvironment.getApplication());
    }

    private static Object awaitValue(MutableLiveData<Object> data) throws InterruptedException {
        // Clearing first means the value read back is the one this load posted, not a value left
        // from the load before.
        data.setValue(null);
        long end = System.currentTimeMillis() + 15000;
        while (data.getValue() == null && System.currentTimeMillis() < end) {
            // Each turn idles the main looper so posted values are delivered, then sleeps so the
            // request has time to finish.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", data.getValue() != null);
        return data.getValue();
    }

    /**
     * Joins the game ids with spaces, for example "101 102 103 104", so whole pages compare as one
     * string.
     */
    private static String names(Object list) {
        StringBuilder sb = new StringBuilder();
        for (GameInfoBean g : (List<GameInfoBean>) list) {
            sb.append(g.getId()).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void theListFillsFromTheServerPageByPage() throws InterruptedException {
        model.loadGames();
        assertEquals("101 102 103 104", names(awaitValue(model.getGameList())));
        // After one load the page has moved to 2, and no further load is expected since all four
        // games came back.
        assertEquals(2, model.getPage());
        assertFalse(model.getLoadMore());

        GameListViewModel paged = new GameListViewModel(RuntimeEnvironment.getApplication());
        // With 3 rows per page and order rule 2, the first page is 103 101 102 and more is
        // expected; the second page is 104 alone with no more.
        paged.setList_rows(3);
        paged.setOrderRule(2);
        paged.loadGames();
        assertEquals("103 101 102", names(awaitValue(paged.getGameList())));
        assertTrue(paged.getLoadMore());
        paged.loadGames();
        assertEquals("104", names(awaitValue(paged.getGameList())));
        assertFalse(paged.getLoadMore());
        // past the end: "没有数据", and the page stays
        paged.loadGames();
        assertEquals("没有数据", awaitValue(paged.getGameList()));
        // The failed third load leaves the page at 3.
        assertEquals(3, paged.getPage());
    }

    @Test
    public void filtersAndTags() throws InterruptedException {
        // Size 6 matches no game, so the result is the "没有数据" string and the page stays at 1.
        model.setSize(6);
        model.loadGames();
        assertEquals("没有数据", awaitValue(model.getGameList()));
        assertEquals(1, model.getPage());

        model.setSize(5);
        model.setOrderRule(1);
        model.loadGames();
        assertEquals("104 103 102 101", names(awaitValue(model.getGameList())));

        model.loadTags();
        List<GameSpBean> tags = (List<GameSpBean>) awaitValue(model.getTagData());
        assertEquals(3, tags.size());
        assertEquals("角色扮演", model.tagList.get(0).getName());
    }

    @Test
    public void aServerErrorIsPostedAsItsMessage() throws InterruptedException {
        // Appending "missing/" sends requests to paths the server does not know. The game list
        // gets the server's message, while the tags get "没有数据".
        UrlConfig.baseUrl = server.baseUrl() + "missing/";
        model.loadGames();
        assertEquals("接口不存在", awaitValue(model.getGameList()));
        model.loadTags();
        assertEquals("没有数据", awaitValue(model.getTagData()));
    }
}
