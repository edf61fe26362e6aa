/*
 * Abstract base for a ban-days option binding. It holds the tvName text view and the bindable
 * bean, and leaves setBean to a concrete subclass. getBean returns the bean field as it is, which
 * is null until a subclass stores one.
 */
package dradanor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * 禁言天数选项（R.layout.item_moderator_ban_days）的绑定，变量 bean
 */
public abstract class ItemModeratorBanDaysBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvName;
    @Bindable
    protected com.taltario.up7723.user.bean.MuteInfoBean bean;

    protected ItemModeratorBanDaysBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvName = tvName;
    }

    public abstract void setBean(@Nullable com.taltario.up7723.user.bean.MuteInfoBean bean);

    @Nullable
    public com.taltario.up7723.user.bean.MuteInfoBean getBean() {
        return bean;
    }
}
