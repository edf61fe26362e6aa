/*
 * A title bar with a back image, a center title and two right image buttons, each found by id in
 * the inflated layout; the back image and first right image are public so callers can attach their
 * own handlers.
 */
package com.taltario.up7723.widget.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltario.up7723.R;

/**
 * 标题栏：返回、标题或两个页签、右侧两个图片按钮
 */
public class TitleBarView2 extends RelativeLayout {
    public final ImageView backImage;
    public final ImageView rightImageBtn;
    private final ImageView rightImage1Btn;
    private final TextView titleText;

    public TitleBarView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_title_bar2, this);
        backImage = findViewById(R.id.title_bar2_back);
        titleText = findViewById(R.id.title_bar2_title);
        rightImageBtn = findViewById(R.id.title_bar2_right);
        rightImage1Btn = findViewById(R.id.title_bar2_right1);
    }

    public void setBackBtn(Activity activity) {
        // A back tap finishes the given activity; a listener set directly on backImage later
        // replaces this one.
        backImage.setOnClickListener(v -> activity.finish());
    }

    public void setleftbackImgVisible(int visibility) {
        // Takes a View visibility constant such as VISIBLE or GONE.
        backImage.setVisibility(visibility);
    }

    public void setImageRight1BtnVisiable(int visibility) {
        rightImage1Btn.setVisibility(visibility);
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }

    public void setCenterTitleTextColor(String color) {
        // Color.parseColor accepts strings like #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException on anything it cannot parse.
        titleText.setTextColor(Color.parseColor(color));
    }
}
