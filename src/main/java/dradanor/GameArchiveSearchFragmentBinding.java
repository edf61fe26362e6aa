/*
 * Gives typed, final access to the seventeen views of layout_game_archive_search_fragment, all set
 * once by the constructor. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * that layout, and every bind overload ends in ViewDataBinding.bind with it. Where the caller
 * passes no component, DataBindingUtil.getDefaultComponent() is supplied. No bindable variable is
 * declared, so the binding holds nothing beyond the view references.
 */
package dradanor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltario.up7723.R;
import com.taltario.up7723.widget.view.StickyNavListview;

public abstract class GameArchiveSearchFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout archiveSearch;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final StickyNavListview listView;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final EditText searchHint;

  @NonNull
  public final TextView centerLine;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final TextView hotTab;

  @NonNull
  public final TextView myArchiveTab;

  @NonNull
  public final TextView newTab;

  @NonNull
  public final TextView searchTab;

  @NonNull
  public final TextView searchLine;

  @NonNull
  public final LinearLayout defaultDataLayout;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final ConstraintLayout topTabLayout;

  @NonNull
  public final ConstraintLayout topTipLayout;

  /**
   * The constructor renames each view. Parameters follow the layout ids (iconTipMore,
   * searchActionDo, tvClear), while fields use other names (moreIcon, searchButton, clearButton).
   * To map an id to a field, read the assignments below rather than matching names.
   */
  protected GameArchiveSearchFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout archiveSearch, ImageView iconTipMore,
      StickyNavListview idStickynavlayoutInnerscrollview, ImageView searchActionDo,
      EditText searchActionHint, TextView tvCenLine, ImageView tvClear, TextView tvHot,
      TextView tvMyArchive, TextView tvNew, TextView tvSearch, TextView tvSearchLine,
      LinearLayout viewDefaultData, LinearLayout viewDefaultNodata, LinearLayout viewTop,
      ConstraintLayout viewTopTab, ConstraintLayout viewTopTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.archiveSearch = archiveSearch;
    this.moreIcon = iconTipMore;
    this.listView = idStickynavlayoutInnerscrollview;
    this.searchButton = searchActionDo;
    this.searchHint = searchActionHint;
    this.centerLine = tvCenLine;
    // clearButton is an ImageView even though its parameter name starts with tv, so code that
    // holds it must not treat it as a TextView.
    this.clearButton = tvClear;
    this.hotTab = tvHot;
    this.myArchiveTab = tvMyArchive;
    this.newTab = tvNew;
    this.searchTab = tvSearch;
    this.searchLine = tvSearchLine;
    this.defaultDataLayout = viewDefaultData;
    this.noDataLayout = viewDefaultNodata;
    this.topLayout = viewTop;
    this.topTabLayout = viewTopTab;
    this.topTipLayout = viewTopTip;
  }

  @NonNull
  public static GameArchiveSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument component overload, which inflates with a null root and
    // attachToRoot false, so the returned root view has no parent yet.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GameArchiveSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the root still supplies layout parameters for
    // the inflated view, but the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GameArchiveSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GameArchiveSearchFragmentBinding>inflateInternal(inflater, R.layout.layout_game_archive_search_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static GameArchiveSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GameArchiveSearchFragmentBinding>inflateInternal(inflater, R.layout.layout_game_archive_search_fragment, null, false, component);
  }

  public static GameArchiveSearchFragmentBinding bind(@NonNull View view) {
    // Wraps a view already inflated from layout_game_archive_search_fragment instead of inflating
    // a new one, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameArchiveSearchFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (GameArchiveSearchFragmentBinding)bind(component, view, R.layout.layout_game_archive_search_fragment);
  }
}
