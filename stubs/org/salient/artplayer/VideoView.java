// Stand-in of ArtPlayer's VideoView (no registry serves ArtPlayer): holds the source and play state, shows its control panel; no decoding.
package org.salient.artplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.salient.artplayer.ui.ControlPanel;

public class VideoView extends FrameLayout {
    private String dataSource;
    private ControlPanel controlPanel;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setControlPanel(ControlPanel controlPanel) {
        if (this.controlPanel != null) {
            removeView(this.controlPanel);
        }
        this.controlPanel = controlPanel;
        addView(controlPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUp(String url) {
        dataSource = url;
        MediaPlayerManager.instance().bind(this);
    }

    public void start() {
        if (dataSource != null) {
            if (controlPanel != null) {
                controlPanel.onPlayStateChanged(true);
            }
        }
    }

    public void pause() {
        if (controlPanel != null) {
            controlPanel.onPlayStateChanged(false);
        }
    }

    void release() {
        pause();
        dataSource = null;
    }
}
