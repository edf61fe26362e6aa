/*
 * Offers empty bodies that implementers can delegate to when they need no selection or deselection
 * handling.
 */
package dradanor;

/**
 * PositionListener 的默认实现：选中与取消选中不做处理
 */
public final class PositionListenerDefaults {

    private PositionListenerDefaults() {
    }

    public static void onSelected(PositionListener listener, int position) {
    }

    public static void onDeselected(PositionListener listener, int position) {
    }
}
