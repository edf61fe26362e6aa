/*
 * Keeps the views of the layout_detail_game_header layout in final fields: a nested binding for an
 * included part, rounded frame containers, info and rank ConstraintLayouts, icon and arrow images,
 * six text views, a tags RecyclerView and two dividers. Nothing is bound through variables, so the
 * owning screen sets the text, images and tag list itself. The inflate overloads fall back to the
 * default binding component and, if no root is given, inflate detached. bind attaches to a header
 * view that is already inflated.
 */
package dradanor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taltario.up7723.R;
import com.taltario.up7723.ui.custom.RoundAngleFrameLayout;

public abstract class LayoutDetailGameHeaderBinding extends ViewDataBinding {
  /**
   * The type is another binding class rather than a View, so the included layout's views are
   * reached through btRoot's own fields, not as direct fields here.
   */
  @NonNull
  public final BtRootBinding btRoot;

  @NonNull
  public final RoundAngleFrameLayout detailGameHeaderBottom;

  @NonNull
  public final ConstraintLayout detailGameHeaderInfo;

  @NonNull
  public final ConstraintLayout detailGameHeaderRank;

  @NonNull
  public final ImageView detailHeaderArrow;

  @NonNull
  public final TextView detailHeaderCounts;

  @NonNull
  public final ImageView detailHeaderIcon;

  @NonNull
  public final RoundAngleFrameLayout detailHeaderIconC;

  @NonNull
  public final RelativeLayout detailHeaderIconContainer;

  @NonNull
  public final TextView detailHeaderLanguage;

  @NonNull
  public final TextView detailHeaderRankNum;

  @NonNull
  public final ConstraintLayout detailHeaderRankNumContainer;

  @NonNull
  public final TextView detailHeaderRankType;

  @NonNull
  public final TextView detailHeaderSize;

  /**
   * Only the view is exposed here. An adapter and a layout manager must be set elsewhere before
   * any tags appear, because a RecyclerView shows nothing without them.
   */
  @NonNull
  public final RecyclerView detailHeaderTags;

  @NonNull
  public final TextView detailHeaderTitle;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  /**
   * Eighteen views arrive in a fixed order, and several share a type (six TextViews, three
   * ConstraintLayouts, two ImageViews, two RoundAngleFrameLayouts, two Views). A swapped argument
   * still compiles and only shows up as the wrong views at run time.
   */
  protected LayoutDetailGameHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BtRootBinding btRoot, RoundAngleFrameLayout detailGameHeaderBottom,
      ConstraintLayout detailGameHeaderInfo, ConstraintLayout detailGameHeaderRank,
      ImageView detailHeaderArrow, TextView detailHeaderCounts, ImageView detailHeaderIcon,
      RoundAngleFrameLayout detailHeaderIconC, RelativeLayout detailHeaderIconContainer,
      TextView detailHeaderLanguage, TextView detailHeaderRankNum,
      ConstraintLayout detailHeaderRankNumContainer, TextView detailHeaderRankType,
      TextView detailHeaderSize, RecyclerView detailHeaderTags, TextView detailHeaderTitle,
      View divider, View divider2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btRoot = btRoot;
    this.detailGameHeaderBottom = detailGameHeaderBottom;
    this.detailGameHeaderInfo = detailGameHeaderInfo;
    this.detailGameHeaderRank = detailGameHeaderRank;
    this.detailHeaderArrow = detailHeaderArrow;
    this.detailHeaderCounts = detailHeaderCounts;
    this.detailHeaderIcon = detailHeaderIcon;
    this.detailHeaderIconC = detailHeaderIconC;
    this.detailHeaderIconContainer = detailHeaderIconContainer;
    this.detailHeaderLanguage = detailHeaderLanguage;
    this.detailHeaderRankNum = detailHeaderRankNum;
    this.detailHeaderRankNumContainer = detailHeaderRankNumContainer;
    this.detailHeaderRankType = detailHeaderRankType;
    this.detailHeaderSize = detailHeaderSize;
    this.detailHeaderTags = detailHeaderTags;
    this.detailHeaderTitle = detailHeaderTitle;
    this.divider = divider;
    this.divider2 = divider2;
  }

  @NonNull
  public static LayoutDetailGameHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the chain ends in inflateInternal with a null parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDetailGameHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDetailGameHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the one below, so these layout ids are the only
    // places that tie this class to layout_detail_game_header.
    return ViewDataBinding.<LayoutDetailGameHeaderBinding>inflateInternal(inflater, R.layout.layout_detail_game_header, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutDetailGameHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutDetailGameHeaderBinding>inflateInternal(inflater, R.layout.layout_detail_game_header, null, false, component);
  }

  public static LayoutDetailGameHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDetailGameHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a header view that was already inflated from this layout. The cast narrows the general
    // binding result to this type.
    return (LayoutDetailGameHeaderBinding)bind(component, view, R.layout.layout_detail_game_header);
  }
}
