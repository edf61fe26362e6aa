/*
 * Runs a search screen in which the search button and the keyboard's search or Enter key all lead
 * to search(). search() writes the word into the field, records it in SearchHistory and hands it
 * to the SearchHostFragment in the container. The fragment is built in onCreate from the optional
 * KEY_WORD extra and committed at once, so hostFragment exists before any later call reaches it.
 * Activity results and back presses are offered to the fragment first.
 */
package com.taltario.up7723.game;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import dradanor.SearchHostFragment;

import com.taltario.up7723.R;
import com.taltario.up7723.apps.AppUtils;
import com.taltario.up7723.base.BaseFragmentActivity;
import com.taltario.up7723.main.bean.SearchHistory;

/**
 * 游戏搜索：带 KEY_WORD 打开时直接搜这个词，否则先显示热搜与历史
 */
public class GameSearchActivity extends BaseFragmentActivity {
    public static final String KEY_WORD = "key_word";
    private EditText searchEdit;
    private SearchHostFragment hostFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_search);
        searchEdit = findViewById(R.id.game_search_edit);
        findViewById(R.id.game_search_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.game_search_btn).setOnClickListener(v -> search(searchEdit.getText().toString().trim()));
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            // Fires for the IME search action or a hardware Enter key. For a key event only
            // ACTION_DOWN searches, so one press with its down and up events runs a single search.
            // Returning true consumes both events.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                    search(searchEdit.getText().toString().trim());
                }
                return true;
            }
            return false;
        });
        String keyWord = getIntent().getStringExtra(KEY_WORD);
        hostFragment = SearchHostFragment.newInstance(keyWord);
        // commitNow runs the replace synchronously instead of queueing it, so the fragment is
        // attached when onCreate returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.game_search_container, hostFragment).commitNow();
        if (!TextUtils.isEmpty(keyWord)) {
            searchEdit.setText(keyWord);
            // A word from the intent is recorded here without going through search(), because the
            // fragment already received it in newInstance.
            SearchHistory.record(SearchHistory.class, keyWord);
        }
    }

    /**
     * 搜索一个词：记入历史并显示它的结果；空词不搜
     */
    public void search(String keyWord) {
        // Empty input shows a toast and stops before touching the field, the history or the
        // fragment. The button and keyboard paths pass trimmed text, so input of only spaces
        // counts as empty.
        if (TextUtils.isEmpty(keyWord)) {
            showTextToast("请输入搜索内容");
            return;
        }
        // The field is rewritten only when it differs, as when the typed " abc " arrives trimmed
        // as "abc".
        if (!keyWord.equals(searchEdit.getText().toString())) {
            searchEdit.setText(keyWord);
        }
        // Puts the cursor after the last character of the word.
        searchEdit.setSelection(keyWord.length());
        AppUtils.hideKeyboard(this);
        SearchHistory.record(SearchHistory.class, keyWord);
        hostFragment.search(keyWord);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        hostFragment.onResultReturned(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // If the fragment closes an open section itself, the back press ends there; otherwise it
        // is passed to the base class.
        if (hostFragment != null && hostFragment.closeSection()) {
            return;
        }
        super.onBackPressed();
    }
}
