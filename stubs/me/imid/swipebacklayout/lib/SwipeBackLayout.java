// Stand-in of SwipeBackLayout: holds the swipe-back settings and listeners an activity gives it (no gesture is tracked).
package me.imid.swipebacklayout.lib;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = 1;
    public static final int EDGE_RIGHT = 2;
    public static final int EDGE_BOTTOM = 8;

    public interface SwipeListener {
        void onScrollStateChange(int state, float scrollPercent);

        void onEdgeTouch(int edgeFlag);

        void onScrollOverThreshold();
    }

    private final List<SwipeListener> listeners = new ArrayList<>();
    private boolean enableGesture = true;
    private int edgeFlags;
    private int edgeSize;

    public SwipeBackLayout(Context context) {
        super(context);
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    public boolean isEnableGesture() {
        return enableGesture;
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        this.edgeFlags = edgeFlags;
    }

    public void setEdgeSize(int size) {
        edgeSize = size;
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }
}
