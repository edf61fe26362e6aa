/*
 * Locates, lists and launches downloaded games for the external apps named in each game's
 * simulator info. Mutable static directory fields, one per type code (2 FC, 3 PSP, 4 GBA, 5 FBA,
 * anything else the default folder), are shared by every method: initGamePaths moves them under
 * the app's external files directory, and the path builders and folder scanners read whatever
 * values they hold at call time, so call order matters. Downloaded files sit at
 * <dir><package>/<versionCode><ext>; the list builders scan that layout into "name":version pairs,
 * and launchEmulatorGame builds the same path and starts the target activity through an explicit
 * intent.
 */
package com.taltario.up7723.game.emulator;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.taltario.up7723.application.BasePathApplication;
import com.taltario.up7723.apps.ApkAnalyzer;
import com.taltario.up7723.apps.GameFileUtils;
import com.taltario.up7723.apps.LogUtil;
import com.taltario.up7723.apps.PermissionUtils;
import com.taltario.up7723.game.bean.GameInfoBean;
import com.taltario.up7723.http.download.DownloadModel;
import com.taltario.up7723.user.UserManager;

import java.io.File;

/**
 * 旧版模拟器工具类
 */
public class LegacyEmulatorUtils {

    private static final String TAG = "EmulatorOldUtils";

    /**
     * Defaults rooted at BasePathApplication.ROOT; initGamePaths replaces all five, and each value
     * ends with a separator so a package name can be appended directly.
     */
    public static String defaultDir = BasePathApplication.ROOT + "/7723/download/def/";
    public static String fcDir = BasePathApplication.ROOT + "/7723/download/fc/";
    public static String fbaDir = BasePathApplication.ROOT + "/7723/download/fba/";
    public static String gbaDir = BasePathApplication.ROOT + "/7723/download/gba/";
    public static String pspDir = BasePathApplication.ROOT + "/7723/download/psp/";

    /**
     * FC, FBA and GBA all use ".zip"; the PSP scan accepts the other four, matched
     * case-sensitively, so ".iso" and ".ISO" both pass while ".CSO" and ".ELF" pass only in upper
     * case.
     */
    public static String fcExt = ".zip";
    public static String fbaExt = ".zip";
    public static String gbaExt = ".zip";
    public static String isoExt = ".iso";
    public static String isoExtUpper = ".ISO";
    public static String csoExt = ".CSO";
    public static String elfExt = ".ELF";

    /**
     * 构建所有游戏列表（FC, FBA, GBA, PSP）
     */
    static void appendAllGameLists(Activity mActivity, StringBuilder sb) {
        // Order is FC, FBA, GBA, PSP; every entry starts with a comma, so two games give text such
        // as ,"com.a":3,"com.b":12 with a leading comma.
        appendIfNotEmpty(sb, buildFcGamesList(mActivity));
        appendIfNotEmpty(sb, buildFbaGamesList(mActivity));
        appendIfNotEmpty(sb, buildGbaGamesList(mActivity));
        appendIfNotEmpty(sb, buildPspGamesList(mActivity));
    }

    private static void appendIfNotEmpty(StringBuilder sb, String str) {
        // Skips both the null a builder returns without permission and the empty string it returns
        // when nothing was found.
        if (!TextUtils.isEmpty(str)) {
            sb.append(str);
        }
    }

    /**
     * 模拟器是否已安装且版本足够
     */
    static boolean isEmulatorReady(Context context, GameInfoBean info) {
        // Ready only when the package is installed and its version code reaches the required one:
        // installed 30 with required 28 passes, required 31 fails. The version lookup runs even
        // when the package is absent, but its result is then ignored.
        boolean isInstalled = ApkAnalyzer.getInstance().isInstalled(context, info.getSimulator().getApk_pkg());
        long installedVersion = ApkAnalyzer.getInstance().getVersionCode(context, info.getSimulator().getApk_pkg());
        long requiredVersion = info.getSimulator().getVersionCode();
        return isInstalled && installedVersion >= requiredVersion;
    }

