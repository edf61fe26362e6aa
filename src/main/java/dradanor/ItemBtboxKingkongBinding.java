/*
 * Binds the item_btbox_kingkong row layout, exposing its image, its name text and three
 * LinearLayouts, plus a TopModelBean variable. The static factories inflate or wrap the layout
 * through ViewDataBinding and cast the result. A subclass supplies setTopModel, and getTopModel
 * reads back the topModel field.
 */
package dradanor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltario.up7723.R;
import com.taltario.up7723.game.bean.TopModelBean;
import com.taltario.up7723.user.im.ui.CircleImageView;

/**
 * Abstract because setTopModel has no body here.
 */
public abstract class ItemBtboxKingkongBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView headerHomeImagePic;
    @NonNull
    public final TextView headerHomeTextName;
    @Bindable
    protected TopModelBean topModel;
    @NonNull
    public final LinearLayout viewInfo;
    @NonNull
    public final LinearLayout viewLeft;
    @NonNull
    public final LinearLayout viewRight;

    /**
     * topModel is not a constructor parameter, so it starts null.
     */
    protected ItemBtboxKingkongBinding(Object _bindingComponent, View _root, int _localFieldCount, CircleImageView headerHomeImagePic, TextView headerHomeTextName, LinearLayout viewInfo, LinearLayout viewLeft, LinearLayout viewRight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerHomeImagePic = headerHomeImagePic;
        this.headerHomeTextName = headerHomeTextName;
        this.viewInfo = viewInfo;
        this.viewLeft = viewLeft;
        this.viewRight = viewRight;
    }

    @Nullable
    public TopModelBean getTopModel() {
        return this.topModel;
    }

    /**
     * Declared here without a body. getTopModel only reflects what an implementation writes into
     * topModel.
     */
    public abstract void setTopModel(@Nullable TopModelBean topModelBean);

    @NonNull
    public static ItemBtboxKingkongBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Attaches to root only when attachToRoot is true. When it is false, root still supplies
     * layout parameters, which list rows need.
     */
    @NonNull
    public static ItemBtboxKingkongBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBtboxKingkongBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemBtboxKingkongBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_btbox_kingkong, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemBtboxKingkongBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemBtboxKingkongBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_btbox_kingkong, null, false, component);
    }

    /**
     * Wraps an existing item_btbox_kingkong root using the default component.
     */
    public static ItemBtboxKingkongBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBtboxKingkongBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemBtboxKingkongBinding) ViewDataBinding.bind(component, view, R.layout.item_btbox_kingkong);
    }
}
