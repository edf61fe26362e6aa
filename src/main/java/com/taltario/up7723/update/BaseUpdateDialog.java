/*
 * Abstract dialog base whose subclasses implement performUpdate, so callers can start an update
 * without knowing which concrete dialog is showing.
 */
package com.taltario.up7723.update;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

public abstract class BaseUpdateDialog extends Dialog {

    public BaseUpdateDialog(@NonNull Context context) {
        super(context);
    }

    public BaseUpdateDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public abstract void performUpdate();
}
