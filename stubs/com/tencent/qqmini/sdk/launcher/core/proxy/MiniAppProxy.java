// Stand-in of the QQ mini-game SDK's MiniAppProxy: the host's account; nobody is signed in.
package com.tencent.qqmini.sdk.launcher.core.proxy;

public class MiniAppProxy {

    /** The signed-in account (uin), null when not signed in. */
    public String getAccount() {
        return null;
    }
}
