/*
 * Connects the item_more_version_mine layout (an icon, a download button, a text view and a
 * background container) to final fields. It also carries one bindable GameDetailStaticData for the
 * layout's expressions. A concrete subclass receives that data through the abstract setDetailData,
 * while getDetailData just reads the stored field. Inflation and binding go through
 * ViewDataBinding with this layout, and the component defaults to
 * DataBindingUtil.getDefaultComponent().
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
import com.taltario.up7723.game.bean.GameDetailStaticData;
import com.taltario.up7723.widget.view.CircleImageView;
import com.taltario.up7723.widget.view.CornerDownLoadView;

public abstract class MoreVersionMineBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView icon;

  @NonNull
  public final CornerDownLoadView downloadButton;

  /**
   * Nothing in this class assigns detailData, so getDetailData returns null until a subclass
   * stores a value, for example in its setDetailData.
   */
  @Bindable
  protected GameDetailStaticData detailData;

  @NonNull
  public final TextView text;

  @NonNull
  public final LinearLayout background;

  /**
   * Parameter names follow the layout ids (itemDetailIcon, itemDetailOtherBtnDownload,
   * itemDetailOtherTxt, llBg), and each one is stored under a shorter field name below.
   */
  protected MoreVersionMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView itemDetailIcon, CornerDownLoadView itemDetailOtherBtnDownload,
      TextView itemDetailOtherTxt, LinearLayout llBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = itemDetailIcon;
    this.downloadButton = itemDetailOtherBtnDownload;
    this.text = itemDetailOtherTxt;
    this.background = llBg;
  }

  /**
   * Accepts null as well as a value. Because the method is abstract, its effect on the views is
   * defined by the implementing subclass.
   */
  public abstract void setDetailData(@Nullable GameDetailStaticData detailData);

  @Nullable
  public GameDetailStaticData getDetailData() {
    return detailData;
  }

  @NonNull
  public static MoreVersionMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MoreVersionMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MoreVersionMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MoreVersionMineBinding>inflateInternal(inflater, R.layout.item_more_version_mine, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MoreVersionMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MoreVersionMineBinding>inflateInternal(inflater, R.layout.item_more_version_mine, null, false, component);
  }

  public static MoreVersionMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MoreVersionMineBinding bind(@NonNull View view, @Nullable Object component) {
    return (MoreVersionMineBinding)bind(component, view, R.layout.item_more_version_mine);
  }
}
