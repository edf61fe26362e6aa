package com.taltario.up7723.game.detail;

import static com.taltario.up7723.game.detail.DetailTestSupport.open;
import static com.taltario.up7723.game.detail.DetailTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.taltario.up7723.R;
import com.taltario.up7723.user.UserManager;
import com.taltario.up7723.widget.view.SimpleViewPagerIndicator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetailGameActivityTest {

    @Before
    public void setUp() {
        DetailTestSupport.startServer();
        UserManager.getInstance().setUser(null);
    }

    @Test
    public void showsAGame() {
        View root = open("101", null, null).get().getDetailFragment().getView();
        assertEquals("星海远征", text(root, R.id.detail_header_title));
        assertEquals("角色扮演", text(root, R.id.detail_header_type));
        assertEquals("中文", text(root, R.id.detail_header_language));
        SimpleViewPagerIndicator tabs = root.findViewById(R.id.id_stickynavlayout_indicator);
        assertEquals(6, tabs.getChildCount());
        // the dynamic data puts the comment count (2) on the comment tab
        assertEquals("2", tabs.getPointAtPosition(1));
        assertTrue(text(root, R.id.detail_game_rank_text).contains("新游榜"));
    }
}
