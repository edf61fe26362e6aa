/*
 * Builds a draggable floating layer. H inflates a DragLayout and places the content view inside it
 * with FrameLayout params. C then pushes padding, outside, snap edge and margins from Config into
 * the layout and attaches the touch helper. B positions the content and starts the show animation.
 * Config holds every setter value, ContentHolder keeps the content view, and TouchHelper turns
 * touches into clicks. Two runnables posted on the content view animate it between the enter state
 * and an exit state: taps, long presses and the drag listener's d callback post the delayed hide,
 * while touches and callback a cancel it and show again.
 */
package dradanor;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import per.goweii.anylayer.R;
import per.goweii.anylayer.widget.DragLayout;

public class FloatLayer extends per.goweii.anylayer.d {

    /**
     * Restores the enter alpha and scale and brings the translation back to zero, undoing whatever
     * hideRunnable moved.
     */
    private final Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            t().getView().animate()
                    .alpha(o().enterAlpha)
                    .scaleX(o().enterScale)
                    .scaleY(o().enterScale)
                    .translationX(0f)
                    .translationY(0f)
                    .start();
        }
    };
    /**
     * Fades and scales toward the exit values and slides the view by computeOffset, so it partly
     * leaves the layer past the edge found in the drag layout's mask.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            // The offset is computed when the runnable runs, so it uses the size and edge at hide
            // time, not at scheduling time.
            float[] offset = computeOffset();
            t().getView().animate()
                    .alpha(o().exitAlpha)
                    .scaleX(o().exitScale)
                    .scaleY(o().exitScale)
                    .translationX(offset[0])
                    .translationY(offset[1])
                    .start();
        }
    };

    public FloatLayer(@NonNull Context context) {
        // Resolves an Activity from the context through Utils.getActivity and delegates to the
        // Activity constructor.
        this(Utils.getActivity(context));
    }

    public FloatLayer(@NonNull Activity activity) {
        super(activity);
    }

    // 根据吸附的边缘计算出场位移
    private float[] computeOffset() {
        float x = 0f;
        float y = 0f;
        final float dragFactor = o().dragFactor;
        // A dragFactor of 0 keeps both offsets at 0, so hiding then only changes alpha and scale.
        if (dragFactor != 0f) {
            DragLayout dragLayout = t().b();
            View view = t().getView();
            int snapEdge = dragLayout.d(view);
            // Sizes include margins. For example, width 100 with margins 8 and 8 gives 116; with
            // dragFactor 0.5 and the RIGHT bit set, x becomes 58, and LEFT would give -58.
            int totalWidth = view.getWidth() + Utils.getMarginLeft(view) + Utils.getMarginRight(view);
            int totalHeight = view.getHeight() + Utils.getMarginTop(view) + Utils.getMarginBottom(view);
            if ((snapEdge & Gravity.LEFT) != 0) {
                x = -totalWidth * dragFactor;
            }
            // RIGHT is tested after LEFT and BOTTOM after TOP, so a mask holding both bits of one
            // axis ends with the positive offset.
            if ((snapEdge & Gravity.RIGHT) != 0) {
                x = totalWidth * dragFactor;
            }
            if ((snapEdge & Gravity.TOP) != 0) {
                y = -totalHeight * dragFactor;
            }
            if ((snapEdge & Gravity.BOTTOM) != 0) {
                y = totalHeight * dragFactor;
            }
        }
        return new float[]{x, y};
    }

    @Override
    @IntRange(from = 0)
    protected int o0() {
        return 4000;
    }

    @Override
    @NonNull
    protected Config I() {
        return new Config();
    }

    @Override
    @NonNull
    protected TouchHelper K() {
        return new TouchHelper();
    }

    @Override
    @NonNull
    protected ContentHolder M() {
        return new ContentHolder();
    }

    @Override
    @CallSuper
    protected void C() {
        super.C();
        // The DragLayout settings are applied before the margins. applyMargins casts the content's
        // params to FrameLayout.LayoutParams, which holds because H always installs that type.
        setupDragLayout();
        applyMargins();
    }

    @Override
    @CallSuper
    protected void B() {
        super.B();
        // Content is positioned before scheduleShow posts the show animation, so the animation
        // starts from the configured place, alpha and scale.
        layoutContent();
        scheduleShow();
    }

    @Override
    @CallSuper
    protected void N() {
        super.N();
    }

    @Override
    @CallSuper
    protected void O() {
        super.O();
    }

    @Override
    @CallSuper
    protected void P() {
        super.P();
    }

    @Override
    @CallSuper
    protected void Q() {
        super.Q();
    }

    @Override
    public void f0() {
        super.f0();
    }

    @Override
    @CallSuper
    protected void a0() {
        super.a0();
        t().b().o(t().getView());
    }

    @Override
    @NonNull
    protected View H(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The DragLayout is built only when none is held yet. Later calls return the held layout
        // with its content and params unchanged.
        if (t().c() == null) {
            DragLayout dragLayout = (DragLayout) inflater.inflate(R.layout.anylayer_float_layer, parent, false);
            t().g(dragLayout);
            View contentView = inflateContent(inflater, dragLayout);
            t().setView(contentView);
            ViewGroup.LayoutParams contentLp = contentView.getLayoutParams();
            ViewGroup.LayoutParams finalLp;
            // Content params are converted to FrameLayout.LayoutParams. Missing params become
            // wrap_content both ways, FrameLayout params are kept with their margins, and any
            // other type keeps only width and height, losing its margins.
            if (contentLp == null) {
                finalLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            } else if (contentLp instanceof FrameLayout.LayoutParams) {
                finalLp = (FrameLayout.LayoutParams) contentLp;
            } else {
                finalLp = new FrameLayout.LayoutParams(contentLp.width, contentLp.height);
            }
            t().getView().setLayoutParams(finalLp);
            t().b().addView(t().getView());
        }
        return t().b();
    }

    @Override
    @NonNull
    public Config o() {
        // These overrides narrow the base results to this file's Config, ContentHolder and
        // TouchHelper. The casts rely on the base holding the objects made by I, M and K.
        return (Config) super.o();
    }

    @Override
    @NonNull
    public ContentHolder t() {
        return (ContentHolder) super.t();
    }

    @Override
    @NonNull
    public TouchHelper q() {
        return (TouchHelper) super.q();
    }

    /**
     * Called only from C, so padding, outside and snap edge changed later reach the DragLayout
     * only when C runs again.
     */
    private void setupDragLayout() {
        Config config = o();
        DragLayout dragLayout = t().b();
        dragLayout.setPadding(config.paddingLeft, config.paddingTop, config.paddingRight, config.paddingBottom);
        dragLayout.setOutside(config.outside);
        dragLayout.setSnapEdge(config.snapEdge);
        dragLayout.setOnDragListener(new DragListener());
    }

    private void applyMargins() {
        Config config = o();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) t().getView().getLayoutParams();
        // Integer.MIN_VALUE marks a side as unset, which leaves the margin from the content's own
        // params in place.
        if (config.leftMargin != Integer.MIN_VALUE) {
            lp.leftMargin = config.leftMargin;
        }
        if (config.topMargin != Integer.MIN_VALUE) {
            lp.topMargin = config.topMargin;
        }
        if (config.rightMargin != Integer.MIN_VALUE) {
            lp.rightMargin = config.rightMargin;
        }
        if (config.bottomMargin != Integer.MIN_VALUE) {
            lp.bottomMargin = config.bottomMargin;
        }
        // Attaching gestures here replaces any touch listener already set on the content view.
        q().attachGestures(this);
    }

    // 按配置摆放内容，超出±1的部分按内容自身尺寸继续偏移
    private void layoutContent() {
        Config c = o();
        DragLayout dragLayout = t().b();
        View view = t().getView();
        int pl = dragLayout.j(view);
        int pr = dragLayout.h(view);
        int pt = dragLayout.n(view);
        int pb = dragLayout.l(view);
        float dragX = c.dragX;
        float offsetX = 0f;
        // Values beyond ±1 are split in two: the position is clamped to ±1 and the surplus becomes
        // an extra shift in multiples of the content's size. For example, dragX 1.5 gives dragX 1
        // and offsetX 0.5, and -1.25 gives -1 and -0.25.
        if (c.dragX < -1f) {
            offsetX = c.dragX + 1f;
            dragX = -1f;
        } else if (c.dragX > 1f) {
            offsetX = c.dragX - 1f;
            dragX = 1f;
        } else {
            dragX = c.dragX;
        }
        float dragY = c.dragY;
        float offsetY = 0f;
        if (c.dragY < -1f) {
            offsetY = c.dragY + 1f;
            dragY = -1f;
        } else if (c.dragY > 1f) {
            offsetY = c.dragY - 1f;
            dragY = 1f;
        } else {
            dragY = c.dragY;
        }
        // This is half the span between pr and pl, truncated for odd spans. With pl 0 and pr 200,
        // alignPl is 100, so dragX -1, 0 and 1 put the left edge at 0, 100 and 200.
        int alignPl = (pr - pl) / 2;
        int alignPt = (pb - pt) / 2;
        int dlw = view.getWidth() + Utils.getMarginLeft(view) + Utils.getMarginRight(view);
        int dlh = view.getHeight() + Utils.getMarginTop(view) + Utils.getMarginBottom(view);
        // Continuing the example with content width 60 and no margins, dragX 1.5 gives 0 + 100 +
        // 100 + 30 = 230. The float sum is truncated to int.
        int dl = (int) ((pl + alignPl) + (alignPl * dragX) + (dlw * offsetX));
        int dt = (int) ((pt + alignPt) + (alignPt * dragY) + (dlh * offsetY));
        // The view is shifted by the difference from its current left and top instead of being
        // laid out again.
        view.offsetLeftAndRight(dl - view.getLeft());
        view.offsetTopAndBottom(dt - view.getTop());
        // Pivot values are fractions of the view's size, so pivotX 0.5 on a 60-pixel-wide view
        // gives 30.
        view.setPivotX(view.getWidth() * c.pivotX);
        view.setPivotY(view.getHeight() * c.pivotY);
        view.setAlpha(c.alpha);
        view.setScaleX(c.scale);
        view.setScaleY(c.scale);
    }

    /**
     * 延时隐藏
     * (延时时长为{@link Config#duration})
     */
    public void scheduleHide() {
        // Only the alphas are compared, so a layer whose enter and exit alpha match never
        // auto-hides, even when the scales differ.
        if (o().enterAlpha != o().exitAlpha) {
            // Removing the pending hide first leaves at most one queued, and restarts the delay
            // from this call.
            t().getView().removeCallbacks(hideRunnable);
            t().getView().postDelayed(hideRunnable, o().duration);
        }
    }

    /**
     * 动画显示
     */
    public void scheduleShow() {
        // Cancels a pending hide before posting the show. It schedules no new hide; that comes
        // from taps, long presses or the drag listener.
        t().getView().removeCallbacks(hideRunnable);
        t().getView().post(showRunnable);
    }

    @NonNull
    protected View inflateContent(@NonNull LayoutInflater inflater, @NonNull ViewGroup dragLayout) {
        // Needs setContentView or setLayoutRes beforehand. A supplied view is detached from any
        // old parent, because Android refuses to add a view that still has a parent.
        if (t().getViewOrNull() == null) {
            View contentView = inflater.inflate(o().layoutRes, dragLayout, false);
            t().setView(contentView);
        } else {
            ViewGroup p = (ViewGroup) t().getView().getParent();
            if (p != null) {
                p.removeView(t().getView());
            }
        }
        return t().getView();
    }

    @Override
    @Nullable
    protected Animator J(@NonNull View view) {
        return AnimatorHelper.createEnterAnimator(view);
    }

    @Override
    @Nullable
    protected Animator L(@NonNull View view) {
        return AnimatorHelper.createExitAnimator(view);
    }

    /**
     * 设置布局文件
     *
     * @param layoutRes 布局文件资源id
     * @return {@link FloatLayer}
     */
    public FloatLayer setLayoutRes(@LayoutRes int layoutRes) {
        // Read only in inflateContent, and there only when no content view was supplied.
        o().layoutRes = layoutRes;
        return this;
    }

    /**
     * 设置布局View
     *
     * @param contentView 布局View
     * @return {@link FloatLayer}
     */
    public FloatLayer setContentView(@NonNull View contentView) {
        // Takes precedence over setLayoutRes, since inflateContent inflates only when no view is
        // held.
        t().setView(contentView);
        return this;
    }

    public FloatLayer addShowListener(@NonNull per.goweii.anylayer.f.o listener) {
        D(listener);
        return this;
    }

    public FloatLayer addDismissListener(@NonNull per.goweii.anylayer.f.r listener) {
        X(listener);
        return this;
    }

    /**
     * 是否可以滑出屏幕
     *
     * @param outside 是否可以滑出屏幕
     * @return {@link FloatLayer}
     */
    public FloatLayer setOutside(boolean outside) {
        o().outside = outside;
        return this;
    }

    /**
     * 吸附边缘
     *
     * @param edge 触摸停止后自动吸附的边缘
     * @return {@link FloatLayer}
     */
    public FloatLayer setSnapEdge(int edge) {
        // Takes a mask built from Gravity bits. It reaches the DragLayout in setupDragLayout, and
        // computeOffset tests the drag layout's mask against the same bits.
        o().snapEdge = edge;
        return this;
    }

    /**
     * 设置内容初始摆放在背景的位置
     *
     * @param dragX 水平位置
     * @return {@link FloatLayer}
     */
    public FloatLayer setDragX(float dragX) {
        // Range -2 to 2. Values -1 to 1 map across the span between the layout's pl and pr values,
        // and the part beyond ±1 shifts the content further by that fraction of its own width
        // including margins.
        o().dragX = dragX;
        return this;
    }

    /**
     * 设置内容初始摆放在背景的位置
     *
     * @param dragY 垂直位置
     * @return {@link FloatLayer}
     */
    public FloatLayer setDragY(float dragY) {
        o().dragY = dragY;
        return this;
    }

    /**
     * 内容透明度
     *
     * @param alpha 透明度
     * @return {@link FloatLayer}
     */
    public FloatLayer setAlpha(float alpha) {
        o().alpha = alpha;
        return this;
    }

    /**
     * 内容缩放
     *
     * @param scale 缩放
     * @return {@link FloatLayer}
     */
    public FloatLayer setScale(float scale) {
        o().scale = scale;
        return this;
    }

    /**
     * 内容缩放中心点
     *
     * @param pivotX 缩放中心点
     * @return {@link FloatLayer}
     */
    public FloatLayer setPivotX(float pivotX) {
        o().pivotX = pivotX;
        return this;
    }

    /**
     * 内容缩放中心点
     *
     * @param pivotY 缩放中心点
     * @return {@link FloatLayer}
     */
    public FloatLayer setPivotY(float pivotY) {
        o().pivotY = pivotY;
        return this;
    }

    /**
     * 入场透明度
     *
     * @param enterAlpha 入场透明度
     * @return {@link FloatLayer}
     */
    public FloatLayer setEnterAlpha(float enterAlpha) {
        o().enterAlpha = enterAlpha;
        return this;
    }

    /**
     * 入场缩放
     *
     * @param enterScale 入场缩放
     * @return {@link FloatLayer}
     */
    public FloatLayer setEnterScale(float enterScale) {
        o().enterScale = enterScale;
        return this;
    }

    /**
     * 停留时长（用于计算无操作后自动隐藏）
     *
     * @param duration 停留时长
     * @return {@link FloatLayer}
     */
    public FloatLayer setDuration(long duration) {
        // Delay in milliseconds before the posted hide runs after a tap, a long press or drag
        // callback d.
        o().duration = duration;
        return this;
    }

    /**
     * 出场透明度
     *
     * @param exitAlpha 出场透明度
     * @return {@link FloatLayer}
     */
    public FloatLayer setExitAlpha(float exitAlpha) {
        o().exitAlpha = exitAlpha;
        return this;
    }

    /**
     * 出场缩放
     *
     * @param exitScale 出场缩放
     * @return {@link FloatLayer}
     */
    public FloatLayer setExitScale(float exitScale) {
        o().exitScale = exitScale;
        return this;
    }

    /**
     * 自动出场位移距离（是当前边的宽度的百分比）
     *
     * @param dragFactor 位移距离
     * @return {@link FloatLayer}
     */
    public FloatLayer setDragFactor(float dragFactor) {
        // 0 turns off the exit slide. 0.5 moves the view by half its width or height including
        // margins, toward the snapped edge.
        o().dragFactor = dragFactor;
        return this;
    }

    /**
     * 内容区域距离左边framing的距离
     *
     * @param marginLeft 距离左边framing的距离
     * @return {@link FloatLayer}
     */
    public FloatLayer setLeftMargin(int marginLeft) {
        // Integer.MIN_VALUE leaves the content's own margin for this side; the same applies to the
        // other three margin setters.
        o().leftMargin = marginLeft;
        return this;
    }

    /**
     * 内容区域距离顶部framing的距离
     *
     * @param marginTop 距离顶部framing的距离
     * @return {@link FloatLayer}
     */
    public FloatLayer setTopMargin(int marginTop) {
        o().topMargin = marginTop;
        return this;
    }

    /**
     * 内容区域距离右边framing的距离
     *
     * @param marginRight 距离右边framing的距离
     * @return {@link FloatLayer}
     */
    public FloatLayer setRightMargin(int marginRight) {
        o().rightMargin = marginRight;
        return this;
    }

    /**
     * 内容区域距离底部framing的距离
     *
     * @param marginBottom 距离底部framing的距离
     * @return {@link FloatLayer}
     */
    public FloatLayer setBottomMargin(int marginBottom) {
        o().bottomMargin = marginBottom;
        return this;
    }

    /**
     * 内容区域相对左边framing的距离
     *
     * @param paddingLeft 内容区域相对左边framing的距离
     * @return {@link FloatLayer}
     */
    public FloatLayer setPaddingLeft(int paddingLeft) {
        // Padding is set on the DragLayout itself in setupDragLayout, not on the content view.
        o().paddingLeft = paddingLeft;
        return this;
    }

    /**
     * 内容区域相对顶部framing的距离
     *
     * @param paddingTop 内容区域相对顶部framing的距离
     * @return {@link FloatLayer}
     */
    public FloatLayer setPaddingTop(int paddingTop) {
        o().paddingTop = paddingTop;
        return this;
    }

    /**
     * 内容区域相对右边framing的距离
     *
     * @param paddingRight 内容区域相对右边framing的距离
     * @return {@link FloatLayer}
     */
    public FloatLayer setPaddingRight(int paddingRight) {
        o().paddingRight = paddingRight;
        return this;
    }

    /**
     * 内容区域相对底部framing的距离
     *
     * @param paddingBottom 内容区域相对底部framing的距离
     * @return {@link FloatLayer}
     */
    public FloatLayer setPaddingBottom(int paddingBottom) {
        o().paddingBottom = paddingBottom;
        return this;
    }

    /**
     * Routes the content view's touches through a GestureDetector. Because the listener consumes
     * whatever the detector handles, the view's own click handling is bypassed, so clicks and long
     * clicks are replayed through performClick and performLongClick.
     */
    protected static class TouchHelper extends per.goweii.anylayer.d.c {

        private GestureDetector gestureDetector = null;

        public void attachGestures(@NonNull final FloatLayer layer) {
            final View target = layer.t().getView();
            gestureDetector = new GestureDetector(target.getContext(), new GestureDetector.OnGestureListener() {

                @Override
                public boolean onDown(MotionEvent e) {
                    // Returning true for the down event makes the listener consume it, so the view
                    // keeps receiving the rest of the gesture. Each touch also cancels a pending
                    // hide.
                    layer.scheduleShow();
                    return true;
                }

                @Override
                public void onShowPress(MotionEvent e) {

                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    target.performClick();
                    layer.scheduleHide();
                    return true;
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    target.performLongClick();
                    layer.scheduleHide();
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    return false;
                }
            });
            target.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return gestureDetector.onTouchEvent(event);
                }
            });
        }

    }

    /**
     * Bit flags that combine with |. HORIZONTAL is 5, VERTICAL is 10 and ALL is 15.
     */
    public static class Gravity {
        public static final int NONE = 0x0000_0000;    // 000000000000
        public static final int LEFT = 0x0000_0001;    // 000000000001
        public static final int TOP = 0x0000_0002;     // 000000000010
        public static final int RIGHT = 0x0000_0004;   // 000000000100
        public static final int BOTTOM = 0x0000_0008;  // 000000001000
        public static final int HORIZONTAL = LEFT | RIGHT;
        public static final int VERTICAL = TOP | BOTTOM;
        public static final int ALL = LEFT | TOP | RIGHT | BOTTOM;
    }

    /**
     * Holds every setter value. Each default is read from per.goweii.anylayer.e.a() when a Config
     * is created, so later changes there do not reach existing layers.
     */
    protected static class Config extends per.goweii.anylayer.d.b {
        /**
         * -1 means no layout is set. In that case a content view must be supplied through
         * setContentView.
         */
        protected int layoutRes = -1;
        private boolean outside = per.goweii.anylayer.e.a().y;
        private int snapEdge = per.goweii.anylayer.e.a().z;
        @FloatRange(from = -2, to = 2)
        private float dragX = per.goweii.anylayer.e.a().A;
        @FloatRange(from = -2, to = 2)
        private float dragY = per.goweii.anylayer.e.a().B;
        @FloatRange(from = 0, to = 1)
        private float alpha = per.goweii.anylayer.e.a().C;
        private float scale = per.goweii.anylayer.e.a().D;
        private float pivotX = per.goweii.anylayer.e.a().E;
        private float pivotY = per.goweii.anylayer.e.a().F;
        @FloatRange(from = 0, to = 1)
        private float enterAlpha = per.goweii.anylayer.e.a().G;
        private float enterScale = per.goweii.anylayer.e.a().H;
        @IntRange(from = 0)
        private long duration = per.goweii.anylayer.e.a().I;//停留时长
        @FloatRange(from = 0, to = 1)
        private float exitAlpha = per.goweii.anylayer.e.a().J;
        private float exitScale = per.goweii.anylayer.e.a().K;
        @FloatRange(from = 0, to = 1)
        private float dragFactor = per.goweii.anylayer.e.a().L;
        // 4个方向的Margin
        private int leftMargin = per.goweii.anylayer.e.a().M;
        private int topMargin = per.goweii.anylayer.e.a().N;
        private int rightMargin = per.goweii.anylayer.e.a().O;
        private int bottomMargin = per.goweii.anylayer.e.a().P;

        // 4个方向的Padding
        private int paddingLeft = per.goweii.anylayer.e.a().Q;
        private int paddingTop = per.goweii.anylayer.e.a().R;
        private int paddingRight = per.goweii.anylayer.e.a().S;
        private int paddingBottom = per.goweii.anylayer.e.a().T;

    }

    /**
     * Keeps the content view in its own field, apart from the DragLayout, which b and c return
     * cast to DragLayout. c may be null, and H uses that null to decide whether to build the
     * layout.
     */
    public static class ContentHolder extends per.goweii.anylayer.d.d_2 {
        private View view;

        @Nullable
        @Override
        protected View d() {
            return view;
        }

        @Override
        public void g(@NonNull View view) {
            super.g(view);
        }

        @NonNull
        @Override
        public DragLayout b() {
            return (DragLayout) super.b();
        }

        @Nullable
        @Override
        protected DragLayout c() {
            return (DragLayout) super.c();
        }

        /**
         * getView checks the view with Utils.requireNonNull. getViewOrNull lets inflateContent
         * tell whether a view was supplied.
         */
        @NonNull
        public View getView() {
            Utils.requireNonNull(view, "必须在show方法后调用");
            return view;
        }

        @Nullable
        protected View getViewOrNull() {
            return view;
        }

        void setView(@NonNull View view) {
            this.view = view;
        }
    }

    /**
     * Callback d posts the delayed hide, and callback a cancels it and shows the layer. b and c do
     * nothing.
     */
    private class DragListener implements DragLayout.d {

        @Override
        public void b(@NonNull View contentView) {

        }

        @Override
        public void c(@NonNull View contentView) {

        }

        @Override
        public void d(@NonNull View contentView) {
            scheduleHide();
        }

        @Override
        public void a(@NonNull View contentView) {
            scheduleShow();
        }
    }

}
