/*
 * Starts the application through Tinker with all features enabled, passing the real application
 * class by its name as a string.
 */
package com.taltario.up7723;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

/**
 * 清单中的 Application：由 Tinker 加载后交给 MyApplication
 */
public class App extends TinkerApplication {
    public App() {
        super(ShareConstants.TINKER_ENABLE_ALL, "com.taltario.up7723.MyApplication");
    }
}
