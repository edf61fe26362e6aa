/*
 * Robolectric tests for BaseFragmentActivity. The first test drives the fragment helpers (add with
 * a tag, hide, replace) on a container with a generated id. It then checks that the UserManager
 * user comes back when a new activity is set up from the saved-state bundle. The second test posts
 * finished GameDownloadModel events on the default EventBus while two activities are alive, and
 * checks that the activity created last shows a GameOpenDialog. That dialog must count extra
 * finished games, launch the game's launcher activity and open the game list screen. Both tests
 * touch process-wide singletons, so the first clears the user before it returns.
 */
package com.taltario.up7723.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.taltario.up7723.R;
import com.taltario.up7723.dao.http.download.GameDownloadModel;
import com.taltario.up7723.ui.dialog.GameOpenDialog;
import com.taltario.up7723.user.UserManager;
import com.taltario.up7723.user.bean.UserBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void fragmentHelpersAndUserSurvivesRecreate() {
        // setup() runs create, start and resume, so the activity is live before its content view
        // is replaced.
        ActivityController<BaseFragmentActivity> controller = Robolectric.buildActivity(BaseFragmentActivity.class).setup();
        BaseFragmentActivity activity = controller.get();
        FrameLayout box = new FrameLayout(activity);
        // Fragment transactions find their container by id, and a bare FrameLayout has none until
        // one is generated.
        box.setId(View.generateViewId());
        activity.setContentView(box);
        Fragment first = new Fragment();
        activity.addFragmentWithTag(box, first, "first");
        // The helpers commit transactions that run on the main looper, so the looper is idled
        // before each lookup or state check.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(first, activity.findFragmentByTag("first"));
        activity.hideFragment("first");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.isHidden());
        Fragment second = new Fragment();
        activity.replaceFragment(box.getId(), second, "second");
        shadowOf(Looper.getMainLooper()).idle();
        // Replacing in the same container removes the hidden "first" fragment, so a lookup by its
        // tag returns null.
        assertNull(activity.findFragmentByTag("first"));
        assertSame(second, activity.findFragmentByTag("second"));

        UserBean user = new UserBean();
        user.setUid("77");
        UserManager.getInstance().setUser(user);
        Bundle saved = new Bundle();
        controller.saveInstanceState(saved);
        // The user is cleared between save and restore, so the uid "77" seen afterwards can only
        // have come from the bundle.
        UserManager.getInstance().setUser(null);
        Robolectric.buildActivity(BaseFragmentActivity.class).setup(saved);
        assertEquals("77", UserManager.getInstance().getUser().getUid());
        // Resets the shared singleton so later tests start with no user.
        UserManager.getInstance().setUser(null);
    }

    private GameDownloadModel finished(String id, String pkg) {
        GameDownloadModel model = new GameDownloadModel();
        model.setGameId(id);
        model.apk_pkg = pkg;
        model.setTitle("游戏" + id);
        return model;
    }

    @Test
    public void finishedDownloadOpensGameDialogOnTopScreen() {
        BaseFragmentActivity below = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        BaseFragmentActivity top = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        // The component gets a MAIN/LAUNCHER intent filter in the shadow package manager, so a
        // launch intent for "com.stubgames.xinghai" resolves to it, as the check after the open
        // click expects.
        ComponentName game = new ComponentName("com.stubgames.xinghai", "com.stubgames.xinghai.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(game);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(game, launcher);

        // The assertions follow the post directly, so the dialog must already be showing when post
        // returns.
        EventBus.getDefault().post(finished("101", "com.stubgames.xinghai"));
        GameOpenDialog dialog = top.selectDialog;
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(dialog.isShowing());
        // The activity created first gets no dialog of its own.
        assertNull(below.selectDialog);
        assertEquals("游戏101", ((TextView) dialog.findViewById(R.id.strokeText1)).getText().toString());

        // A second finished download does not replace the shown game; the dialog instead shows the
        // extra count "+1".
        EventBus.getDefault().post(finished("102", "com.stubgames.shanhai"));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.bcore_more_layout).getVisibility());
        assertEquals("+1", ((TextView) dialog.findViewById(R.id.bcore_more_text_num)).getText().toString());

        dialog.findViewById(R.id.bcore_open_text).performClick();
        assertEquals(game, shadowOf(app).getNextStartedActivity().getComponent());
        // Tapping open both starts the game and dismisses the dialog.
        assertTrue(!dialog.isShowing());

        EventBus.getDefault().post(finished("103", "com.stubgames.pixelfarm"));
        // The more row is forced visible before the click, and the next activity started from the
        // top screen must be the game list class.
        top.selectDialog.findViewById(R.id.bcore_more_layout).setVisibility(View.VISIBLE);
        top.selectDialog.findViewById(R.id.bcore_more_layout).performClick();
        assertEquals("com.taltario.up7723.game.MyGamesActivity", shadowOf(top).getNextStartedActivity().getComponent().getClassName());
    }
}
