/*
 * Callbacks for a download task's State changes and its Error reports.
 */
package dradanor;

import com.taltario.up7723.http.download.Error;
import com.taltario.up7723.http.download.State;

public interface TaskResultListener {
    void onStateChanged(State state);

    void onError(Error err);
}