    static String getInstalledPackagePath(int isApk, GameInfoBean info) {
        // Appends the package name to the type folder with no extra separator, so type 2 and
        // com.game give fcDir + "com.game", the per-game folder the list builders scan.
        return getDirByType(isApk) + info.getApk_pkg();
    }

    static String getDownloadFilePath(String isApk, DownloadModel request) {
        // Same folder choice as getDirByType, but the type arrives as a string such as "3", and
        // the subfolder name comes from the request's extr8 field.
        return getDirByTypeName(isApk) + request.getExtr8() + File.separator + request.getFilename();
    }

    private static String getPackageExtension(int isApk, GameInfoBean info) {
        // Only types 3 and 4 with a non-empty local download url take that url's extension, which
        // callers append right after the version code with no dot added; every other case gets
        // ".zip".
        if ((isApk == 3 || isApk == 4) && !TextUtils.isEmpty(info.getLocaldownloadUrl())) {
            return GameFileUtils.getFileExtension(info.getLocaldownloadUrl());
        }
        return fcExt;
    }

    private static String getDirByType(int isApk) {
        // Must stay in step with getDirByTypeName, which maps the same codes given as strings.
        switch (isApk) {
            case 2: return fcDir;
            case 3: return pspDir;
            case 4: return gbaDir;
            case 5: return fbaDir;
            default: return defaultDir;
        }
    }

    static String getLocalFilePath(int isApk, GameInfoBean info) {
        String dir = getDirByType(isApk);
        String ext = getPackageExtension(isApk, info);
        // For example, type 2, package com.game and version code 7 give fcDir + "com.game/7.zip",
        // the name the FC list builder parses back to 7.
        return dir + info.getApk_pkg() + File.separator + info.getVersionCode() + ext;
    }

    private static String getDirByTypeName(String isApk) {
        if ("2".equals(isApk)) return fcDir;
        if ("3".equals(isApk)) return pspDir;
        if ("4".equals(isApk)) return gbaDir;
        if ("5".equals(isApk)) return fbaDir;
        return defaultDir;
    }

