// Stand-in of the BlackBox virtual-app engine (an outside host that can't be had): nothing is ever installed in it.
package top.niunaijun.blackbox;

import android.content.pm.PackageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BlackBoxCore {
    private static final BlackBoxCore instance = new BlackBoxCore();

    public static BlackBoxCore get() {
        return instance;
    }

    /** Whether the engine runs as a 64-bit process: the same as this process. */
    public static boolean is64Bit() {
        return android.os.Process.is64Bit();
    }

    public List<PackageInfo> getInstalledPackages(int flags, int userId) {
        return new ArrayList<>();
    }

    public boolean installPackageAsUser(File apk, int userId) {
        return false;
    }

    public boolean isInstalled(String packageName, int userId) {
        return getInstalledAppInfo(packageName, userId) != null;
    }

    public InstalledAppInfo getInstalledAppInfo(String packageName, int userId) {
        return null;
    }

    public static class InstalledAppInfo {
        public long versionCode;

        public String getApkPath() {
            return null;
        }
    }
}
