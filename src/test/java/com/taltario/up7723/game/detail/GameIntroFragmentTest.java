/*
 * Checks the game detail intro tab for game 101 as the StubServer serves it: what the tab lists,
 * and what its screenshot, version, service and tag entries do when clicked. setUp signs out,
 * opens the detail screen and finds the intro fragment among the detail fragment's child
 * fragments. It then waits until the related-games block is visible before any test reads the
 * view. Lists inside RecyclerViews are measured and laid out by hand before
 * findViewHolderForAdapterPosition is used, since no real window does that here.
 */
package com.taltario.up7723.game.detail;

import static com.taltario.up7723.game.detail.DetailTestSupport.await;
import static com.taltario.up7723.game.detail.DetailTestSupport.open;
import static com.taltario.up7723.game.detail.DetailTestSupport.server;
import static com.taltario.up7723.game.detail.DetailTestSupport.settle;
import static com.taltario.up7723.game.detail.DetailTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltario.up7723.R;
import com.taltario.up7723.game.GameSearchActivityTest;
import com.taltario.up7723.game.detail.fragment.GameDetailFragment2;
import com.taltario.up7723.game.detail.fragment.GameIntroFragment;
import com.taltario.up7723.user.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameIntroFragmentTest {
    private DetailGameActivity activity;
    private View intro;

    @Before
    public void setUp() {
        DetailTestSupport.startServer();
        // Clears any user left by another test, so each test starts signed out.
        UserManager.getInstance().setUser(null);
        activity = open("101", null, null).get();
        // Optional.get throws if no intro fragment is present, which fails setUp at once.
        GameIntroFragment fragment = (GameIntroFragment) activity.getDetailFragment().getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GameIntroFragment).findFirst().get();
        intro = fragment.getView();
        // Tests start only after the related-same block turns visible, so the counts they read
        // come from loaded data rather than an empty view.
        await(() -> intro.findViewById(R.id.detail_related_same_linearContent).getVisibility() == View.VISIBLE);
    }

    private int count(int recyclerId) {
        RecyclerView list = intro.findViewById(recyclerId);
        // Counts adapter items rather than laid-out rows, so this works without measuring the
        // list.
        return list.getAdapter().getItemCount();
    }

    @Test
    public void showsScreenshotsInfoTagsTextsNotesAndRelatedGames() {
        // three screenshots and the picture-wall entry
        assertEquals(4, count(R.id.detail_recyclerview_horizontal));
        assertEquals(2, count(R.id.detail_tag_recyclerview_horizontal));
        // version, update time, permissions, privacy, author, developer, filing number
        assertEquals(7, count(R.id.detail_intro_gridview));
        assertTrue(text(intro, R.id.detail_intro_game_info).startsWith("在星海间远征"));
        assertTrue(text(intro, R.id.detail_intro_game_update).contains("天琴座"));
        assertEquals("本周六维护两小时", text(intro, R.id.detail_intro_gonggao));
        assertEquals(1, count(R.id.detail_note_list));
        // game_gsl: the other game of class 12
        assertEquals(1, count(R.id.detail_related_same_list));
        assertEquals(View.GONE, intro.findViewById(R.id.detail_intro_crack_forum).getVisibility());
        // news/l: one article of game 101
        await(() -> intro.findViewById(R.id.detail_related_module_news).getVisibility() == View.VISIBLE);
        // The related news list holds plain TextViews as direct children, so the first child's
        // text is the first article title.
        ViewGroup news = intro.findViewById(R.id.detail_related_information_list);
        assertEquals("星海远征新版本前瞻", ((TextView) news.getChildAt(0)).getText().toString());
    }

    @Test
    public void pictureWallEntryOpensTheWallAndBackClosesIt() {
        RecyclerView shots = intro.findViewById(R.id.detail_recyclerview_horizontal);
        // Without a measure and layout pass no view holders exist, and
        // findViewHolderForAdapterPosition would return null for position 3.
        shots.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        shots.layout(0, 0, 1080, 400);
        TextView entry = (TextView) shots.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("照片墙", entry.getText().toString());
        entry.performClick();
        GameDetailFragment2 page = activity.getDetailFragment();
        // game_id 101 has two pictures (comment/pl)
        await(() -> "照片墙（2）".equals(text(page.pictureWallView, R.id.picture_wall_title)));
        await(() -> GameSearchActivityTest.picturesLoaded(page.pictureWallView, 2));
        assertFalse(page.stickyNavLayout.getVisibilyModel());
        // Back is taken by the detail page to close the picture wall, so the sticky layout is
        // restored and the activity stays open.
        activity.onBackPressed();
        assertTrue(page.stickyNavLayout.getVisibilyModel());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void onlyTheVersionRowAsksForANewerVersion() {
        RecyclerView grid = intro.findViewById(R.id.detail_intro_gridview);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, 2000);
        // the permissions row (a read entry) shows no request-update text
        assertEquals(View.GONE, grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.requestUpdate).getVisibility());
        // Clicking the version row opens a confirm dialog. Committing it makes the server record a
        // request carrying game 101 and version 1.2.0.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.requestUpdate).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_alert_commit).performClick();
        await(() -> server.detailUpdateRequests().stream().anyMatch(r -> "101".equals(r.get("game_id")) && "1.2.0".equals(r.get("version"))));
    }

    @Test
    public void serviceTagsAndMoreGamesOpenTheirPages() {
        // Granted before the click on the service entry, which is then expected to start a dial
        // activity with the service number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        intro.findViewById(R.id.detail_intro_fanli_kefu).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000001234", dial.getDataString());

        RecyclerView tags = intro.findViewById(R.id.detail_tag_recyclerview_horizontal);
        tags.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        tags.layout(0, 0, 1080, 200);
        tags.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent tag = shadowOf(activity).getNextStartedActivity();
        // A tag opens the tag game list with the tag's type and id; TagGameListTest drives that
        // screen with the same theme type and id 3.
        assertEquals(DetailGameTagOtherGameListActivity.class.getName(), tag.getComponent().getClassName());
        assertEquals("theme", tag.getStringExtra("TagType"));
        assertEquals(3, tag.getIntExtra("id", 0));

        intro.findViewById(R.id.fragment_detail_intro_game_more).performClick();
        // The more-games entry opens a page whose type extra is 2.
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("type", 0));
        // Drains work posted by the clicks before the test ends.
        settle();
    }
}
