/*
 * Small checks for search helpers, gathered in one Robolectric class: OverlapRemover on
 * Aho-Corasick intervals, EmptyResultProvider, and StringKeyResolver reading ConfigHolder. It also
 * checks ClassicTagViewHolder's binding and where its click goes, and PageIndicatorAdapter's
 * selected styling. The activity field is set per test instance, so each test starts with a fresh
 * activity and an empty queue of started activities.
 */
package dradanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.taltario.up7723.R;
import com.taltario.up7723.classic.bean.ClassicTagBean;
import com.umeng.analytics.MobclickAgent;

import org.ahocorasick.interval.Interval;
import org.ahocorasick.interval.Intervalable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SearchHelpersTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Renders each interval with toString: "start:end=keyword" for a KeywordInterval and
     * "start:end" for a plain Interval, as the expected list shows.
     */
    private static List<String> spans(List<Intervalable> list) {
        List<String> out = new ArrayList<>();
        for (Intervalable i : list) {
            out.add(i.toString());
        }
        return out;
    }

    @Test
    public void overlapRemoverKeepsTheFirstOfOverlappingMatches() {
        // 0:3 and 2:5 share positions 2 and 3, and 0:3 stays even though 2:5 comes first in the
        // input. 8:9 overlaps 6:8 at 8 and 9:9 at 9, so it is dropped while both neighbours stay.
        // The result is ordered by start, not by input order.
        List<Intervalable> matches = Arrays.asList(new KeywordInterval(6, 8, "远征"), new KeywordInterval(2, 5, "海远"),
                new KeywordInterval(0, 3, "星海"), new Interval(9, 9), new KeywordInterval(8, 9, "征途"));
        assertEquals(Arrays.asList("0:3=星海", "6:8=远征", "9:9"), spans(new OverlapRemover().removeOverlaps(matches)));
        // An empty input gives an empty list, and a null input gives null rather than an
        // exception.
        assertEquals(Collections.emptyList(), new OverlapRemover().removeOverlaps(Collections.emptyList()));
        assertNull(new OverlapRemover().removeOverlaps(null));
    }

    @Test
    public void emptyProviderIsNeverValidAndTheResolverReadsTheCurrentConfig() {
        EmptyResultProvider empty = new EmptyResultProvider("星海");
        assertFalse(empty.isValid());
        assertNull(empty.getResult());

        // A key present in the config wins over the default passed in. A missing key without a
        // default gives null, and the second update is seen by the same resolver, so it reads
        // ConfigHolder on each call.
        StringKeyResolver resolver = new StringKeyResolver(new RequestContext("search"));
        ConfigHolder.update(Collections.singletonMap("search_hint", "搜索游戏"));
        assertEquals("搜索游戏", resolver.resolveKey("search_hint", "ignored"));
        assertNull(resolver.resolveKey("missing"));
        ConfigHolder.update(Collections.singletonMap("search_hint", "新提示"));
        assertEquals("新提示", resolver.resolveKey("search_hint"));
    }

    /**
     * Inflates the item layout with a parent but does not attach it, so the root gets layout
     * params; Gson's lenient reader accepts the unquoted names and single quotes used in these
     * beans.
     */
    private ClassicTagViewHolder tag(String json) {
        ViewGroup parent = new FrameLayout(activity);
        ClassicTagViewHolder holder = new ClassicTagViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_classic_tag, parent, false), activity);
        holder.bindData(new Gson().fromJson(json, ClassicTagBean.class));
        return holder;
    }

    @Test
    public void classicTagShowsTheTileAndOpensTheCollectionOrTheCategory() {
        // A tag of type '合集' goes to HejiDetailActivity, with tag_id passed as the heji_id extra.
        ClassicTagViewHolder collection = tag("{tag_id:301,title:'星海合集',count:12,tagType:'合集',ll_logo:'/img/t.png'}");
        assertEquals("星海合集", ((TextView) collection.itemView.findViewById(R.id.item_home_classic_subTitle)).getText().toString());
        assertEquals("12款", ((TextView) collection.itemView.findViewById(R.id.item_home_classic_relative_count)).getText().toString());
        ViewGroup.LayoutParams size = collection.itemView.findViewById(R.id.item_home_classic_relative_image).getLayoutParams();
        // The image is sized to half as tall as it is wide.
        assertEquals(size.width / 2, size.height);
        collection.itemView.findViewById(R.id.item_home_classic_relative_image).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.taltario.up7723.find.HejiDetailActivity", opened.getComponent().getClassName());
        assertEquals("301", opened.getStringExtra("heji_id"));

        // Any other tag type opens ClassicGameListActivity with its type and title. The click also
        // records a "classic_tag" event whose "tag" attribute joins type and title with an
        // underscore.
        tag("{tag_id:11,title:'角色扮演',count:3,tagType:'类型'}").itemView.findViewById(R.id.item_home_classic_relative_image).performClick();
        opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.taltario.up7723.classic.ClassicGameListActivity", opened.getComponent().getClassName());
        assertEquals("类型", opened.getStringExtra("tag_type"));
        assertEquals("角色扮演", opened.getStringExtra("tag_title"));
        MobclickAgent.Event last = MobclickAgent.events.get(MobclickAgent.events.size() - 1);
        assertEquals("classic_tag", last.id);
        assertEquals("类型_角色扮演", ((Map<?, ?>) last.attributes).get("tag"));
    }

    @Test
    public void pageIndicatorMarksTheSelectedPage() {
        // Three pages with labels numbered from 1, so selecting position 1 shows "2".
        PageIndicatorAdapter adapter = new PageIndicatorAdapter(activity, 3);
        adapter.setSelectedPosition(1);
        TextView selected = (TextView) ((ViewGroup) adapter.getView(1, null, null)).getChildAt(0);
        assertEquals("2", selected.getText().toString());
        assertEquals(activity.getColor(R.color.grey_fafafa), selected.getCurrentTextColor());
        // 复用的行换成未选中的样子
        ViewGroup reused = (ViewGroup) adapter.getView(2, (ViewGroup) selected.getParent(), null);
        TextView other = (TextView) reused.getChildAt(0);
        assertEquals("3", other.getText().toString());
        assertEquals(activity.getColor(R.color.black_333), other.getCurrentTextColor());
        assertEquals(0x00FFFFFF, ((ColorDrawable) other.getBackground()).getColor());
        adapter.setPageCount(5);
        assertEquals(5, adapter.getCount());
    }
}
