// Stand-in of AnyLayer's DecorLayer (per.goweii.anylayer.DecorLayer): a layer added to the activity's decor view.
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Short names as the app calls them: o0 level, I/K/M create the config, listener and view holders,
 * H creates the child, C attach, B pre-draw (first layout done), N shown, O pre-remove, P detach,
 * Q destroy, f0 global layout, a0 decor size changed, J/L in and out animators, o/q/t the holders,
 * D/X add show and dismiss listeners.
 */
public abstract class d extends f {
    private final Activity activity;
    private final b config;
    private final c listenerHolder;
    private final d_2 viewHolder;
    private ViewGroup decor;
    private boolean shown;
    private boolean preDrawn;
    private int decorWidth;
    private int decorHeight;

    private final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            f0();
        }
    };

    public d(@NonNull Activity activity) {
        this.activity = activity;
        config = I();
        listenerHolder = K();
        viewHolder = M();
    }

    protected int o0() {
        return 0;
    }

    @NonNull
    protected b I() {
        return new b();
    }

    @NonNull
    protected c K() {
        return new c();
    }

    @NonNull
    protected d_2 M() {
        return new d_2();
    }

    @NonNull
    protected abstract View H(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);

    protected void C() {
    }

    protected void B() {
    }

    protected void N() {
    }

    protected void O() {
    }

    protected void P() {
    }

    protected void Q() {
    }

    public void f0() {
        if (!shown || !preDrawn) {
            return;
        }
        if (decor.getWidth() != decorWidth || decor.getHeight() != decorHeight) {
            decorWidth = decor.getWidth();
            decorHeight = decor.getHeight();
            a0();
        }
    }

    protected void a0() {
    }

    @Nullable
    protected Animator J(@NonNull View view) {
        return null;
    }

    @Nullable
    protected Animator L(@NonNull View view) {
        return null;
    }

    @NonNull
    public b o() {
        return config;
    }

    @NonNull
    public c q() {
        return listenerHolder;
    }

    @NonNull
    public d_2 t() {
        return viewHolder;
    }

    protected void D(@NonNull f.o listener) {
        listenerHolder.showListeners.add(listener);
    }

    protected void X(@NonNull f.r listener) {
        listenerHolder.dismissListeners.add(listener);
    }

    @Override
    public boolean isShown() {
        return shown;
    }

    @Override
    public void show() {
        if (shown) {
            return;
        }
        shown = true;
        preDrawn = false;
        decor = (ViewGroup) activity.getWindow().getDecorView();
        final View child = H(LayoutInflater.from(activity), decor);
        child.setTag(this);
        // 按层级插入：层级高的在上面
        int index = decor.getChildCount();
        for (int i = 0; i < decor.getChildCount(); i++) {
            Object tag = decor.getChildAt(i).getTag();
            if (tag instanceof d && ((d) tag).o0() > o0()) {
                index = i;
                break;
            }
        }
        decor.addView(child, index, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        C();
        child.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                child.getViewTreeObserver().removeOnPreDrawListener(this);
                if (!shown) {
                    return true;
                }
                preDrawn = true;
                decorWidth = decor.getWidth();
                decorHeight = decor.getHeight();
                B();
                Animator in = J(child);
                if (in != null) {
                    in.start();
                }
                N();
                for (f.o listener : new ArrayList<>(listenerHolder.showListeners)) {
                    listener.onShown(d.this);
                }
                return true;
            }
        });
        decor.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    public void dismiss() {
        if (!shown) {
            return;
        }
        shown = false;
        O();
        final View child = viewHolder.b();
        Animator out = preDrawn ? L(child) : null;
        if (out == null) {
            remove(child);
            return;
        }
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                remove(child);
            }
        });
        out.start();
    }

    private void remove(View child) {
        decor.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        decor.removeView(child);
        P();
        Q();
        for (f.r listener : new ArrayList<>(listenerHolder.dismissListeners)) {
            listener.onDismissed(this);
        }
    }

    /**
     * 配置（Config）
     */
    public static class b {
    }

    /**
     * 监听（ListenerHolder）
     */
    public static class c {
        final List<f.o> showListeners = new ArrayList<>();
        final List<f.r> dismissListeners = new ArrayList<>();
    }

    /**
     * 视图（ViewHolder）：g 设置、b 取得、c 可为空地取得加到 decor 的子视图；d 为内容视图
     */
    public static class d_2 {
        private View child;

        @Nullable
        protected View d() {
            return child;
        }

        public void g(@NonNull View child) {
            this.child = child;
        }

        @NonNull
        public View b() {
            if (child == null) {
                throw new NullPointerException("child not created yet");
            }
            return child;
        }

        @Nullable
        protected View c() {
            return child;
        }
    }
}
