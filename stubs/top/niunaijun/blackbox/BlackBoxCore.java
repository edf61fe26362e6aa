// Stand-in of the BlackBox virtual-app engine (an outside host that can't be had): nothing is ever installed in it.
package top.niunaijun.blackbox;

import java.io.File;

public class BlackBoxCore {
    private static final BlackBoxCore instance = new BlackBoxCore();

    public static BlackBoxCore get() {
        return instance;
    }

    public boolean installPackageAsUser(File apk, int userId) {
        return false;
    }

    public InstalledAppInfo getInstalledAppInfo(String packageName, int userId) {
        return null;
    }

    public static class InstalledAppInfo {
        public String getApkPath() {
            return null;
        }
    }
}
