/*
 * Binds the layout_online_game_new layout, which holds a RecyclerView, a DefaultLoadingView and a
 * RelativeLayout container. Instances come only from the static factories, which inflate or wrap
 * the layout through ViewDataBinding with the same layout id and cast to this type. The
 * constructor stores the three views in final fields.
 */
package dradanor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taltario.up7723.R;
import com.taltario.up7723.widget.view.DefaultLoadingView;

/**
 * Callers set the RecyclerView's adapter and layout manager and drive the loading view themselves;
 * this class does neither.
 */
public abstract class LayoutOnlineGameNewBinding extends ViewDataBinding {
    @NonNull
    public final DefaultLoadingView defaultLoadingView;
    @NonNull
    public final RelativeLayout idContainer;
    @NonNull
    public final RecyclerView recyclerview;

    protected LayoutOnlineGameNewBinding(Object _bindingComponent, View _root, int _localFieldCount, DefaultLoadingView defaultLoadingView, RelativeLayout idContainer, RecyclerView recyclerview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.defaultLoadingView = defaultLoadingView;
        this.idContainer = idContainer;
        this.recyclerview = recyclerview;
    }

    /**
     * Inflates detached, using DataBindingUtil's default component.
     */
    @NonNull
    public static LayoutOnlineGameNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When root is null, the attachToRoot flag has no effect and the layout stays detached.
     */
    @NonNull
    public static LayoutOnlineGameNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutOnlineGameNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (LayoutOnlineGameNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_online_game_new, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LayoutOnlineGameNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (LayoutOnlineGameNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_online_game_new, null, false, component);
    }

    /**
     * Wraps an existing layout_online_game_new root using the default component.
     */
    public static LayoutOnlineGameNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of that layout for the lookup to produce this binding.
     */
    @Deprecated
    public static LayoutOnlineGameNewBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutOnlineGameNewBinding) ViewDataBinding.bind(component, view, R.layout.layout_online_game_new);
    }
}
