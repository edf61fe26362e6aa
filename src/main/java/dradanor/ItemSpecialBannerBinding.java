/*
 * Gives typed access to the item_special_banner layout: a banner image, a title text and a
 * RoundAngleFrameLayout. The static factories either inflate the layout or wrap an existing one
 * via ViewDataBinding with the same layout id, then cast the result. The constructor fixes the
 * three view references for the binding's lifetime.
 */
package dradanor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltario.up7723.R;
import com.taltario.up7723.ui.custom.RoundAngleFrameLayout;

/**
 * Declares no bindable variables, so callers fill the views themselves, for example by setting the
 * title text.
 */
public abstract class ItemSpecialBannerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivSpecialBanner;
    @NonNull
    public final RoundAngleFrameLayout rlSpecialBanner;
    @NonNull
    public final TextView tvSpecialBannerTitle;

    protected ItemSpecialBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivSpecialBanner, RoundAngleFrameLayout rlSpecialBanner, TextView tvSpecialBannerTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSpecialBanner = ivSpecialBanner;
        this.rlSpecialBanner = rlSpecialBanner;
        this.tvSpecialBannerTitle = tvSpecialBannerTitle;
    }

    /**
     * Inflates detached, using the default component.
     */
    @NonNull
    public static ItemSpecialBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * For adapter rows, pass the parent with attachToRoot false. Passing true adds the banner to
     * root right away.
     */
    @NonNull
    public static ItemSpecialBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSpecialBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemSpecialBannerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_special_banner, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemSpecialBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemSpecialBannerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_special_banner, null, false, component);
    }

    /**
     * Wraps a view inflated from item_special_banner elsewhere, using the default component.
     */
    public static ItemSpecialBannerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSpecialBannerBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of the item_special_banner layout for the lookup to produce
        // this binding.
        return (ItemSpecialBannerBinding) ViewDataBinding.bind(component, view, R.layout.item_special_banner);
    }
}
