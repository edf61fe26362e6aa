/*
 * Checks in Robolectric how AlertMenuAdapter lays out an alert menu as one list: an optional title
 * row, the item rows, an optional extra row and a cancel row, each read back through its
 * popup_text view. It also checks which rows are clickable and when a recycled row view is reused.
 */
package dradanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.taltario.up7723.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlertMenuAdapterTest {
    private final FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

    private String text(View row) {
        return ((TextView) row.findViewById(R.id.popup_text)).getText().toString();
    }

    @Test
    public void showsTitleItemsExitAndCancel() {
        AlertMenuAdapter adapter = new AlertMenuAdapter(RuntimeEnvironment.getApplication(), "分享到", new String[]{"QQ", "微信"}, "举报", "取消");
        // Two items plus the title, extra and cancel rows give 5 rows, in the order the rows array
        // spells out.
        assertEquals(5, adapter.getCount());
        String[] rows = {"分享到", "QQ", "微信", "举报", "取消"};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i], text(adapter.getView(i, null, parent)));
        }
        // The title row is disabled, while item and cancel rows are enabled.
        assertFalse(adapter.isEnabled(0));
        assertTrue(adapter.isEnabled(1));
        assertTrue(adapter.isEnabled(4));

        View item = adapter.getView(1, null, parent);
        // A recycled item row is handed back for another item, but not for the cancel row, which
        // needs a different view.
        assertSame(item, adapter.getView(2, item, parent));
        assertNotSame(item, adapter.getView(4, item, parent));
    }

    @Test
    public void withoutTitleEveryRowIsClickable() {
        // An empty title with null items and a null extra row leaves only the cancel row, which
        // sits at position 0 and is enabled.
        AlertMenuAdapter adapter = new AlertMenuAdapter(RuntimeEnvironment.getApplication(), "", null, null, "取消");
        assertEquals(1, adapter.getCount());
        assertEquals("取消", text(adapter.getView(0, null, parent)));
        assertTrue(adapter.isEnabled(0));
    }
}
