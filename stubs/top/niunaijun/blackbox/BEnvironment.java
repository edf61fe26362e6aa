// Stand-in of the BlackBox virtual-app engine's paths (an outside host that can't be had): the folder of each virtual app under the app's files.
package top.niunaijun.blackbox;

import com.taltario.up7723.MyApplication;

import java.io.File;

public class BEnvironment {

    public static File getAppDir(String packageName) {
        return new File(MyApplication.getContext().getFilesDir(), "blackbox/data/app/" + packageName);
    }
}