    private static String buildFbaGamesList(Activity mActivity) {
        // Returns null when PermissionUtils reports no permission for code 7, and an empty string
        // when the folder is missing or holds no usable version.
        if (PermissionUtils.hasPermission(mActivity, 7)) {
            StringBuilder builder = new StringBuilder();
            File root = new File(fbaDir);
            if (root.exists()) {
                File[] gameFiles = root.listFiles();
                for (int i = 0; gameFiles != null && i < gameFiles.length; i++) {
                    File gameFile = gameFiles[i];
                    if (gameFile.isDirectory() && gameFile.listFiles().length > 0) {
                        File[] versions = gameFile.listFiles();
                        // Each version is the file name with the extension removed, parsed as a
                        // float; names that fail to parse are printed and skipped, and because the
                        // maximum starts at 0 only positive versions count. Files 3.zip, 12.zip
                        // and beta.zip give 12.
                        float maxVersion = 0;
                        for (File versionFile : versions) {
                            if (versionFile.isFile() && versionFile.getName().endsWith(fbaExt)) {
                                String version = versionFile.getName().replace(fbaExt, "");
                                try {
                                    if (maxVersion < Float.valueOf(version)) {
                                        maxVersion = Float.valueOf(version);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Emits ,"<folder>":<version> with the float truncated to int, so a best
                        // file of 1.5.zip is listed as 1.
                        if (maxVersion > 0) {
                            builder.append(',');
                            builder.append("\"" + gameFile.getName() + "\"");
                            builder.append(":");
                            builder.append((int) maxVersion);
                        }
                    }
                }
            }
            return builder.toString();
        }
        return null;
    }

    private static String buildFcGamesList(Activity mActivity) {
        // Same scan as the FBA builder over fcDir; this one also checks that the folder listing is
        // not null before reading its length.
        if (PermissionUtils.hasPermission(mActivity, 7)) {
            StringBuilder builder = new StringBuilder();
            File root = new File(fcDir);
            if (root.exists()) {
                File[] gameFiles = root.listFiles();
                for (int i = 0; gameFiles != null && i < gameFiles.length; i++) {
                    File gameFile = gameFiles[i];
                    if (gameFile.isDirectory() && gameFile.listFiles() != null && gameFile.listFiles().length > 0) {
                        File[] versions = gameFile.listFiles();
                        float maxVersion = 0;
                        for (File versionFile : versions) {
                            if (versionFile.isFile() && versionFile.getName().endsWith(fcExt)) {
                                String version = versionFile.getName().replace(fcExt, "");
                                try {
                                    if (maxVersion < Float.valueOf(version)) {
                                        maxVersion = Float.valueOf(version);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        if (maxVersion > 0) {
                            builder.append(',');
                            builder.append("\"" + gameFile.getName() + "\"");
                            builder.append(":");
                            builder.append((int) maxVersion);
                        }
                    }
                }
            }
            return builder.toString();
        }
        return null;
    }

    private static String buildGbaGamesList(Activity mActivity) {
        // Same scan as the FBA builder, over gbaDir with the ".zip" extension.
        if (PermissionUtils.hasPermission(mActivity, 7)) {
            StringBuilder builder = new StringBuilder();
            File root = new File(gbaDir);
            if (root.exists()) {
                File[] gameFiles = root.listFiles();
                for (int i = 0; gameFiles != null && i < gameFiles.length; i++) {
                    File gameFile = gameFiles[i];
                    if (gameFile.isDirectory() && gameFile.listFiles().length > 0) {
                        File[] versions = gameFile.listFiles();
                        float maxVersion = 0;
                        for (File versionFile : versions) {
                            if (versionFile.isFile() && versionFile.getName().endsWith(gbaExt)) {
                                String version = versionFile.getName().replace(gbaExt, "");
                                try {
                                    if (maxVersion < Float.valueOf(version)) {
                                        maxVersion = Float.valueOf(version);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        if (maxVersion > 0) {
                            builder.append(',');
                            builder.append("\"" + gameFile.getName() + "\"");
                            builder.append(":");
                            builder.append((int) maxVersion);
                        }
                    }
                }
            }
            return builder.toString();
        }
        return null;
    }

    private static String buildPspGamesList(Activity mActivity) {
        // Same scan as the other builders over pspDir, except that a file may end in any of four
        // extensions.
        if (PermissionUtils.hasPermission(mActivity, 7)) {
            StringBuilder builder = new StringBuilder();
            File root = new File(pspDir);
            if (root.exists()) {
                File[] gameFiles = root.listFiles();
                for (int i = 0; gameFiles != null && i < gameFiles.length; i++) {
                    File gameFile = gameFiles[i];
                    if (gameFile.isDirectory() && gameFile.listFiles().length > 0) {
                        File[] versions = gameFile.listFiles();
                        float maxVersion = 0;
                        for (File versionFile : versions) {
                            if ((versionFile.isFile() && versionFile.getName().endsWith(isoExt)) ||
                                    (versionFile.isFile() && versionFile.getName().endsWith(isoExtUpper)) ||
                                    (versionFile.isFile() && versionFile.getName().endsWith(csoExt)) ||
                                    (versionFile.isFile() && versionFile.getName().endsWith(elfExt))) {

                                // A name ends in at most one of the four extensions, so exactly
                                // one branch below sets the version; 5.ISO gives "5".
                                String version = "";
                                if (versionFile.isFile() && versionFile.getName().endsWith(isoExt)) {
                                    version = versionFile.getName().replace(isoExt, "");
                                }
                                if (versionFile.isFile() && versionFile.getName().endsWith(isoExtUpper)) {
                                    version = versionFile.getName().replace(isoExtUpper, "");
                                }
                                if (versionFile.isFile() && versionFile.getName().endsWith(csoExt)) {
                                    version = versionFile.getName().replace(csoExt, "");
                                }
                                if (versionFile.isFile() && versionFile.getName().endsWith(elfExt)) {
                                    version = versionFile.getName().replace(elfExt, "");
                                }
                                try {
                                    if (maxVersion < Float.valueOf(version)) {
                                        maxVersion = Float.valueOf(version);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        if (maxVersion > 0) {
                            builder.append(',');
                            builder.append("\"" + gameFile.getName() + "\"");
                            builder.append(":");
                            builder.append((int) maxVersion);
                        }
                    }
                }
            }
            return builder.toString();
        }
        return null;
    }

    static void initGamePaths(Context context) {
        LogUtil.debug(TAG, "initEmulatorGamePath");
        // getExternalFilesDir is read before any assignment, so if it throws or returns null the
        // exception is logged and all five old paths stay in use.
        try {
            String packagePath = context.getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + File.separator;
            String downloadRoot = packagePath + "download" + File.separator;
            fcDir = downloadRoot + "fc" + File.separator;
            fbaDir = downloadRoot + "fba" + File.separator;
            gbaDir = downloadRoot + "gba" + File.separator;
            pspDir = downloadRoot + "psp" + File.separator;
            defaultDir = downloadRoot + "def" + File.separator;
        } catch (Exception e) {
            LogUtil.logException(e);
        }
    }

    static boolean isGamePathNull() {
        // Checks the four typed folders only, not defaultDir; TextUtils.isEmpty treats null as
        // empty.
        boolean result = TextUtils.isEmpty(fcDir)
                || TextUtils.isEmpty(pspDir)
                || TextUtils.isEmpty(gbaDir)
                || TextUtils.isEmpty(fbaDir);
        LogUtil.debug(TAG, "isEmulatorGamePathNull:" + result);
        return result;
    }

    /**
     * Reads the user ids only when logged in, passing null extras otherwise, then dispatches on
     * the type code. Returns 1 once a launch was attempted, even though launch failures are caught
     * and only logged, and 0 for any other type.
     */
    static int launchEmulatorGame(Activity mActivity, GameInfoBean info) {
        String uid = UserManager.getInstance().isLogin() ? UserManager.getInstance().getUser().getUid() : null;
        String www_id = UserManager.getInstance().isLogin() ? UserManager.getInstance().getUser().getWww_uid() : null;
        String bbs_id = UserManager.getInstance().isLogin() ? UserManager.getInstance().getUser().getBbs_uid() : null;
        int isApk = info.getIs_apk();
        if (isApk == 2) {
            // FC and FBA always use ".zip". PSP and GBA take the extension from the local download
            // url, falling back to ".zip" when it is empty.
            String gamePath = fcDir + info.getApk_pkg() + File.separator + info.getVersionCode() + fcExt;
            launchFcGame(mActivity, "" + info.getSimple_name(), "" + info.getId(), gamePath, uid, www_id, bbs_id, info.getSimulator().getApk_pkg(), info.getSimulator().getStart_url());
            return 1;
        } else if (isApk == 3) {
            // PSP and GBA pass their details in one Bundle keyed title, path, rom, gameid, uid,
            // www_id and bbs_id.
            String gamePath = pspDir + info.getApk_pkg() + File.separator + info.getVersionCode() + getPackageExtension(isApk, info);
            Bundle bundle = new Bundle();
            bundle.putString("title", info.getSimple_name());
            bundle.putString("path", gamePath);
            bundle.putString("rom", info.getRom_name());
            bundle.putString("gameid", info.getId());
            bundle.putString("uid", uid);
            bundle.putString("www_id", www_id);
            bundle.putString("bbs_id", bbs_id);
            launchPspGame(mActivity, bundle, info.getSimulator().getApk_pkg(), info.getSimulator().getStart_url());
            return 1;
        } else if (isApk == 4) {
            String gamePath = gbaDir + info.getApk_pkg() + File.separator + info.getVersionCode() + getPackageExtension(isApk, info);
            Bundle bundle = new Bundle();
            bundle.putString("title", info.getSimple_name());
            bundle.putString("path", gamePath);
            bundle.putString("rom", info.getRom_name());
            bundle.putString("gameid", info.getId());
            bundle.putString("uid", uid);
            bundle.putString("www_id", www_id);
            bundle.putString("bbs_id", bbs_id);
            launchGbaGame(mActivity, bundle, info.getSimulator().getApk_pkg(), info.getSimulator().getStart_url());
            return 1;
        } else if (isApk == 5) {
            // An empty rom name is only logged; the launch still goes ahead with it.
            if (TextUtils.isEmpty(info.getRom_name())) {
                LogUtil.logE(TAG, "RomeName不对！");
            }
            String gamePath = fbaDir + info.getApk_pkg() + File.separator + info.getVersionCode() + fcExt;
            launchFbaGame(mActivity, info.getId(), info.getSimple_name(), info.getRom_name(), gamePath, info.getSimulator().getApk_pkg(), info.getSimulator().getStart_url(), uid, www_id, bbs_id);
            return 1;
        }
        return 0;
    }

    /**
     * FBA sends each value as its own extra, with the rom name under "game" and the local file
     * path under "url".
     */
    private static void launchFbaGame(Context context, String gameid, String gameName, String romName, String path, String packageName, String activityName, String uid, String www_id, String bbs_id) {
        try {
            Intent it = new Intent();
            // NEW_TASK lets startActivity work from a non-activity context; the explicit component
            // targets the simulator's package and start activity, and if that activity is missing
            // the thrown exception is logged.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName componentName = new ComponentName(packageName, activityName);
            it.setComponent(componentName);
            it.setAction(Intent.ACTION_VIEW);
            it.putExtra("gameid", gameid);
            it.putExtra("game", romName);
            it.putExtra("name", gameName);
            it.putExtra("url", path);
            it.putExtra("uid", uid);
            it.putExtra("www_id", www_id);
            it.putExtra("bbs_id", bbs_id);
            context.startActivity(it);
        } catch (Exception e) {
            LogUtil.logException(e);
        }
    }

    private static void launchFcGame(Context context, String gameName, String gameId, String gamePath, String uid, String www_id, String bbs_id, String packageName, String activityName) {
        LogUtil.log("startFcGameApp gamePath:" + gamePath);
        try {
            // Unlike the other launchers this uses ACTION_MAIN with the launcher category, passes
            // the game file as a file Uri in the intent data, and sets no NEW_TASK flag, so it
            // depends on the context being an Activity.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.putExtra("gameName", gameName);
            intent.putExtra("gameId", gameId);
            intent.putExtra("uid", uid);
            intent.putExtra("www_id", www_id);
            intent.putExtra("bbs_id", bbs_id);
            intent.setData(Uri.fromFile(new File(gamePath)));
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            ComponentName comp = new ComponentName(packageName, activityName);
            intent.setComponent(comp);
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtil.logException(e);
        }
    }

    /**
     * The whole bundle travels under the single extra "bundle", exactly as in launchPspGame.
     */
    private static void launchGbaGame(Context context, Bundle bundle, String packageName, String activityName) {
        try {
            Intent it = new Intent();
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName componentName = new ComponentName(packageName, activityName);
            it.setComponent(componentName);
            it.setAction(Intent.ACTION_VIEW);
            it.putExtra("bundle", bundle);
            context.startActivity(it);
        } catch (Exception e) {
            LogUtil.logException(e);
        }
    }

    private static void launchPspGame(Context context, Bundle bundle, String packageName, String activityName) {
        try {
            Intent it = new Intent();
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName componentName = new ComponentName(packageName, activityName);
            it.setComponent(componentName);
            it.setAction(Intent.ACTION_VIEW);
            it.putExtra("bundle", bundle);
            context.startActivity(it);
        } catch (Exception e) {
            LogUtil.logException(e);
        }
    }
}
