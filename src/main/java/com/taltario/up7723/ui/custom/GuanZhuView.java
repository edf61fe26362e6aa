/*
 * A follow button built on a text view that centres its text and switches between an unfollowed
 * look, whose background can be replaced, and a followed look with a fixed background.
 * Construction always starts it in the unfollowed state.
 */
package com.taltario.up7723.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.taltario.up7723.R;

/**
 * 关注按钮：未关注显示“+ 关注”（背景可换），已关注显示“已关注”
 */
public class GuanZhuView extends AppCompatTextView {
    /**
     * Background for the unfollowed state only; the constructor applies it before any setter can
     * run.
     */
    private int defaultDrawableId = R.drawable.shape_corner_25dp_stroke_a0a0a0_transparent_sel;

    public GuanZhuView(Context context) {
        this(context, null);
    }

    public GuanZhuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setGuanZhuType(false);
    }

    public void setDefaultDrawableId(int drawableId) {
        // Takes effect on the next setGuanZhuType(false) call; the background already on screen is
        // not changed here.
        defaultDrawableId = drawableId;
    }

    public void setGuanZhuType(boolean followed) {
        if (followed) {
            setText("已关注");
            setBackgroundResource(R.drawable.shape_corner_20dp_e5fff2);
        } else {
            setText("+ 关注");
            setBackgroundResource(defaultDrawableId);
        }
    }
}
