/*
 * Holds typed references to the views of the item_archive_detailinfo layout, plus an
 * ArchiveDetailInfoBean that the layout's bindings read. The static inflate overloads all end in
 * ViewDataBinding.inflateInternal with that layout. The bind overloads wrap an existing view with
 * that same layout. Each overload that takes no component argument fills in
 * DataBindingUtil.getDefaultComponent(). The view fields are final and set once in the
 * constructor, while the bean is changed only through the abstract setArchiveInfo.
 */
package dradanor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltario.up7723.R;
import com.taltario.up7723.bean.ArchiveDetailInfoBean;
import com.taltario.up7723.ui.custom.RoundAngleFrameLayout;
import com.taltario.up7723.user.im.ui.CircleImageView;

public abstract class ArchiveDetailInfoBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView icon;

  @NonNull
  public final TextView download;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView open;

  /**
   * Nothing in this class assigns this field, so getArchiveInfo returns null until a subclass
   * stores a bean, for example in its setArchiveInfo.
   */
  @Bindable
  protected ArchiveDetailInfoBean archiveInfo;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView userName;

  @NonNull
  public final RoundAngleFrameLayout info;

  /**
   * The parameters come in a different order from the field declarations (imgMore comes before
   * tvDownload), so callers must follow the parameter list. The names also differ from the fields,
   * for example imgIcon becomes icon.
   */
  protected ArchiveDetailInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView imgIcon, ImageView imgMore, TextView tvDownload, TextView tvOpen,
      TextView tvSize, TextView tvStatus, TextView tvTime, TextView tvTitle, TextView tvUserName,
      RoundAngleFrameLayout viewInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = imgIcon;
    this.more = imgMore;
    this.download = tvDownload;
    this.open = tvOpen;
    this.size = tvSize;
    this.status = tvStatus;
    this.time = tvTime;
    this.title = tvTitle;
    this.userName = tvUserName;
    this.info = viewInfo;
  }

  public abstract void setArchiveInfo(@Nullable ArchiveDetailInfoBean archiveInfo);

  @Nullable
  public ArchiveDetailInfoBean getArchiveInfo() {
    return archiveInfo;
  }

  @NonNull
  public static ArchiveDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ArchiveDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArchiveDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ArchiveDetailInfoBinding>inflateInternal(inflater, R.layout.item_archive_detailinfo, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ArchiveDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the inflated view without a parent, so the caller
    // must attach the root view to a container itself.
    return ViewDataBinding.<ArchiveDetailInfoBinding>inflateInternal(inflater, R.layout.item_archive_detailinfo, null, false, component);
  }

  public static ArchiveDetailInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArchiveDetailInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ArchiveDetailInfoBinding)bind(component, view, R.layout.item_archive_detailinfo);
  }
}
