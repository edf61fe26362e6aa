/*
 * Drives ArchiveUploadAdapter inside a real MultiTypeAdapter and RecyclerView to check
 * single-choice slot selection. The checked slot is drawn white and the others in the limit
 * background color. A tap moves the check to the tapped slot and passes its position to the
 * listener.
 */
package dradanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltario.up7723.R;
import com.taltario.up7723.bean.ArchiveUploadBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

@RunWith(RobolectricTestRunner.class)
public class ArchiveUploadAdapterTest {

    /**
     * Reads the solid color of item_layout in the row at a given child index. The test treats
     * child index as adapter position, which holds while every row is laid out from the top.
     */
    private static int background(RecyclerView list, int position) {
        View row = list.getChildAt(position).findViewById(R.id.item_layout);
        return ((ColorDrawable) row.getBackground()).getColor();
    }

    @Test
    public void choosingASlotChecksOnlyItAndReportsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Every position the adapter reports on a tap is appended here, so repeated reports show
        // up as repeated entries.
        List<Integer> chosen = new ArrayList<>();
        List<ArchiveUploadBean> slots = Arrays.asList(new ArchiveUploadBean(), new ArchiveUploadBean(), new ArchiveUploadBean());
        slots.get(0).setCheck(true);
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(ArchiveUploadBean.class, new ArchiveUploadAdapter(activity, chosen::add));
        adapter.setItems(slots);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // Measuring and laying out by hand makes the RecyclerView create and bind its row views
        // without a window. Before this, getChildAt has nothing to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        int white = activity.getResources().getColor(com.a7723.bzlogin.R.color.white, null);
        int plain = activity.getResources().getColor(R.color.game_archive_limit_bg_color, null);
        assertEquals(white, background(list, 0));
        assertEquals(plain, background(list, 2));

        list.getChildAt(2).performClick();
        // One tap reports position 2 once and clears the earlier check on slot 0.
        assertEquals(Arrays.asList(2), chosen);
        assertFalse(slots.get(0).isCheck());
        assertFalse(slots.get(1).isCheck());
        assertTrue(slots.get(2).isCheck());
        assertEquals(white, background(list, 2));

        // the checked slot chosen again stays checked
        list.getChildAt(2).performClick();
        assertTrue(slots.get(2).isCheck());
        // The repeat tap still reports, so the list now holds 2 twice.
        assertEquals(Arrays.asList(2, 2), chosen);
    }
}
