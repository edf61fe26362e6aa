/*
 * Holds the views of the speed_up layout in final fields: a content frame, arrow and refresh
 * images, a RecyclerView and a title text. It declares no bound variables, so whoever inflates it
 * fills these views and gives the RecyclerView its adapter. The inflate overloads fall back to the
 * default binding component and a detached root, while bind wraps a view that already came from
 * speed_up.
 */
package dradanor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taltario.up7723.R;

public abstract class SpeedUpBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivRefresh;

  /**
   * Exposed as is. Until the caller sets an adapter and a layout manager, the list stays empty.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  /**
   * ivArrow and ivRefresh share a type, so swapping them at a call site compiles but mixes up the
   * two images.
   */
  protected SpeedUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout content, ImageView ivArrow, ImageView ivRefresh, RecyclerView recyclerView,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.ivArrow = ivArrow;
    this.ivRefresh = ivRefresh;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @NonNull
  public static SpeedUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SpeedUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpeedUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SpeedUpBinding>inflateInternal(inflater, R.layout.speed_up, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SpeedUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SpeedUpBinding>inflateInternal(inflater, R.layout.speed_up, null, false, component);
  }

  public static SpeedUpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpeedUpBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from the speed_up layout. The cast narrows the general binding result to
    // this type.
    return (SpeedUpBinding)bind(component, view, R.layout.speed_up);
  }
}
