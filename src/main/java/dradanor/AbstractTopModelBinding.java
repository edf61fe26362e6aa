/*
 * Abstract binding for a home entry item that holds an image, a name and three LinearLayout
 * containers, plus one bindable variable, bean. A subclass implements setBean to store the value
 * and bind it, while getBean reads the stored field back.
 */
package dradanor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * 首页金刚区入口（R.layout.item_home_game_tab_top_model）的绑定，变量 bean
 */
public abstract class AbstractTopModelBinding extends ViewDataBinding {
    @NonNull
    public final com.taltario.up7723.user.im.ui.CircleImageView headerHomeImagePic;
    @NonNull
    public final android.widget.TextView headerHomeTextName;
    @NonNull
    public final android.widget.LinearLayout viewInfo;
    @NonNull
    public final android.widget.LinearLayout viewLeft;
    @NonNull
    public final android.widget.LinearLayout viewRight;
    @Bindable
    protected com.taltario.up7723.game.bean.TopModelBean mBean;

    protected AbstractTopModelBinding(Object _bindingComponent, View _root, int _localFieldCount, com.taltario.up7723.user.im.ui.CircleImageView headerHomeImagePic, android.widget.TextView headerHomeTextName, android.widget.LinearLayout viewInfo, android.widget.LinearLayout viewLeft, android.widget.LinearLayout viewRight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerHomeImagePic = headerHomeImagePic;
        this.headerHomeTextName = headerHomeTextName;
        this.viewInfo = viewInfo;
        this.viewLeft = viewLeft;
        this.viewRight = viewRight;
    }

    /**
     * Accepts null; what a null bean shows depends on the subclass implementation.
     */
    public abstract void setBean(@Nullable com.taltario.up7723.game.bean.TopModelBean mBean);

    /**
     * Returns null until a subclass has stored a bean.
     */
    @Nullable
    public com.taltario.up7723.game.bean.TopModelBean getBean() {
        return mBean;
    }
}
