/*
 * Tests ModeratorTaskRequester against the stub server. fetchTaskList and submitTaskStatus deliver
 * results asynchronously through callbacks, so each helper starts a request and spins the main
 * looper until its callback sets a flag. The server keeps per-user, per-game task state between
 * requests. The first test's steps therefore depend on order: fetch, mark one task and be refused,
 * mark the second and succeed, then refetch to see the stored state.
 */
package dradanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.taltario.up7723.http.UrlConfig;
import com.taltario.up7723.user.bean.ModeratorTaskBean;
import com.taltario.up7723.user.bean.ModeratorTaskListBean;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ModeratorTaskRequesterTest {
    private static StubServer server;
    private ModeratorTaskRequester requester;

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
        requester = new ModeratorTaskRequester(Robolectric.buildActivity(Activity.class).setup().get());
    }

    /**
     * Idles the main looper to run posted callbacks, then sleeps 10 ms so background threads can
     * progress, for up to 15 s. The final assert re-checks the condition, so a timeout fails with
     * "timed out" instead of returning quietly. It is package-private static so other tests here
     * can reuse it.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Returns the first value passed to the callback. The callback may pass null, and ArrayList
     * stores it, so a failed fetch returns null here.
     */
    private ModeratorTaskListBean fetch(String uid, String gameId) throws InterruptedException {
        final List<ModeratorTaskListBean> got = new ArrayList<>();
        final boolean[] done = new boolean[1];
        requester.fetchTaskList(uid, gameId, data -> {
            got.add(data);
            done[0] = true;
        });
        await(() -> done[0]);
        return got.get(0);
    }

    /**
     * Returns the error message, or null when onSuccess ran; success data is appended to the
     * caller's result list.
     */
    private String submit(String uid, String gameId, List<ModeratorTaskBean> tasks, List<ModeratorTaskListBean> result) throws InterruptedException {
        final String[] error = new String[1];
        final boolean[] done = new boolean[1];
        requester.submitTaskStatus(uid, gameId, tasks, new ModeratorTaskRequester.TaskStatusCallback() {
            @Override
            public void onSuccess(ModeratorTaskListBean data) {
                result.add(data);
                done[0] = true;
            }

            @Override
            public void error(String msg) {
                error[0] = msg;
                done[0] = true;
            }
        });
        await(() -> done[0]);
        return error[0];
    }

    @Test
    public void fetchTheTasksAndApplyOnceAllAreFinished() throws InterruptedException {
        ModeratorTaskListBean tasks = fetch("9001", "101");
        assertEquals(0, tasks.getStatus());
        assertEquals(2, tasks.getList().size());
        assertEquals("发布 3 篇帖子", tasks.getList().get(0).getTitle());
        assertEquals(0, tasks.getList().get(0).is_finish());

        // one task finished: the server keeps it but refuses the application
        List<ModeratorTaskListBean> result = new ArrayList<>();
        // Only the local copy is changed; the submit sends it, and the refetch below shows the
        // server stored the flag even though it refused the application.
        tasks.getList().get(0).setIs_finish(1);
        assertEquals("还有任务未完成", submit("9001", "101", tasks.getList(), result));
        assertEquals(1, fetch("9001", "101").getList().get(0).is_finish());

        tasks.getList().get(1).setIs_finish(1);
        assertNull(submit("9001", "101", tasks.getList(), result));
        assertEquals(1, result.get(0).getStatus());
        // Status 1 is still there on a new fetch, so the successful submit was stored for this
        // user and game.
        assertEquals(1, fetch("9001", "101").getStatus());
        // another game of the same user is untouched
        assertEquals(0, fetch("9001", "102").getStatus());
    }

    @Test
    public void failuresReachTheCallbacks() throws InterruptedException {
        // a failed fetch comes back as no list
        assertNull(fetch("", "101"));
        // an empty task list is sent as {} and refused like unfinished tasks
        assertEquals("还有任务未完成", submit("9002", "101", new ArrayList<ModeratorTaskBean>(), new ArrayList<>()));
    }
}
