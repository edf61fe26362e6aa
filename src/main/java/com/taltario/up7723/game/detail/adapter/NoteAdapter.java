/*
 * Shows the detail intro's note entries as text rows. setData and updateData rebuild the list from
 * the static data, and setDynamicData only asks for a redraw.
 */
package com.taltario.up7723.game.detail.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltario.up7723.R;
import com.taltario.up7723.game.bean.GameDetailDynamicData;
import com.taltario.up7723.game.bean.GameDetailStaticData;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情简介里的说明条目（标题与内容）
 */
public class NoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    /**
     * The adapter's own copy of the notes; the server list is copied in, so later changes to that
     * list do not reach the adapter without another setData.
     */
    private final List<GameDetailStaticData.DetailNoteBean> notes = new ArrayList<>();

    public NoteAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * staticData must be non-null; a null note list leaves the adapter empty rather than failing.
     */
    public void setData(GameDetailStaticData staticData, GameDetailDynamicData dynamicData) {
        notes.clear();
        if (staticData.getDetail_note() != null) {
            notes.addAll(staticData.getDetail_note());
        }
        notifyDataSetChanged();
    }

    public void updateData(GameDetailStaticData staticData, GameDetailDynamicData dynamicData) {
        setData(staticData, dynamicData);
    }

    public void setDynamicData(GameDetailDynamicData dynamicData) {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_detail_tab_text, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each row reads as title, full-width colon, content: title 大小 with content 1G gives
        // "大小：1G", and a null part prints as "null".
        GameDetailStaticData.DetailNoteBean note = notes.get(position);
        ((TextView) holder.itemView).setText(note.getTitle() + "：" + note.getContent());
    }

    @Override
    public int getItemCount() {
        return notes.size();
    }
}
