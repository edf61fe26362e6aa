/*
 * Abstract binding for a title bar with a back image, two text tabs, a divider view, a centre
 * title and an edit action. The protected constructor stores each view reference once after
 * passing the binding component, root and field count to ViewDataBinding; there are no variables.
 */
package dradanor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * 带两个页签的标题栏（R.layout.root_titlebar）的绑定
 */
public abstract class AbstractTabHostBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivBackImg;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mytabhost;
    @NonNull
    public final android.widget.TextView tab1;
    @NonNull
    public final android.widget.TextView tab2;
    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final android.view.View tabhostLine;
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView tvCenterTitle;
    @NonNull
    public final android.widget.TextView tvEdit;

    /**
     * Arguments are stored in declaration order; nothing is validated.
     */
    protected AbstractTabHostBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBackImg, androidx.constraintlayout.widget.ConstraintLayout mytabhost, android.widget.TextView tab1, android.widget.TextView tab2, android.view.View tabhostLine, android.widget.LinearLayout rootLayout, android.widget.TextView tvCenterTitle, android.widget.TextView tvEdit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBackImg = ivBackImg;
        this.mytabhost = mytabhost;
        this.tab1 = tab1;
        this.tab2 = tab2;
        this.tabhostLine = tabhostLine;
        this.rootLayout = rootLayout;
        this.tvCenterTitle = tvCenterTitle;
        this.tvEdit = tvEdit;
    }
}
