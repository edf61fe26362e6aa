/*
 * A Toast whose view is a single TextView built in code and centred on screen; setMessage changes
 * that TextView's text.
 */
package dradanor;

import android.app.Application;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 带自己文字视图的 Toast
 */
class ToastBase extends Toast {
    private final TextView textView;

    ToastBase(Application application) {
        super(application);
        textView = new TextView(application);
        // 12 dp scaled to pixels, e.g. 24 px at density 2; the vertical padding is half of that.
        int padding = (int) (12 * application.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        // ARGB colours: white text on black at alpha 0xCC.
        textView.setBackgroundColor(0xCC000000);
        textView.setTextColor(0xFFFFFFFF);
        setView(textView);
        setGravity(Gravity.CENTER, 0, 0);
    }

    void setMessage(CharSequence text) {
        textView.setText(text);
    }
}
