/*
 * Callback that receives a result code and the resulting URL string.
 */
package dradanor;

public interface UrlCallback {
    void onUrlResult(int code, String newUrl);
}
