/*
 * Gathers the static helpers that many screens of an app-store client call. They cover device and
 * ABI probes, clipboard and keyboard access, number, size and date formatting, package-signature
 * checks, APK discovery and installation, download-task bookkeeping, statistics batching, and
 * launching sandboxed or plugin-backed games. Most methods stand alone and take a Context or
 * Activity. State shared between calls lives in a few static fields of this class, in public
 * fields of the application class, and in the DownloadManager singleton. Download helpers read and
 * write GameDownloadModel rows through ActiveAndroid queries and task handlers from that manager,
 * and call dispatchStatus after changing a model's status so listeners see the change. The
 * statistics helpers keep counters under a cache key and move a batch to a pending key when it is
 * due; the pending key is removed only after a successful post.
 */
package com.taltario.up7723.apps;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import dradanor.AppCacheStore;
import dradanor.ThemeHelper;
import dradanor.ThreadPoolHelper;
import dradanor.ToastUtil;

import com.activeandroid.Model;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.taltario.up7723.MyApplication;
import com.taltario.up7723.R;
import com.taltario.up7723.application.BasePathApplication;
import com.taltario.up7723.bean.GameDialogBean;
import com.taltario.up7723.dao.http.download.GameDownloadModel;
import com.taltario.up7723.forum.compress.Checker;
import com.taltario.up7723.forum.compress.ImageCompressTask;
import com.taltario.up7723.forum.compress.InputStreamSupplier;
import com.taltario.up7723.game.bean.CheckUpdateBean;
import com.taltario.up7723.game.bean.DiffInfoBean;
import com.taltario.up7723.game.bean.FeatureBean;
import com.taltario.up7723.game.bean.GameDetailStaticData;
import com.taltario.up7723.game.bean.GameInfoBean;
import com.taltario.up7723.game.bean.HoverBean;
import com.taltario.up7723.game.bean.PkgBean;
import com.taltario.up7723.game.bean.SandBoxBean;
import com.taltario.up7723.game.detail.DetailGameActivity;
import com.taltario.up7723.game.emulator.EmulatorManager;
import com.taltario.up7723.http.download.DownloadListener;
import com.taltario.up7723.http.download.DownloadManager;
import com.taltario.up7723.http.download.DownloadModel;
import com.taltario.up7723.http.download.DownloadTaskHandler;
import com.taltario.up7723.http.download.State;
import com.taltario.up7723.http.utils.DeviceUtils;
import com.taltario.up7723.http.utils.HttpClient;
import com.taltario.up7723.http.utils.JsonCallback;
import com.taltario.up7723.http.utils.JsonUtils;
import com.taltario.up7723.http.utils.ServiceInterface;
import com.taltario.up7723.main.bean.UserSubscribeModel;
import com.taltario.up7723.photoalbumshow.MimeTypeUtils;
import com.taltario.up7723.photoalbumshow.PhotoAlbumShowItemBO;
import com.taltario.up7723.readbook.DownloadAppIntentService;
import com.taltario.up7723.readbook.bean.DownloadReadBookAppBean;
import com.taltario.up7723.readbook.util.NavigationBarUtils;
import com.taltario.up7723.repo.HoverUtils;
import com.taltario.up7723.ui.dialog.CommonDialog;
import com.taltario.up7723.upshare.bean.FileInfo;
import com.taltario.up7723.upshare.bean.PackageInfoBean;
import com.taltario.up7723.user.UserManager;
import com.taltario.up7723.user.bean.MessageBoxBean;
import com.taltario.up7723.user.bean.SendDataBean;
import com.taltario.up7723.user.bean.SendDataStatisticsBean;
import com.taltario.up7723.widget.BookingDialog;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import top.niunaijun.blackbox.BEnvironment;
import top.niunaijun.blackbox.BlackBoxCore;

public class AppUtils {
    private static String TAG = "AppUtils";
    /**
     * Set while a signature-mismatch dialog from checkGameSignature is on screen, so repeated
     * calls return false without stacking dialogs. The dialog's dismiss listener clears it again.
     */
    private static boolean signatureDialogShown;
    /**
     * The single loading dialog shared by showLoading and dismissLoading. Null means none exists;
     * cancel and dismiss both reset it, so the next showLoading builds a fresh one on the caller's
     * activity.
     */
    private static ProgressDialog loadingDialog;
    /**
     * Filled once by detectCpuAbi with one of three coarse labels, and left null until that method
     * runs.
     */
    public static String cpuAbi;

