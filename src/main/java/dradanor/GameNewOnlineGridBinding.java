/*
 * Maps the nineteen members of the item_game_new_online_grid layout to final fields. One of them
 * is itself a binding for a nested model bar rather than a plain view. Instances come from the
 * static inflate and bind overloads, which route to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout. When no component is passed, they fall back to
 * DataBindingUtil.getDefaultComponent(). No bindable variable is declared, so the class holds
 * nothing beyond the view and nested binding references.
 */
package dradanor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltario.up7723.R;
import com.taltario.up7723.user.im.ui.CircleImageView;
import com.taltario.up7723.widget.view.DownLoadView;
import com.taltario.up7723.widget.view.LabelView;

public abstract class GameNewOnlineGridBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final RelativeLayout imageContainer;

  @NonNull
  public final DownLoadView downloadButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final CircleImageView icon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView logoCount;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LabelView tags;

  /**
   * textSize and size are separate TextViews, taken from itemGameNormalTextSize and tvSize, so
   * changing one does not touch the other.
   */
  @NonNull
  public final TextView textSize;

  @NonNull
  public final TextView textVersion;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout viewAll;

  /**
   * This is a nested binding, not a View, so reach its views through its own fields.
   * modelBarContainer is the separate LinearLayout passed in as viewModelBar.
   */
  @NonNull
  public final ModelBarBinding modelBar;

  @NonNull
  public final TextView downloadNum;

  @NonNull
  public final TextView size;

  @NonNull
  public final RelativeLayout downloadInfo;

  @NonNull
  public final LinearLayout modelBarContainer;

  /**
   * Parameter names carry the layout ids with their exact spellings (divderView,
   * itemGameNormalRelativeInfoontent). The assignments below are the only map from those ids to
   * the field names.
   */
  protected GameNewOnlineGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divderView, View divider2, RelativeLayout imgcontainer,
      DownLoadView itemGameNormalBtnDownload, TextView itemGameNormalDec,
      CircleImageView itemGameNormalIcon, LinearLayout itemGameNormalLinearContent,
      TextView itemGameNormalLogoCount, LinearLayout itemGameNormalRelativeInfoontent,
      LabelView itemGameNormalTags, TextView itemGameNormalTextSize,
      TextView itemGameNormalTextVersion, TextView itemGameNormalTitle, LinearLayout itemViewAll,
      ModelBarBinding modelBar, TextView tvDownloadnum, TextView tvSize, RelativeLayout viewDowninfo,
      LinearLayout viewModelBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divderView;
    this.secondDivider = divider2;
    this.imageContainer = imgcontainer;
    this.downloadButton = itemGameNormalBtnDownload;
    this.description = itemGameNormalDec;
    this.icon = itemGameNormalIcon;
    this.contentLayout = itemGameNormalLinearContent;
    this.logoCount = itemGameNormalLogoCount;
    this.infoLayout = itemGameNormalRelativeInfoontent;
    this.tags = itemGameNormalTags;
    this.textSize = itemGameNormalTextSize;
    this.textVersion = itemGameNormalTextVersion;
    this.title = itemGameNormalTitle;
    this.viewAll = itemViewAll;
    this.modelBar = modelBar;
    this.downloadNum = tvDownloadnum;
    this.size = tvSize;
    this.downloadInfo = viewDowninfo;
    this.modelBarContainer = viewModelBar;
  }

  @NonNull
  public static GameNewOnlineGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GameNewOnlineGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GameNewOnlineGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The three-argument overload ends here. The one-argument overload ends at the two-argument
    // form below, which differs only in fixing root to null and attachToRoot to false.
    return ViewDataBinding.<GameNewOnlineGridBinding>inflateInternal(inflater, R.layout.item_game_new_online_grid, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static GameNewOnlineGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GameNewOnlineGridBinding>inflateInternal(inflater, R.layout.item_game_new_online_grid, null, false, component);
  }

  public static GameNewOnlineGridBinding bind(@NonNull View view) {
    // Reuses an existing view rather than inflating, so no new views are created, and the default
    // component is filled in.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameNewOnlineGridBinding bind(@NonNull View view, @Nullable Object component) {
    return (GameNewOnlineGridBinding)bind(component, view, R.layout.item_game_new_online_grid);
  }
}
