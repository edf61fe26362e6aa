/*
 * Binds the item_game_recent row, which has three check boxes, a title, a total size and a start
 * label, plus a RecentGameModelBean variable. The static factories inflate or wrap the layout
 * through ViewDataBinding with a single layout id and cast the result. The view fields are final.
 * The model changes only through the abstract setter that a subclass implements.
 */
package dradanor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltario.up7723.R;
import com.taltario.up7723.dao.http.download.RecentGameModelBean;

/**
 * Abstract because setRecentGameModel has no body here.
 */
public abstract class ItemGameRecentBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox cbApk;
    @NonNull
    public final CheckBox cbData;
    @NonNull
    public final CheckBox cbItem;
    @NonNull
    public final ConstraintLayout clData;
    @NonNull
    public final FrameLayout container;
    @Bindable
    protected RecentGameModelBean recentGameModel;
    @NonNull
    public final TextView tvStart;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTotalSize;
    @NonNull
    public final ConstraintLayout viewInfo;

    /**
     * The model is not passed in, so a new binding has no model data until setRecentGameModel
     * runs.
     */
    protected ItemGameRecentBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox cbApk, CheckBox cbData, CheckBox cbItem, ConstraintLayout clData, FrameLayout container, TextView tvStart, TextView tvTitle, TextView tvTotalSize, ConstraintLayout viewInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbApk = cbApk;
        this.cbData = cbData;
        this.cbItem = cbItem;
        this.clData = clData;
        this.container = container;
        this.tvStart = tvStart;
        this.tvTitle = tvTitle;
        this.tvTotalSize = tvTotalSize;
        this.viewInfo = viewInfo;
    }

    @Nullable
    public RecentGameModelBean getRecentGameModel() {
        return this.recentGameModel;
    }

    /**
     * getRecentGameModel reads the field directly, so it reflects only what an implementation
     * stores there.
     */
    public abstract void setRecentGameModel(@Nullable RecentGameModelBean recentGameModelBean);

    @NonNull
    public static ItemGameRecentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passing attachToRoot as true adds the row to root immediately. RecyclerView and ListView
     * adapters must not do this, because they add rows themselves.
     */
    @NonNull
    public static ItemGameRecentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemGameRecentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemGameRecentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_game_recent, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemGameRecentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the row root's layout_ attributes are dropped. For list rows,
        // inflate(inflater, parent, false) keeps them.
        return (ItemGameRecentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_game_recent, null, false, component);
    }

    /**
     * Wraps a view already inflated from item_game_recent, using the default component.
     */
    public static ItemGameRecentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGameRecentBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemGameRecentBinding) ViewDataBinding.bind(component, view, R.layout.item_game_recent);
    }
}
