// Stand-in of ArtPlayer's ProgressExternalListener (no registry serves ArtPlayer).
package org.salient.artplayer.ui.listener;

public interface ProgressExternalListener {
    void onProgressChange(int progress, long curPostion, long duration);

    void onProgressVisable(int visable);
}
