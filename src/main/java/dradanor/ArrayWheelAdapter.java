/*
 * Gives a wheel indexed access to an array. A null array counts as empty, out-of-range indexes
 * give null, and non-text items become text through String.valueOf.
 */
package dradanor;

import android.content.Context;

/**
 * 滚轮的数组数据
 */
public class ArrayWheelAdapter<T> {
    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        T item = items[index];
        return item instanceof CharSequence ? (CharSequence) item : String.valueOf(item);
    }
}
