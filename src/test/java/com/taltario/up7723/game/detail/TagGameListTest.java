/*
 * Drives the tag game list activity against the StubServer. It covers the first page, the next
 * page loaded on scroll, a numeric tag type, the painting filter, and the footer after failed
 * requests. Every list ends with a FootBean whose load type and load result the tests read. Going
 * by the asserts, type 3 is seen while more pages may follow and 2 after the last page, while
 * result 2 marks a failed request. Failures come from pointing UrlConfig.baseUrl at an offline/
 * prefix and then restoring it.
 */
package com.taltario.up7723.game.detail;

import static com.taltario.up7723.game.detail.DetailTestSupport.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taltario.up7723.R;
import com.taltario.up7723.classic.bean.FootBean;
import com.taltario.up7723.game.bean.GameInfoBean;
import com.taltario.up7723.http.UrlConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

@RunWith(RobolectricTestRunner.class)
public class TagGameListTest {

    @Before
    public void setUp() {
        DetailTestSupport.startServer();
    }

    /**
     * Starts the list with the TagType, TagTitle and id extras and runs it through setup.
     */
    private static DetailGameTagOtherGameListActivity open(String type, String title, int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailGameTagOtherGameListActivity.class)
                .putExtra("TagType", type).putExtra("TagTitle", title).putExtra("id", id);
        return Robolectric.buildActivity(DetailGameTagOtherGameListActivity.class, intent).setup().get();
    }

    private static List<?> items(DetailGameTagOtherGameListActivity activity) {
        RecyclerView list = activity.findViewById(R.id.detail_recyclerView_tag_game);
        return ((MultiTypeAdapter) list.getAdapter()).getItems();
    }

    private static FootBean foot(DetailGameTagOtherGameListActivity activity) {
        List<?> items = items(activity);
        // The tests expect the footer as the last item; a game in that slot would make this cast
        // throw ClassCastException.
        return (FootBean) items.get(items.size() - 1);
    }

    private static void scrollToEnd(DetailGameTagOtherGameListActivity activity) {
        RecyclerView list = activity.findViewById(R.id.detail_recyclerView_tag_game);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // the adapter asks for the next page when a scroll comes near the end
        list.scrollBy(0, 100000);
    }

    @Test
    public void pagesTheTagsGames() {
        DetailGameTagOtherGameListActivity activity = open("theme", "科幻", 3);
        // 21 items are the first page's 20 games plus the footer; after page 2 there are 23 games
        // plus the footer, which makes 24.
        await(() -> items(activity).size() == 21);
        assertEquals("科幻小游戏01", ((GameInfoBean) items(activity).get(0)).getSimple_name());
        assertEquals(3, foot(activity).getLoadType());
        scrollToEnd(activity);
        // page 2 holds the last 3 of the 23 theme-3 games and is the last one
        await(() -> items(activity).size() == 24);
        // With all 23 games loaded, the footer switches to the last-page type.
        assertEquals(2, foot(activity).getLoadType());
        assertEquals(3, foot(activity).getLoadResult());
    }

    @Test
    public void numericTypeAndPaintingFilter() {
        DetailGameTagOtherGameListActivity gameplay = open("3", "策略", 7);
        // Tag type "3" with id 7 gives 3 games plus the footer, on a single page.
        await(() -> items(gameplay).size() == 4);
        assertEquals(3, foot(gameplay).getLoadResult());
        DetailGameTagOtherGameListActivity painting = open("painting", "像素", 0);
        // The painting filter with id 0 gives 9 games plus the footer.
        await(() -> items(painting).size() == 10);
    }

    @Test
    public void firstPageFailureShowsTheErrorFooter() {
        String base = UrlConfig.baseUrl;
        // Every request now goes under offline/, so the first-page request fails.
        UrlConfig.baseUrl = base + "offline/";
        DetailGameTagOtherGameListActivity activity = open("theme", "科幻", 3);
        await(() -> foot(activity).getLoadResult() != 0);
        // Restored before the assert below, so a failing assert does not leave the changed base
        // URL behind.
        UrlConfig.baseUrl = base;
        assertEquals(2, foot(activity).getLoadResult());
    }

    @Test
    public void nextPageFailureShowsTheErrorFooterAndRetryReloads() {
        DetailGameTagOtherGameListActivity activity = open("theme", "科幻", 3);
        await(() -> items(activity).size() == 21);
        String base = UrlConfig.baseUrl;
        // Page 1 has already loaded, so only the page-2 request goes to the failing prefix.
        UrlConfig.baseUrl = base + "offline/";
        scrollToEnd(activity);
        await(() -> foot(activity).getLoadResult() == 2);
        UrlConfig.baseUrl = base;
        RecyclerView list = activity.findViewById(R.id.detail_recyclerView_tag_game);
        // Brings the footer into the laid-out range so it has a view holder to click.
        list.scrollToPosition(items(activity).size() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View footer = list.findViewHolderForAdapterPosition(items(activity).size() - 1).itemView;
        // textView2 on the error footer acts as the retry control.
        footer.findViewById(R.id.textView2).performClick();
        // the retry reloads from page 1
        await(() -> items(activity).size() == 21 && foot(activity).getLoadType() == 3);
    }
}
