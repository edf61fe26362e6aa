/*
 * Full-size overlay that shows one of three inflated state layouts at a time (loading, network
 * failure, no data) and makes itself visible whenever a state is set. Tapping the failure layout
 * calls onRefresh on the listener. The overlay is hidden with setVisible or setVisibility.
 */
package com.taltario.up7723.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.taltario.up7723.R;

/**
 * 页面加载状态：加载中、网络失败（点击重试）、无数据。初始为加载中。
 */
public class DefaultLoadingView extends FrameLayout {
    private View progressLayout;
    private View netFailedLayout;
    private View noDataLayout;
    private ImageView noDataImage;
    /**
     * While null, retry taps do nothing.
     */
    private OnDefaultLoadingListener listener;

    public DefaultLoadingView(Context context) {
        this(context, null);
    }

    public DefaultLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.default_loading_view_layout, this, true);
        progressLayout = findViewById(R.id.loading_view_progress);
        netFailedLayout = findViewById(R.id.loading_view_net_failed);
        noDataLayout = findViewById(R.id.loading_view_no_data);
        noDataImage = findViewById(R.id.loading_view_no_data_image);
        netFailedLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the failure layout reacts to taps; taps on the other states are absorbed by
                // the clickable overlay.
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        });
        // 盖住下面的内容，不让点击穿透
        setClickable(true);
    }

    public void setOnDefaultLoadingListener(OnDefaultLoadingListener listener) {
        this.listener = listener;
    }

    public void setLoading() {
        show(progressLayout);
    }

    public void setNetFailed() {
        show(netFailedLayout);
    }

    public void setNoData() {
        show(noDataLayout);
    }

    public void setNoDataText(String text) {
        ((TextView) findViewById(R.id.loading_view_no_data_text)).setText(text);
    }

    public void setNoDataImage(@DrawableRes int resId) {
        noDataImage.setImageResource(resId);
    }

    public void setVisible(int visibility) {
        setVisibility(visibility);
    }

    private void show(View state) {
        // A hidden overlay reappears with the chosen state.
        setVisibility(VISIBLE);
        // Views are compared by reference, so exactly one of the three stays visible.
        progressLayout.setVisibility(state == progressLayout ? VISIBLE : GONE);
        netFailedLayout.setVisibility(state == netFailedLayout ? VISIBLE : GONE);
        noDataLayout.setVisibility(state == noDataLayout ? VISIBLE : GONE);
    }

    public interface OnDefaultLoadingListener {
        void onRefresh();
    }
}
