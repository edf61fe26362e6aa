// Stand-in of ArtPlayer's ControlPanel (no registry serves ArtPlayer): a cover image (id "video_cover") and the progress listener.
package org.salient.artplayer.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.salient.artplayer.ui.listener.ProgressExternalListener;

public class ControlPanel extends FrameLayout {
    private final ImageView cover;
    private ProgressExternalListener progressListener;

    public ControlPanel(Context context) {
        super(context);
        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int id = context.getResources().getIdentifier("video_cover", "id", context.getPackageName());
        if (id != 0) {
            cover.setId(id);
        }
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setExternalProgressListener(ProgressExternalListener listener) {
        progressListener = listener;
    }

    /**
     * 播放时隐藏封面并显示进度条，暂停时相反
     */
    public void onPlayStateChanged(boolean playing) {
        cover.setVisibility(playing ? View.GONE : View.VISIBLE);
        if (progressListener != null) {
            progressListener.onProgressVisable(playing ? View.VISIBLE : View.GONE);
        }
    }
}
