/*
 * Binds the activity_installorapk layout to eight final fields set in the constructor: a TabHost
 * with its TabWidget and content FrameLayout, two tab containers and a loading view. The inflate
 * and bind overloads all reach ViewDataBinding with this layout. They add
 * DataBindingUtil.getDefaultComponent() when the caller omits a component. There is no bindable
 * variable.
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

public abstract class InstallOrApkBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final DefaultLoadingView loadingView;

  @NonNull
  public final LinearLayout tab1;

  @NonNull
  public final LinearLayout tab2;

  @NonNull
  public final FrameLayout tabContent;

  /**
   * This class only stores tabHost and calls no setup on it, so any tab configuration has to
   * happen after inflation.
   */
  @NonNull
  public final TabHost tabHost;

  @NonNull
  public final TabWidget tabs;

  @NonNull
  public final RelativeLayout viewTab;

  /**
   * Most parameters keep their field names. The exceptions are modDefaultloadingView, tabcontent
   * and tabhost, which become loadingView, tabContent and tabHost.
   */
  protected InstallOrApkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout content, DefaultLoadingView modDefaultloadingView, LinearLayout tab1,
      LinearLayout tab2, FrameLayout tabcontent, TabHost tabhost, TabWidget tabs,
      RelativeLayout viewTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.loadingView = modDefaultloadingView;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tabContent = tabcontent;
    this.tabHost = tabhost;
    this.tabs = tabs;
    this.viewTab = viewTab;
  }

  @NonNull
  public static InstallOrApkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InstallOrApkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InstallOrApkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InstallOrApkBinding>inflateInternal(inflater, R.layout.activity_installorapk, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static InstallOrApkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means the returned root view has no parent until the
    // caller attaches it.
    return ViewDataBinding.<InstallOrApkBinding>inflateInternal(inflater, R.layout.activity_installorapk, null, false, component);
  }

  public static InstallOrApkBinding bind(@NonNull View view) {
    // Wraps an existing view of this layout with the default component instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InstallOrApkBinding bind(@NonNull View view, @Nullable Object component) {
    return (InstallOrApkBinding)bind(component, view, R.layout.activity_installorapk);
  }
}
