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
    @Bindable
    protected com.taltario.up7723.user.bean.MuteInfoBean bean;

    protected ItemModeratorBanDaysBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setBean(@Nullable com.taltario.up7723.user.bean.MuteInfoBean bean);

    @Nullable
    public com.taltario.up7723.user.bean.MuteInfoBean getBean() {
        return bean;
    }
}
