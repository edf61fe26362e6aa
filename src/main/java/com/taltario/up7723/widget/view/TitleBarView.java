/*
 * A title bar inflated from a layout, with a back image, a centered title and an optional right
 * text button whose text, click and visibility are set on demand.
 */
package com.taltario.up7723.widget.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltario.up7723.R;

/**
 * 页面顶部标题栏：左侧返回，中间标题
 */
public class TitleBarView extends RelativeLayout {

    public interface OnBackClickListener {
        void onBackClick();
    }

    private final ImageView backImage;
    private final TextView titleText;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_title_bar, this);
        backImage = findViewById(R.id.title_bar_back);
        titleText = findViewById(R.id.title_bar_title);
    }

    /**
     * 返回键关闭该页面
     */
    public void setBackBtn(Activity activity) {
        // Replaces any handler set by setBtnLeftBackClickListener; whichever of the two is called
        // last wins.
        backImage.setOnClickListener(v -> activity.finish());
    }

    public void setBtnLeftBackClickListener(OnBackClickListener listener) {
        backImage.setOnClickListener(v -> listener.onBackClick());
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }

    /**
     * 右侧的文字按钮
     */
    public void setRightTextBtn1(String text, OnClickListener listener) {
        // Looked up on each call rather than kept in a field; it becomes visible here and no
        // method in this class hides it again.
        TextView right = findViewById(R.id.title_bar_right_text);
        right.setText(text);
        right.setOnClickListener(listener);
        right.setVisibility(VISIBLE);
    }
}
