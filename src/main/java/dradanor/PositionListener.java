package dradanor;

/**
 * Receives the selection and deselection of a position, and its move from old to new.
 */
public interface PositionListener {

    void onSelected(int position);

    void onDeselected(int position);

    void onPositionChanged(int oldPosition, int newPosition);
}
