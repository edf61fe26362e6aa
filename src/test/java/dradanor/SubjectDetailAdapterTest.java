/*
 * Drives SubjectDetailAdapter inside a real SubjectDetailActivity whose requests go to a local
 * StubServer, checking row binding, the sign-in gate, the vote round trip and voice playback
 * across rows. The server starts once per class, and UrlConfig.baseUrl is pointed at it before
 * each activity is built. Posts are parsed with Gson from inline JSON; the adapter changes those
 * same beans, which the tests read back after waiting for a reply from a background thread. The
 * signed-in user lives in a shared UserManager instance, cleared after every test so each test
 * starts signed out.
 */
package dradanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltario.up7723.R;
import com.taltario.up7723.forum.bean.SubjectDetailBean;
import com.taltario.up7723.forum.bean.VoiceBean;
import com.taltario.up7723.forum.versions3.SubjectDetailActivity;
import com.taltario.up7723.http.UrlConfig;
import com.taltario.up7723.user.UserManager;
import com.taltario.up7723.user.bean.UserBean;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SubjectDetailAdapterTest {
    private static StubServer server;
    private SubjectDetailActivity activity;
    private ListView list;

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
        // Set before the activity is built so any request made while it starts already goes to the
        // stub.
        UrlConfig.baseUrl = server.baseUrl();
        Intent intent = new Intent().putExtra("tid", "801").putExtra("fid", "7");
        activity = Robolectric.buildActivity(SubjectDetailActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.subject_detail_list);
    }

    @After
    public void logout() {
        // UserManager is shared across tests, so a user left over from one test would skip the
        // sign-in screen in the next.
        UserManager.getInstance().setUser(null);
    }

    private static List<SubjectDetailBean> subjects(String json) {
        // The anonymous TypeToken subclass keeps the generic List<SubjectDetailBean> type for
        // Gson, which a plain List.class would lose.
        return new Gson().fromJson(json, new TypeToken<List<SubjectDetailBean>>() {
        }.getType());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void awaitVote(SubjectDetailBean bean, String state) throws InterruptedException {
        // The vote reply arrives off the test thread, so the bean is polled until is_vote takes
        // the expected value; the assertion then reports the actual state if the wait ended
        // without it.
        ModeratorTaskRequesterTest.await(() -> state.equals(bean.getIs_vote()));
        assertEquals(state, bean.getIs_vote());
    }

    @Test
    public void rowsShowThePostsAndVoteWhenSignedInOnly() throws InterruptedException {
        // The first post has an empty pid and is the thread itself; the second is a reply with
        // recommend_add 0.
        List<SubjectDetailBean> posts = subjects("["
                + "{\"tid\":\"801\",\"pid\":\"\",\"authorid\":\"3\",\"author\":\"楼主\",\"message\":\"开服了\",\"recommend_add\":5},"
                + "{\"tid\":\"801\",\"pid\":\"9001\",\"authorid\":\"4\",\"author\":\"路人\",\"message\":\"顶\",\"recommend_add\":0}]");
        SubjectDetailAdapter adapter = new SubjectDetailAdapter(activity, posts, 0, 0);
        list.setAdapter(adapter);
        View row = adapter.getView(0, null, list);
        assertEquals("楼主", text(row, R.id.subject_detail_author));
        assertEquals("开服了", text(row, R.id.subject_detail_message));
        assertEquals("推荐 5", text(row, R.id.subject_detail_vote));
        // Neither post carries voice data, so the audio view is hidden.
        assertEquals(View.GONE, row.findViewById(R.id.subject_detail_audio).getVisibility());

        // not signed in: the sign-in screen opens and nothing is sent
        row.findViewById(R.id.subject_detail_vote).performClick();
        assertEquals("com.taltario.up7723.user.login.LoginActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Running the queued main-thread work shows that nothing still pending sets is_vote while
        // signed out.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(posts.get(0).getIs_vote());

        UserBean user = new UserBean();
        user.setBbs_uid("61");
        UserManager.getInstance().setUser(user);
        // the reply is supported, then the support is taken back; the recycled row shows the reply
        View reply = adapter.getView(1, row, list);
        reply.findViewById(R.id.subject_detail_vote).performClick();
        // On success is_vote becomes "1" and recommend_add goes from 0 to 1.
        awaitVote(posts.get(1), "1");
        assertEquals(1, posts.get(1).getRecommend_add());
        // The confirmation toast is posted to the main looper, so the looper is idled before the
        // toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("支持成功", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        reply = adapter.getView(1, reply, list);
        assertEquals("支持 1", text(reply, R.id.subject_detail_vote));
        assertTrue(reply.findViewById(R.id.subject_detail_vote).isSelected());
        // A second click on the selected button withdraws the support, returning is_vote to "0"
        // and the count to 0.
        reply.findViewById(R.id.subject_detail_vote).performClick();
        awaitVote(posts.get(1), "0");
        assertEquals(0, posts.get(1).getRecommend_add());
        assertFalse(adapter.getView(1, reply, list).findViewById(R.id.subject_detail_vote).isSelected());

        // the thread itself is recommended (action "recommend" with an empty pid)
        adapter.getView(0, null, list).findViewById(R.id.subject_detail_vote).performClick();
        awaitVote(posts.get(0), "1");
        // recommend_add goes from 5 to 6 once the thread recommendation is accepted.
        assertEquals(6, posts.get(0).getRecommend_add());
    }

    @Test
    public void aNewVoiceClipStopsThePlayingOne() {
        List<SubjectDetailBean> posts = subjects("["
                + "{\"tid\":\"802\",\"pid\":\"\",\"author\":\"a\",\"voice\":[{\"id\":11,\"url\":\"http://127.0.0.1/v11.amr\",\"duration\":8}]},"
                + "{\"tid\":\"802\",\"pid\":\"9002\",\"author\":\"b\",\"voice\":[{\"id\":12,\"url\":\"http://127.0.0.1/v12.amr\",\"duration\":3}]}]");
        // Registering media info lets the shadow MediaPlayer prepare these URLs with durations of
        // 8000 and 3000 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1/v11.amr"), new ShadowMediaPlayer.MediaInfo(8000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1/v12.amr"), new ShadowMediaPlayer.MediaInfo(3000, 0));
        SubjectDetailAdapter adapter = new SubjectDetailAdapter(activity, posts, 0, 1);
        View first = adapter.getView(0, null, list);
        View second = adapter.getView(1, null, list);
        VoiceBean v11 = posts.get(0).getVoice().get(0);
        VoiceBean v12 = posts.get(1).getVoice().get(0);
        // The label is the bean's duration, 8, followed by a double quote.
        assertEquals("8\"", text(first, R.id.audio_duration));

        first.findViewById(R.id.subject_detail_audio).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Status 1 means playing here, and the row's state label switches to 暂停.
        assertEquals(1, v11.getCurrentPlayStatus());
        assertEquals("暂停", text(first, R.id.audio_state));
        // A nonzero position lets the next step show that stopping the clip resets it.
        v11.setCurrentPlayPosition(2000);

        second.findViewById(R.id.subject_detail_audio).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, v12.getCurrentPlayStatus());
        // Starting the second clip stops the first: its status and position return to 0 and its
        // row's label returns to 播放, although that row was not clicked.
        assertEquals(0, v11.getCurrentPlayStatus());
        assertEquals(0, v11.getCurrentPlayPosition());
        assertEquals("播放", text(first, R.id.audio_state));

        // a second click pauses the playing clip
        second.findViewById(R.id.subject_detail_audio).performClick();
        // Pausing takes effect during the click itself; no idle is needed before the status reads
        // 0.
        assertEquals(0, v12.getCurrentPlayStatus());
        assertEquals("播放", text(second, R.id.audio_state));
    }
}
