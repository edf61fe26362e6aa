/*
 * Keeps the last position passed through dispatchPositionChanged; -1 means no change has been
 * dispatched yet.
 */
package dradanor;

/**
 * 分段容器：记录当前所在的分段
 */
public class SectionHost {
    private int currentPosition = -1;

    public static void dispatchPositionChanged(SectionHost host, int oldPosition, int newPosition) {
        host.onPositionChanged(oldPosition, newPosition);
    }

    /**
     * A subclass that overrides this must call super, or getCurrentPosition keeps its old value;
     * oldPosition is not stored here.
     */
    protected void onPositionChanged(int oldPosition, int newPosition) {
        currentPosition = newPosition;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }
}
