/*
 * Registers the app's own binding mapper with the merged mapper, so binding lookups consult its
 * tables.
 */
package androidx.databinding;

/**
 * 应用的对应表登记处：DataBindingUtil 通过它找到 com.taltario.up7723.DataBinderMapperImpl
 * 和它依赖的适配器库的表
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.taltario.up7723.DataBinderMapperImpl());
    }
}
