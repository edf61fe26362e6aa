// Stand-in of the maker's sign-in and share SDK (com.a7723.bzlogin): the share result callback.
package com.a7723.bzlogin;

public interface ShareCallback {
    /**
     * @param type  "qq" 或 "wx"
     * @param code  结果码，-6 为未安装客户端
     * @param msg   说明
     */
    void onShareResult(String type, int code, String msg);
}
