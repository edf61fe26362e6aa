/*
 * A pair of callbacks taking the typed view, one for attach and one for detach.
 */
package dradanor;

import android.view.View;

public interface ViewListener<T extends View> {
    void onAttach(final T folatView);

    void onDetach(final T folatView);

}
