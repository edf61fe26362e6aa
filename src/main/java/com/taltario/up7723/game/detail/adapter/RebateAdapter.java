/*
 * Rebate notes as one text row each, using the tag-style row layout; rows come from the base
 * adapter's data, not from the constructor.
 */
package com.taltario.up7723.game.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.taltario.up7723.base.BaseListAdapter;

/**
 * 返利说明，每条一行
 */
public class RebateAdapter extends BaseListAdapter<String, TextRowHolder> {

    /**
     * Starts with no rows; the text must be supplied through the base adapter afterwards.
     */
    public RebateAdapter(Context context) {
        super(context);
    }

    @Override
    protected TextRowHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int i) {
        return TextRowHolder.tag(inflater, parent);
    }

    @Override
    protected void bindViewHolder(TextRowHolder holder, int position) {
        holder.textView.setText(getData().get(position));
    }
}
