/*
 * Shows server-suggested keywords under the search box as the user types, and hides itself
 * whenever there is nothing to show. searchRecommend trims the input and requests suggestions. A
 * round counter and the saved keyword make replies that arrive after a newer request, or after
 * updateKeyword, do nothing. show rebuilds all child TextViews from scratch on each call.
 */
package com.taltario.up7723.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.taltario.up7723.http.utils.HttpClient;
import com.taltario.up7723.http.utils.JsonCallback;
import com.taltario.up7723.http.utils.ServiceInterface;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 输入时联想的关键词
 */
public class GameSearchRecommendView extends LinearLayout {
    private String keyword = "";
    /**
     * Raised by every request and by updateKeyword; a callback acts only if the round it captured
     * still equals this value, so only the latest call can change the list.
     */
    private int round;

    public GameSearchRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Stays hidden until show receives a non-empty list.
        setVisibility(GONE);
    }

    /**
     * 按输入的文字取联想词，flag 为搜索的分类
     */
    public void searchRecommend(Activity activity, String value, int flag) {
        // Null or whitespace-only input becomes "" and only clears and hides the list without a
        // request, so "  " hides it at once.
        keyword = value == null ? "" : value.trim();
        if (TextUtils.isEmpty(keyword)) {
            show(null);
            return;
        }
        // Copies captured by the callback; current is the value after incrementing, so the third
        // request carries 3.
        String asked = keyword;
        int current = ++round;
        Map<String, Object> params = new HashMap<>();
        params.put("key_word", asked);
        params.put("flag", flag);
        HttpClient.get(activity, ServiceInterface.game_gsk, params, new JsonCallback<List<String>>(activity, new TypeToken<List<String>>() {
        }.getType()) {
            @Override
            public void onSuccess(List<String> response, int id) {
                // 只显示最后一次输入的联想
                if (current == round && asked.equals(keyword)) {
                    show(response);
                }
            }

            @Override
            public void onFaild(int code, String errorMsg) {
                // Failure and no-data clear the list only for the latest round; unlike success
                // they do not compare keywords.
                if (current == round) {
                    show(null);
                }
            }

            @Override
            public void onNoData(int code, String errorMsg) {
                if (current == round) {
                    show(null);
                }
            }
        });
    }

    /**
     * 搜索开始后换成给定的关键词，空时收起
     */
    public void updateKeyword(Activity activity, String value) {
        // Stored as given, not trimmed; raising round makes any request still in flight stale, so
        // its reply cannot re-show suggestions over the started search.
        keyword = value;
        round++;
        show(null);
    }

    private void show(List<String> words) {
        removeAllViews();
        if (words == null || words.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        // Converts 12dp to pixels, for example 36 px at density 3.0.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (String word : words) {
            TextView text = new TextView(getContext());
            text.setText(word);
            text.setPadding(padding, padding, padding, padding);
            addView(text);
        }
        setVisibility(VISIBLE);
    }
}
