// Stand-in of the QQ mini-game SDK's QQCustomizedProxy: the host's own texts; the plain host has none.
package com.tencent.qqmini.sdk.launcher.core.proxy;

import android.app.Activity;

import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;

public class QQCustomizedProxy {

    /** The host's text for a package that failed to load, null for the SDK's own. */
    public String getCustomPackageLoadFailToast(Activity activity, MiniAppInfo info) {
        return null;
    }
}
