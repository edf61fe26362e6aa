package com.taltario.up7723.widget.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltario.up7723.R;
import com.taltario.up7723.apps.AppUtils;
import com.taltario.up7723.dao.http.download.GameDownloadModel;
import com.taltario.up7723.game.bean.GameDetailStaticData;
import com.taltario.up7723.http.download.DownloadManager;

/**
 * 详情页的加速下载栏：上方为主下载按钮，展开后下方为另一种下载（普通包或加速包）
 */
public class AccelerateDownloadView extends LinearLayout {
    public CornerDownLoadView mainDownloadView;
    public CornerDownLoadView subDownloadView;
    public boolean isExpanded;
    private ImageView topImage;
    private ImageView clickImage;
    private TextView moreVersionText;
    private int style;

    public AccelerateDownloadView(Context context) {
        this(context, null);
    }

    public AccelerateDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.accelerate_download_view, this);
        topImage = findViewById(R.id.accelerate_top_bg);
        clickImage = findViewById(R.id.accelerate_click_img);
        mainDownloadView = findViewById(R.id.accelerate_main_download);
        subDownloadView = findViewById(R.id.accelerate_sub_download);
        moreVersionText = findViewById(R.id.accelerate_more_version);
        clickImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isExpanded) {
                    collapse();
                } else {
                    expand();
                }
            }
        });
    }

    /**
     * 主按钮下载普通包，展开项下载加速包
     */
    public void setLocaldownloadUrl(Activity activity, DownloadManager<GameDownloadModel> manager, GameDetailStaticData data) {
        mainDownloadView.setData(activity, manager, data, false);
        subDownloadView.setData(activity, manager, data, true);
        subDownloadView.setButtonViewText("加速下载");
    }

    /**
     * 主按钮下载加速包，展开项下载普通包
     */
    public void setLocaldownloadUrlGather(Activity activity, DownloadManager<GameDownloadModel> manager, GameDetailStaticData data) {
        mainDownloadView.setData(activity, manager, data, true);
        subDownloadView.setData(activity, manager, data, false);
        subDownloadView.setButtonViewText("普通下载");
    }

    public void setMoreVersion(Activity activity, GameDetailStaticData data) {
        if (data.getIs_more() == 1) {
            moreVersionText.setVisibility(VISIBLE);
            AppUtils.bindDetailClick(activity, data, moreVersionText);
        } else {
            moreVersionText.setVisibility(GONE);
        }
    }

    public View getAccelerateDownloadView1() {
        return mainDownloadView;
    }

    public View getAccelerateDownloadView2() {
        return subDownloadView;
    }

    public void setTopBG(int resId) {
        topImage.setImageResource(resId);
    }

    public void setClickImgVisible(int visibility) {
        clickImage.setVisibility(visibility);
    }

    /**
     * 2 为只有主按钮的样式，不能展开
     */
    public void setStyle(int style) {
        this.style = style;
        if (style == 2) {
            collapse();
        }
    }

    public void expand() {
        if (style == 2) {
            return;
        }
        isExpanded = true;
        subDownloadView.setVisibility(VISIBLE);
    }

    public void collapse() {
        isExpanded = false;
        subDownloadView.setVisibility(GONE);
    }

    /**
     * 有下载任务：只显示主按钮的任务状态
     */
    public void showTaskState() {
        collapse();
        mainDownloadView.refreshButtonState2();
    }

    public void showDefaultState() {
        mainDownloadView.refreshButtonState2();
        subDownloadView.refreshButtonState2();
    }
}
