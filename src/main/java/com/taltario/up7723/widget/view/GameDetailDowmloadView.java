/*
 * Inflates a layout holding a progress bar and a text button, and in booking mode turns that
 * button into a reservation control. setBookingData stores the activity and static data, hides the
 * progress bar, draws the state from getIs_booking and installs a click handler constructed with
 * this view, the data and the activity. When the booking callback reports success, onBooked marks
 * the shared data as booked and redraws; onBookFailed shows the failure message.
 */
package com.taltario.up7723.widget.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taltario.up7723.R;
import com.taltario.up7723.game.bean.GameDetailStaticData;

import dradanor.ToastUtil;

/**
 * 详情页的下载按钮：进度条上叠一个文字按钮；预约游戏时按钮用来预约
 */
public class GameDetailDowmloadView extends FrameLayout {
    public TextView downloadButton;
    protected ProgressBar progressBar;
    protected Activity activity;
    protected GameDetailStaticData staticData;

    public GameDetailDowmloadView(Context context) {
        this(context, null);
    }

    public GameDetailDowmloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.game_detail_download_view, this);
        downloadButton = findViewById(R.id.detail_download_text);
        progressBar = findViewById(R.id.detail_download_progress);
    }

    public void setButtonViewText(String text) {
        downloadButton.setText(text);
    }

    /**
     * 预约游戏：按钮显示预约状态，点击先登录再预约
     */
    public void setBookingData(Activity activity, GameDetailStaticData staticData) {
        this.activity = activity;
        // staticData must be set before showBookingState runs, because that method reads
        // getIs_booking from it.
        this.staticData = staticData;
        progressBar.setVisibility(GONE);
        showBookingState();
        downloadButton.setOnClickListener(new GameDetailDowmloadView$c(this, staticData, activity));
    }

    protected void showBookingState() {
        // Only the value 1 counts as booked; any other value shows the bookable state. A booked
        // button is disabled so it cannot be tapped again.
        boolean booked = staticData.getIs_booking() == 1;
        downloadButton.setText(booked ? "已预约" : "预约");
        downloadButton.setEnabled(!booked);
        downloadButton.setBackgroundResource(booked ? R.drawable.shape_corner_20dp_e5fff2 : R.drawable.shape_corner_20dp_00cb4e);
    }

    /**
     * 预约请求成功
     */
    void onBooked() {
        // Updating the shared data first lets showBookingState redraw as booked and disable the
        // button.
        staticData.setIs_booking(1);
        showBookingState();
        ToastUtil.show("预约成功，游戏上线后会通知你");
    }

    void onBookFailed(String msg) {
        ToastUtil.show(msg);
    }
}
