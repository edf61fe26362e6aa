// Stand-in of the 7723 sign-in/share SDK (com.a7723.bzlogin): the result of a sign-in or a share.
package com.a7723.bzlogin;

public interface LoginCallback {
    /**
     * @param name  "qq" or "wx"
     * @param state the platform's result code
     * @param msg   its message
     */
    void onResult(String name, int state, String msg);
}
