/*
 * Checks that AppBootHelper's reporting helpers turn their arguments into analytics events, read
 * back from MobclickAgent.events, a static list of recorded events. Each report is checked through
 * the newest recorded event. A call that must record nothing is checked by the list's size staying
 * the same.
 */
package com.taltario.up7723.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.taltario.up7723.game.bean.GameInfoBean;
import com.umeng.analytics.MobclickAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppBootHelperTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The event list is static and outlives a test, so it is emptied first; otherwise events
        // from other tests would be read by last().
        MobclickAgent.events.clear();
    }

    /**
     * Returns the newest event, so it may only follow a call that is expected to record one; on an
     * empty list the index -1 throws.
     */
    private static MobclickAgent.Event last() {
        return MobclickAgent.events.get(MobclickAgent.events.size() - 1);
    }

    @Test
    public void reportersSendTheirEventsToTheAnalytics() {
        // Type 3 maps to a mode_title attribute. Type 11 has no mapping and still records an
        // event, with no attributes.
        AppBootHelper.reportBaoliaoClick(activity, 3);
        assertEquals("home_baoliao_click", last().id);
        assertEquals("合集详情", last().attributes.get("mode_title"));
        AppBootHelper.reportBaoliaoClick(activity, 11);
        assertTrue(last().attributes.isEmpty());

        // An empty first argument is reported as the anonymous user name, and no moderator
        // attribute is added.
        AppBootHelper.reportCommunityItemType(activity, "", "m", "1", "n", "t");
        assertEquals("匿名", last().attributes.get("muser"));
        assertFalse(last().attributes.containsKey("moderator"));

        // The id and the name are joined with a dash, "123-abc", under the key passed as the third
        // argument.
        AppBootHelper.reportDetailGameClickWithName("123", "abc", "x");
        assertEquals("123-abc", last().attributes.get("x"));

        GameInfoBean game = new GameInfoBean();
        game.setId("55");
        game.setSimple_name("游戏");
        // The event id is fixed and the game's id goes in as gameid; the simple name is set so the
        // bean is complete.
        AppBootHelper.reportDetailClick(activity, game, "详情");
        assertEquals("detail_click_id", last().id);
        assertEquals("55", last().attributes.get("gameid"));

        Map<String, String> maps = new HashMap<>();
        // This report fills the caller's map rather than only the event, adding type and the app's
        // version name.
        AppBootHelper.reportRankTabClick(activity, maps, "9", "n", "c", "1", "s");
        assertEquals("排行榜模块", maps.get("type"));
        assertEquals(AppUtils.getVersionName(activity), maps.get("version"));

        // The event id starts with "cpu_" and carries the SDK level as a string attribute.
        AppBootHelper.reportCpuType(activity);
        assertTrue(last().id.startsWith("cpu_"));
        assertEquals(String.valueOf(android.os.Build.VERSION.SDK_INT), last().attributes.get("sdk"));

        // The package set on the intent is reported as the package attribute.
        AppBootHelper.reportBoxStartGame(activity, new Intent().setPackage("com.g"));
        assertEquals("com.g", last().attributes.get("package"));
        // A null intent, Jingang entry 3 and a null topic must record nothing, which the unchanged
        // size shows; entry 9 then records an id built from its number.
        int count = MobclickAgent.events.size();
        AppBootHelper.reportBoxStartGame(activity, null);
        AppBootHelper.reportHomeJingangCommon(3);
        AppBootHelper.reportDynamicTopicMore(null);
        assertEquals(count, MobclickAgent.events.size());
        AppBootHelper.reportHomeJingangCommon(9);
        assertEquals("home_jingang_common_9", last().id);
    }
}
