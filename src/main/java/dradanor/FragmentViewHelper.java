/*
 * Prepares a fragment's root view. Companion.onViewCreated ignores null arguments, makes the root
 * clickable, and leaves a view that is already clickable untouched.
 */
package dradanor;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Fragment 根布局的统一处理。
 */
public class FragmentViewHelper {

    public static final class Companion {

        /**
         * 根布局设为可点击，叠放的 Fragment 之间点击不会穿透到下层。
         */
        public static void onViewCreated(View view, Fragment fragment) {
            if (view == null || fragment == null) {
                return;
            }
            if (!view.isClickable()) {
                view.setClickable(true);
            }
        }
    }
}
