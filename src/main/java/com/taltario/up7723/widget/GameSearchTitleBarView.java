/*
 * Search title bar that inflates its layout and forwards back clicks, search requests and every
 * text change to one GameSearchTitleBarListener. A search starts from the button or from the
 * keyboard's search or Enter action, and passes the field's full, untrimmed text. Events that
 * happen before setGameSearchTitleBarListener are dropped, since each callback checks for null.
 */
package com.taltario.up7723.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.taltario.up7723.R;

/**
 * 搜索标题栏：返回、输入框、搜索按钮
 */
public class GameSearchTitleBarView extends LinearLayout {
    private final EditText editText;
    /**
     * Null until set; every event is ignored while it is null.
     */
    private GameSearchTitleBarListener listener;

    public GameSearchTitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_game_search_title_bar, this);
        editText = findViewById(R.id.game_search_edit);
        findViewById(R.id.game_search_back).setOnClickListener(v -> {
            if (listener != null) {
                listener.onBackClick();
            }
        });
        findViewById(R.id.game_search_btn).setOnClickListener(v -> search());
        editText.setOnEditorActionListener((v, actionId, event) -> {
            // Matches the IME search action or a hardware Enter key; Enter sends both a down and
            // an up event, so the next check searches only on down, or when there is no event, to
            // avoid firing twice; both are consumed by returning true.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                    search();
                }
                return true;
            }
            // Other actions return false so the EditText handles them as usual.
            return false;
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each edit, including text set through setText, so the listener also
                // hears programmatic changes.
                if (listener != null) {
                    listener.onSearchTextChanged(s.toString());
                }
            }
        });
    }

    private void search() {
        if (listener != null) {
            listener.onSearch(editText.getText().toString());
        }
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    /**
     * 打开页面时是否弹出键盘
     */
    public void setShowOrHideSoftInput(boolean show) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            // showSoftInput only acts on a focused view, so focus is requested first.
            editText.requestFocus();
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // Hiding needs only the field's window token, not focus.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public void setGameSearchTitleBarListener(GameSearchTitleBarListener listener) {
        this.listener = listener;
    }

    public interface GameSearchTitleBarListener {
        void onBackClick();

        /**
         * Receives the raw text, which may be empty or padded with spaces.
         */
        void onSearch(String searchContent);

        void onSearchTextChanged(String value);
    }
}
