/*
 * Base for the item_speed_up_content binding. It holds the download view, item layout and title
 * views plus a GameAilBean. Subclasses supply setBean, which must store the bean and trigger a
 * rebind.
 */
package dradanor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * 加速盒子的游戏条目（R.layout.item_speed_up_content）的绑定，变量 bean
 */
public abstract class ItemSpeedUpContentBinding extends ViewDataBinding {
    @NonNull
    public final com.taltario.up7723.widget.view.AccelerateDownloadView downloadView;
    @NonNull
    public final android.widget.LinearLayout itemLayout;
    @NonNull
    public final android.widget.TextView tvTitle;
    /**
     * Written by the subclass setBean and read back through getBean.
     */
    @Bindable
    protected com.taltario.up7723.bean.GameAilBean bean;

    /**
     * Argument order is download view, item layout, title. Subclasses must pass the views in
     * exactly this order.
     */
    protected ItemSpeedUpContentBinding(Object _bindingComponent, View _root, int _localFieldCount, com.taltario.up7723.widget.view.AccelerateDownloadView downloadView, android.widget.LinearLayout itemLayout, android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.downloadView = downloadView;
        this.itemLayout = itemLayout;
        this.tvTitle = tvTitle;
    }

    public abstract void setBean(@Nullable com.taltario.up7723.bean.GameAilBean bean);

    @Nullable
    public com.taltario.up7723.bean.GameAilBean getBean() {
        return bean;
    }
}
