/*
 * A horizontal row of small grey text labels, rebuilt on each setData call: size first, then class
 * type, then each list item in order, with null or empty entries skipped.
 */
package com.taltario.up7723.widget.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 游戏行的标签：大小、分类，以及若干属性标签
 */
public class LabelView extends LinearLayout {

    public LabelView(Context context) {
        this(context, null);
    }

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setData(String size, String classType, List<?> labels) {
        // Clearing first makes each call replace the previous labels instead of adding to them.
        removeAllViews();
        addLabel(size);
        addLabel(classType);
        if (labels != null) {
            for (Object label : labels) {
                // Non-string items are shown through String.valueOf; null items stay null and
                // addLabel drops them.
                addLabel(label == null ? null : String.valueOf(label));
            }
        }
    }

    private void addLabel(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tv.setTextColor(0xff999999);
        // Right padding of 6dp converted to pixels, e.g. 12px at density 2, spaces the labels
        // apart.
        tv.setPadding(0, 0, (int) (6 * getResources().getDisplayMetrics().density), 0);
        addView(tv);
    }
}
