/*
 * Shows two rows of clickable words: hot search terms fetched from game_qgh, and the local search
 * history. A tapped word is passed to the listener. History is kept in private SharedPreferences
 * as one newline-joined string, newest first, with at most MAX_HISTORY entries. saveHistory only
 * writes it, so the row changes on screen only after getHistory is called. getData casts the
 * view's context to Activity for the request, so the view must sit in an Activity.
 */
package com.taltario.up7723.game.qqminigame.widget;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.taltario.up7723.R;
import com.taltario.up7723.http.utils.HttpClient;
import com.taltario.up7723.http.utils.JsonCallback;
import com.taltario.up7723.http.utils.ServiceInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 小游戏搜索的热门词与搜索历史，点击一项即搜索
 */
public class QQGameSearchHotHistoryView extends LinearLayout {
    private static final String PREFS = "qqmini_search";
    private static final String KEY_HISTORY = "history";
    private static final int MAX_HISTORY = 10;
    /**
     * Entries are joined and split on this character, so a term that contains a newline would be
     * read back as two entries.
     */
    private static final String SEPARATOR = "\n";
    private final ViewGroup hotLayout;
    private final ViewGroup historyLayout;
    private GameSearchHotHistoryListener listener;

    public QQGameSearchHotHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_qqgame_search_hot_history, this);
        hotLayout = findViewById(R.id.qqgame_search_hot_layout);
        historyLayout = findViewById(R.id.qqgame_search_history_layout);
        // Removes the stored key and redraws, which leaves the history row empty.
        findViewById(R.id.qqgame_search_history_clear).setOnClickListener(v -> {
            prefs().edit().remove(KEY_HISTORY).apply();
            getHistory();
        });
    }

    public void setGameSearchHotHistoryListener(GameSearchHotHistoryListener listener) {
        this.listener = listener;
    }

    /**
     * 取热门词，并显示历史
     */
    public void getData() {
        getHistory();
        // Failures and empty replies are ignored, so the hot row keeps whatever it showed before.
        HttpClient.get((Activity) getContext(), ServiceInterface.game_qgh, null, new JsonCallback<List<String>>(getContext(), new TypeToken<List<String>>() {
        }.getType()) {
            @Override
            public void onSuccess(List<String> response, int id) {
                fill(hotLayout, response);
            }

            @Override
            public void onFaild(int code, String errorMsg) {
            }

            @Override
            public void onNoData(int code, String errorMsg) {
            }
        });
    }

    public void getHistory() {
        fill(historyLayout, readHistory());
    }

    /**
     * 记在最前，去掉重复的，最多 10 条
     */
    public void saveHistory(String value) {
        // Null or empty input is dropped before storage is read.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        List<String> history = readHistory();
        // Removing first keeps each term once: history [b, a, c] with value a gives [a, b, c].
        history.remove(value);
        history.add(0, value);
        // Trims from the end, so adding an 11th term drops the oldest one.
        while (history.size() > MAX_HISTORY) {
            history.remove(history.size() - 1);
        }
        prefs().edit().putString(KEY_HISTORY, TextUtils.join(SEPARATOR, history)).apply();
    }

    private List<String> readHistory() {
        String saved = prefs().getString(KEY_HISTORY, "");
        // An absent or empty value gives an empty list instead of the one-element list split would
        // return. The copy into an ArrayList makes the list mutable for saveHistory.
        return saved.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(saved.split(SEPARATOR)));
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void fill(ViewGroup layout, List<String> words) {
        // Old words are removed first, so each fill replaces the row instead of appending to it.
        layout.removeAllViews();
        // 10 dp in pixels: density 3 gives 30 px side padding and 15 px top and bottom padding.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        for (String word : words) {
            TextView text = new TextView(getContext());
            text.setText(word);
            text.setPadding(padding, padding / 2, padding, padding / 2);
            // The listener field is read at click time, so a listener set after fill still
            // receives the clicks.
            text.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onSearch(word);
                }
            });
            layout.addView(text);
        }
    }

    public interface GameSearchHotHistoryListener {
        void onSearch(String gameName);
    }
}
