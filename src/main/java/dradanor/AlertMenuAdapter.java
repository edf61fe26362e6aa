/*
 * Feeds an alert-style menu list of plain entries, with an optional title row on top and optional
 * exit and cancel rows at the end. The constructor builds one list of strings plus a parallel
 * array of row types. getView picks a row layout from the type at each position.
 */
package dradanor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.a7723.bzlogin.R;

import java.util.ArrayList;
import java.util.List;

class AlertMenuAdapter extends BaseAdapter {
    private List<String> items;
    /**
     * Runs parallel to items. Slots that are never assigned stay 0, which is TYPE_NORMAL.
     */
    private int[] itemTypes;
    private Context context;
    private boolean hasTitle = false;

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_EXIT = 2;
    public static final int TYPE_CANCEL = 3;

    /**
     * Returns null for null or empty input. Otherwise it returns a new mutable ArrayList, which
     * the constructor relies on when it adds rows.
     */
    public static List<String> toList(final String[] src) {
        if (src == null || src.length == 0) {
            return null;
        }

        List<String> result = new ArrayList<String>();
        for (int i = 0; i < src.length; i++) {
            result.add(src[i]);
        }

        return result;
    }

    public AlertMenuAdapter(Context context, String title, String[] items, String exit, String cancel) {
        if (items == null || items.length == 0) {
            this.items = new ArrayList<>();
        } else {
            this.items = toList(items);
        }
        // Three spare slots cover the title, exit and cancel rows. Example: items {A,B} with title
        // T, exit E and cancel C gives a length-5 array. T takes slot 0 and shifts A and B to 1
        // and 2, E lands at 3 and C at 4.
        this.itemTypes = new int[this.items.size() + 3];
        this.context = context;

        if (title != null && !title.equals("")) {
            this.itemTypes[0] = TYPE_TITLE;
            this.hasTitle = true;
            this.items.add(0, title);
        }
        // Exit and cancel types are written at the current size before the add, so each marks the
        // index its string is about to take.
        if (exit != null && !exit.equals("")) {
            this.itemTypes[this.items.size()] = TYPE_EXIT;
            this.items.add(exit);
        }
        if (cancel != null && !cancel.equals("")) {
            this.itemTypes[this.items.size()] = TYPE_CANCEL;
            this.items.add(cancel);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int id) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        String text= (String) getItem(position);
        int type = itemTypes[position];

        // A recycled row inflated for a different type has the wrong layout, so a fresh row is
        // inflated instead.
        if (convertView == null || ((ViewHolder) convertView.getTag()).type != type) {
            viewHolder = new ViewHolder();
            if (type == TYPE_CANCEL) {
                convertView = View.inflate(context, R.layout.alert_dialog_menu_list_layout_cancel, null);
            } else if (type == TYPE_NORMAL) {
                convertView = View.inflate(context, R.layout.alert_dialog_menu_list_layout, null);
            } else if (type == TYPE_TITLE) {
                convertView = View.inflate(context, R.layout.alert_dialog_menu_list_layout_title, null);
            } else if (type == TYPE_EXIT) {
                convertView = View.inflate(context, R.layout.alert_dialog_menu_list_layout_special, null);
            }

            viewHolder.text = (TextView) convertView.findViewById(R.id.popup_text);
            viewHolder.type = type;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.text.setText(text);
        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        // The title row at position 0 reports itself disabled, so taps on it are ignored.
        if (position == 0 && hasTitle) return false;
        return super.isEnabled(position);
    }

    static class ViewHolder {
        TextView text;
        int type;
    }
}
