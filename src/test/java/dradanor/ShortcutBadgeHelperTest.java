/*
 * Checks how ShortcutBadgeHelper.applyBadge routes a badge-count broadcast: it registers fake
 * receivers in Robolectric's package manager, then reads back the broadcasts the application
 * recorded. Resolution happens against what the shadow package manager holds when applyBadge is
 * called, so addReceiver must run first. The first test expects the badger action to win, with one
 * broadcast per resolving package and the extras kept. The second expects a fall back to the
 * incoming action, and an exception when neither action resolves.
 */
package dradanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadgeException;

@RunWith(RobolectricTestRunner.class)
public class ShortcutBadgeHelperTest {

    /**
     * The action the caller's intent carries; the second test expects it to be used only when no
     * receiver handles BADGER.
     */
    private static final String ORIGINAL = "android.intent.action.BADGE_COUNT_UPDATE";
    private static final String BADGER = "me.leolin.shortcutbadger.BADGE_COUNT_UPDATE";

    private final Application app = RuntimeEnvironment.getApplication();

    private void addReceiver(String action, String pkg) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Receiver";
        info.resolvePackageName = pkg;
        // Each call adds one ResolveInfo for the action, so two BADGER calls give two receivers in
        // the order they were added, which the indexes in the first test rely on.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(action), info);
    }

    private List<Intent> sent() {
        // The shadow application keeps every broadcast sent during the test in send order.
        return shadowOf(app).getBroadcastIntents();
    }

    @Test
    public void badgerActionGoesToEachResolvedReceiver() throws Exception {
        addReceiver(BADGER, "com.launcher.a");
        addReceiver(BADGER, "com.launcher.b");
        ShortcutBadgeHelper.applyBadge(app, new Intent(ORIGINAL).putExtra("badge_count", 3));
        assertEquals(2, sent().size());
        assertEquals(BADGER, sent().get(0).getAction());
        assertEquals("com.launcher.a", sent().get(0).getPackage());
        assertEquals("com.launcher.b", sent().get(1).getPackage());
        // The extra set on the ORIGINAL intent must be carried over to the broadcast that uses the
        // BADGER action.
        assertEquals(3, sent().get(1).getIntExtra("badge_count", 0));
    }

    @Test
    public void fallsBackToOriginalIntentThenThrows() throws Exception {
        addReceiver(ORIGINAL, "com.launcher.c");
        ShortcutBadgeHelper.applyBadge(app, new Intent(ORIGINAL));
        assertEquals(1, sent().size());
        assertEquals(ORIGINAL, sent().get(0).getAction());

        try {
            // Neither "other.action" nor BADGER has a receiver in this test, so applyBadge is
            // expected to throw ShortcutBadgeException.
            ShortcutBadgeHelper.applyBadge(app, new Intent("other.action"));
            fail("nothing resolves");
        } catch (ShortcutBadgeException expected) {
        }
    }
}
