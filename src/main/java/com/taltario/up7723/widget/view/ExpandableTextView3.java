/*
 * A text view that starts clipped to four lines; a tap toggles between that limit and no limit,
 * and setLinkText turns web addresses in its text into tappable links.
 */
package com.taltario.up7723.widget.view;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可展开的文字：默认显示前几行，点击展开或收起；文字里的网址可点
 */
public class ExpandableTextView3 extends AppCompatTextView {
    private static final int COLLAPSED_LINES = 4;
    /**
     * Flipped by the tap listener; starts false, matching the four-line limit set in the
     * constructor.
     */
    private boolean expanded;

    public ExpandableTextView3(Context context) {
        this(context, null);
    }

    public ExpandableTextView3(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(COLLAPSED_LINES);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setExpanded(!expanded);
            }
        });
    }

    public void setLinkText(String text) {
        setText(text);
        Linkify.addLinks(this, Linkify.WEB_URLS);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // Integer.MAX_VALUE removes the line cap so the whole text shows.
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
    }
}
