/*
 * Holds only the ResultCallback interface, which reports success or failure as a boolean.
 */
package dradanor;

/**
 * 结果回调
 */
public class ResultDispatcher {

    public interface ResultCallback {
        void onResult(boolean success);
    }
}
