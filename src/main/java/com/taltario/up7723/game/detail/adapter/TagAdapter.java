/*
 * Shows a game's category tags in the tag row layout, taking the tags through the constructor.
 */
package com.taltario.up7723.game.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.taltario.up7723.base.BaseListAdapter;

import java.util.List;

/**
 * 游戏分类标签
 */
public class TagAdapter extends BaseListAdapter<String, TextRowHolder> {

    public TagAdapter(Context context, List<String> tags) {
        super(context);
        replaceAll(tags);
    }

    @Override
    protected TextRowHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int i) {
        return TextRowHolder.tag(inflater, parent);
    }

    @Override
    protected void bindViewHolder(TextRowHolder holder, int position) {
        // Each tag string is shown unchanged as the row's text.
        holder.textView.setText(getData().get(position));
    }
}
