/*
 * Two-button dialog built by a Builder. The setters store texts and listeners, and create inflates
 * the layout, fills the title and message and wires each button through bindButton. An empty or
 * null title hides the title view, and an empty button text hides that button, so setting only one
 * button gives a one-button dialog. Each shown button calls its listener, if any, with the dialog
 * and BUTTON_POSITIVE or BUTTON_NEGATIVE, then dismisses.
 */
package com.taltario.up7723.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taltario.up7723.R;

/**
 * 标题、内容和两个按钮的提示弹窗，点按钮后回调并关闭
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Each setter returns this for chaining. create builds a new dialog on every call.
     */
    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public CustomDialog create() {
            // Always uses the R.style.Dialog theme.
            final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
            // Inflated with a null parent, so the root's XML layout parameters are not applied.
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_custom_layout, null);
            TextView titleText = layout.findViewById(R.id.custom_dialog_title);
            TextView messageText = layout.findViewById(R.id.custom_dialog_message);
            titleText.setText(title);
            titleText.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            // The message view stays visible even when empty; only the title is hidden.
            messageText.setText(message);
            bindButton(dialog, layout.findViewById(R.id.custom_dialog_positive), positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            bindButton(dialog, layout.findViewById(R.id.custom_dialog_negative), negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * which lets one listener serve both buttons, because it tells them apart.
         */
        private void bindButton(final CustomDialog dialog, TextView button, String text, final DialogInterface.OnClickListener listener, final int which) {
            // An empty or null text hides the button without a click listener, so its listener is
            // never called.
            if (TextUtils.isEmpty(text)) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(v -> {
                // The listener runs while the dialog is still showing. Dismissal follows even when
                // there is no listener.
                if (listener != null) {
                    listener.onClick(dialog, which);
                }
                dialog.dismiss();
            });
        }
    }
}
