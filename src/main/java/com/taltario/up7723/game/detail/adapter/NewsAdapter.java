/*
 * Lists a game's news articles as single text rows. Tapping a row opens the article's url in the
 * web page screen, titled with the article's title.
 */
package com.taltario.up7723.game.detail.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltario.up7723.apps.AppNavigator;
import com.taltario.up7723.base.BaseListAdapter;
import com.taltario.up7723.game.bean.GameStrategy;

import java.util.List;

/**
 * 游戏资讯，点一条打开文章
 */
public class NewsAdapter extends BaseListAdapter<GameStrategy, TextRowHolder> {
    private final Activity activity;

    public NewsAdapter(Activity activity, List<GameStrategy> news) {
        super(activity);
        this.activity = activity;
        replaceAll(news);
    }

    @Override
    protected TextRowHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int i) {
        return TextRowHolder.row(inflater, parent);
    }

    @Override
    protected void bindViewHolder(TextRowHolder holder, int position) {
        // The item is final so the click listener can capture it. The listener is set on every
        // bind, so a recycled row opens its current article rather than an earlier one.
        final GameStrategy news = getData().get(position);
        holder.textView.setText(news.getTitle());
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppNavigator.openWebPage(activity, news.getTitle(), news.getUrl(), null);
            }
        });
    }
}
