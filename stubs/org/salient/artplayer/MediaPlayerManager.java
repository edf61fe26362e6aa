// Stand-in of the ArtPlayer video player's MediaPlayerManager (no registry serves ArtPlayer): it tracks the one bound VideoView.
package org.salient.artplayer;

import android.content.Context;

public class MediaPlayerManager {
    private static final MediaPlayerManager instance = new MediaPlayerManager();
    private VideoView currentVideoView;

    public static MediaPlayerManager instance() {
        return instance;
    }

    void bind(VideoView videoView) {
        currentVideoView = videoView;
    }

    /**
     * 全屏播放时返回键先退出全屏；这里没有全屏，返回 false
     */
    public boolean backPress() {
        return false;
    }

    public void pause() {
        if (currentVideoView != null) {
            currentVideoView.pause();
        }
    }

    public void releasePlayerAndView(Context context) {
        if (currentVideoView != null) {
            currentVideoView.release();
            currentVideoView = null;
        }
    }

    public void setRealSizePlay(boolean realSizePlay) {
    }
}
