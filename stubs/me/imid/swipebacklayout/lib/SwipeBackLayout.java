// Stand-in of SwipeBackLayout: takes the swipe-back settings and listeners an activity gives it; no gesture is tracked, so none is kept.
package me.imid.swipebacklayout.lib;

import android.content.Context;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = 1;

    public interface SwipeListener {
        void onScrollStateChange(int state, float scrollPercent);

        void onEdgeTouch(int edgeFlag);

        void onScrollOverThreshold();
    }

    public SwipeBackLayout(Context context) {
        super(context);
    }

    public void setEnableGesture(boolean enable) {
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
    }

    public void setEdgeSize(int size) {
    }

    public void addSwipeListener(SwipeListener listener) {
    }
}
