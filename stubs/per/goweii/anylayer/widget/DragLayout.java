// Stand-in of AnyLayer's DragLayout (per.goweii.anylayer.widget.DragLayout): holds one content view that can be dragged and snaps to an edge.
package per.goweii.anylayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * Short names as the app calls them: d snapped edges of the content, j/h smallest and largest
 * left, n/l smallest and largest top, o snap to the nearest edge. Edges: 1 left, 2 top, 4 right,
 * 8 bottom.
 */
public class DragLayout extends FrameLayout {
    private static final int LEFT = 1;
    private static final int TOP = 2;
    private static final int RIGHT = 4;
    private static final int BOTTOM = 8;

    /**
     * 拖动监听：a 开始拖动，b 拖动中，c 松手，d 拖动结束（已吸附）
     */
    public interface d {
        void a(@NonNull View contentView);

        void b(@NonNull View contentView);

        void c(@NonNull View contentView);

        void d(@NonNull View contentView);
    }

    private boolean outside = true;
    private int snapEdge = LEFT | RIGHT;
    private d dragListener;
    private final int touchSlop;

    private boolean laidOut;
    private boolean downOnContent;
    private boolean dragging;
    private float downX, downY, lastX, lastY;

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOutside(boolean outside) {
        this.outside = outside;
    }

    public void setSnapEdge(int snapEdge) {
        this.snapEdge = snapEdge;
    }

    public void setOnDragListener(d listener) {
        this.dragListener = listener;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private static int margin(View view, int edge) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (!(lp instanceof MarginLayoutParams)) {
            return 0;
        }
        MarginLayoutParams m = (MarginLayoutParams) lp;
        return edge == LEFT ? m.leftMargin : edge == TOP ? m.topMargin : edge == RIGHT ? m.rightMargin : m.bottomMargin;
    }

    public int j(@NonNull View view) {
        return getPaddingLeft() + margin(view, LEFT);
    }

    public int h(@NonNull View view) {
        return getWidth() - getPaddingRight() - margin(view, RIGHT) - view.getWidth();
    }

    public int n(@NonNull View view) {
        return getPaddingTop() + margin(view, TOP);
    }

    public int l(@NonNull View view) {
        return getHeight() - getPaddingBottom() - margin(view, BOTTOM) - view.getHeight();
    }

    public int d(@NonNull View view) {
        int edges = 0;
        if (view.getLeft() <= j(view)) {
            edges |= LEFT;
        }
        if (view.getLeft() >= h(view)) {
            edges |= RIGHT;
        }
        if (view.getTop() <= n(view)) {
            edges |= TOP;
        }
        if (view.getTop() >= l(view)) {
            edges |= BOTTOM;
        }
        return edges & snapEdge;
    }

    /**
     * 移到最近的可吸附边缘；不可滑出时先收回到范围内
     */
    public void o(@NonNull View view) {
        int left = view.getLeft();
        int top = view.getTop();
        int minL = j(view), maxL = h(view), minT = n(view), maxT = l(view);
        int toLeft = left - minL, toRight = maxL - left, toTop = top - minT, toBottom = maxT - top;
        int best = Integer.MAX_VALUE;
        int edge = 0;
        if ((snapEdge & LEFT) != 0 && Math.abs(toLeft) < best) {
            best = Math.abs(toLeft);
            edge = LEFT;
        }
        if ((snapEdge & RIGHT) != 0 && Math.abs(toRight) < best) {
            best = Math.abs(toRight);
            edge = RIGHT;
        }
        if ((snapEdge & TOP) != 0 && Math.abs(toTop) < best) {
            best = Math.abs(toTop);
            edge = TOP;
        }
        if ((snapEdge & BOTTOM) != 0 && Math.abs(toBottom) < best) {
            edge = BOTTOM;
        }
        int x = Math.max(minL, Math.min(maxL, left));
        int y = Math.max(minT, Math.min(maxT, top));
        if (edge == LEFT) {
            x = minL;
        } else if (edge == RIGHT) {
            x = maxL;
        } else if (edge == TOP) {
            y = minT;
        } else if (edge == BOTTOM) {
            y = maxT;
        }
        view.offsetLeftAndRight(x - left);
        view.offsetTopAndBottom(y - top);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View view = content();
        if (view == null || !laidOut) {
            super.onLayout(changed, left, top, right, bottom);
            laidOut = view != null;
            return;
        }
        // 重新布局时内容留在拖到的位置
        int l = view.getLeft();
        int t = view.getTop();
        super.onLayout(changed, left, top, right, bottom);
        view.offsetLeftAndRight(l - view.getLeft());
        view.offsetTopAndBottom(t - view.getTop());
    }

    private boolean isOnContent(float x, float y) {
        View view = content();
        return view != null && x >= view.getLeft() && x < view.getRight() && y >= view.getTop() && y < view.getBottom();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                if (downOnContent && !dragging && pastTouchSlop(ev)) {
                    startDrag();
                }
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View view = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                return downOnContent;
            case MotionEvent.ACTION_MOVE:
                if (!downOnContent || view == null) {
                    return false;
                }
                if (!dragging && pastTouchSlop(ev)) {
                    startDrag();
                }
                if (dragging) {
                    moveBy(view, ev.getX() - lastX, ev.getY() - lastY);
                }
                lastX = ev.getX();
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && view != null) {
                    dragging = false;
                    if (dragListener != null) {
                        dragListener.c(view);
                    }
                    o(view);
                    if (dragListener != null) {
                        dragListener.d(view);
                    }
                }
                downOnContent = false;
                return true;
            default:
                return downOnContent;
        }
    }

    private void onDown(MotionEvent ev) {
        downOnContent = isOnContent(ev.getX(), ev.getY());
        dragging = false;
        downX = lastX = ev.getX();
        downY = lastY = ev.getY();
    }

    private boolean pastTouchSlop(MotionEvent ev) {
        return Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop;
    }

    private void startDrag() {
        dragging = true;
        lastX = downX;
        lastY = downY;
        getParent().requestDisallowInterceptTouchEvent(true);
        if (dragListener != null) {
            dragListener.a(content());
        }
    }

    private void moveBy(View view, float dx, float dy) {
        int x = view.getLeft() + (int) dx;
        int y = view.getTop() + (int) dy;
        if (!outside) {
            x = Math.max(j(view), Math.min(h(view), x));
            y = Math.max(n(view), Math.min(l(view), y));
        }
        view.offsetLeftAndRight(x - view.getLeft());
        view.offsetTopAndBottom(y - view.getTop());
        if (dragListener != null) {
            dragListener.b(view);
        }
    }
}
