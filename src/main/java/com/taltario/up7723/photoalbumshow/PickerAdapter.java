/*
 * Shared list screen and row adapter used by the image and video pickers. showPicker installs the
 * layout, fills the adapter with the given rows and forwards row taps to a listener. Callers
 * change Row.checked or data themselves and then call notifyDataSetChanged. A row draws its icon
 * when one is set, otherwise a Glide thumbnail of its file, and shows a checkbox only in
 * multi-choice mode.
 */
package com.taltario.up7723.photoalbumshow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taltario.up7723.R;
import com.taltario.up7723.base.BaseListAdapter;
import com.taltario.up7723.widget.view.TitleBarView;

import java.io.File;
import java.util.List;

/**
 * 选择页（应用、图片、视频）的一行：图标或缩略图、名称、说明，多选时带勾
 */
public class PickerAdapter extends BaseListAdapter<PickerAdapter.Row, PickerAdapter.RowHolder> {
    private final boolean multiChoice;

    /**
     * One picker entry; data is left to the caller, e.g. the album page keeps the selected item
     * object here per row.
     */
    public static class Row {
        public Drawable icon;
        public File file;
        public String name;
        public String desc;
        public boolean checked;
        public Object data;
    }

    public interface OnRowClickListener {
        void onRowClick(Row row);
    }

    public PickerAdapter(Context context, boolean multiChoice) {
        super(context);
        this.multiChoice = multiChoice;
    }

    /**
     * 把选择页（activity_picker_list）放进 activity：标题与返回、rows 的列表与空视图，点一行交给 listener；单选时不显示“完成”
     */
    public static PickerAdapter showPicker(Activity activity, String title, boolean multiChoice, List<Row> rows, final OnRowClickListener listener) {
        // Replaces the activity's whole content view, so callers must look up picker views such as
        // picker_done only after this call.
        activity.setContentView(R.layout.activity_picker_list);
        TitleBarView titleBarView = activity.findViewById(R.id.titlebarView);
        titleBarView.setTitleText(title);
        titleBarView.setBackBtn(activity);
        if (!multiChoice) {
            activity.findViewById(R.id.picker_done).setVisibility(View.GONE);
        }
        final PickerAdapter adapter = new PickerAdapter(activity, multiChoice);
        adapter.replaceAll(rows);
        ListView listView = activity.findViewById(R.id.picker_list);
        // The empty view appears in place of the list when rows is empty.
        listView.setEmptyView(activity.findViewById(R.id.picker_empty));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list has no header, so position indexes the adapter data directly.
                listener.onRowClick(adapter.getData().get(position));
            }
        });
        return adapter;
    }

    @Override
    protected RowHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int i) {
        return new RowHolder(inflater.inflate(R.layout.item_picker, parent, false));
    }

    @Override
    protected void bindViewHolder(RowHolder holder, int position) {
        Row row = getData().get(position);
        // An icon takes priority over a file, and a row with neither sets no image.
        if (row.icon != null) {
            holder.icon.setImageDrawable(row.icon);
        } else if (row.file != null) {
            Glide.with(getContext()).load(row.file).into(holder.icon);
        }
        holder.name.setText(row.name);
        holder.desc.setText(row.desc);
        // Checkboxes show only in multi-choice mode, matching the done button that single choice
        // hides.
        holder.check.setVisibility(multiChoice ? View.VISIBLE : View.GONE);
        holder.check.setChecked(row.checked);
    }

    static class RowHolder extends BaseListAdapter.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView desc;
        final CheckBox check;

        RowHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.picker_icon);
            name = itemView.findViewById(R.id.picker_name);
            desc = itemView.findViewById(R.id.picker_desc);
            check = itemView.findViewById(R.id.picker_check);
        }
    }
}
