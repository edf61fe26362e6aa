/*
 * Robolectric tests for BaseListAdapter's list editing and row recycling, and for the toast helper
 * of BaseContextAdapter. A NameAdapter subclass binds each row's text by position and counts how
 * many holders it creates. A DataSetObserver counts change notifications, which are compared
 * against the edits made.
 */
package com.taltario.up7723.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BaseListAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    static class NameHolder extends BaseListAdapter.ViewHolder {
        final TextView text;
        /**
         * Stays -1 until bindPosition is called, so the test can see that binding passed the row
         * position.
         */
        int position = -1;

        NameHolder(TextView itemView) {
            super(itemView);
            text = itemView;
        }

        @Override
        public void bindPosition(int position) {
            this.position = position;
        }
    }

    static class NameAdapter extends BaseListAdapter<String, NameHolder> {
        int created;

        NameAdapter(Context context) {
            super(context);
        }

        @Override
        protected NameHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int type) {
            // Counts holder creations, which tells a reused row apart from a rebuilt one.
            created++;
            return new NameHolder(new TextView(inflater.getContext()));
        }

        @Override
        protected void bindViewHolder(NameHolder holder, int position) {
            holder.text.setText(getData().get(position));
        }
    }

    @Test
    public void listOperationsNotifyAndRowsBindThroughRecycledHolders() {
        NameAdapter adapter = new NameAdapter(context);
        // A one-element array lets the anonymous observer change a count the test method can read.
        int[] changes = {0};
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        // Traced, the list goes [b,c], [a,b,c], [a,x,b,c], unchanged, unchanged, [a,x,b,c,d],
        // [a,b,c,d]. Five of the seven calls change it, and the empty insert and the null add send
        // no notification.
        adapter.addItems(Arrays.asList("b", "c"));
        adapter.addItemFirst("a");
        adapter.insertAll(Collections.singletonList("x"), 1);
        adapter.insertAllIfNotEmpty(Collections.emptyList(), 0);
        adapter.addItems(null);
        adapter.addItem("d", 4, false);
        adapter.removeItem("x");
        assertEquals(Arrays.asList("a", "b", "c", "d"), adapter.getData());
        assertEquals(5, changes[0]);
        assertEquals("c", adapter.getItem(2));
        // Index 9 is past the four items and returns null instead of throwing.
        assertNull(adapter.getItemSafely(9));

        ListView parent = new ListView(context);
        View row = adapter.getView(1, null, parent);
        // getView keeps the holder as the row's tag.
        NameHolder holder = (NameHolder) row.getTag();
        assertEquals("b", holder.text.getText().toString());
        assertEquals(1, holder.position);
        // Passing the row back as convertView reuses it, rebinding its holder to position 3
        // without creating another.
        assertSame(row, adapter.getView(3, row, parent));
        assertEquals("d", holder.text.getText().toString());
        assertEquals(3, holder.position);
        assertEquals(1, adapter.created);
        // With forced recreation the convertView is ignored, so a new row and a second holder are
        // made.
        adapter.setForceRecreateView(true);
        assertNotSame(row, adapter.getView(3, row, parent));
        assertEquals(2, adapter.created);

        // With true as the last argument, only "z" is left in the data afterwards.
        adapter.addItem("z", 0, true);
        assertEquals(Collections.singletonList("z"), adapter.getData());
        adapter.replaceAll(null);
        assertFalse(adapter.hasData());
    }

    @Test
    public void contextAdapterToastsOnlyNonEmptyMessages() {
        // An empty adapter whose only use here is showMessage.
        BaseContextAdapter adapter = new BaseContextAdapter(context) {
            @Override
            public int getCount() {
                return 0;
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return convertView;
            }
        };
        // Empty and null messages give no toast; the looper is idled so any posted toast would
        // have been counted.
        adapter.showMessage("");
        adapter.showMessage(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
        adapter.showMessage("已复制");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已复制", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }
}
