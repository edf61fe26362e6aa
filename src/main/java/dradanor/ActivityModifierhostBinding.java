/*
 * Holds typed references to the views of the activity_modifierhost layout: a TabHost with its
 * TabWidget and content frame, two LinearLayouts named tab1 and tab2, and a loading view.
 * Instances come from the static factories, which inflate the layout or wrap an existing view
 * through ViewDataBinding with the same layout id and then cast. The fields are set once in the
 * constructor and never reassigned.
 */
package dradanor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltario.up7723.R;
import com.taltario.up7723.widget.view.DefaultLoadingView;

/**
 * Abstract with public final fields, so callers read the views directly but cannot swap them.
 */
public abstract class ActivityModifierhostBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout content;
    @NonNull
    public final DefaultLoadingView modDefaultloadingView;
    @NonNull
    public final LinearLayout tab1;
    @NonNull
    public final LinearLayout tab2;
    @NonNull
    public final FrameLayout tabcontent;
    @NonNull
    public final TabHost tabhost;
    @NonNull
    public final TabWidget tabs;
    @NonNull
    public final RelativeLayout viewTab;

    /**
     * Copies the view arguments into the fields in declaration order. The first three arguments go
     * unchanged to ViewDataBinding.
     */
    protected ActivityModifierhostBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout content, DefaultLoadingView modDefaultloadingView, LinearLayout tab1, LinearLayout tab2, FrameLayout tabcontent, TabHost tabhost, TabWidget tabs, RelativeLayout viewTab) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.modDefaultloadingView = modDefaultloadingView;
        this.tab1 = tab1;
        this.tab2 = tab2;
        this.tabcontent = tabcontent;
        this.tabhost = tabhost;
        this.tabs = tabs;
        this.viewTab = viewTab;
    }

    /**
     * Inflates with no parent, using the default component from DataBindingUtil.
     */
    @NonNull
    public static ActivityModifierhostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Adds the inflated layout to root only when attachToRoot is true and root is non-null.
     */
    @NonNull
    public static ActivityModifierhostBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateAttached(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityModifierhostBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityModifierhostBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_modifierhost, root, attachToRoot, component);
    }

    /**
     * Both deprecated inflate forms end in ViewDataBinding.inflateInternal with the
     * activity_modifierhost layout id. This one leaves the result detached.
     */
    @Deprecated
    @NonNull
    public static ActivityModifierhostBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityModifierhostBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_modifierhost, null, false, component);
    }

    /**
     * Wraps a view that already holds the activity_modifierhost layout, using the default
     * component.
     */
    public static ActivityModifierhostBinding bind(@NonNull View view) {
        return bindComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityModifierhostBinding bindComponent(@NonNull View view, @Nullable Object component) {
        return (ActivityModifierhostBinding) ViewDataBinding.bind(component, view, R.layout.activity_modifierhost);
    }
}