    // Lets a checked exception pass through a method that does not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged. The
        // declared RuntimeException return type only lets callers write throw
        // rethrowUnchecked(...) so the compiler sees the path end.
        throw (T) thrown;
    }

    /**
     * Walks the directory tree depth-first and appends every regular file whose lowercased name
     * ends in .apk to the caller's list, which is also the return value. A directory that cannot
     * be listed gives null from listFiles and is skipped without error, so the result may be
     * partial.
     */
    public static List<File> collectApkFiles(List<File> fileList, File f, String suffere) {
        File[] file = f.listFiles();
        if (file != null) {
            LogUtil.logV("getSuffixFile", f.getAbsolutePath());
            for (int i = 0; i < file.length; i++) {
                if (file[i].isFile() && file[i].getName().toLowerCase().endsWith(".apk")) {
                    fileList.add(file[i]);
                    LogUtil.logV("APK", file[i].getName().toLowerCase());
                } else if (file[i].isDirectory()) {
                    collectApkFiles(fileList, file[i], suffere);
                }
            }
        }
        return fileList;
    }

    /**
     * Classifies the device's ABI support. It returns 1 when only 32-bit ABIs are listed, 2 when
     * only 64-bit ABIs are listed, and 3 otherwise, which covers both lists present and both
     * empty. A null context or an exception returns 0. Below API 21 the ABI lists do not exist, so
     * those devices always report 1.
     */
    public static int getCpuType(Context context) {
        boolean abis_32 = true;
        if (context != null) {
            try {
                if (Build.VERSION.SDK_INT >= 21) {
                    if (Build.SUPPORTED_32_BIT_ABIS.length == 0) {
                        abis_32 = false;
                    }
                    boolean abis_64 = Build.SUPPORTED_64_BIT_ABIS.length != 0;
                    if (abis_32 && !abis_64) {
                        LogUtil.logI("UMEvent_cpu_type cpu_32");
                        return 1;
                    } else if (!abis_32 && abis_64) {
                        LogUtil.logI("UMEvent_cpu_type cpu_64");
                        return 2;
                    } else {
                        LogUtil.logI("UMEvent_cpu_type cpu_32_64");
                        return 3;
                    }
                }
                LogUtil.logD("UMEvent_cpu_type cpu_32 小于Android5.0");
                return 1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Returns the secure setting pure_mode_state only when isHarmonyOs is true, and 0 when that
     * setting is absent. Every other device gets 1. A null context, or a read that throws, also
     * keeps the starting value 1.
     */
    public static int getPureModeState(Context context) {
        boolean harmonyOs = isHarmonyOs();
        int state = 1;
        if (!harmonyOs) {
            return 1;
        }
        if (context != null) {
            try {
                state = Settings.Secure.getInt(context.getContentResolver(), "pure_mode_state", 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return state;
    }

    /**
     * Converts the stored detail data to a GameInfoBean when the view is clicked, not when the
     * listener is bound. So later changes to the detail object are reflected, and the result opens
     * the detail screen under the extra key data.
     */
    static class DetailClickListener implements View.OnClickListener {
        private GameDetailStaticData gameDetailStaticData;
        private Activity mActivity;

        DetailClickListener(Activity mActivity, GameDetailStaticData gameDetailStaticData) {
            this.mActivity = mActivity;
            this.gameDetailStaticData = gameDetailStaticData;
        }

        @Override
        public void onClick(View v) {
            GameInfoBean gameInfoBean = AppUtils.toGameInfoBean(this.gameDetailStaticData);
            Intent intent = new Intent(this.mActivity, DetailGameActivity.class);
            intent.putExtra("data", gameInfoBean);
            this.mActivity.startActivity(intent);
        }
    }

    /**
     * Copies the fields of a detail record into a new GameInfoBean for screens that take the
     * list-item form. The feature and hover beans are not copied: the same objects are modified in
     * place and shared with the source record.
     */
    public static GameInfoBean toGameInfoBean(GameDetailStaticData gameDetailStaticData) {
        GameInfoBean gameInfoBean = new GameInfoBean();
        gameInfoBean.setIs_frame(gameDetailStaticData.getIs_frame());
        gameInfoBean.setIs_local(gameDetailStaticData.getIs_local());
        gameInfoBean.setIs_limit(gameDetailStaticData.getIs_limit());
        gameInfoBean.setLocaldownloadUrl(gameDetailStaticData.getLocaldownloadUrl());
        gameInfoBean.setApk_pkg(gameDetailStaticData.getApk_pkg());
        gameInfoBean.setDown_total(gameDetailStaticData.getDown_total());
        // When the isbaidu flag is 1 the id gets a fixed prefix, so those entries never collide
        // with the plain id of another game.
        gameInfoBean.setId(gameDetailStaticData.getIsbaidu() == 1 ? "baidu-" + gameDetailStaticData.getId() : gameDetailStaticData.getId());
        gameInfoBean.setIcon(gameDetailStaticData.getNewicon());
        gameInfoBean.setNewicon(gameDetailStaticData.getNewicon());
        gameInfoBean.setIntro(gameDetailStaticData.getIntro());
        gameInfoBean.setSimple_name(gameDetailStaticData.getSimple_name());
        gameInfoBean.setSize(gameDetailStaticData.getSize());
        gameInfoBean.setTitle(gameDetailStaticData.getTitle());
        gameInfoBean.setType(gameDetailStaticData.getType());
        gameInfoBean.setSoft_type(gameDetailStaticData.getSoft_type());
        gameInfoBean.setVersionCode(gameDetailStaticData.getVersionCode());
        gameInfoBean.setVersion(gameDetailStaticData.getVersion());
        gameInfoBean.setIs_apk(gameDetailStaticData.getIs_apk());
        gameInfoBean.setData_path(gameDetailStaticData.getData_path());
        gameInfoBean.setDownmsg(gameDetailStaticData.getDownmsg());
        gameInfoBean.setIs_chenglight(gameDetailStaticData.getIs_chenglight());
        gameInfoBean.setChenglight_file(gameDetailStaticData.getChenglight_file());
        gameInfoBean.setSimulator(gameDetailStaticData.getSimulator());
        gameInfoBean.setIsbaidu(gameDetailStaticData.getIsbaidu());
        gameInfoBean.setClass_id(gameDetailStaticData.getClass_id());
        gameInfoBean.setGame_type(gameDetailStaticData.getGame_type());
        gameInfoBean.setBackupUrl(gameDetailStaticData.getBackupUrl());
        gameInfoBean.setRom_name(gameDetailStaticData.getRom_name());
        gameInfoBean.setSize_compare(gameDetailStaticData.getSize_compare());
        gameInfoBean.setSize_compare_tips(gameDetailStaticData.getSize_compare_tips());
        gameInfoBean.setSandbox(gameDetailStaticData.getSandbox());
        gameInfoBean.setHover(gameDetailStaticData.getHover());
        gameInfoBean.setIs_booking(gameDetailStaticData.getExtend_is_booking());
        gameInfoBean.setLook_forward(gameDetailStaticData.getLook_forward());
        gameInfoBean.setBooking_date(gameDetailStaticData.getBooking_date());
        gameInfoBean.setBooking_num(gameDetailStaticData.getBooking_num());
        gameInfoBean.setBooking_text(gameDetailStaticData.getBooking_text());
        // Requires the detail record to carry booking info, because the result of
        // getExtend_booking_info() is dereferenced directly.
        gameInfoBean.setBooking_game(gameDetailStaticData.getExtend_booking_info().getExtend_booking());
        gameInfoBean.setUp_style(gameDetailStaticData.getUp_style());
        gameInfoBean.setGame_sign(gameDetailStaticData.getGame_sign());
        gameInfoBean.setLl_wangpan(gameDetailStaticData.getLl_wangpan());
        gameInfoBean.setDownload_gather(gameDetailStaticData.getDownload_gather());
        gameInfoBean.setNfid(gameDetailStaticData.getNfid());
        gameInfoBean.setChannel(gameDetailStaticData.getChannel());
        gameInfoBean.setDownload_type(gameDetailStaticData.getDownload_type());
        gameInfoBean.setChannel_id(gameDetailStaticData.getChannel_id());
        gameInfoBean.setChannel_pkg_id(gameDetailStaticData.getChannel_pkg_id());
        gameInfoBean.setH5link(gameDetailStaticData.getH5link());
        gameInfoBean.setH5screen(gameDetailStaticData.getH5screen());
        // Both beans read here are the same instances held by the detail record, so the id and
        // rom-name changes below are visible through gameDetailStaticData as well.
        GameInfoBean featureBean = gameDetailStaticData.getFeature_package();
        HoverBean hoverBean = gameDetailStaticData.getHover();
        if (featureBean != null) {
            // The prefix check stops the id being namespaced twice. With game id 12 and feature id
            // 5, the first call yields 12_5; a repeat call on the same record sees the 12_ prefix
            // and leaves it alone.
            if (!featureBean.getId().startsWith(gameInfoBean.getId() + "_")) {
                featureBean.setId(gameInfoBean.getId() + "_" + featureBean.getId());
            }
            featureBean.setRom_name(gameInfoBean.getApk_pkg());
        }
        if (hoverBean != null) {
            // The hover package always gets the fixed rom name host-window, the same name
            // launchVirtualApp uses for the file under download/mod.
            hoverBean.setRom_name("host-window");
        }
        gameInfoBean.setHover(hoverBean);
        gameInfoBean.setFeature_package(gameDetailStaticData.getFeature_package());
        // A null download tool makes the second call throw. The catch then lets the bean be
        // returned without that field, instead of losing the whole conversion.
        try {
            gameInfoBean.setDownload_tool(gameDetailStaticData.getDownload_tool());
            gameInfoBean.getDownload_tool().setLocaldownloadUrl(gameDetailStaticData.getLocaldownloadUrl());
        } catch (Exception e) {
        }
        return gameInfoBean;
    }

    public static void bindDetailClick(Activity mActivity, GameDetailStaticData gameDetailStaticData, View v) {
        v.setOnClickListener(new DetailClickListener(mActivity, gameDetailStaticData));
    }

    /**
     * Computes the bar height as the real screen height from DensityUtils minus the
     * display-metrics height, which leaves out system decoration. The result is 0 when the two
     * heights are equal.
     */
    public static int getNavigationBarHeight(Activity activity) {
        int screenHeight = DensityUtils.getScreenRealHeight(activity);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return screenHeight - metrics.heightPixels;
    }

    /**
     * Shows a dialog that cannot be closed by touching outside only on API 31 and above, when the
     * application flag isUnknownCallbackFlag is set and the package manager now reports install
     * permission. Confirming clears the flag, starts the app's launch activity and ends the
     * current process, so the restarted app runs with the permission. Any exception, such as a
     * null launch intent, is ignored.
     */
    public static void checkInstallPermission(final Context context) {
        try {
            if (Build.VERSION.SDK_INT >= 31 && MyApplication.isUnknownCallbackFlag
                    && context.getPackageManager().canRequestPackageInstalls()) {
                Dialog dialog = CommonDialog.createConfirmDialog(context, "查看未获取到您的安装权限, 请您重启星河助手后重新下载游戏。", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyApplication.isUnknownCallbackFlag = false;
                        // The token has the form 1-<game id>-<millis>-0; for game 88 that is
                        // 1-88-<now>-0. It goes to the clipboard, base64-encoded and wrapped in @@
                        // markers, only when the caller is the detail screen.
                        String str = "1-" + MyApplication.UnknowGameId + "-" + System.currentTimeMillis() + "-0";
                        if (context instanceof DetailGameActivity) {
                            AppUtils.copyLabeledText(context, "星河助手", "@@" + AppUtils.base64Encode(str) + "@@到星河助手");
                        }
                        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                        intent.addFlags(67108864);
                        context.startActivity(intent);
                        // The process is ended straight after the relaunch request, so nothing
                        // after this line in the callback runs.
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                });
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Starts from the framework boolean config_showNavigationBar, then lets the system property
     * qemu.hw.mainkeys override it. A value of 1 forces false and 0 forces true; any other value,
     * or a reflection failure, keeps the resource value.
     */
    public static boolean hasNavigationBar(Activity mActivity) {
        if (mActivity == null) {
            return false;
        }
        Resources rs = mActivity.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasNavigation = false;
        if (id > 0) {
            hasNavigation = rs.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigation = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigation = true;
            }
        } catch (Exception e) {
        }
        return hasNavigation;
    }

    public static void setTransparentStatusBar(Activity mActivity) {
        Window window = mActivity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Sets visibility bits in two places: in the window attributes, and on the decor view with
        // a value that depends on the SDK level.
        attributes.systemUiVisibility = 2054;
        window.setAttributes(attributes);
        mActivity.getWindow().getDecorView().setSystemUiVisibility(Build.VERSION.SDK_INT >= 19 ? 5894 : 1799);
    }

    public static String getSdkVersion() {
        return "" + Build.VERSION.SDK_INT;
    }

    /**
     * Removes every copy of the manufacturer from the model so the name is not doubled. For
     * example, manufacturer ABC and model ABC X1 give "ABC  X1" with two spaces, because only the
     * name is cut out and not the space after it.
     */
    public static String getDeviceModel() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        return manufacturer + " " + model.replace(manufacturer, "");
    }

    /**
     * Returns false instead of throwing when the clipboard service or the call fails.
     * clearPrimaryClip itself needs API 28, as the annotation states.
     */
    @RequiresApi(api = 28)
    public static boolean clearClipboard(Context context) {
        try {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService("clipboard");
            cmb.clearPrimaryClip();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Deprecated
    public static boolean copyToClipboard(Context context, String actualStr) {
        try {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService("clipboard");
            cmb.setText(actualStr);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean copyLabeledText(Context context, String myLabel, String actualStr) {
        try {
            ClipboardManager cm = (ClipboardManager) context.getSystemService("clipboard");
            ClipData mClipData = ClipData.newPlainText(myLabel, actualStr);
            cm.setPrimaryClip(mClipData);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Reads only the first item of the primary clip. It returns empty text when there is no clip
     * or no items. If the item holds no text, getText() is null and the exception from toString is
     * caught, so the result stays empty.
     */
    public static String getClipboardText(Context mContext) {
        String str = "";
        try {
            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService("clipboard");
            ClipData clip = clipboard.getPrimaryClip();
            if (clip == null) {
                return "";
            }
            if (clip.getItemCount() != 0) {
                ClipData.Item item = clip.getItemAt(0);
                str = item.getText().toString();
            } else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        // True only when both calendars are non-null and agree on three fields, read by numeric
        // index. Time of day is never compared.
        return (cal1 == null || cal2 == null || cal1.get(0) != cal2.get(0) || cal1.get(1) != cal2.get(1) || cal1.get(6) != cal2.get(6)) ? false : true;
    }

    /**
     * Compares only the minute-of-hour field. So 10:05 and 11:05, even on different days, count as
     * the same minute, while 10:05:59 and 10:06:00 do not.
     */
    public static boolean isSameMinute(long time1, long time2) {
        SimpleDateFormat sdf1 = new SimpleDateFormat("mm");
        String m1 = sdf1.format(new Date(time1));
        String m2 = sdf1.format(new Date(time2));
        if (m1.equals(m2)) {
            return true;
        }
        return false;
    }

    /**
     * Looks up the platform dimen status_bar_height by name and returns 0 when the resource does
     * not exist on the device.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Shorthand for the manager held by the EmulatorManager singleton; countPendingTasks and
     * toJsonObject call it.
     */
    private static EmulatorManager getEmulatorManager() {
        return EmulatorManager.instance.getManager();
    }

    /**
     * Builds a measure spec from a layout size. The value -2 selects mode 0 and every other value
     * selects the other mode constant. getSize strips any mode bits from the input first.
     */
    public static int makeFullMeasureSpec(int size) {
        int mode = size == -2 ? 0 : 1073741824;
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(size), mode);
    }

    /**
     * Converts between bean types by writing the source to JSON with Gson and parsing that JSON as
     * the target class. Fields match by their serialized names; fields with no match are dropped
     * or left at their defaults. Any failure returns null.
     */
    public static <A, T> T convertModel(A resp, Class<T> bclass) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(gson.toJson(resp), bclass);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Looks for libName in the comma-separated mod_list cache entry. Only an exact, case-sensitive
     * element matches, so a stored list such as "a, b" does not match "b" because of the space.
     */
    public static boolean isModPackage(Context context, String libName) {
        boolean isModApp = false;
        String[] mod_list = AppCacheStore.getInstance(context).getString("mod_list").split(",");
        for (String s : mod_list) {
            if (s.equals(libName)) {
                isModApp = true;
                break;
            }
        }
        return isModApp;
    }

    /**
     * Stores the running app's version code under a per-key name. isStepOutdated then reports
     * false for that key until the app is upgraded past the stored code.
     */
    public static void saveStepVersion(Context context, String key) {
        AppCacheStore.getInstance(context).putInt(AppCacheStore.KEY_STEP_VERSION + key, DeviceUtils.versionCode);
    }

    /**
     * True when the stored version for this key is lower than the running version, for example
     * stored 120 and running 121. The value used for a missing key comes from the cache store's
     * getInt.
     */
    public static boolean isStepOutdated(Context context, String key) {
        int stepVersion = AppCacheStore.getInstance(context).getInt(AppCacheStore.KEY_STEP_VERSION + key);
        return DeviceUtils.versionCode > stepVersion;
    }

    /**
     * Reads at most the first 8 bytes of the file into a new array. A shorter file gives fewer
     * bytes and an empty file gives a zero-length array; an open or read failure returns null.
     * Both streams are closed in finally on every path.
     */
    public static byte[] readFileHeader(String fileName) {
        File file = new File(fileName);
        FileInputStream in = null;
        ByteArrayOutputStream out = null;
        try {
            in = new FileInputStream(file);
            out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8];
            int hasRead = in.read(buffer);
            if (hasRead != -1) {
                out.write(buffer, 0, hasRead);
            }
            return out.toByteArray();
        } catch (Exception e) {
            System.out.println("read file error:" + e.toString());
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    System.out.println("close file error:" + e.toString());
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    System.out.println("close file error:" + e.toString());
                }
            }
        }
    }

    /**
     * Checks that the bitness of the sandbox matches the first library found in the sandboxed
     * app's lib directory. It returns true when there is no lib directory or the directory is
     * empty, when a 32-bit sandbox finds class 1, and when a 64-bit sandbox finds class 2. Any
     * other combination, including an unreadable header (class 0), returns false.
     */
    public static boolean checkSoAbiMatch(String pkgName) {
        String libPath = BEnvironment.getAppDir(pkgName).getAbsolutePath() + "/lib";
        File libFile = new File(libPath);
        if (libFile.isDirectory()) {
            File[] files = libFile.listFiles();
            if (files.length > 0) {
                // Only the first entry is inspected, and File.listFiles gives no ordering
                // guarantee, so which library gets tested depends on the file system.
                byte[] fileByteArys = readFileHeader(files[0].getAbsolutePath());
                byte soInfo;
                if (fileByteArys == null) {
                    LogUtil.logE("parso", "read file byte failed...");
                    soInfo = 0;
                } else if (fileByteArys.length != 0) {
                    // ELF class byte: 1 = 32-bit, 2 = 64-bit
                    soInfo = fileByteArys[4];
                } else {
                    LogUtil.logE("parso", "read file byte failed... fileByteArys.length == 0");
                    soInfo = 0;
                }
                LogUtil.logE("parso", "end" + (int) soInfo);
                if (!BlackBoxCore.is64Bit() && soInfo == 1) {
                    LogUtil.logE("parso", "32位的盒子，so包也是32位");
                } else {
                    if (!BlackBoxCore.is64Bit() || soInfo != 2) {
                        LogUtil.logE("parso", "盒子的位数跟so包的位数不符合:" + (BlackBoxCore.is64Bit() ? "64位盒子--" : "32位盒子--") + (soInfo == 1 ? "32位的so" : "64位的so"));
                        return false;
                    }
                    LogUtil.logE("parso", "64位的盒子，so包也是64位");
                }
            }
        }
        return true;
    }

    /**
     * Deletes, through GameFileUtils, the files directly in dir whose names start with 7723 and
     * end with .apk; subdirectories are not searched. A null, missing or non-directory argument
     * does nothing.
     */
    public static void deleteApkFiles(File dir) {
        if (dir != null && dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir2, String name) {
                    LogUtil.logE("listFiles", "name:" + name);
                    return name.endsWith(".apk") && name.startsWith("7723");
                }
            });
            if (files != null && files.length > 0) {
                for (File file : files) {
                    LogUtil.logE("listFiles", "delete:" + file.getAbsolutePath());
                    GameFileUtils.getInstance().deleteFile(file.getAbsolutePath());
                }
            }
        }
    }

    /**
     * Fills in versionCode2 from versionCode for game models where it is still 0, then saves the
     * row. Models of other types, and rows that already have a value, are left alone. Failures are
     * ignored.
     */
    public static void syncVersionCode2(DownloadModel model) {
        try {
            if (model instanceof GameDownloadModel) {
                GameDownloadModel gameModel = (GameDownloadModel) model;
                if (gameModel.getVersionCode2() == 0L) {
                    gameModel.setVersionCode2((long) gameModel.getVersionCode());
                    gameModel.save();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Chooses between two visibility flag sets. The first applies only when showing is true and
     * the theme is not in night mode; every other combination gets the second.
     */
    public static void setFullScreenUi(Activity activity, boolean showing) {
        View deocrView = activity.getWindow().getDecorView();
        boolean isNight = ThemeHelper.getInstance(activity).isNightMode();
        if (showing && !isNight) {
            deocrView.setSystemUiVisibility(9216);
        } else {
            deocrView.setSystemUiVisibility(1280);
        }
    }

    public static boolean isUserAppInstalled(Context context, String pkgName) {
        // Scans every installed package and compares the part of its name before any colon. The
        // flag test below excludes some packages, so a matching name that carries one of those
        // flags still returns false.
        List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < installedPackages.size(); i++) {
            PackageInfo info = installedPackages.get(i);
            String name = info.packageName.split(":")[0];
            int flags = info.applicationInfo.flags;
            // skip system, updated-system and stopped packages
            if ((flags & 1) == 0 && (flags & 0x80) == 0 && (flags & 0x200000) == 0 && name.equals(pkgName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches zero or more ASCII digits, so the empty string also returns true.
     */
    public static boolean isDigits(String mobile) {
        return Pattern.matches("^[0-9]*$", mobile);
    }

    /**
     * Accepts an optional + with digits, followed by eleven digits that start with 1 and then 3 to
     * 9, for example 13812345678 or +8613812345678. Pattern.matches requires the whole string to
     * fit.
     */
    public static boolean isPhoneNumber(String mobile) {
        return Pattern.matches("(\\+\\d+)?1[3-9]\\d{9}$", mobile);
    }

    /**
     * Decodes default-flag base64 into bytes and then into a bitmap. If the bytes are not an
     * image, decodeByteArray gives null and the returned drawable wraps no bitmap.
     */
    public static Drawable base64ToDrawable(String myBase64) {
        byte[] img = Base64.decode(myBase64, 0);
        return new BitmapDrawable(BitmapFactory.decodeByteArray(img, 0, img.length));
    }

    /**
     * Returns the drawable as base64-encoded PNG bytes. A bitmap drawable reuses its own bitmap.
     * Other drawables are drawn into a new bitmap at their intrinsic size, but only on API 26 and
     * above. Below that, or when no bitmap results, the result is the empty string.
     */
    public static String encodeDrawableToBase64(Drawable drawable) {
        Bitmap bitmap = null;
        if (!(drawable instanceof BitmapDrawable)) {
            if (Build.VERSION.SDK_INT >= 26) {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            }
        } else {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        }
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The quality argument has no effect for PNG, which is a lossless format.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] appicon = baos.toByteArray();
        String filedString = Base64.encodeToString(appicon, 0);
        return filedString;
    }

    /**
     * Instance method, unlike the rest of the class. It draws the drawable into a new bitmap of
     * its intrinsic size, which must be positive for createBitmap to succeed.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static Drawable createRoundedDrawable(int fillColor, float roundRadius) {
        // A solid fill with one corner radius, in pixels, applied to all four corners.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        drawable.setCornerRadius(roundRadius);
        return drawable;
    }

    /**
     * Returns a representative frame of a local video. A bad path or a decode error is printed and
     * gives null. The retriever is released in finally on every path, and an error thrown by
     * release is also just printed.
     */
    public static Bitmap getVideoFrame(String localpath) {
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(localpath);
                return retriever.getFrameAtTime();
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            } catch (RuntimeException ex) {
                ex.printStackTrace();
            } finally {
                try {
                    retriever.release();
                } catch (RuntimeException ex) {
                    ex.printStackTrace();
                }
            }
            return null;
        } catch (Throwable thrown) {
            // release() may declare a checked exception on newer SDKs
            throw rethrowUnchecked(thrown);
        }
    }

    public static Bitmap getVideoFrameFromUrl(String video_url) {
        try {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            Bitmap bitmap = null;
            try {
                if (!TextUtils.isEmpty(video_url) && (video_url.contains("http://") || video_url.contains("https://"))) {
                    try {
                        URL url = new URL(video_url);
                        HttpURLConnection httpUrl = (HttpURLConnection) url.openConnection();
                        httpUrl.connect();
                        if (httpUrl.getResponseCode() == 200) {
                            mmr.setDataSource(video_url, new HashMap<String, String>());
                            bitmap = mmr.getFrameAtTime();
                        }
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            } finally {
                mmr.release();
            }
            return bitmap;
        } catch (Throwable thrown) {
            // release() may declare a checked exception on newer SDKs
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Returns 0 when an already downloaded, parseable APK is found and its installer is started, 1
     * when the download service is already running, and 2 after starting a new download. The
     * public Downloads folder is used when external storage is mounted; otherwise the app's files
     * folder is used.
     */
    public static int startDownloadOrInstall(Context context, DownloadReadBookAppBean data) {
        boolean isDownload = AppCacheStore.getInstance(context).getBoolean(AppCacheStore.KEY_BOOK_APP_DOWNLOADED + data.getVersion_name());
        String name = "";
        if (isDownload) {
            File parent = "mounted".equals(Environment.getExternalStorageState())
                    ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    : context.getFilesDir();
            String md5s = UrlDigestUtil.digest(data.getDownload_url());
            // The name takes the first six characters of the URL digest. A digest of six
            // characters or fewer leaves that part empty, which gives Title+Version_.apk.
            if (!TextUtils.isEmpty(md5s) && md5s.length() > 6) {
                name = md5s.substring(0, 6);
            }
            // For example, title Reader, version 2.1 and digest abcdef12... give
            // Reader2.1_abcdef.apk. When the downloaded flag is false, this line is skipped and
            // the service receives an empty name.
            name = data.getTitle() + data.getVersion_name() + "_" + name + ".apk";
            File file = new File(parent.getPath(), name);
            if (file.exists() && isApkParsable(context, file.getAbsolutePath())) {
                installApk(context, file);
                return 0;
            }
        }
        // Only one download service runs at a time. A second request while it runs gets 1 and is
        // not queued.
        if (isServiceRunning(context, DownloadAppIntentService.class.getName())) {
            return 1;
        }
        Intent intent = new Intent(context, DownloadAppIntentService.class);
        intent.putExtra("data", data);
        intent.putExtra("name", name);
        context.startService(intent);
        return 2;
    }

    /**
     * Matches the given class name against the running services reported by ActivityManager. Any
     * exception is printed and counts as not running.
     */
    public static boolean isServiceRunning(Context context, String serviceClass) {
        boolean isServiceRunning = false;
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService("activity");
            List<ActivityManager.RunningServiceInfo> serviceList = manager.getRunningServices(Integer.MAX_VALUE);
            if (serviceList != null && serviceList.size() != 0) {
                for (int i = 0; i < serviceList.size(); i++) {
                    if (serviceList.get(i).service.getClassName().equals(serviceClass)) {
                        isServiceRunning = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isServiceRunning;
    }

    /**
     * Treats an APK as complete when the package manager can read its archive info. A null result
     * or an exception means false.
     */
    public static boolean isApkParsable(Context ctx, String apkPath) {
        boolean parsable = false;
        try {
            PackageManager pManager = ctx.getPackageManager();
            PackageInfo pInfo = pManager.getPackageArchiveInfo(apkPath, 1);
            if (pInfo != null) {
                parsable = true;
                LogUtil.logE("getUninatllApkInfo", "*****  解析未安装的 apk 正常 *****");
            } else {
                LogUtil.logE("getUninatllApkInfo", "*****  解析未安装的 apk 出现异常:该安装包不完整 *****");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logE("getUninatllApkInfo", "*****  解析未安装的 apk 出现异常 *****");
        }
        return parsable;
    }

    /**
     * On API 24 and above the file is shared through the FileProvider authority
     * <package>.fileprovider; older versions pass a file URI directly. A null or missing file
     * shows a toast instead of starting anything.
     */
    public static void installApk(Context context, File file) {
        if (file != null && file.exists()) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setFlags(268435456);
            if (Build.VERSION.SDK_INT >= 24) {
                Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                intent.addFlags(1);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            context.startActivity(intent);
            return;
        }
        ToastUtil.show("文件不存在");
    }

    /**
     * Maps the active network to a connection type and stores it in both the application field and
     * the download manager. Wi-Fi and mobile are written only when they differ from the stored
     * value. Other types, and unavailable or absent networks, are written again on every call.
     */
    public static void updateNetworkType(Context context) {
        DownloadManager instance = DownloadManager.getInstance();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService("connectivity");
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null) {
            if (info.isAvailable()) {
                if (info.getType() == 1) {
                    if (MyApplication.mNetworkType != DownloadManager.ConnectionType.TYPE_WIFI) {
                        MyApplication.mNetworkType = DownloadManager.ConnectionType.TYPE_WIFI;
                        instance.setNetworkType(DownloadManager.ConnectionType.TYPE_WIFI);
                    }
                } else if (info.getType() == 0) {
                    if (MyApplication.mNetworkType != DownloadManager.ConnectionType.TYPE_MOBILE) {
                        MyApplication.mNetworkType = DownloadManager.ConnectionType.TYPE_MOBILE;
                        instance.setNetworkType(DownloadManager.ConnectionType.TYPE_MOBILE);
                    }
                } else {
                    MyApplication.mNetworkType = DownloadManager.ConnectionType.TYPE_OTHER;
                    instance.setNetworkType(DownloadManager.ConnectionType.TYPE_OTHER);
                }
            } else {
                MyApplication.mNetworkType = DownloadManager.ConnectionType.TYPE_NONE;
                instance.setNetworkType(DownloadManager.ConnectionType.TYPE_NONE);
            }
        } else {
            MyApplication.mNetworkType = DownloadManager.ConnectionType.TYPE_NONE;
            instance.setNetworkType(DownloadManager.ConnectionType.TYPE_NONE);
        }
    }

    /**
     * Asks on the top activity's UI thread whether to replace the installed version. If the
     * package is installed, a listener is registered and uninstall begins, and tryInstall runs
     * once that exact package is reported removed. If it is not installed, tryInstall runs at
     * once. Whenever tryInstall returns false, the task's progress is reset and its status
     * dispatched again.
     */
    public static void upgradeToAcceleratedVersion(final Context context, final GameDownloadModel gameModel, final DownloadTaskHandler<GameDownloadModel> taskHandler) {
        final ApkAnalyzer.AppInstallListener uninstallListener = new ApkAnalyzer.AppInstallListener() {
            @Override
            public void onUninstall(String pkgName) {
                if (pkgName.equals(gameModel.getApk_pkg()) && !GameFileUtils.tryInstall(context, gameModel, taskHandler)) {
                    taskHandler.resetProgress();
                    taskHandler.dispatchStatus();
                }
            }

            @Override
            public void onInstall(String pkgName) {
            }
        };
        MyApplication.topActivity.runOnUiThread(() -> {
            Spanned msg = Html.fromHtml("您将进行升级加速版操作，以此实现插件功能，此过程将卸载当前使用的版本并安装最新插件版本<br> <font color='#fff6c5f'>注：卸载前请妥善保存游戏帐号信息</font>");
            CommonDialog.createAlertDialog(MyApplication.topActivity, "升级至加速版", msg, "确认升级加速版", "取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the commit button acts; any other click reaching this listener changes
                    // nothing.
                    if (v.getId() == R.id.dialog_alert_commit) {
                        if (ApkAnalyzer.getInstance().isInstalled(context, gameModel.getApk_pkg())) {
                            ApkAnalyzer.getInstance().setOnAppInstallOrUninstallListener(uninstallListener);
                            ApkAnalyzer.getInstance().uninstall(MyApplication.topActivity, gameModel.getApk_pkg());
                        } else if (!GameFileUtils.tryInstall(context, gameModel, taskHandler)) {
                            taskHandler.resetProgress();
                            taskHandler.dispatchStatus();
                        }
                    }
                }
            }).show();
        });
    }

    /**
     * Compares the concatenated MD5 of the installed package's signatures, in order, with serSign,
     * ignoring case. An empty package name returns false and an empty expected signature returns
     * true. A package with no signature data also passes. Lookup failures, such as a package that
     * is not installed, return false.
     */
    public static boolean verifySignature(Context context, String packageName, String serSign) {
        try {
            if (TextUtils.isEmpty(packageName)) {
                return false;
            }
            if (TextUtils.isEmpty(serSign)) {
                return true;
            }
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 64);
            if (packageInfo != null) {
                Signature[] signatures = packageInfo.signatures;
                if (signatures != null && signatures.length != 0) {
                    StringBuilder builder = new StringBuilder();
                    for (Signature sig : signatures) {
                        builder.append(net.sourceforge.simcpux.MD5.getMessageDigest(sig.toByteArray()));
                    }
                    String localSign = builder.toString();
                    if (!serSign.toLowerCase().equals(localSign.toLowerCase())) {
                        return false;
                    }
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Runs the same comparison against the accelerated-version signature. On a mismatch it shows
     * the uninstall dialog and returns false. Any exception, including a package that is not
     * installed or a null expected signature, returns true.
     */
    public static boolean checkSignatureAndUninstall(final Context context, final GameInfoBean gameInfoBean) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(gameInfoBean.getApk_pkg(), 64);
            if (packageInfo != null) {
                Signature[] signatures = packageInfo.signatures;
                if (signatures != null && signatures.length != 0) {
                    StringBuilder builder = new StringBuilder();
                    for (Signature sig : signatures) {
                        builder.append(net.sourceforge.simcpux.MD5.getMessageDigest(sig.toByteArray()));
                    }
                    String localSign = builder.toString();
                    if (!gameInfoBean.getAccelerate_game_sign().toLowerCase().equals(localSign.toLowerCase())) {
                        SpannableString msg = new SpannableString("系统检测已安装应用签名不一致，需卸载已装版本才能覆盖安装新版！\n卸载重装会导致游戏存档数据丢失，请谨慎操作!");
                        // Colours characters 32 to 54, which is the whole second line of this
                        // exact text after the line break. The range must be changed if the
                        // message text changes.
                        msg.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red_ff6c5f)), 32, 54, 33);
                        CommonDialog.showUninstallDialog(context, msg, "卸载", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ApkAnalyzer.getInstance().uninstall(context, gameInfoBean.getApk_pkg());
                                gameInfoBean.setUnInstall(1);
                            }
                        });
                        return false;
                    }
                }
            }
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * Runs the same comparison against the game signature, but shows at most one dialog at a time.
     * The static flag is set before the dialog appears and cleared on dismiss, so calls in between
     * return false without opening a second dialog.
     */
    public static boolean checkGameSignature(final Context context, final GameInfoBean gameInfoBean) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(gameInfoBean.getApk_pkg(), 64);
            if (packageInfo != null) {
                Signature[] signatures = packageInfo.signatures;
                if (signatures != null && signatures.length != 0) {
                    StringBuilder builder = new StringBuilder();
                    for (Signature sig : signatures) {
                        builder.append(net.sourceforge.simcpux.MD5.getMessageDigest(sig.toByteArray()));
                    }
                    String localSign = builder.toString();
                    if (!gameInfoBean.getGame_sign().toLowerCase().equals(localSign.toLowerCase())) {
                        if (signatureDialogShown) {
                            return false;
                        }
                        signatureDialogShown = true;
                        SpannableString msg = new SpannableString("系统检测已安装应用签名不一致，需卸载已装版本才能覆盖安装新版！\n卸载重装会导致游戏存档数据丢失，请谨慎操作!");
                        msg.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red_ff6c5f)), 32, 54, 33);
                        CommonDialog.showUninstallDialog(context, msg, "卸载", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ApkAnalyzer.getInstance().uninstall(context, gameInfoBean.getApk_pkg());
                                gameInfoBean.setUnInstall(1);
                            }
                        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                AppUtils.signatureDialogShown = false;
                            }
                        });
                        return false;
                    }
                }
            }
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * Returns the app's own versionName, or empty text if the lookup fails.
     */
    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(context.getApplicationContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packInfo != null) {
            String version = packInfo.versionName;
            return version;
        }
        return "";
    }

    @SuppressLint({"WrongConstant", "MissingPermission"})
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * Asks for the network entry of type 1 directly. If that entry is null, isConnected throws,
     * and the exception is caught and reported as false.
     */
    public static boolean isWifiConnected(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            NetworkInfo mWiFiNetworkInfo = connectivityManager.getNetworkInfo(1);
            if (mWiFiNetworkInfo.isConnected()) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Parses yyyy-MM-dd and maps the zero-based month to a Chinese month name. Empty input gives
     * empty text and unparseable input falls through to the January name. Parsing is lenient, so
     * 2024-13-01 rolls over into the next January.
     */
    public static String getChineseMonth(String datesource) {
        if (TextUtils.isEmpty(datesource)) {
            return "";
        }
        DateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = formater.parse(datesource);
            switch (date.getMonth()) {
                case 0:
                    return "一月";
                case 1:
                    return "二月";
                case 2:
                    return "三月";
                case 3:
                    return "四月";
                case 4:
                    return "五月";
                case 5:
                    return "六月";
                case 6:
                    return "七月";
                case 7:
                    return "八月";
                case 8:
                    return "九月";
                case 9:
                    return "十月";
                case 10:
                    return "十一月";
                case 11:
                    return "十二月";
                default:
                    break;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "一月";
    }

    /**
     * Returns the day of the month as text. Empty input gives empty text and a parse failure gives
     * "1". Lenient parsing rolls overflow forward, so 2024-02-30 gives "1", the first of March.
     */
    public static String getDayOfMonth(String datesource) {
        if (TextUtils.isEmpty(datesource)) {
            return "";
        }
        DateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return "" + formater.parse(datesource).getDate();
        } catch (ParseException e) {
            e.printStackTrace();
            return "1";
        }
    }

    public static String getHarmonyVersion() {
        // Reads a vendor platform-version property through getSystemProperty; the result is empty
        // when the property is absent.
        return getSystemProperty("hw_sc.build.platform.version", "");
    }

    /**
     * Detects the OS by calling a vendor build class's getOsBrand through reflection and comparing
     * the result with harmony. Any failure, such as the class not existing, counts as false.
     */
    public static boolean isHarmonyOs() {
        try {
            Class clz = Class.forName("com.huawei.system.BuildEx");
            return "harmony".equals((String) clz.getMethod("getOsBrand").invoke(clz));
        } catch (Exception e) {
            LogUtil.logD("isHarmonyOs 非华为设备");
            return false;
        }
    }

    /**
     * Calls the hidden SystemProperties.get through reflection. An empty value, or any Throwable,
     * yields defaultVal.
     */
    public static String getSystemProperty(String propName, String defaultVal) {
        String value;
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            value = (String) systemPropertiesClass.getDeclaredMethod("get", String.class).invoke(systemPropertiesClass, propName);
        } catch (Throwable th) {
            th.printStackTrace();
            return defaultVal;
        }
        if (TextUtils.isEmpty(value)) {
            return defaultVal;
        }
        return value;
    }

    /**
     * On API 14 and above, reads the JVM properties http.proxyHost and http.proxyPort; older
     * versions use the legacy Proxy calls. A proxy counts as set when the host is non-empty and
     * the port is not -1. A non-numeric port property makes parseInt throw out of this method.
     */
    public static boolean isProxySet(Context context) {
        String host;
        int port;
        if (Build.VERSION.SDK_INT >= 14) {
            host = System.getProperty("http.proxyHost");
            String portStr = System.getProperty("http.proxyPort");
            port = Integer.parseInt(portStr != null ? portStr : "-1");
        } else {
            host = Proxy.getHost(context);
            port = Proxy.getPort(context);
        }
        return (TextUtils.isEmpty(host) || port == -1) ? false : true;
    }

    /**
     * Opens the dialer with the number filled in. Failures, such as having no dialer app, go to
     * the error reporter instead of crashing.
     */
    public static void dialPhone(Activity mActivity, String phone) {
        try {
            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phone));
            intent.setFlags(268435456);
            mActivity.startActivity(intent);
        } catch (Exception e) {
            reportError(mActivity, e);
        }
    }

    /**
     * Builds the installed-apps JSON off the main thread and stores it in the application field
     * apkPkgList, which filterOutInstalled reads later. An empty result keeps the previous value.
     */
    public static class ApkListTask extends AsyncTask<Void, Void, String> {
        private Activity activity;

        public ApkListTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected String doInBackground(Void... params) {
            Activity activity = this.activity;
            if (activity == null) {
                return "";
            }
            return AppUtils.getInstalledAppsJson(activity);
        }

        @Override
        protected void onPostExecute(String result) {
            if (!TextUtils.isEmpty(result)) {
                MyApplication.apkPkgList = result;
            }
        }
    }

    /**
     * Counts download tasks that still need the user's attention. It first gathers, from
     * data.normal, the entries already present on the device into updateTaskGameList, then walks
     * every task with a model. Each task is counted unless one of the branches below skips it.
     * Some class 380 tasks are also reset in memory to paused with zero progress. Any exception
     * ends the scan and returns the count reached so far.
     */
    public static int countPendingTasks(Activity mActivity, DownloadManager<GameDownloadModel> downloadManager, CheckUpdateBean data) {
        int count = 0;
        try {
            List<GameInfoBean> removeInstallExist = new ArrayList<>();
            List<GameInfoBean> updateTaskGameList = new ArrayList<>();
            if (mActivity == null) {
                return 0;
            }
            List<GameInfoBean> normal;
            if (data != null && (normal = data.normal) != null && normal.size() > 0) {
                ArrayList<GameInfoBean> removeExistActiveList = new ArrayList<>();
                removeInstallExist.addAll(data.normal);
                for (GameInfoBean gameInfoBean : data.normal) {
                    int isApk = gameInfoBean.getIs_apk();
                    // Emulator games count as present when PermissionUtils grants permission code
                    // 7 and the ROM file at the manager's path exists; they never reach the
                    // package check below.
                    if (getEmulatorManager().isEmulator(isApk)) {
                        if (PermissionUtils.hasPermission(mActivity, 7) && new File(getEmulatorManager().getRomPath(isApk, gameInfoBean)).exists()) {
                            removeExistActiveList.add(gameInfoBean);
                        }
                        continue;
                    }
                    // Skips the app's own package, games not installed on the device and soft type
                    // 4. Everything left is an installed game that an existing task might
                    // duplicate.
                    if (mActivity.getPackageName().equals(gameInfoBean.getApk_pkg()) || !ApkAnalyzer.getInstance().isInstalled(mActivity, gameInfoBean.getApk_pkg())
                            || "4".equals(gameInfoBean.getSoft_type())) {
                        continue;
                    }
                    removeExistActiveList.add(gameInfoBean);
                }
                updateTaskGameList.clear();
                updateTaskGameList.addAll(removeExistActiveList);
            } else {
                removeInstallExist.clear();
            }
            List<DownloadTaskHandler<GameDownloadModel>> taskList = downloadManager.getTasks();
            if (taskList != null && taskList.size() > 0) {
                count = 0;
                for (DownloadTaskHandler taskHandler : taskList) {
                    if (taskHandler != null && taskHandler.getModel() != null) {
                        GameInfoBean pendingBean = new GameInfoBean();
                        pendingBean.setId(taskHandler.getGameId());
                        LogUtil.logE("taskHandler", "taskHandler:" + ((GameDownloadModel) taskHandler.getModel()).toString());
                        GameDownloadModel model = (GameDownloadModel) taskHandler.getModel();
                        // Tasks in any status other than success or added count, unless extr13 is
                        // 1.
                        if (model.getStatus() != State.SUCCESS && model.getStatus() != State.ADDED) {
                            if (!TextUtils.isEmpty(((GameDownloadModel) taskHandler.getModel()).getExtr13())
                                    && "1".equals(((GameDownloadModel) taskHandler.getModel()).getExtr13())) {
                                continue;
                            }
                        } else {
                            String isApk2 = model.getExtr6();
                            // Precedence matters here: "not installed with extr6 of 0 or 1" is
                            // ORed with the two soft types, and the whole result is ANDed with
                            // "not class 380".
                            if ((!ApkAnalyzer.getInstance().isInstalled(mActivity, model.getApk_pkg()) && ("0".equals(isApk2) || "1".equals(isApk2))
                                    || "5".equals(model.getSoft_type()) || "4".equals(model.getSoft_type()))
                                    && !"380".equals(model.getExtr14())) {
                                // In this branch a finished task counts only while its package is
                                // not installed and extr13 is not 1.
                                if (ApkAnalyzer.getInstance().isInstalled(mActivity, ((GameDownloadModel) taskHandler.getModel()).getApk_pkg())
                                        || !TextUtils.isEmpty(((GameDownloadModel) taskHandler.getModel()).getExtr13())
                                        && "1".equals(((GameDownloadModel) taskHandler.getModel()).getExtr13())) {
                                    continue;
                                }
                            } else {
                                // Finished tasks for the app itself, or with extr13 set to 1, are
                                // never counted.
                                if (mActivity.getPackageName().equals(model.getApk_pkg()) || "1".equals(model.getExtr13())) {
                                    continue;
                                }
                                // The type test is ORed with the 380 check, so class 380 tasks
                                // always enter this branch.
                                if (!"0".equals(isApk2) && !"1".equals(isApk2) && !"7".equals(isApk2) && !"8".equals(isApk2)
                                        || "380".equals(model.getExtr14())) {
                                    boolean existInInstall = false;
                                    for (GameInfoBean removeInstallExistBean : updateTaskGameList) {
                                        if (((GameDownloadModel) taskHandler.getModel()).getApk_pkg().equals(removeInstallExistBean.getApk_pkg())) {
                                            existInInstall = true;
                                            break;
                                        }
                                    }
                                    String suffix = GameFileUtils.getFileExtension(model.getUrl());
                                    // Skips the task when its package is already in the update
                                    // list, or when the downloaded file (the path plus the URL's
                                    // extension) is missing for a task that is not class 380.
                                    if (existInInstall || !pathExists(model.getAbsolutePath() + suffix) && !"380".equals(model.getExtr14())) {
                                        continue;
                                    }
                                    pendingBean.setVersionCode(model.getVersionCode2());
                                    pendingBean.setVersion(model.getVersion());
                                    pendingBean.setIcon(model.getIcons());
                                    pendingBean.setNewicon(model.getIcons());
                                    pendingBean.setSize(model.getSize());
                                    pendingBean.setSimple_name(model.getSimple_name());
                                    pendingBean.setApk_pkg(model.getApk_pkg());
                                    pendingBean.setSoft_type(model.getSoft_type());
                                    pendingBean.setLocaldownloadUrl(model.getUrl());
                                    pendingBean.setRom_name(model.getExtr12());
                                    pendingBean.setClass_id(model.getExtr14());
                                    try {
                                        // Tasks that are not class 380 go to the front of the
                                        // update list and are not counted. Only the class 380 path
                                        // below can reach the counter.
                                        if (!"380".equals(model.getExtr14())) {
                                            pendingBean.setIs_apk(Integer.parseInt(model.getExtr6()));
                                            pendingBean.setSimulator((GameInfoBean) JsonUtils.fromJson(model.getExtr7(), GameInfoBean.class));
                                            pendingBean.setDownload_manager_type(2);
                                            updateTaskGameList.add(0, pendingBean);
                                            continue;
                                        }
                                        SandBoxBean sandBoxBean = (SandBoxBean) JsonUtils.fromJson(model.getExtr7(), SandBoxBean.class);
                                        // Cuts a fixed four-character prefix when the id contains
                                        // an underscore, so abc_17 becomes 17. The hover id below
                                        // cuts six characters the same way, so abcde_9 becomes 9.
                                        sandBoxBean.setId(sandBoxBean.getId().contains("_") ? sandBoxBean.getId().substring(4) : sandBoxBean.getId());
                                        pendingBean.setSandbox(sandBoxBean);
                                        HoverBean hoverBean = (HoverBean) JsonUtils.fromJson(model.getExtr15(), HoverBean.class);
                                        hoverBean.setId(hoverBean.getId().contains("_") ? hoverBean.getId().substring(6) : hoverBean.getId());
                                        pendingBean.setHover(hoverBean);
                                        FeatureBean featureBean = (FeatureBean) JsonUtils.fromJson(model.getExtr16(), FeatureBean.class);
                                        // A feature id without an underscore is namespaced under
                                        // the task's game id, the same id form toGameInfoBean
                                        // produces.
                                        featureBean.setId(featureBean.getId().contains("_") ? featureBean.getId()
                                                : ((GameDownloadModel) taskHandler.getModel()).getGameId() + "_" + featureBean.getId());
                                        pendingBean.setFeature_package(featureBean);
                                        String absolutePath;
                                        if ("1".equals(model.getExtr6())) {
                                            absolutePath = model.getPcdn_url();
                                        } else {
                                            absolutePath = model.getAbsolutePath();
                                        }
                                        // When no path is available the task is skipped rather
                                        // than counted.
                                        if (absolutePath == null) {
                                            continue;
                                        }
                                        boolean modPackage = isModPackage(mActivity, model.getApk_pkg());
                                        // An added task whose file exists, or whose package is in
                                        // the mod list, is ready: it is listed instead of counted.
                                        if (model.getStatus() == State.ADDED && (new File(absolutePath).exists() || modPackage)) {
                                            updateTaskGameList.add(0, pendingBean);
                                            continue;
                                        }
                                        // Otherwise the in-memory model is set to paused with zero
                                        // progress and counted. This method does not save the
                                        // change.
                                        model.setStatus(State.PAUSE);
                                        model.setCurLength(0L);
                                        pendingBean.setDownload_manager_type(1);
                                    } catch (Exception e) {
                                        LogUtil.logException(e);
                                        continue;
                                    }
                                } else if (ApkAnalyzer.getInstance().getVersionCode(mActivity, model.getApk_pkg()) == model.getVersionCode2()) {
                                    continue;
                                }
                            }
                        }
                        // Reached only by paths that did not continue; each of them adds one.
                        count++;
                    }
                }
            }
        } catch (Exception e2) {
            LogUtil.logException(e2);
        }
        return count;
    }

    /**
     * Reads the installed APK's version and MD5 and asks the server whether a diff update exists.
     * If the package is not installed, the callback fires at once. Each response branch below also
     * calls onFinish. On success the diff info is stored on the bean and is_encrypt is set to 0.
     */
    public static void checkDiffUpdate(Context context, final GameInfoBean gameInfoBean, String soft_type, final FinishCallback callback) {
        ApkAnalyzer.ApkInfo apkInfo = ApkAnalyzer.getInstance().getApkInfo(context, gameInfoBean.getApk_pkg(), null);
        if (apkInfo == null) {
            callback.onFinish();
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("app_id", gameInfoBean.getId());
        // Ids beginning with up_ are sent without that marker, so up_321 becomes 321. replace
        // removes every occurrence of up_, not only the prefix.
        if (gameInfoBean.getId().startsWith("up_")) {
            param.put("app_id", gameInfoBean.getId().replace("up_", ""));
        }
        // A soft_type of 3 maps to app_type 2 and any other value to 1. A null soft_type throws.
        param.put("app_type", soft_type.equals("3") ? 2 : 1);
        param.put("current_version", apkInfo.versionCode);
        param.put("current_md5", apkInfo.md5);
        param.put("update_version", gameInfoBean.getVersionCode());
        HttpClient.get(context, ServiceInterface.game_gapz, param, new JsonCallback<DiffInfoBean>(context, DiffInfoBean.class) {
            @Override
            public void onFaild(int code, String errormsg) {
                LogUtil.logV("checkUpgradeIsDiff", "onFaild  " + code + " ,ERRMSG " + errormsg);
                callback.onFinish();
            }

            @Override
            public void onSuccess(DiffInfoBean response, int id) {
                LogUtil.logV("checkUpgradeIsDiff", "onSuccess  " + response.toString());
                gameInfoBean.setDiff_info(response);
                gameInfoBean.setIs_encrypt(0);
                callback.onFinish();
            }

            @Override
            public void onNoData(int code, String errormsg) {
                LogUtil.logV("checkUpgradeIsDiff", "onNoData  " + code + " ,ERRMSG " + errormsg);
                callback.onFinish();
            }
        });
    }

    /**
     * Removes from normal, in place, every game whose package is a key of the cached
     * installed-apps JSON, and returns the same list. The loop runs over a copy so removing items
     * does not disturb it. Nothing changes when the cache is empty or normal is null or empty.
     */
    public static List<GameInfoBean> filterOutInstalled(List<GameInfoBean> normal) {
        if (!TextUtils.isEmpty(MyApplication.apkPkgList)) {
            HashMap<String, String> map = (HashMap) new Gson().fromJson(MyApplication.apkPkgList, HashMap.class);
            if (normal != null && normal.size() > 0) {
                Set<String> keys = map.keySet();
                List<GameInfoBean> removeInstallExist = new ArrayList<>();
                removeInstallExist.addAll(normal);
                for (int i = 0; i < removeInstallExist.size(); i++) {
                    GameInfoBean bean = removeInstallExist.get(i);
                    if (!TextUtils.isEmpty(bean.getApk_pkg()) && keys.contains(bean.getApk_pkg())) {
                        normal.remove(bean);
                    }
                }
            }
        }
        return normal;
    }

    /**
     * Filters in place in the same way, but against the packages installed inside the sandbox. For
     * one bean, remove may be called once per matching package; calls after the first find nothing
     * to remove.
     */
    public static List<GameInfoBean> filterOutSandboxInstalled(List<GameInfoBean> game) {
        if (game != null && game.size() > 0) {
            List<PackageInfo> installedPackages = BlackBoxCore.get().getInstalledPackages(0, 0);
            List<GameInfoBean> games = new ArrayList<>();
            games.addAll(game);
            for (int i = 0; i < games.size(); i++) {
                GameInfoBean bean = games.get(i);
                for (int j = 0; j < installedPackages.size(); j++) {
                    PackageInfo info = installedPackages.get(j);
                    if (!TextUtils.isEmpty(bean.getApk_pkg()) && info.packageName.equals(bean.getApk_pkg())) {
                        game.remove(bean);
                    }
                }
            }
        }
        return game;
    }

    /**
     * Builds a MediaStore files query with one "_data LIKE ?" clause per extension, joined by OR,
     * and puts % in front of each argument. So {".apk", ".xapk"} matches paths ending in either.
     * Rows are sorted by date_modified. If reading a file's size fails, the size is left unset but
     * the entry is kept.
     */
    public static List<FileInfo> queryApkFilesByExtension(Context mContext, String[] extensions) {
        List<FileInfo> fileList = new ArrayList<>();
        Uri uri = MediaStore.Files.getContentUri("external");
        String[] projection = {"_data", "title"};
        String selection = "";
        String[] selectionArgs = new String[extensions.length];
        for (int i = 0; i < extensions.length; i++) {
            if (i != 0) {
                selection = selection + " OR ";
            }
            selection = selection + "_data LIKE ?";
            selectionArgs[i] = "%" + extensions[i];
        }
        Cursor cursor = mContext.getContentResolver().query(uri, projection, selection, selectionArgs, "date_modified");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                try {
                    String filePath = cursor.getString(0);
                    FileInfo fileInfo = new FileInfo();
                    fileInfo.setFilePath(filePath);
                    try {
                        fileInfo.setSize(new File(filePath).length());
                    } catch (Exception e) {
                    }
                    fileList.add(fileInfo);
                } catch (Exception e2) {
                    LogUtil.logW("FileUtils", "------>>>" + e2.getMessage());
                }
            }
            cursor.close();
        }
        return fileList;
    }

    /**
     * Runs the same MediaStore query, then adds the .apk files found directly in the app's
     * download folder, and finally drops every entry whose path equals an .apk in the copy folder.
     * A file that fails its size lookup is logged and left out.
     */
    public static List<FileInfo> findAllApkFiles(Context context, String[] extensions) {
        List<FileInfo> fileList = new ArrayList<>();
        Uri uri = MediaStore.Files.getContentUri("external");
        String[] projection = {"_data", "title"};
        String selection = "";
        String[] selectionArgs = new String[extensions.length];
        for (int i = 0; i < extensions.length; i++) {
            if (i != 0) {
                selection = selection + " OR ";
            }
            selection = selection + "_data LIKE ?";
            selectionArgs[i] = "%" + extensions[i];
        }
        Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, "date_modified");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                try {
                    String filePath = cursor.getString(0);
                    FileInfo fileInfo = new FileInfo();
                    fileInfo.setFilePath(filePath);
                    fileInfo.setSize(new File(filePath).length());
                    fileList.add(fileInfo);
                } catch (Exception e) {
                    LogUtil.logW("FileUtils", "------>>>" + e.getMessage());
                }
            }
            cursor.close();
        }
        File[] files = new File(BasePathApplication.appDownloadPath).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    LogUtil.logI("文     件：" + file.getName());
                    String fileName = file.getName();
                    if (fileName.endsWith(".apk")) {
                        try {
                            String file2 = BasePathApplication.appDownloadPath + "/" + fileName;
                            FileInfo fileInfos = new FileInfo();
                            fileInfos.setFilePath(file2);
                            fileInfos.setSize(new File(file2).length());
                            fileList.add(fileInfos);
                        } catch (Exception e2) {
                            LogUtil.logW("FileUtils", "------>>>" + e2.getMessage());
                        }
                    }
                }
            }
        }
        File copyDownloadDir = new File(BasePathApplication.appCopyPath);
        if (copyDownloadDir.exists()) {
            File[] copyFiles = copyDownloadDir.listFiles();
            if (copyFiles != null) {
                int length = copyFiles.length;
                for (int i2 = 0; i2 < length; i2++) {
                    File file3 = copyFiles[i2];
                    if (file3.isFile()) {
                        LogUtil.logI("文     件：" + file3.getName());
                        String fileName2 = file3.getName();
                        if (fileName2.endsWith(".apk")) {
                            // Walks backwards so that removing by index does not skip the next
                            // element, and every entry for the copied path is removed.
                            for (int j = fileList.size() - 1; j >= 0; j--) {
                                if (fileList.get(j).getFilePath().equals(file3.getAbsolutePath())) {
                                    LogUtil.logE("TraceLog", "去除copy出来的apk包" + fileName2);
                                    fileList.remove(j);
                                }
                            }
                        }
                    }
                }
            }
        }
        return fileList;
    }

    /**
     * Completion signal with no result; checkDiffUpdate calls it on each of its outcomes.
     */
    public interface FinishCallback {
        void onFinish();
    }

    public static void showToast(Context context, String msg) {
        ToastUtil.show(msg);
    }

    /**
     * Swallows any exception from showing the toast, so callers such as getFileMd5 are never
     * interrupted by it.
     */
    public static void showToastQuietly(Context context, String msg) {
        try {
            ToastUtil.show(msg);
        } catch (Exception e) {
        }
    }

    /**
     * Shows the toast at once and again every 3 s. A second timer cancels both the toast and the
     * repeating timer after duration milliseconds; with 10000 it shows at 0, 3, 6 and 9 s. Both
     * timers call the toast from their own background threads.
     */
    public static void showToastRepeatedly(final Toast toast, int duration) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                toast.show();
            }
        }, 0L, 3000L);
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                toast.cancel();
                timer.cancel();
            }
        }, duration);
    }

    /**
     * Fades the window from fully opaque down to alpha over 150 ms. Values of 1 or above return at
     * once, so restoring is done with setBackgroundAlpha(activity, 1) directly.
     */
    public static void animateBackgroundAlpha(final Activity activity, float alpha) {
        if (alpha >= 1.0F) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(1.0F, alpha);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                AppUtils.setBackgroundAlpha(activity, value);
            }
        });
        animator.setDuration(150L);
        animator.start();
    }

    /**
     * Sets the window alpha and toggles window flag 2: the flag is cleared at exactly 1.0 and
     * added for any other value.
     */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = alpha;
        if (alpha == 1.0F) {
            activity.getWindow().clearFlags(2);
        } else {
            activity.getWindow().addFlags(2);
        }
        activity.getWindow().setAttributes(attributes);
    }

    // Interpolates each ARGB channel between the two colors.
    public static Integer evaluateArgb(float fraction, Object startValue, Integer endValue) {
        int startInt = (Integer) startValue;
        int startA = startInt >> 24 & 0xff;
        int startR = startInt >> 16 & 0xff;
        int startG = startInt >> 8 & 0xff;
        int startB = startInt & 0xff;
        int endInt = endValue;
        // Precedence makes each + bind before << and |, so every channel becomes start + (end -
        // start) * fraction, shifted into place. For example, red going from 0x00 to 0xFF at
        // fraction 0.5 gives 0x7F. Fraction is expected in 0..1; outside it a channel can spill
        // past eight bits.
        return startA + (int) (((endInt >> 24 & 0xff) - startA) * fraction) << 24
                | startR + (int) (((endInt >> 16 & 0xff) - startR) * fraction) << 16
                | startG + (int) (((endInt >> 8 & 0xff) - startG) * fraction) << 8
                | startB + (int) (fraction * ((endInt & 0xff) - startB));
    }

    /**
     * Creates the shared dialog on first use and shows it. Later calls only show the existing one
     * again, even if it was built for an earlier activity. A null activity matters only when no
     * dialog exists yet.
     */
    public static void showLoading(Activity activity) {
        ProgressDialog progressDialog = loadingDialog;
        if (progressDialog == null) {
            if (activity == null) {
                return;
            }
            loadingDialog = new ProgressDialog(activity, R.style.loading_dialog);
            View mBottomLayoutView = LayoutInflater.from(activity).inflate(R.layout.loading_dialog_layout, null);
            TextView mTvLoading = (TextView) mBottomLayoutView.findViewById(R.id.progress_tv);
            mTvLoading.setText("正在加载数据...");
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setOnCancelListener(dialog -> loadingDialog = null);
            // show runs first so the dialog completes its own creation before the custom view
            // replaces its content.
            loadingDialog.show();
            loadingDialog.setContentView(mBottomLayoutView);
            return;
        }
        progressDialog.show();
    }

    /**
     * Dismisses and forgets the shared dialog only when it is showing. A dialog that exists but is
     * hidden is kept and reused by the next showLoading.
     */
    public static void dismissLoading() {
        ProgressDialog progressDialog = loadingDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Runs the command without a shell and joins the standard-output lines with no separator, so
     * lines a and b give ab. Standard error is not read, and the method does not wait for the
     * process to exit.
     */
    public static String execCommand(String command) {
        List<String> returnList = new ArrayList<>();
        StringBuffer result = new StringBuffer();
        try {
            Process process = Runtime.getRuntime().exec(command);
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                LogUtil.logE("getProcessExe", line);
                result.append(line);
                returnList.add(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        if (returnList.size() > 0) {
            LogUtil.logE("getProcessExe", returnList.toString());
        } else {
            LogUtil.logE("getProcessExe", "list==null");
        }
        return result.toString();
    }

    /**
     * Reads ro.product.cpu.abi only while cpuAbi is null, and reduces it to three labels. Anything
     * containing x86 gives x86; armeabi-v7a and arm64-v8a both give armeabi-v7a; anything else
     * gives armeabi. A failed read, or a null first line, also gives armeabi.
     */
    public static void detectCpuAbi() {
        if (cpuAbi == null) {
            try {
                String abi = new BufferedReader(new InputStreamReader(Runtime.getRuntime()
                        .exec("getprop ro.product.cpu.abi").getInputStream())).readLine();
                if (abi.contains("x86")) {
                    cpuAbi = "x86";
                } else if (!abi.contains("armeabi-v7a") && !abi.contains("arm64-v8a")) {
                    cpuAbi = "armeabi";
                } else {
                    cpuAbi = "armeabi-v7a";
                }
            } catch (Exception e) {
                cpuAbi = "armeabi";
            }
        }
    }

    /**
     * Opens url with any activity that handles VIEW for it. When none resolves, it shows a toast
     * asking the user to install a browser.
     */
    public static void openBrowser(Context mActivity, String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
            intent.resolveActivity(mActivity.getPackageManager());
            mActivity.startActivity(intent);
            return;
        }
        ToastUtil.show("请下载浏览器");
    }

    /**
     * Opens a chat through a custom URL scheme, but only when the messaging app's package is
     * installed. A launch failure is dropped silently.
     */
    public static void openQQChat(Activity mActivity, String qq) {
        if (ApkAnalyzer.getInstance().isInstalled(mActivity, "com.tencent.mobileqq")) {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
            try {
                mActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                return;
            } catch (Exception e) {
                return;
            }
        }
        ToastUtil.show("您未安装QQ应用");
    }

    /**
     * Same check as openQQChat, but opens the given URL as is. Without the app, a toast is shown.
     */
    public static void openQQUrl(Activity mActivity, String url) {
        if (ApkAnalyzer.getInstance().isInstalled(mActivity, "com.tencent.mobileqq")) {
            try {
                mActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                return;
            } catch (Exception e) {
                return;
            }
        }
        ToastUtil.show("您未安装QQ应用");
    }

    /**
     * True for null, for empty text, and for text made only of characters that String.trim
     * removes, which are those up to U+0020.
     */
    public static boolean isBlank(String str) {
        return str == null || "".equals(str.trim());
    }

    /**
     * Above API 29 it adds the navigation bar height to the bottom padding; from 19 to 29 it adds
     * the status bar height to the top padding instead; older versions are left unchanged. The
     * padding is added to the current value, so calling this twice doubles the inset.
     */
    public static void applyImmersivePadding(View view) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk > 29) {
            view.setSystemUiVisibility(1280);
            int navigationBarHeight = NavigationBarUtils.getNavigationBarHeight(view.getContext());
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom() + navigationBarHeight);
        } else if (sdk >= 19) {
            int statusBarHeight = getStatusBarHeight(view.getContext());
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
            view.setSystemUiVisibility(5376);
        }
    }

    /**
     * Removes the ASCII and full-width punctuation listed in the character class, then trims, so
     * "Hi, 世界！" gives "Hi 世界". Hyphens and underscores are kept. A null input makes matcher throw,
     * and the catch returns the current time in milliseconds as text.
     */
    public static String removePunctuation(String src) {
        try {
            String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(src);
            String t = m.replaceAll("");
            String t2 = t.trim();
            return t2;
        } catch (Exception e) {
            return "" + System.currentTimeMillis();
        }
    }

    /**
     * Hides the keyboard using the focused view's window token. With no focused view, the null
     * dereference is caught and nothing happens.
     */
    public static void hideKeyboard(Activity mActivity) {
        try {
            InputMethodManager manage = (InputMethodManager) mActivity.getSystemService("input_method");
            if (manage.isActive()) {
                manage.hideSoftInputFromWindow(mActivity.getCurrentFocus().getApplicationWindowToken(), 0);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Toggles rather than shows, so calling it while the keyboard is open hides it.
     */
    public static void toggleKeyboard(Context mActivity) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) mActivity.getSystemService("input_method");
            inputMethodManager.toggleSoftInput(0, 2);
        } catch (Exception e) {
        }
    }

    public static void showKeyboard(Context mContext, EditText et) {
        // Focus is requested first because the input method shows only for a focused view.
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService("input_method");
        imm.showSoftInput(et, 1);
    }

    public static void showKeyboardForView(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService("input_method");
        inputMethodManager.showSoftInput(view, 0);
    }

    public static void hideKeyboardForView(Activity activity, View view) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 2);
        } catch (Exception e) {
        }
    }

    public static void hideKeyboardAll(Activity activity) {
        // Uses the decor view's token, so it works even when no child view has focus.
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
        inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Joins the two parts with a single space and adds no styling.
     */
    public static Spannable joinSpannable(String name, String info) {
        return new SpannableString(name + " " + info);
    }

    /**
     * Each keyword is compiled as a regular expression, so characters such as . or ( act as regex
     * syntax. An invalid pattern is printed and skipped while the other keywords still apply.
     * Every match gets its own colour span.
     */
    public static SpannableString highlightKeywords(int color, String text, String... keywords) {
        SpannableString spannableString = new SpannableString(text);
        for (String str : keywords) {
            try {
                Pattern p = Pattern.compile(str);
                Matcher search = p.matcher(spannableString);
                while (search.find()) {
                    int start = search.start();
                    int end = search.end();
                    spannableString.setSpan(new ForegroundColorSpan(color), start, end, 33);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return spannableString;
    }

    /**
     * Below 10000 it prints a whole number. Below 10^8 it divides by 10^4 and prints one decimal
     * with 万; above that it uses 10^8 and 亿. For example, 12345 gives 1.2万 and 250000000 gives
     * 2.5亿; zero and negatives give "0".
     */
    public static String formatCountDecimal(float src_downloads) {
        if (src_downloads <= 0.0f) {
            return "0";
        }
        if (src_downloads < 10000.0f) {
            return String.format(Locale.ENGLISH, "%.0f", Float.valueOf(src_downloads));
        } else if (src_downloads >= 10000.0f && src_downloads < 1.0E8f) {
            return String.format(Locale.ENGLISH, "%.1f万", Float.valueOf(src_downloads / 10000.0f));
        } else {
            return String.format(Locale.ENGLISH, "%.1f亿", Float.valueOf(src_downloads / 1.0E8f));
        }
    }

    /**
     * Uses the same thresholds but whole numbers with a plus sign. %.0f rounds half up, so 15000
     * gives 2万+ and 14999 gives 1万+.
     */
    public static String formatCountIntPlus(float src_downloads) {
        if (src_downloads <= 0.0f) {
            return "0";
        }
        if (src_downloads < 10000.0f) {
            return String.format(Locale.ENGLISH, "%.0f", Float.valueOf(src_downloads));
        } else if (src_downloads >= 10000.0f && src_downloads < 1.0E8f) {
            return String.format(Locale.ENGLISH, "%.0f万+", Float.valueOf(src_downloads / 10000.0f));
        } else {
            return String.format(Locale.ENGLISH, "%.0f亿+", Float.valueOf(src_downloads / 1.0E8f));
        }
    }

    /**
     * Uses two decimals with a plus sign, so 123456 gives 12.35万+.
     */
    public static String formatCountPlus(float src) {
        if (src <= 0.0f) {
            return "0";
        }
        if (src < 10000.0f) {
            return String.format(Locale.ENGLISH, "%.0f", Float.valueOf(src));
        } else if (src >= 10000.0f && src < 1.0E8f) {
            return String.format(Locale.ENGLISH, "%.2f万+", Float.valueOf(src / 10000.0f));
        } else {
            return String.format(Locale.ENGLISH, "%.2f亿+", Float.valueOf(src / 1.0E8f));
        }
    }

    /**
     * Uses two decimals and a download suffix, so 98765 gives 9.88万 次下载; zero and negatives give
     * the zero text.
     */
    public static String formatDownloadCount(float src_downloads) {
        if (src_downloads <= 0.0f) {
            return "0 次下载";
        }
        if (src_downloads < 10000.0f) {
            return String.format(Locale.ENGLISH, "%.0f 次下载", Float.valueOf(src_downloads));
        } else if (src_downloads >= 10000.0f && src_downloads < 1.0E8f) {
            return String.format(Locale.ENGLISH, "%.2f万 次下载", Float.valueOf(src_downloads / 10000.0f));
        } else {
            return String.format(Locale.ENGLISH, "%.2f亿 次下载", Float.valueOf(src_downloads / 1.0E8f));
        }
    }

    /**
     * Same scale and two decimals, with the 人在玩 suffix.
     */
    public static String formatPlayingCount(float src_downloads) {
        if (src_downloads <= 0.0f) {
            return "0 人在玩";
        }
        if (src_downloads < 10000.0f) {
            return String.format(Locale.ENGLISH, "%.0f 人在玩", Float.valueOf(src_downloads));
        } else if (src_downloads >= 10000.0f && src_downloads < 1.0E8f) {
            return String.format(Locale.ENGLISH, "%.2f万 人在玩", Float.valueOf(src_downloads / 10000.0f));
        } else {
            return String.format(Locale.ENGLISH, "%.2f亿 人在玩", Float.valueOf(src_downloads / 1.0E8f));
        }
    }

    /**
     * Counts use the 人玩过 wording with no space, but zero and negatives return the 人在玩 text.
     */
    public static String formatPlayingCountCompact(float src_downloads) {
        if (src_downloads <= 0.0f) {
            return "0 人在玩";
        }
        if (src_downloads < 10000.0f) {
            return String.format(Locale.ENGLISH, "%.0f人玩过", Float.valueOf(src_downloads));
        } else if (src_downloads >= 10000.0f && src_downloads < 1.0E8f) {
            return String.format(Locale.ENGLISH, "%.2f万人玩过", Float.valueOf(src_downloads / 10000.0f));
        } else {
            return String.format(Locale.ENGLISH, "%.2f亿人玩过", Float.valueOf(src_downloads / 1.0E8f));
        }
    }

    /**
     * Like formatPlayingCountCompact but with a space before the suffix; zero and negatives
     * likewise return the 人在玩 text.
     */
    public static String formatPlayedCount(float src_downloads) {
        if (src_downloads <= 0.0f) {
            return "0 人在玩";
        }
        if (src_downloads < 10000.0f) {
            return String.format(Locale.ENGLISH, "%.0f 人玩过", Float.valueOf(src_downloads));
        } else if (src_downloads >= 10000.0f && src_downloads < 1.0E8f) {
            return String.format(Locale.ENGLISH, "%.2f万 人玩过", Float.valueOf(src_downloads / 10000.0f));
        } else {
            return String.format(Locale.ENGLISH, "%.2f亿 人玩过", Float.valueOf(src_downloads / 1.0E8f));
        }
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The stored value is a comma-separated list of game ids. "-1" is a wildcard that matches
     * every game, and an empty value matches none. For example, "3,15" matches 15 but not 1.
     */
    public static boolean containsGameId(MMKV mmkv, String key, String gameId) {
        String str = mmkv.decodeString(key, "");
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        if (str.equals("-1")) {
            return true;
        }
        String[] strArr = str.split(",");
        for (String str2 : strArr) {
            if (str2.equals(gameId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Resolves the resource id by the current night-mode setting, so callers pass both variants.
     */
    public static int pickByTheme(Context context, int lightResId, int darkResId) {
        if (ThemeHelper.getInstance(context).isNightMode()) {
            return darkResId;
        }
        return lightResId;
    }

    /**
     * Switches units at 1000 but divides by 1024, so 1500 gives 1.5K and 2000000 gives 1.9M. NaN
     * fails every comparison and reaches the final empty result.
     */
    public static String formatByteSize(float src_Byte) {
        if (src_Byte <= 0.0f) {
            return "0 B";
        }
        if (src_Byte < 1000.0f) {
            return String.format(Locale.ENGLISH, "%.0fB", Float.valueOf(src_Byte));
        } else if (src_Byte >= 1000.0f && src_Byte < 1024000.0f) {
            return String.format(Locale.ENGLISH, "%.1fK", Float.valueOf(src_Byte / 1024.0f));
        } else if (src_Byte >= 1024000.0f) {
            return String.format(Locale.ENGLISH, "%.1fM", Float.valueOf(src_Byte / 1048576.0f));
        } else {
            return "";
        }
    }

    /**
     * Divides by 1048576 and keeps one decimal, so 5242880 gives 5.0MB; zero and negatives give
     * 0MB.
     */
    public static String formatMegabytes(long src_Byte) {
        if (src_Byte <= 0) {
            return "0MB";
        }
        return String.format(Locale.ENGLISH, "%.1fMB", Float.valueOf(((float) src_Byte) / 1048576.0f));
    }

    /**
     * Splits the size into two-thirds and one-third, each shown in the unit chosen by the total.
     * For example, 3000 gives (2.0 + 1.0K), with 2000 and 1000 bytes divided by 1024.
     */
    public static String formatSizeSplit(float src_Byte) {
        if (src_Byte <= 0.0f) {
            return "0 B";
        }
        float firstPart = src_Byte / 3.0f;
        float lastTwoPart = src_Byte - firstPart;
        if (src_Byte < 1000.0f) {
            return String.format(Locale.ENGLISH, "(%.0f + %.0fB)", Float.valueOf(lastTwoPart), Float.valueOf(firstPart));
        } else if (src_Byte >= 1000.0f && src_Byte < 1024000.0f) {
            return String.format(Locale.ENGLISH, "(%.1f + %.1fK)", Float.valueOf(lastTwoPart / 1024.0f), Float.valueOf(firstPart / 1024.0f));
        } else if (src_Byte >= 1024000.0f) {
            return String.format(Locale.ENGLISH, "(%.1f + %.1fM)", Float.valueOf(lastTwoPart / 1048576.0f), Float.valueOf(firstPart / 1048576.0f));
        } else {
            return "";
        }
    }

    /**
     * Returns the seconds within the current minute, so 125000 ms gives 5. A negative input gives
     * a negative result, for example -5.
     */
    public static int getSecondsPart(long mss) {
        try {
            long l = (mss % 60000) / 1000;
            return (int) l;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Formats a count of milliseconds in UTC as HH:mm:ss, so 3723000 gives 01:02:03. HH wraps
     * after 24 hours.
     */
    public static String formatDuration(int time) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        return formatter.format(Integer.valueOf(time));
    }

    /**
     * Treats mills as seconds: three zeros are appended before parsing, so "1700000000" becomes
     * 1700000000000 ms. Non-numeric text throws.
     */
    public static String formatMonthDay(String mills) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd", Locale.CHINA);
        return dateFormat.format(new Date(Long.parseLong(mills + "000")));
    }

    /**
     * Here the input is already in milliseconds. Unparseable input is returned unchanged instead
     * of throwing.
     */
    public static String formatDate(String mills) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            mills = dateFormat.format(new Date(Long.parseLong(mills)));
        } catch (Exception e) {
        }
        return mills;
    }

    public static String formatDateTime(String mills) {
        // Takes seconds and appends three zeros, like formatMonthDay; non-numeric text throws.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        return dateFormat.format(new Date(Long.parseLong(mills + "000")));
    }

    /**
     * Takes milliseconds directly; non-numeric text throws.
     */
    public static String formatDateTimeMillis(String mills) {
        LogUtil.logE("", mills);
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        String currentTime = dateFormat.format(new Date(Long.parseLong(mills)));
        return currentTime;
    }

    /**
     * Parses yyyy-MM-dd HH:mm:ss in the device time zone and hands the elapsed milliseconds to
     * formatRelativeTime. A parse failure gives empty text.
     */
    public static String formatTimeAgo(Context context, String dateTime) {
        String timeAgo = "";
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            long mills = dateFormat.parse(dateTime).getTime();
            long currentMillis = System.currentTimeMillis();
            long durationL = currentMillis - mills;
            LogUtil.logE("", "mills:" + mills + "   currentMillis:" + currentMillis + "   durationL:" + durationL);
            timeAgo = formatRelativeTime(context, durationL, mills);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeAgo;
    }

    /**
     * Sorts elapsed seconds into buckets: up to 60 gives "just now", up to an hour whole minutes,
     * up to a day whole hours, up to two days "yesterday", and anything older the date. For
     * example, 150 s gives 2 plus the minutes text and 7300 s gives 2 plus the hours text. Times
     * in the future give negative durations, which fall in the first bucket.
     */
    private static String formatRelativeTime(Context c, long durationL, long mills) {
        Resources res = c.getResources();
        long duration = durationL / 1000;
        if (duration <= 60) {
            return res.getString(R.string.just_now);
        }
        if (duration > 60 && duration <= 3600) {
            return (duration / 60) + res.getString(R.string.mins_ago);
        }
        if (duration > 3600 && duration <= 86400) {
            return (duration / 3600) + res.getString(R.string.hours_ago);
        }
        if (duration > 86400 && duration <= 172800) {
            return res.getString(R.string.yesterday);
        }
        return formatDate(String.valueOf(mills));
    }

    public static void removeHoverGame(String gameId, int type) {
        // Removes the game from the list held by the HoverUtils singleton.
        HoverUtils.Companion.getInstance().removeGame(gameId);
    }

    /**
     * Parses an .apk without installing it, using the hidden PackageParser and AssetManager APIs
     * through reflection. Icon and label come from a Resources object built on the APK; version
     * data comes from the package manager. A missing file, a non-.apk path, a parse failure or any
     * reflection error returns null.
     */
    public static PackageInfoBean parseApkInfo(Context ctx, String apkPath) {
        System.out.println(apkPath);
        File file = new File(apkPath);
        if (file.exists() && apkPath.toLowerCase().endsWith(".apk")) {
            try {
                Class<?> packageParserClass = Class.forName("android.content.pm.PackageParser");
                Object packageParser = packageParserClass.getConstructor(String.class).newInstance(apkPath);
                DisplayMetrics metrics = new DisplayMetrics();
                metrics.setToDefaults();
                Method method = packageParserClass.getDeclaredMethod("parsePackage", File.class, String.class, DisplayMetrics.class, int.class);
                Object pkg = method.invoke(packageParser, new File(apkPath), apkPath, metrics, 0);
                if (pkg == null) {
                    return null;
                }
                Class<?> clsApkPkg = pkg.getClass();
                Field field = clsApkPkg.getDeclaredField("applicationInfo");
                if (field.get(pkg) == null) {
                    return null;
                }
                ApplicationInfo info = (ApplicationInfo) field.get(pkg);
                Class<?> asset = Class.forName("android.content.res.AssetManager");
                Object instance = asset.newInstance();
                Method addMethod = asset.getDeclaredMethod("addAssetPath", String.class);
                addMethod.invoke(instance, apkPath);
                Resources res = ctx.getApplicationContext().getResources();
                // Builds Resources over the APK's assets with the app's current metrics and
                // configuration, so the icon and label resolve for this device.
                Resources resources = (Resources) Resources.class.getConstructor(instance.getClass(), res.getDisplayMetrics().getClass(), res.getConfiguration().getClass()).newInstance(instance, res.getDisplayMetrics(), res.getConfiguration());
                PackageInfoBean pkgInfoBean = new PackageInfoBean();
                if (info == null) {
                    return null;
                }
                if (info.icon != 0) {
                    pkgInfoBean.setLogo(resources.getDrawable(info.icon));
                }
                if (info.labelRes != 0) {
                    pkgInfoBean.setAppname((String) resources.getText(info.labelRes));
                } else {
                    String filename = file.getName();
                    // With no label resource the file name is used, cut at its last dot, so
                    // Game.v2.apk gives Game.v2.
                    filename = filename.substring(0, filename.lastIndexOf("."));
                    pkgInfoBean.setAppname(filename);
                }
                pkgInfoBean.setPackagename(info.packageName);
                PackageManager packageManager = ctx.getApplicationContext().getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageArchiveInfo(apkPath, 1);
                if (packageInfo != null) {
                    pkgInfoBean.setVersionname(packageInfo.versionName);
                    pkgInfoBean.setVersioncode(packageInfo.versionCode);
                }
                return pkgInfoBean;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        System.out.println("file path is not correct");
        return null;
    }

    /**
     * Launches a game that needs the sandbox plugin described by the model's extr7. When the game
     * info carries both sandbox and hover data, it checks in turn the installed sandbox version,
     * the downloaded hover package and the feature package. At the first piece that is missing or
     * stale it queues a download, shows a toast and returns; it launches through launchVirtualApp
     * only when all three are ready. Without that data it launches directly if the sandbox app is
     * installed, and otherwise starts or resumes the sandbox download.
     */
    public static void handlePluginLaunch(final Activity activity, GameDownloadModel downloadModel, GameInfoBean gameInfoBean) {
        String extr7 = downloadModel.getExtr7();
        if (TextUtils.isEmpty(extr7)) {
            ToastUtil.show("没有配置插件信息~");
            return;
        }
        // Attached to sandbox download tasks. When a finished model has soft type 5, it hands the
        // model to tryInstall.
        final DownloadListener listener = new DownloadListener() {
            @Override
            public void onSuccess(Object values) {
                if (values instanceof GameDownloadModel) {
                    GameDownloadModel sandboxModel = (GameDownloadModel) values;
                    if ("5".equals(sandboxModel.getSoft_type())) {
                        GameFileUtils.tryInstall(activity, sandboxModel, null);
                    }
                }
            }
        };
        SandBoxBean sandBoxBean = new Gson().fromJson(extr7, SandBoxBean.class);
        DownloadManager downloadManager = DownloadManager.getInstance();
        SandBoxBean newSandBoxBean = gameInfoBean.getSandbox();
        HoverBean newHoverBean = gameInfoBean.getHover();
        // Full plugin path: the sandbox app, the hover package and the feature package must all be
        // ready.
        if (newSandBoxBean != null && newHoverBean != null) {
            if (ApkAnalyzer.getInstance().isInstalled(activity, sandBoxBean.getApk_pkg())) {
                LogUtil.logE("TraceLog", "getAppVersionCode:" + ApkAnalyzer.getInstance().getVersionCode(activity, sandBoxBean.getApk_pkg()));
                LogUtil.logE("TraceLog", "gameinfo.getAppVersionCode:" + gameInfoBean.getSandbox().getVersionCode());
                // An installed sandbox older than the game info's version goes to the re-download
                // branch further below.
                if (ApkAnalyzer.getInstance().getVersionCode(activity, sandBoxBean.getApk_pkg()) >= gameInfoBean.getSandbox().getVersionCode()) {
                    String extr15 = downloadModel.getExtr15();
                    HoverBean hoverBean;
                    GameDownloadModel hoverModel;
                    if (!TextUtils.isEmpty(extr15)) {
                        hoverBean = new Gson().fromJson(extr15, HoverBean.class);
                        hoverModel = (GameDownloadModel) new Select().from(GameDownloadModel.class)
                                .where("gameId=?", hoverBean.getId()).executeSingle();
                    } else {
                        hoverBean = null;
                        hoverModel = null;
                    }
                    // Hover readiness is judged by its saved row and file, found through the id
                    // stored in extr15. Without extr15 the hover counts as missing.
                    if (hoverModel != null && new File(hoverModel.getAbsolutePath()).exists()) {
                        DownloadTaskHandler hoverTaskHandler = downloadManager.getTask(hoverBean.getId());
                        // Even when the saved hover is current, a task for it that is still
                        // loading, or not yet successful, blocks the launch.
                        if (hoverModel.getVersionCode2() >= gameInfoBean.getHover().getVersionCode()) {
                            if (hoverTaskHandler != null) {
                                if (((GameDownloadModel) hoverTaskHandler.getModel()).getStatus() == State.LOADING) {
                                    ToastUtil.show("插件更新中~");
                                    return;
                                }
                                if (((GameDownloadModel) hoverTaskHandler.getModel()).getStatus() != State.SUCCESS) {
                                    ToastUtil.show("插件更新中~");
                                    ((GameDownloadModel) hoverTaskHandler.getModel()).setStatus(null);
                                    hoverTaskHandler.dispatchStatus();
                                    return;
                                }
                            }
                            Bundle bundle = new Bundle();
                            ArrayList<String> arrayList = new ArrayList<>();
                            // Passes the package names of every saved class 380 row to the host
                            // app under the key 7723Applist.
                            for (Iterator iterator = new Select().from(GameDownloadModel.class).where("extr14=?", "380")
                                    .execute().iterator(); iterator.hasNext(); ) {
                                GameDownloadModel sandboxGame = (GameDownloadModel) iterator.next();
                                arrayList.add(sandboxGame.getApk_pkg());
                            }
                            bundle.putStringArrayList("7723Applist", arrayList);
                            // A model with no game id is a locally imported app. The bundle points
                            // at its url field and the hover file path, and sets isLocalApp to
                            // true.
                            if (TextUtils.isEmpty(downloadModel.getGameId())) {
                                bundle.putString("pkgName", downloadModel.getApk_pkg());
                                bundle.putString("path", downloadModel.getUrl());
                                bundle.putString("appName", downloadModel.getSimple_name());
                                bundle.putString("hostPath", hoverModel.getAbsolutePath());
                                bundle.putLong("versionCode", downloadModel.getVersionCode2());
                                bundle.putBoolean("isLocalApp", true);
                            } else {
                                String extr16 = downloadModel.getExtr16();
                                FeatureBean featureBean;
                                DownloadTaskHandler featureTaskHandler;
                                GameDownloadModel feaModel;
                                if (!TextUtils.isEmpty(extr16)) {
                                    featureBean = new Gson().fromJson(extr16, FeatureBean.class);
                                    feaModel = (GameDownloadModel) new Select().from(GameDownloadModel.class)
                                            .where("gameId=?", featureBean.getId()).executeSingle();
                                    featureTaskHandler = downloadManager.getTask(featureBean.getId());
                                } else {
                                    featureBean = null;
                                    featureTaskHandler = null;
                                    feaModel = null;
                                }
                                if (feaModel != null && featureBean != null) {
                                    LogUtil.logE("TraceLog", "featureBean.getId():" + featureBean.getId());
                                    LogUtil.logW("TraceLog", "feaModel.getAbsolutePath():" + feaModel.getAbsolutePath());
                                    LogUtil.logW("TraceLog", "feaModel.getAbsolutePath() exists:" + new File(feaModel.getAbsolutePath()).exists());
                                }
                                // A saved feature package older than the game info's version is
                                // replaced. Its task and file are removed, a new task flagged
                                // extr13 = 1 is queued, the parent's extr16 is updated and saved,
                                // and the launch waits.
                                if (feaModel != null && gameInfoBean.getFeature_package().getVersionCode() > feaModel.getVersionCode2()) {
                                    if (featureTaskHandler != null) {
                                        featureTaskHandler.deleteTask();
                                    }
                                    File oldfile = new File(feaModel.getAbsolutePath());
                                    if (oldfile.exists()) {
                                        oldfile.delete();
                                    }
                                    DownloadModel featureModel = new GameDownloadModel(gameInfoBean.getFeature_package());
                                    LogUtil.logW("TraceLog", "有新版 featuremodel getGameId:" + featureModel.getGameId());
                                    featureModel.setExtr13("1");
                                    downloadManager.addTask(featureModel);
                                    ToastUtil.show("功能包更新中，请稍后点击启动游戏~");
                                    downloadModel.setExtr16(new Gson().toJson(gameInfoBean.getFeature_package()));
                                    downloadModel.save();
                                    return;
                                }
                                // A feature package with no saved row, or whose file is gone, is
                                // likewise queued again before any launch.
                                if (feaModel == null || !new File(feaModel.getAbsolutePath()).exists()) {
                                    if (featureTaskHandler != null) {
                                        File oldfile2 = new File(((GameDownloadModel) featureTaskHandler.getModel()).getAbsolutePath());
                                        if (oldfile2.exists()) {
                                            oldfile2.delete();
                                        }
                                        featureTaskHandler.deleteTask();
                                    }
                                    DownloadModel featureModel2 = new GameDownloadModel(gameInfoBean.getFeature_package());
                                    LogUtil.logW("TraceLog", "未下载 featuremodel getGameId:" + featureModel2.getGameId());
                                    featureModel2.setExtr13("1");
                                    downloadManager.addTask(featureModel2);
                                    downloadModel.setExtr16(new Gson().toJson(gameInfoBean.getFeature_package()));
                                    downloadModel.save();
                                    ToastUtil.show("功能包更新中，请稍后点击启动游戏~");
                                    return;
                                }
                                // An existing feature task that is loading or paused also delays
                                // the launch; a paused task is dispatched again.
                                if (featureTaskHandler != null) {
                                    if (((GameDownloadModel) featureTaskHandler.getModel()).getStatus() == State.LOADING) {
                                        ToastUtil.show("功能包更新中，请稍后点击启动游戏~");
                                        return;
                                    }
                                    if (((GameDownloadModel) featureTaskHandler.getModel()).getStatus() == State.PAUSE) {
                                        ToastUtil.show("功能包更新中，请稍后点击启动游戏~");
                                        featureTaskHandler.dispatchStatus();
                                        return;
                                    }
                                }
                                bundle.putString("pkgName", downloadModel.getApk_pkg());
                                bundle.putString("appName", downloadModel.getSimple_name());
                                String path;
                                // extr6 of 1 means the playable path is the pcdn URL field rather
                                // than the local file. countPendingTasks and the short path below
                                // make the same choice.
                                if ("1".equals(downloadModel.getExtr6())) {
                                    path = downloadModel.getPcdn_url();
                                } else {
                                    path = downloadModel.getAbsolutePath();
                                }
                                bundle.putString("path", path);
                                bundle.putLong("versionCode", downloadModel.getVersionCode2());
                                bundle.putBoolean("isLocalApp", false);
                                LogUtil.logW("TraceLog", "startGameModPlugin path:" + path);
                                LogUtil.logW("TraceLog", "startGameModPlugin exists:" + new File(path).exists());
                            }
                            launchVirtualApp(activity, bundle);
                        } else {
                            // The saved hover is older than required, so its task and file are
                            // removed and the newer hover version is queued with extr13 = 1.
                            if (hoverTaskHandler != null) {
                                hoverTaskHandler.deleteTask();
                            }
                            File file = new File(hoverModel.getAbsolutePath());
                            if (file.exists()) {
                                file.delete();
                            }
                            ToastUtil.show("插件更新中~");
                            DownloadModel newHoverModel = new GameDownloadModel(gameInfoBean.getHover());
                            newHoverModel.setExtr13("1");
                            downloadManager.addTask(newHoverModel);
                            downloadModel.setExtr15(new Gson().toJson(gameInfoBean.getHover()));
                            downloadModel.save();
                        }
                    } else {
                        // There is no saved hover file, so any stale task is dropped and the hover
                        // described in the game info is queued.
                        DownloadTaskHandler hoverTaskHandler = downloadManager.getTask(newHoverBean.getId());
                        if (hoverTaskHandler != null) {
                            hoverTaskHandler.deleteTask();
                        }
                        DownloadModel newHoverModel = new GameDownloadModel(newHoverBean);
                        LogUtil.logW("TraceLog", "未下载 hovermodel getGameId:" + newHoverModel.getGameId());
                        newHoverModel.setExtr13("1");
                        downloadManager.addTask(newHoverModel);
                        downloadModel.setExtr15(new Gson().toJson(newHoverBean));
                        downloadModel.save();
                        ToastUtil.show("插件更新中~");
                    }
                } else {
                    // The sandbox is installed but out of date. A loading task is left alone, a
                    // paused one is resumed, and a finished current one goes straight to install.
                    // Anything else is replaced by a new download of the required version, and
                    // extr7 is updated.
                    DownloadTaskHandler sandboxTaskHandler = downloadManager.getTask(sandBoxBean.getId());
                    ToastUtil.show("插件更新中~");
                    if (sandboxTaskHandler != null) {
                        if (((GameDownloadModel) sandboxTaskHandler.getModel()).getStatus() == State.LOADING) {
                            return;
                        }
                        if (((GameDownloadModel) sandboxTaskHandler.getModel()).getStatus() == State.PAUSE) {
                            listener.setTaskId(sandBoxBean.getId());
                            sandboxTaskHandler.addListener(listener);
                            sandboxTaskHandler.dispatchStatus();
                            return;
                        }
                        // A finished task of at least the required version whose file still exists
                        // goes straight to the install listener.
                        if (((GameDownloadModel) sandboxTaskHandler.getModel()).getVersionCode2() >= gameInfoBean.getSandbox().getVersionCode()
                                && ((GameDownloadModel) sandboxTaskHandler.getModel()).getStatus() == State.SUCCESS
                                && new File(((GameDownloadModel) sandboxTaskHandler.getModel()).getAbsolutePath()).exists()) {
                            listener.onSuccess(sandboxTaskHandler.getModel());
                            return;
                        }
                        sandboxTaskHandler.deleteTask();
                    }
                    DownloadModel newSandboxModel = new GameDownloadModel(gameInfoBean.getSandbox());
                    LogUtil.logW("TraceLog", "有新版 snadboxmodel getGameId:" + newSandboxModel.getGameId());
                    DownloadTaskHandler newSandboxHandler = downloadManager.addTask(newSandboxModel);
                    listener.setTaskId(sandBoxBean.getId());
                    newSandboxHandler.addListener(listener);
                    downloadModel.setExtr7(new Gson().toJson(gameInfoBean.getSandbox()));
                    downloadModel.save();
                }
            } else {
                // The sandbox is not installed. A finished downloaded file is installed, a paused
                // task is resumed, a task whose file is missing is forced to failure and
                // restarted, and with no task a new download is created.
                DownloadTaskHandler taskHandler2 = downloadManager.getTask(sandBoxBean.getId());
                LogUtil.logW("TraceLog", "snadboxmodel task getId:" + sandBoxBean.getId());
                if (taskHandler2 != null && new File(((GameDownloadModel) taskHandler2.getModel()).getAbsolutePath()).exists()) {
                    if (((GameDownloadModel) taskHandler2.getModel()).getStatus() == State.SUCCESS) {
                        GameFileUtils.tryInstall(activity, (GameDownloadModel) taskHandler2.getModel(), null);
                    } else {
                        ToastUtil.show("修改器正在下载~");
                        if (((GameDownloadModel) taskHandler2.getModel()).getStatus() == State.PAUSE) {
                            listener.setTaskId(sandBoxBean.getId());
                            taskHandler2.addListener(listener);
                            taskHandler2.dispatchStatus();
                        }
                    }
                } else {
                    ToastUtil.show("修改器正在下载~");
                    if (taskHandler2 != null) {
                        listener.setTaskId(sandBoxBean.getId());
                        taskHandler2.addListener(listener);
                        ((GameDownloadModel) taskHandler2.getModel()).setStatus(State.FAILURE);
                        taskHandler2.resetProgress();
                        taskHandler2.dispatchStatus();
                    } else {
                        DownloadModel newsandBoxModel1 = new GameDownloadModel(gameInfoBean.getSandbox());
                        LogUtil.logW("TraceLog", "未下载 snadboxmodel getGameId:" + newsandBoxModel1.getGameId());
                        DownloadTaskHandler newSandBoxHandler1 = downloadManager.addTask(newsandBoxModel1);
                        // This listener is keyed to the game id rather than to the sandbox id used
                        // in the other branches.
                        listener.setTaskId(gameInfoBean.getId());
                        newSandBoxHandler1.addListener(listener);
                    }
                }
            }
            return;
        }
        // Short path, used when the game info lacks sandbox or hover data: launch at once if the
        // sandbox app is installed.
        if (ApkAnalyzer.getInstance().isInstalled(activity, sandBoxBean.getApk_pkg())) {
            Bundle bundle = new Bundle();
            bundle.putString("pkgName", downloadModel.getApk_pkg());
            bundle.putString("appName", downloadModel.getSimple_name());
            bundle.putString("path", "1".equals(downloadModel.getExtr6()) ? downloadModel.getPcdn_url() : downloadModel.getAbsolutePath());
            bundle.putLong("versionCode", downloadModel.getVersionCode2());
            bundle.putBoolean("isLocalApp", false);
            launchVirtualApp(activity, bundle);
        } else {
            DownloadModel downloadModel1 = (GameDownloadModel) new Select().from(GameDownloadModel.class)
                    .where("gameId=?", sandBoxBean.getId()).executeSingle();
            ToastUtil.show("修改器正在下载~");
            if (downloadModel1 == null) {
                listener.setTaskId(sandBoxBean.getId());
                DownloadManager.getInstance().addTask(new GameDownloadModel(sandBoxBean)).addListener(listener);
                return;
            }
            // A saved sandbox row that is loading is left alone. Otherwise its task is forced to
            // failure, its progress reset and its status dispatched again.
            if (downloadModel1.getStatus() == State.LOADING) {
                return;
            }
            DownloadTaskHandler taskHandler = DownloadManager.getInstance().getTask(downloadModel1.getGameId());
            listener.setTaskId(downloadModel1.getGameId());
            taskHandler.addListener(listener);
            ((GameDownloadModel) taskHandler.getModel()).setStatus(State.FAILURE);
            taskHandler.resetProgress();
            taskHandler.dispatchStatus();
        }
    }

    /**
     * Starts the host app's HomeActivity with the bundle as an extra. On API 29 and above it also
     * shares files through the FileProvider: the game file as intent data, any googleAppList paths
     * as clip items, the host-window plugin file and, for type 0, the package's mod zip. A missing
     * host app or any other error shows a toast.
     */
    public static void launchVirtualApp(Activity activity, Bundle bundle) {
        try {
            Intent intent = new Intent();
            if (Build.VERSION.SDK_INT > 28) {
                String path = bundle.getString("path");
                if (!TextUtils.isEmpty(path)) {
                    Uri gameUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(path));
                    intent.setData(gameUri);
                }
                ArrayList<Bundle> googleAppList = bundle.getParcelableArrayList("googleAppList");
                ClipData clipData = null;
                for (int i = 0; googleAppList != null && i < googleAppList.size(); i++) {
                    Bundle appBundle = googleAppList.get(i);
                    String appPath = appBundle.getString("appPath");
                    Uri googleUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(appPath));
                    if (clipData == null) {
                        clipData = new ClipData(new ClipDescription("google_uri", new String[0]), new ClipData.Item(googleUri));
                    } else {
                        clipData.addItem(new ClipData.Item(googleUri));
                    }
                }
                if (clipData != null) {
                    intent.setClipData(clipData);
                }
                int isModApp = bundle.getInt("type", 0);
                String pkgName = bundle.getString("pkgName");
                String cheatPath = activity.getExternalFilesDir("") + "/download/mod/host-window.apk";
                Uri cheat = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(cheatPath));
                // The host-window file is added only when no googleAppList entries created the
                // clip; if there are such entries it is left out.
                if (clipData == null) {
                    clipData = new ClipData(new ClipDescription("cheat_uri", new String[0]), new ClipData.Item(cheat));
                }
                // Type 0, which is the default when the key is absent, adds the package's zip from
                // download/mod. Type 1 sends the clip as it is. Any other type keeps only what the
                // googleAppList loop set.
                if (isModApp == 0) {
                    String libPath = activity.getExternalFilesDir("") + "/download/mod/" + pkgName + ".zip";
                    Uri libUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(libPath));
                    clipData.addItem(new ClipData.Item(libUri));
                    intent.setClipData(clipData);
                } else if (isModApp == 1) {
                    intent.setClipData(clipData);
                }
            }
            intent.setComponent(new ComponentName("io.xmbz.virtualapp", "io.xmbz.virtualapp.home.HomeActivity"));
            intent.setAction("android.intent.action.VIEW");
            // This second setAction replaces the first, so only the custom action is sent.
            intent.setAction("com.xmbz.virtualapp");
            intent.addCategory("android.bz7723.mod");
            intent.putExtra("bundle", bundle);
            // setFlags replaces any earlier flags; addFlags then adds one more to that value.
            intent.setFlags(268435456);
            intent.addFlags(1);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException notFound) {
            ToastUtil.show("无法打开当前页~");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show("无法打开当前页~");
        }
    }

    /**
     * Retries a statistics batch saved earlier under the pending key. It waits at least 2 minutes
     * after the batch's recorded time, and a recorded time in the future also skips. When due, the
     * time is refreshed and saved before posting, so a failed post waits another 2 minutes. The
     * pending entry is removed only on success.
     */
    public static void sendStatisticsIfDue(final Activity mActivity) {
        SendDataStatisticsBean storedata;
        try {
            String senddata = AppCacheStore.getInstance(mActivity).getString(AppCacheStore.KEY_STATISTICS_PENDING);
            if (!TextUtils.isEmpty(senddata) && (storedata = (SendDataStatisticsBean) JsonUtils.fromJson(senddata, SendDataStatisticsBean.class)) != null) {
                long deltime = System.currentTimeMillis() - storedata.getFirstTime();
                if (deltime > 0) {
                    if (deltime < 120000) {
                        return;
                    }
                    storedata.setFirstTime(System.currentTimeMillis());
                    AppCacheStore.getInstance(mActivity).putString(AppCacheStore.KEY_STATISTICS_PENDING, new Gson().toJson(storedata));
                    Map<String, Object> maps = new HashMap<>();
                    if (storedata.getMy_() != null) {
                        maps.put("my_", storedata.getMy_().toString());
                    }
                    if (storedata.getMy_collection() != null) {
                        maps.put("my_collection", storedata.getMy_collection().toString());
                    }
                    if (storedata.getMy_download() != null) {
                        maps.put("my_download", storedata.getMy_download().toString());
                    }
                    if (storedata.getMy_game() != null) {
                        maps.put("my_game", storedata.getMy_game().toString());
                    }
                    if (storedata.getMy_post() != null) {
                        maps.put("my_post", storedata.getMy_post().toString());
                    }
                    if (storedata.getMy_setting() != null) {
                        maps.put("my_setting", storedata.getMy_setting().toString());
                    }
                    if (storedata.getBbs_() != null && storedata.getBbs_().size() > 0) {
                        // Map.toString writes key=value pairs. Swapping = for : makes the text
                        // read as a JSON object, because the bbs_ keys are stored already quoted,
                        // so {"fid_9"=x} becomes {"fid_9":x}.
                        maps.put("bbs_", storedata.getBbs_().toString().replaceAll("=", ":"));
                    }
                    if (storedata.getHome_downmove() != null) {
                        maps.put("home_downmove", storedata.getHome_downmove().toString());
                    }
                    HttpClient.post(mActivity, ServiceInterface.tj_cod, maps, new JsonCallback<ArrayList<Boolean>>(mActivity, new TypeToken<ArrayList<Boolean>>() {
                    }.getType()) {
                        @Override
                        public void onSuccess(ArrayList<Boolean> result, int id) {
                            AppCacheStore.getInstance(mActivity).remove(AppCacheStore.KEY_STATISTICS_PENDING);
                        }

                        @Override
                        public void onFaild(int code, String errormsg) {
                        }

                        @Override
                        public void onNoData(int code, String errormsg) {
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one to a per-section counter in the cached statistics and decides whether to send. Ids
     * that are not forum ids map to fixed sections; unknown ids change no counter but still go
     * through the timing logic. Forum ids use a quoted fid_ key in the bbs_ map. Each touched
     * counter also records its type id, the time in seconds and the app version code.
     */
    public static void sendDataStatistics(final Activity mActivity, String type_id, boolean isBBs) {
        try {
            String json = AppCacheStore.getInstance(mActivity).getString(AppCacheStore.KEY_STATISTICS_CACHE);
            SendDataBean home_download = null;
            SendDataStatisticsBean senddata;
            if (!TextUtils.isEmpty(json)) {
                senddata = (SendDataStatisticsBean) JsonUtils.fromJson(json, SendDataStatisticsBean.class);
            } else {
                senddata = null;
            }
            if (senddata == null) {
                senddata = new SendDataStatisticsBean();
            }
            if (!isBBs) {
                switch (type_id) {
                    case "5":
                        if (senddata.getMy_() == null) {
                            senddata.setMy_(new SendDataBean());
                        }
                        home_download = senddata.getMy_();
                        break;
                    case "48":
                        if (senddata.getMy_game() == null) {
                            senddata.setMy_game(new SendDataBean());
                        }
                        home_download = senddata.getMy_game();
                        break;
                    case "47":
                        if (senddata.getMy_download() == null) {
                            senddata.setMy_download(new SendDataBean());
                        }
                        home_download = senddata.getMy_download();
                        break;
                    case "53":
                        if (senddata.getMy_setting() == null) {
                            senddata.setMy_setting(new SendDataBean());
                        }
                        home_download = senddata.getMy_setting();
                        break;
                    case "52":
                        if (senddata.getMy_collection() == null) {
                            senddata.setMy_collection(new SendDataBean());
                        }
                        home_download = senddata.getMy_collection();
                        break;
                    case "51":
                        if (senddata.getMy_post() == null) {
                            senddata.setMy_post(new SendDataBean());
                        }
                        home_download = senddata.getMy_post();
                        break;
                    case "63":
                        if (senddata.getHome_downmove() == null) {
                            senddata.setHome_downmove(new SendDataBean());
                        }
                        home_download = senddata.getHome_downmove();
                        break;
                    case "58":
                        if (senddata.getMy_dynamic() == null) {
                            senddata.setMy_dynamic(new SendDataBean());
                        }
                        home_download = senddata.getMy_dynamic();
                        break;
                    default:
                        break;
                }
                if (home_download != null) {
                    home_download.setTypeid(type_id);
                    home_download.setAdd_time(System.currentTimeMillis() / 1000);
                    home_download.setCounts(home_download.getCounts() + 1);
                    home_download.setVersion_code(DeviceUtils.versionCode);
                }
            } else {
                // The quotes are part of the key, so the map's toString reads as JSON after the =
                // swap.
                String key = "\"fid_" + type_id + "\"";
                SendDataBean data = (SendDataBean) senddata.getBbs_().get(key);
                if (data == null) {
                    data = new SendDataBean();
                    senddata.getBbs_().put(key, data);
                }
                data.setTypeid(type_id);
                data.setAdd_time(System.currentTimeMillis() / 1000);
                data.setCounts(data.getCounts() + 1);
                data.setVersion_code(DeviceUtils.versionCode);
            }
            // The first event on an empty cache only stamps the time and saves.
            if (senddata.getFirstTime() == 0) {
                senddata.setFirstTime(System.currentTimeMillis());
                AppCacheStore.getInstance(mActivity).putString(AppCacheStore.KEY_STATISTICS_CACHE, new Gson().toJson(senddata));
                return;
            }
            long deltime = System.currentTimeMillis() - senddata.getFirstTime();
            // The stored time is reset by every event that is not sent. So a batch goes out only
            // when at least 5 minutes pass between two consecutive events, or at once for a forum
            // event. Events at 0, 4 and 8 minutes never send; events at 0 and 6 minutes do.
            if (!(deltime > 0 && deltime >= 300000 || isBBs)) {
                senddata.setFirstTime(System.currentTimeMillis());
                AppCacheStore.getInstance(mActivity).putString(AppCacheStore.KEY_STATISTICS_CACHE, new Gson().toJson(senddata));
                return;
            }
            // Before posting, the batch moves from the cache key to the pending key. A failed post
            // leaves it for sendStatisticsIfDue to retry, and new events start a fresh cache.
            senddata.setFirstTime(System.currentTimeMillis());
            AppCacheStore.getInstance(mActivity).putString(AppCacheStore.KEY_STATISTICS_PENDING, new Gson().toJson(senddata));
            AppCacheStore.getInstance(mActivity).remove(AppCacheStore.KEY_STATISTICS_CACHE);
            Map<String, Object> maps = new HashMap<>();
            if (senddata.getMy_() != null) {
                maps.put("my_", senddata.getMy_().toString());
            }
            if (senddata.getMy_collection() != null) {
                maps.put("my_collection", senddata.getMy_collection().toString());
            }
            if (senddata.getMy_download() != null) {
                maps.put("my_download", senddata.getMy_download().toString());
            }
            if (senddata.getMy_game() != null) {
                maps.put("my_game", senddata.getMy_game().toString());
            }
            if (senddata.getMy_post() != null) {
                maps.put("my_post", senddata.getMy_post().toString());
            }
            if (senddata.getMy_setting() != null) {
                maps.put("my_setting", senddata.getMy_setting().toString());
            }
            if (senddata.getBbs_() != null && senddata.getBbs_().size() > 0) {
                maps.put("bbs_", senddata.getBbs_().toString().replaceAll("=", ":"));
            }
            if (senddata.getHome_downmove() != null) {
                maps.put("home_downmove", senddata.getHome_downmove().toString());
            }
            HttpClient.post(mActivity, ServiceInterface.tj_cod, maps, new JsonCallback<ArrayList<Boolean>>(mActivity, new TypeToken<ArrayList<Boolean>>() {
            }.getType()) {
                @Override
                public void onSuccess(ArrayList<Boolean> result, int id) {
                    AppCacheStore.getInstance(mActivity).remove(AppCacheStore.KEY_STATISTICS_PENDING);
                }

                @Override
                public void onFaild(int code, String errormsg) {
                }

                @Override
                public void onNoData(int code, String errormsg) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isSupported() {
        return true;
    }

    /**
     * Levels 2 to 18 map to their own badge. Level 1, 0, negative levels and anything above 18
     * fall back to the level-1 badge.
     */
    public static int getLevelDrawable(int level) {
        int resId = R.drawable._lv1;
        switch (level) {
            case 2:
                resId = R.drawable._lv2;
                break;
            case 3:
                resId = R.drawable._lv3;
                break;
            case 4:
                resId = R.drawable._lv4;
                break;
            case 5:
                resId = R.drawable._lv5;
                break;
            case 6:
                resId = R.drawable._lv6;
                break;
            case 7:
                resId = R.drawable._lv7;
                break;
            case 8:
                resId = R.drawable._lv8;
                break;
            case 9:
                resId = R.drawable._lv9;
                break;
            case 10:
                resId = R.drawable._lv10;
                break;
            case 11:
                resId = R.drawable._lv11;
                break;
            case 12:
                resId = R.drawable._lv12;
                break;
            case 13:
                resId = R.drawable._lv13;
                break;
            case 14:
                resId = R.drawable._lv14;
                break;
            case 15:
                resId = R.drawable._lv15;
                break;
            case 16:
                resId = R.drawable._lv16;
                break;
            case 17:
                resId = R.drawable._lv17;
                break;
            case 18:
                resId = R.drawable._lv18;
                break;
            default:
                break;
        }
        return resId;
    }

    /**
     * Deletes children depth-first, then dir itself. Files also pass through the recursive call,
     * where listFiles returns null and the file is deleted, before the extra delete here. delete
     * results are ignored, so partial failures are silent.
     */
    public static void deleteRecursively(File dir) {
        File[] listFiles = dir.listFiles();
        if (listFiles != null) {
            for (File child : listFiles) {
                if (child.isDirectory()) {
                    deleteRecursively(child);
                    try {
                        child.delete();
                    } catch (Exception e) {
                    }
                } else if (child.exists()) {
                    deleteRecursively(child);
                    try {
                        child.delete();
                    } catch (Exception e2) {
                    }
                }
            }
        }
        dir.delete();
    }

    /**
     * Lists installed packages with flag 4096 and keeps those that shouldSkipPackage returns false
     * for. An exception returns what was collected up to that point.
     */
    public static List<PackageInfo> getNonSystemPackages(PackageManager pm) {
        List<PackageInfo> pkgs = new ArrayList<>();
        try {
            List<PackageInfo> infos = pm.getInstalledPackages(4096);
            for (PackageInfo info : infos) {
                if (!shouldSkipPackage(info)) {
                    pkgs.add(info);
                }
            }
        } catch (Exception e) {
            LogUtil.logException(e);
        }
        return pkgs;
    }

    /**
     * Returns false, which keeps the package, only when flag bit 1 is clear, the package is not
     * one of the six named here, flag bit 4 is set, and a public or private source dir exists.
     * Every other package, and null, returns true.
     */
    public static boolean shouldSkipPackage(PackageInfo info) {
        if (info == null) {
            return true;
        }
        if ((info.applicationInfo.flags & 1) == 0 && !"io.xmbz.virtualapp".equals(info.packageName) && !"com.androidemu.nes".equals(info.packageName) && !"com.hand.gba".equals(info.packageName) && !"com.hand.psp".equals(info.packageName) && !"com.hand.mame".equals(info.packageName) && !"com.xmbz.window.host".equals(info.packageName)) {
            ApplicationInfo ai = info.applicationInfo;
            if ((ai.flags & 4) == 0) {
                return true;
            }
            String publicSourceDir = ai.publicSourceDir;
            if (publicSourceDir == null) {
                publicSourceDir = ai.sourceDir;
            }
            return publicSourceDir == null;
        }
        return true;
    }

    /**
     * 渠道包的游戏 id 为“游戏id_渠道包id”，与下载记录一致；没有渠道包时就是游戏 id
     */
    public static String buildGameId(String gameId, String channelPkgId) {
        // The endsWith check stops the suffix being added twice: (12, 3) gives 12_3 and (12_3, 3)
        // stays 12_3. A null gameId or an empty channel id returns gameId unchanged.
        if (TextUtils.isEmpty(channelPkgId) || gameId == null || gameId.endsWith("_" + channelPkgId)) {
            return gameId;
        }
        return gameId + "_" + channelPkgId;
    }

    public static void reportError(Context application, Throwable th) {
        // Sends the throwable to the analytics SDK's error report, without rethrowing.
        MobclickAgent.reportError(application, th);
    }

    /**
     * Runs on the thread pool. A model with no game id is a local entry: only its database row is
     * removed, by its own id if it was saved, otherwise the row found by package name. Otherwise
     * the method deletes the downloaded file, the feature package named in extr16 (file and row),
     * and for extr6 = 1 also the unpacked folder and the data folder. It then deletes the download
     * task and finally calls cb on the pool thread.
     */
    public static void deleteDownloadTask(Activity mActivity, final GameDownloadModel dm, final SuccessCallback cb) {
        ThreadPoolHelper.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(dm.getGameId())) {
                    if (dm.getId() != null) {
                        dm.delete();
                        return;
                    }
                    Model deldownloadModel = new Select().from(GameDownloadModel.class).where("pkgName=?", dm.getApk_pkg()).executeSingle();
                    if (deldownloadModel != null) {
                        deldownloadModel.delete();
                        return;
                    }
                    return;
                }
                DownloadTaskHandler handler2 = DownloadManager.getInstance().getTask(dm.getGameId());
                String path = dm.getAbsolutePath();
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
                String extr16 = dm.getExtr16();
                FeatureBean featureBean = new Gson().fromJson(extr16, FeatureBean.class);
                if (featureBean != null) {
                    GameDownloadModel featureModel = (GameDownloadModel) new Select().from(GameDownloadModel.class).where("gameId=?", featureBean.getId()).executeSingle();
                    if (featureModel != null) {
                        String feature_path = featureModel.getAbsolutePath();
                        if (!TextUtils.isEmpty(feature_path)) {
                            File reatureFile = new File(feature_path);
                            if (reatureFile.exists()) {
                                reatureFile.delete();
                            }
                        }
                        featureModel.delete();
                    }
                }
                if ("1".equals(dm.getExtr6())) {
                    // Finds the unpacked folder by dropping the dot of .ppk, so /d/game.ppk
                    // becomes /d/gameppk.
                    String ppkPath = dm.getAbsolutePath().replace(".ppk", "ppk");
                    if (!TextUtils.isEmpty(ppkPath)) {
                        File ppk_paths = new File(ppkPath);
                        if (ppk_paths.exists() && ppk_paths.isDirectory()) {
                            GameFileUtils.getInstance().deleteDir(ppkPath);
                        }
                    }
                    String obbdir = dm.getExtr3();
                    // extr3 names the folder under Android that holds the game data, obb by
                    // default, which gives Android/obb/<package>.
                    String obbdirs = TextUtils.isEmpty(obbdir) ? "obb" : obbdir;
                    File obbfile = new File(Environment.getExternalStorageDirectory() + "/Android/" + obbdirs + "/" + dm.getApk_pkg());
                    if (obbfile.exists() && obbfile.isDirectory()) {
                        GameFileUtils.getInstance().deleteDir(obbfile.getAbsolutePath());
                    }
                }
                if (handler2 != null) {
                    handler2.deleteTask();
                }
                SuccessCallback successCallback = cb;
                if (successCallback != null) {
                    successCallback.onSuccess();
                }
            }
        });
    }

    /**
     * Updates or inserts the subscription row for gameid. The device id is stored unless it equals
     * GT-9500. Errors are logged and the row may stay unsaved.
     */
    public static void saveSubscribe(String gameid, String wwwid, int status) {
        try {
            UserSubscribeModel userSubscribeModel = (UserSubscribeModel) new Select().from(UserSubscribeModel.class).where("gameid = ?", gameid).executeSingle();
            if (userSubscribeModel == null) {
                userSubscribeModel = new UserSubscribeModel();
            }
            userSubscribeModel.setGameid(gameid);
            userSubscribeModel.setWwwid(wwwid);
            userSubscribeModel.setStatus(status);
            if (!DeviceUtils.getDeviceId().equals("GT-9500")) {
                userSubscribeModel.setDid(DeviceUtils.getDeviceId());
            }
            userSubscribeModel.save();
        } catch (Exception e) {
            LogUtil.logV("", "subscrebe save  error" + e.getStackTrace().toString());
            e.printStackTrace();
        }
    }

    /**
     * Deletes both the row keyed by user (wwwid) and the row keyed by device id for the game.
     */
    public static void deleteSubscribe(String gameid, String wwwid) {
        try {
            new Delete().from(UserSubscribeModel.class).where("gameid=? and wwwid=?", gameid, wwwid).execute();
            new Delete().from(UserSubscribeModel.class).where("gameid=? and did=?", gameid, DeviceUtils.getDeviceId()).execute();
        } catch (Exception e) {
            LogUtil.logV("Subscribe", "subscribe del error" + e.getStackTrace().toString());
        }
    }

    /**
     * Prefers the row keyed by the logged-in user's wwwid and falls back to the device-id row
     * unless the device id is GT-9500. Returns null when neither exists or on any error.
     */
    public static UserSubscribeModel querySubscribe(String gameid, String wwwid) {
        UserSubscribeModel userSubscribeModel;
        try {
            Select select = new Select();
            if (UserManager.getInstance().isLogin()) {
                userSubscribeModel = (UserSubscribeModel) select.from(UserSubscribeModel.class).where("gameid=? and wwwid=?", gameid, wwwid).executeSingle();
            } else {
                userSubscribeModel = null;
            }
            if (userSubscribeModel == null && !DeviceUtils.getDeviceId().equals("GT-9500")) {
                userSubscribeModel = (UserSubscribeModel) select.from(UserSubscribeModel.class).where("gameid=? and did=?", gameid, DeviceUtils.getDeviceId()).executeSingle();
            }
            if (userSubscribeModel == null) {
                return null;
            }
            return userSubscribeModel;
        } catch (Exception e) {
            LogUtil.logV("Subscribe", "subscrebe query error" + e.getStackTrace().toString());
            return null;
        }
    }

    /**
     * True when message data has loaded, the unread hint is not hidden, and either unread counter
     * is positive.
     */
    public static boolean hasUnreadMessages(Context mActivity) {
        boolean hintHidden = ThemeHelper.getInstance(mActivity).isUnreadHintHidden();
        MessageBoxBean messageBoxBean = MyApplication.messageBoxBean;
        return messageBoxBean != null && !hintHidden
                && (messageBoxBean.all_andIM_unread > 0 || messageBoxBean.app_update_unread > 0);
    }

    /**
     * Counts update entries worth showing. Entries already recorded in the cached update list with
     * the same package and version are skipped, and so is the app itself. An entry counts when its
     * is_apk is not 2, it is installed and the installed version is lower; it also counts whenever
     * is_apk is 2, installed or not. An exception stops the scan and returns the count so far.
     */
    public static int countUpdatableGames(Activity mActivity, CheckUpdateBean data) {
        if (mActivity == null) {
            return 0;
        }
        List<GameInfoBean> normal = new ArrayList<>();
        List<PkgBean> localPkgList = new ArrayList<>();
        if (data != null) {
            try {
                List<GameInfoBean> update = data.update;
                if (update != null && update.size() > 0) {
                    String localdatastring = AppCacheStore.getInstance(mActivity).getString(AppCacheStore.KEY_UPDATE_LIST);
                    if (!TextUtils.isEmpty(localdatastring)) {
                        localPkgList.addAll((List) JsonUtils.fromJson(localdatastring, new TypeToken<ArrayList<PkgBean>>() {
                        }.getType()));
                    }
                    out:
                    for (GameInfoBean bean : data.update) {
                        // skip entries already recorded with the same version
                        if (localPkgList.size() > 0) {
                            for (PkgBean pkgBean : localPkgList) {
                                if (bean.getApk_pkg().equals(pkgBean.getApk_package()) && bean.getVersionCode() == pkgBean.getVersioncode()) {
                                    continue out;
                                }
                            }
                        }
                        String apk_pkg = bean.getApk_pkg();
                        if (mActivity.getPackageName().equals(apk_pkg)) {
                            continue;
                        }
                        // Changes the bean itself, so callers holding data.update see the
                        // accelerated version code and URLs after this call. The first gather URL
                        // serves as both the primary and the backup URL.
                        if (bean.getClass_id().equals("236") && bean.getAccelerate_down_gather() != null && !TextUtils.isEmpty(bean.getAccelerate_game_sign()) && bean.getAccelerate_versionCode() > 0) {
                            bean.setFile_md5(bean.getAccelerate_md5());
                            bean.setLl_wangpan("accelerate_download");
                            bean.setVersionCode(bean.getAccelerate_versionCode());
                            bean.setLocaldownloadUrl((String) bean.getAccelerate_down_gather().get(0));
                            bean.setBackupUrl((String) bean.getAccelerate_down_gather().get(0));
                            bean.setUrl(bean.getLocaldownloadUrl());
                        }
                        if (bean.getIs_apk() != 2 && ApkAnalyzer.getInstance().isInstalled(mActivity, apk_pkg)
                                && ApkAnalyzer.getInstance().getVersionCode(mActivity, apk_pkg) < bean.getVersionCode()) {
                            normal.add(bean);
                            continue;
                        }
                        if (bean.getIs_apk() == 2) {
                            normal.add(bean);
                        }
                    }
                }
            } catch (Exception e) {
                LogUtil.logException(e);
            }
        }
        return normal.size();
    }

    /**
     * oldtime is in seconds. Both times are formatted to minute precision and parsed back before
     * calendar days are compared in the default time zone. A non-numeric oldtime throws
     * NumberFormatException, which only a ParseException catch would not stop.
     */
    public static boolean isSameDayAsTimestamp(Context context, String oldtime) {
        try {
            long newtime = System.currentTimeMillis();
            long oldTime = Long.parseLong(oldtime) * 1000;
            Calendar cal = Calendar.getInstance();
            Calendar oldCal = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String time3 = dateFormat.format(Long.valueOf(newtime));
            String time4 = dateFormat.format(Long.valueOf(oldTime));
            Date date2 = dateFormat.parse(time3);
            Date date = dateFormat.parse(time4);
            LogUtil.logV("TAG", "newtime =" + newtime + "   oldtime= " + oldTime + "   time =" + (newtime - oldTime));
            LogUtil.logV("TAG", "当前时间=" + time3 + "保存时间" + time4);
            cal.setTime(date2);
            oldCal.setTime(date);
            return isSameDay(cal, oldCal);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reverses buildGameId: ("12_3", 3) gives 12, and an id without that suffix is returned
     * unchanged.
     */
    public static String stripChannelSuffix(String game_id, int chan_id) {
        String id = String.valueOf(chan_id);
        if (game_id.endsWith("_" + id)) {
            return game_id.substring(0, game_id.length() - id.length() - 1);
        }
        return game_id;
    }

    /**
     * Priority order: HTML content first, then the short name (or ad_position when class_id is
     * H5), then the title.
     */
    public static void setAdOrTitleText(TextView tvTitle, String title, String htmlContent, String simple_name, String class_id, String ad_position) {
        if (!TextUtils.isEmpty(htmlContent)) {
            tvTitle.setText(Html.fromHtml(htmlContent));
        } else if (!TextUtils.isEmpty(simple_name)) {
            if ("H5".equals(class_id)) {
                tvTitle.setText(ad_position);
            } else {
                tvTitle.setText(simple_name);
            }
        } else {
            tvTitle.setText(title);
        }
    }

    public static void setTitleOrHighlight(TextView tvTitle, String title, String highLight) {
        if (TextUtils.isEmpty(highLight)) {
            tvTitle.setText(title);
        } else {
            tvTitle.setText(Html.fromHtml(highLight));
        }
    }

    /**
     * Keeps the first three characters and everything from index 7 on, masking indices 3 to 6, so
     * 13812345678 gives 138****5678. Input of six characters or fewer returns null.
     */
    public static String maskPhone(String phone) {
        if (!TextUtils.isEmpty(phone) && phone.length() > 6) {
            StringBuilder sb = new StringBuilder();
            for (int j = 0; j < phone.length(); j++) {
                char c = phone.charAt(j);
                if (j < 3 || j > 6) {
                    sb.append(c);
                } else {
                    sb.append('*');
                }
            }
            String mobileNum2 = sb.toString();
            return mobileNum2;
        }
        return null;
    }

    /**
     * target is a regular expression. Each match is coloured, optionally underlined, and given the
     * click span. The link movement method is set so that taps on the span reach the
     * ClickableSpan.
     */
    public static void setClickableKeyword(TextView tv, ClickableSpan clickSpan, String wholeText, String target, int color, boolean underline) {
        SpannableStringBuilder style = new SpannableStringBuilder(wholeText);
        Pattern pattern = Pattern.compile(target);
        Matcher matcher = pattern.matcher(style);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            style.setSpan(clickSpan, start, end, 33);
            style.setSpan(new ForegroundColorSpan(color), start, end, 34);
            if (underline) {
                style.setSpan(new UnderlineSpan(), start, end, 17);
            }
        }
        tv.setText(style);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * A null path returns at once; a missing file only makes delete return false.
     */
    public static void deleteFileQuietly(String path) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        try {
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logE("deleteFile", "deleteFile is exception");
        }
    }

    /**
     * Returns false instead of throwing for a null path, because the File constructor's exception
     * is caught.
     */
    public static boolean fileExists(String path) {
        boolean exists;
        try {
            exists = new File(path).exists();
        } catch (Exception e) {
            return false;
        }
        return exists;
    }

    /**
     * Unlike fileExists, a null path throws here.
     */
    public static boolean pathExists(String path) {
        File file = new File(path);
        return file.exists();
    }

    /**
     * Checks that the source exists, is a regular file and is readable, then copies it with a 1 KB
     * buffer. The destination is created or overwritten. Any I/O failure returns false.
     */
    public static boolean copyFile(String oldPathName, String newPathName) {
        try {
            File oldFile = new File(oldPathName);
            if (!oldFile.exists()) {
                LogUtil.logE("copyFile", "copyFile:  oldFile not exist.");
                return false;
            }
            if (!oldFile.isFile()) {
                LogUtil.logE("copyFile", "copyFile:  oldFile not file.");
                return false;
            }
            if (!oldFile.canRead()) {
                LogUtil.logE("copyFile", "copyFile:  oldFile cannot read.");
                return false;
            }
            FileInputStream in = new FileInputStream(oldPathName);
            FileOutputStream out = new FileOutputStream(newPathName);
            byte[] buffer = new byte[1024];
            while (true) {
                int read = in.read(buffer);
                if (-1 == read) {
                    break;
                }
                out.write(buffer, 0, read);
            }
            in.close();
            out.flush();
            out.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Joins lines with their line breaks removed, so a file holding lines a and b reads as ab. An
     * error returns whatever was read before it.
     */
    public static String readFileText(String path) {
        String content = "";
        try {
            File file = new File(path);
            InputStreamReader reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
            BufferedReader bufferedReader = new BufferedReader(reader);
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    return content;
                }
                content = content + line;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Streams the file through MD5 in 1 KB chunks and returns 32 lowercase hex digits.
     * Single-digit bytes get a leading 0, so 0x0a becomes 0a. A path that is not a file shows a
     * toast and returns empty; read errors return empty after the stream is closed.
     */
    public static String getFileMd5(Context context, File file) {
        if (!file.isFile()) {
            showToastQuietly(context, "这好像不是一个文件~");
            return "";
        }
        FileInputStream stream = null;
        byte[] buffer = new byte[1024];
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            stream = new FileInputStream(file);
            while (true) {
                int read = stream.read(buffer, 0, 1024);
                if (read == -1) {
                    break;
                }
                digest.update(buffer, 0, read);
            }
            stream.close();
            StringBuilder builder = new StringBuilder("");
            byte[] bytes = digest.digest();
            for (int i = 0; i < bytes.length; i++) {
                String hex = Integer.toHexString(bytes[i] & 0xff);
                if (hex.length() < 2) {
                    builder.append(0);
                }
                builder.append(hex);
            }
            LogUtil.logTrace("TraceLog", "md5", new Throwable());
            LogUtil.logV("MD5", builder.toString());
            return builder.toString();
        } catch (Exception e) {
        }
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    private void deleteDownloadedPackage(String publicSourceDir, String packname) {
        new File(publicSourceDir);
        // Deletes packname from the app download folder if it exists.
        String path = BasePathApplication.appDownloadPath + "/" + packname;
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Deletes every mapped file, logging each failure, then empties the map so the caller sees it
     * cleared.
     */
    public static void deleteAllFiles(Map<String, File> compressfiles) {
        if (compressfiles == null) {
            return;
        }
        for (Map.Entry<String, File> entry : compressfiles.entrySet()) {
            if (entry != null) {
                try {
                    File value = entry.getValue();
                    value.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.logE("deleteFile", "deleteFile is exception");
                }
            }
        }
        compressfiles.clear();
    }

    /**
     * Chooses to compress or copy by image type and size. Non-GIF images that Checker reports as
     * needing compression at threshold 100 are compressed into the image cache; other images are
     * copied there. The resulting file is stored in allFilesMap under imagetype. A compression
     * error or a failed copy returns false.
     */
    public static boolean compressOrCopyImage(final String selectPath, TreeMap allFilesMap, String imagetype) {
        String imageType = MimeTypeUtils.getImageType(selectPath);
        // The output name is the current time in milliseconds plus the detected type.
        String outputFilePath = BasePathApplication.imageCacheDir + System.currentTimeMillis() + "." + imageType;
        File file1 = new File(BasePathApplication.imageCacheDir);
        if (!file1.exists()) {
            file1.mkdirs();
        }
        if (!"gif".equals(imageType) && Checker.SINGLE.needCompress(100, selectPath)) {
            try {
                File outputFile = new File(outputFilePath);
                // PNG output keeps its alpha channel during compression.
                boolean focusAlpha = imageType.toLowerCase().endsWith("png");
                allFilesMap.put(imagetype, new ImageCompressTask(new InputStreamSupplier() {
                    @Override
                    public InputStream openStream() throws IOException {
                        return new FileInputStream(selectPath);
                    }
                }, outputFile, focusAlpha).compress());
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            File sourceFile = new File(selectPath);
            File outputFile3 = new File(outputFilePath);
            if (!GameFileUtils.getInstance().copyFile(sourceFile, outputFile3)) {
                return false;
            }
            allFilesMap.put(imagetype, outputFile3);
        }
        return true;
    }

    /**
     * Content-URI version. Non-GIF images over 102400 bytes are compressed from the resolver's
     * stream and others are copied. If the size lookup fails, the size stays 0, so the image is
     * copied rather than compressed.
     */
    public static boolean compressImageToMap(final ContentResolver resolver, final PhotoAlbumShowItemBO item, TreeMap namefiles, String imagetype) {
        String imageType = TextUtils.isEmpty(item.imageType) ? ".jpeg" : item.imageType;
        LogUtil.logI("压缩图片 imageType:" + imageType);
        // Adds a dot only when the type lacks one, so "png" and ".png" both give <time>.png.
        String outputFilePath = BasePathApplication.imageCacheDir + System.currentTimeMillis() + (!imageType.contains(".") ? "." + imageType : imageType);
        LogUtil.logI("压缩图片 outputFilePath:" + outputFilePath);
        File file1 = new File(BasePathApplication.imageCacheDir);
        if (!file1.exists()) {
            file1.mkdirs();
        }
        long statSize = 0;
        try {
            statSize = resolver.openFileDescriptor(item.uri, "r").getStatSize();
        } catch (Exception e) {
        }
        try {
            if (!imageType.endsWith("gif") && statSize > 102400) {
                File outputFile = new File(outputFilePath);
                boolean focusAlpha = imageType.toLowerCase().endsWith("png");
                namefiles.put(imagetype, new ImageCompressTask(new InputStreamSupplier() {
                    @Override
                    public InputStream openStream() throws IOException {
                        return resolver.openInputStream(item.uri);
                    }
                }, outputFile, focusAlpha).compress());
            } else {
                File outputFile2 = new File(outputFilePath);
                String path = String.valueOf(item.uri);
                File file2 = new File(path);
                // Content URIs, and strings that are not an existing file, are copied through the
                // resolver. A plain file path is copied directly, and a failed direct copy still
                // returns true without a map entry.
                if (path.contains("content:") || !file2.isFile()) {
                    if (!GameFileUtils.getInstance().copyUri(resolver, item.uri, outputFile2)) {
                        return false;
                    }
                    namefiles.put(imagetype, outputFile2);
                } else if (GameFileUtils.getInstance().copyFile(file2, outputFile2)) {
                    namefiles.put(imagetype, outputFile2);
                }
            }
            return true;
        } catch (Exception e2) {
            e2.printStackTrace();
            return false;
        }
    }

    public static String formatMonthDayTime(String mills) {
        // Takes seconds and appends three zeros before formatting; non-numeric text throws.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return dateFormat.format(new Date(Long.parseLong(mills + "000")));
    }

    /**
     * Fetches booking games and shows a dialog at most once, since the MMKV flag is stored. The
     * flag is cleared as soon as the request is sent, not on success, so a failed request is not
     * retried. The dialog is skipped if the activity is finishing or the list is empty.
     */
    public static void showGameDialogOnce(final Activity activity) {
        if (activity == null) {
            return;
        }
        MMKV mmkv = MMKV.defaultMMKV();
        if (mmkv.decodeBool("showGameDialog", true)) {
            Map<String, Object> params = new HashMap<>();
            if (UserManager.getInstance().isLogin()) {
                params.put("uid", UserManager.getInstance().getUser().getWww_uid());
            }
            HttpClient.post(activity, ServiceInterface.game_ggum, params, new JsonCallback<GameDialogBean>(activity, GameDialogBean.class) {
                @Override
                public void onSuccess(GameDialogBean response, int id) {
                    if (response != null && response.getBooking_game() != null && response.getBooking_game().size() > 0 && !activity.isFinishing()) {
                        BookingDialog bookingDialog = new BookingDialog(activity, R.style.app_dialog_theme_light);
                        bookingDialog.setData(response);
                        bookingDialog.show();
                    }
                }

                @Override
                public void onFaild(int code, String errormsg) {
                }

                @Override
                public void onNoData(int code, String errormsg) {
                }
            });
            mmkv.encode("showGameDialog", false);
        }
    }

    public static Drawable getAppIcon(Activity mActivity, PackageInfo packageInfo) {
        // Loads the icon through the package manager; the default icon is used when the app has
        // none.
        Drawable icon = packageInfo.applicationInfo.loadIcon(mActivity.getPackageManager());
        return icon;
    }

    /**
     * Picks count characters from the 62 letters and digits using java.util.Random; a count of 0
     * gives empty text.
     */
    public static String randomString(int count) {
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < count; i++) {
            sb.append("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".charAt(random.nextInt(62)));
        }
        return sb.toString();
    }

    /**
     * Maps each package to its virtual-APK info. With the host app at version 420 or later the
     * value is that info's toString; below that it is only the version code. Packages without info
     * are logged and left out. The caller's list is emptied before the JSON is built, and a null
     * activity returns empty text on the first iteration.
     */
    public static String buildAppsJson(List<PackageInfo> packages, Activity mActivity) {
        Map<String, Object> apkMap = new HashMap<>();
        int versioncode = ApkAnalyzer.getInstance().getVirtualAppVersion(mActivity);
        for (PackageInfo packageinfo : packages) {
            if (mActivity == null) {
                return "";
            }
            ApkAnalyzer.ApkInfo virtualApk = ApkAnalyzer.getInstance().getVirtualApkInfo(mActivity, packageinfo.packageName, null);
            if (virtualApk != null) {
                if (versioncode >= 420) {
                    apkMap.put(virtualApk.packageName, virtualApk.toString());
                    continue;
                }
                apkMap.put(virtualApk.packageName, virtualApk.versionCode);
                continue;
            }
            LogUtil.logE("appInfo", packageinfo.packageName + "==" + null);
        }
        packages.clear();
        return toJsonObject(mActivity, apkMap);
    }

    @Nullable
    public static String getInstalledAppsJson(Activity mActivity) {
        List<PackageInfo> packages = getNonSystemPackages(mActivity.getPackageManager());
        Map<String, Object> apkMap = new HashMap<>();
        int versioncode = ApkAnalyzer.getInstance().getVirtualAppVersion(mActivity);
        for (PackageInfo packageinfo : packages) {
            ApkAnalyzer.ApkInfo virtualApk = ApkAnalyzer.getInstance().getVirtualApkInfo(mActivity, packageinfo.packageName, null);
            if (virtualApk != null) {
                if (versioncode >= 420) {
                    apkMap.put(virtualApk.packageName, virtualApk.toString());
                    continue;
                }
                apkMap.put(virtualApk.packageName, virtualApk.versionCode);
                continue;
            }
            LogUtil.logE("appInfo", packageinfo.packageName + "==" + null);
        }
        packages.clear();
        return toJsonObject(mActivity, apkMap);
    }

    // Writes the map as a JSON object with unquoted values, letting the emulator manager append its entries.
    private static String toJsonObject(Activity mActivity, Map<String, Object> apkMap) {
        // An empty map returns {} without calling the emulator manager.
        if (apkMap.isEmpty()) {
            return "{}";
        }
        Iterator<Map.Entry<String, Object>> it = apkMap.entrySet().iterator();
        if (!it.hasNext()) {
            return "{}";
        }
        StringBuilder sb = new StringBuilder();
        sb.append('{');
        while (true) {
            Map.Entry<String, Object> e = it.next();
            String key = e.getKey();
            Object value = e.getValue();
            // Keys are quoted but not escaped, and values are written through toString, so each
            // value has to be valid JSON text already; {a=3} gives {"a":3}.
            sb.append("\"" + key + "\"");
            sb.append(':');
            sb.append(value);
            if (!it.hasNext()) {
                // The emulator manager appends after the last entry and before the closing brace,
                // so any entries it adds need their own leading comma to keep the object valid.
                getEmulatorManager().appendEmulatorApps(mActivity, sb);
                return sb.append('}').toString();
            }
            sb.append(',');
        }
    }

    /**
     * Passes the UTF-8 bytes to the nested call below. Returns null only when the UTF-8 bytes
     * cannot be obtained.
     */
    public static String base64Encode(String str) {
        byte[] bytes;
        try {
            bytes = str.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            bytes = null;
        }
        if (bytes != null) {
            return new Decoder.b().d(bytes);
        }
        return null;
    }

    /**
     * Null input gives null. An exception from the call below is printed and also gives null.
     */
    public static String base64Decode(String str) {
        if (str != null) {
            Decoder.c decoder = new Decoder.a();
            try {
                byte[] bytes = decoder.f(str);
                return new String(bytes, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
