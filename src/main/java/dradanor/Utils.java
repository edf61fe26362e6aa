/*
 * Static helpers: finding the Activity behind a Context, a null check that throws with a message,
 * and margin getters that fall back to 0.
 */
package dradanor;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

public class Utils {

    /**
     * 从 Context 一层层取出所在的 Activity
     */
    public static Activity getActivity(Context context) {
        // Activity is itself a ContextWrapper, so the check inside the loop catches it before
        // unwrapping further; each step moves on to getBaseContext.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        // Reached when the chain ends without an Activity, e.g. for the Application context;
        // requireNonNull always throws here, so null is never returned.
        return requireNonNull(null, "context 不在 Activity 中");
    }

    public static <T> T requireNonNull(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }

    private static ViewGroup.MarginLayoutParams margins(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A view with no layout params, or with params that carry no margins, gives null, which
        // each getter below turns into 0.
        return lp instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp : null;
    }

    public static int getMarginLeft(View view) {
        ViewGroup.MarginLayoutParams lp = margins(view);
        return lp == null ? 0 : lp.leftMargin;
    }

    public static int getMarginTop(View view) {
        ViewGroup.MarginLayoutParams lp = margins(view);
        return lp == null ? 0 : lp.topMargin;
    }

    public static int getMarginRight(View view) {
        ViewGroup.MarginLayoutParams lp = margins(view);
        return lp == null ? 0 : lp.rightMargin;
    }

    public static int getMarginBottom(View view) {
        ViewGroup.MarginLayoutParams lp = margins(view);
        return lp == null ? 0 : lp.bottomMargin;
    }
}
