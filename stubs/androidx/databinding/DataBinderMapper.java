// Stand-in of androidx.databinding:databinding-runtime's DataBinderMapper (the runtime is not served).
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * 布局 id 到绑定类的对应表；每个模块的数据绑定编译结果各有一个
 */
public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    /**
     * 根视图的 tag（"layout/xxx_0"）对应的布局 id，不认识的返回 0
     */
    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);

    /**
     * 本表所依赖的其它模块的表
     */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
