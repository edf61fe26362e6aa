// Stand-in of SwipeBackLayout: wraps an activity's content and takes the swipe-back settings and listeners the activity gives it; no gesture is tracked, so none is kept.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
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

    public void attachToActivity(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this);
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
