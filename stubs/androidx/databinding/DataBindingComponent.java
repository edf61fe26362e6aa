// Stand-in of androidx.databinding.DataBindingComponent (made by the data-binding compiler, not served): the app binds only through static adapters, so it holds no getters.
package androidx.databinding;

/**
 * 实例形式的 BindingAdapter 的提供者；本应用的绑定只用静态适配器
 */
public interface DataBindingComponent {
}
