/*
 * Exposes the views of the item_latest_report layout as final fields. The field names pair into a
 * Big set (container, image, title) and a Small set (container, image and three text views). No
 * bindable variables are declared, so callers fill these views themselves. The inflate overloads
 * pass the item_latest_report id and use the default binding component when none is given, while
 * bind wraps an existing view of that layout.
 */
package dradanor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltario.up7723.R;
import com.taltario.up7723.user.im.ui.CircleImageView;

public abstract class ItemLatestReportBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout reportBig;

  @NonNull
  public final TextView reportDateSmall;

  /**
   * Both image fields use the CircleImageView from the im ui package, not the widget one that the
   * game dialog binding uses, so callers get that class.
   */
  @NonNull
  public final CircleImageView reportImageBig;

  @NonNull
  public final CircleImageView reportImageSmall;

  @NonNull
  public final TextView reportNumsSmall;

  @NonNull
  public final ConstraintLayout reportSmall;

  @NonNull
  public final TextView reportTitleBig;

  @NonNull
  public final TextView reportTitleSmall;

  /**
   * Each view is passed already resolved, in declared order. Several parameters share a type
   * (three TextViews, two CircleImageViews), so swapping two at a call site still compiles and
   * only shows up as the wrong views at run time.
   */
  protected ItemLatestReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout reportBig, TextView reportDateSmall, CircleImageView reportImageBig,
      CircleImageView reportImageSmall, TextView reportNumsSmall,
      ConstraintLayout reportSmall, TextView reportTitleBig, TextView reportTitleSmall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reportBig = reportBig;
    this.reportDateSmall = reportDateSmall;
    this.reportImageBig = reportImageBig;
    this.reportImageSmall = reportImageSmall;
    this.reportNumsSmall = reportNumsSmall;
    this.reportSmall = reportSmall;
    this.reportTitleBig = reportTitleBig;
    this.reportTitleSmall = reportTitleSmall;
  }

  @NonNull
  public static ItemLatestReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no root given, the two-argument overload inflates detached (null parent, attachToRoot
    // false), so the caller must add binding.getRoot() to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLatestReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLatestReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLatestReportBinding>inflateInternal(inflater, R.layout.item_latest_report, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemLatestReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLatestReportBinding>inflateInternal(inflater, R.layout.item_latest_report, null, false, component);
  }

  public static ItemLatestReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLatestReportBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view of item_latest_report. The cast narrows the general binding result to
    // this type.
    return (ItemLatestReportBinding)bind(component, view, R.layout.item_latest_report);
  }
}
