/*
 * Holds direct references to the views of the item_game_dialog layout, plus one bindable
 * GameInfoBean value, so callers skip repeated view lookups. Every inflate and bind overload ends
 * in ViewDataBinding with this layout's resource id, and the shorter overloads fill in the default
 * binding component. A concrete subclass supplies setGameInfo, while getGameInfo reads the
 * mGameInfo field that subclass writes.
 */
package dradanor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltario.up7723.R;
import com.taltario.up7723.game.bean.GameInfoBean;
import com.taltario.up7723.widget.view.CircleImageView;
import com.taltario.up7723.widget.view.DownLoadView;

public abstract class ItemGameDialogBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RelativeLayout imgContainer;

  @NonNull
  public final DownLoadView btnDownload;

  @NonNull
  public final CircleImageView icon;

  @NonNull
  public final TextView title;

  /**
   * Backing value for the bindable gameInfo variable. It stays null until a subclass's setGameInfo
   * stores one, so getGameInfo can return null.
   */
  @Bindable
  protected GameInfoBean mGameInfo;

  /**
   * The views arrive already found in the inflated layout, and each is kept in a final field so it
   * is never looked up again.
   */
  protected ItemGameDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, RelativeLayout imgcontainer, DownLoadView itemDetailOtherBtnDownload,
      CircleImageView itemDetailOtherIcon, TextView itemDetailOtherTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.imgContainer = imgcontainer;
    this.btnDownload = itemDetailOtherBtnDownload;
    this.icon = itemDetailOtherIcon;
    this.title = itemDetailOtherTxt;
  }

  /**
   * Abstract, so the concrete binding decides how a new game record reaches the views. A null
   * value is accepted.
   */
  public abstract void setGameInfo(@Nullable GameInfoBean gameInfo);

  @Nullable
  public GameInfoBean getGameInfo() {
    return mGameInfo;
  }

  @NonNull
  public static ItemGameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes to the two-argument overload, which inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGameDialogBinding>inflateInternal(inflater, R.layout.item_game_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemGameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGameDialogBinding>inflateInternal(inflater, R.layout.item_game_dialog, null, false, component);
  }

  public static ItemGameDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from item_game_dialog. The cast narrows the general
    // binding result to this type.
    return (ItemGameDialogBinding)bind(component, view, R.layout.item_game_dialog);
  }
}
