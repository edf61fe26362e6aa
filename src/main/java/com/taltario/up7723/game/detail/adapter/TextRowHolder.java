/*
 * Shared text-row holder for the detail adapters; the tag and row factories differ only in the
 * layout they inflate.
 */
package com.taltario.up7723.game.detail.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltario.up7723.R;
import com.taltario.up7723.base.BaseListAdapter;

/**
 * 详情简介里一行文字的 holder（标签、资讯、返利）
 */
class TextRowHolder extends BaseListAdapter.ViewHolder {
    final TextView textView;

    TextRowHolder(LayoutInflater inflater, ViewGroup parent, int layoutId) {
        super(inflater.inflate(layoutId, parent, false));
        // The row view is cast straight to TextView, so both layouts must have a TextView as their
        // root.
        textView = (TextView) getItemView();
    }

    static TextRowHolder tag(LayoutInflater inflater, ViewGroup parent) {
        return new TextRowHolder(inflater, parent, R.layout.item_detail_tag);
    }

    static TextRowHolder row(LayoutInflater inflater, ViewGroup parent) {
        return new TextRowHolder(inflater, parent, R.layout.item_detail_tab_text);
    }
}
