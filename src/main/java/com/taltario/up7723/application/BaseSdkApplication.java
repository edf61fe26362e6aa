/*
 * Sets up networking and third-party SDKs through three entry points of different scope.
 * preInitSDK sets storage paths, toasts, base URLs and the shared OkHttp client.
 * mainProcessInitSDK applies the stored night mode, initialises MMKV and runs the Umeng pre-init.
 * initSDK starts X5 in the main process only, then crash reporting, the ActiveAndroid database,
 * the debug logger and the full Umeng init. Process names are cached in static fields, so the
 * repeated isMainProcess checks cost one lookup each per process.
 */
package com.taltario.up7723.application;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;

import dradanor.AppCacheStore;
import dradanor.ProcessUtils;
import dradanor.ThemeHelper;
import dradanor.ToastUtil;

import com.activeandroid.ActiveAndroid;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsDownloader;
import com.tencent.smtt.sdk.TbsListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.taltario.up7723.AppConfig;
import com.taltario.up7723.apps.ApkAnalyzer;
import com.taltario.up7723.apps.LogUtil;
import com.taltario.up7723.http.UrlConfig;
import com.taltario.up7723.log.LoggerUtils;
import com.taltario.up7723.main.bean.SplashBean;
import com.taltario.up7723.network.NetWorkUtils;
import com.taltario.up7723.network.RequestInterceptor;
import com.taltario.up7723.network.ResponseInterceptor;
import com.zhy.http.okhttp.OkHttpUtils;

import java.net.Proxy;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public abstract class BaseSdkApplication extends BasePathApplication {
    /**
     * Null until first requested; once set, never recomputed for the life of the process.
     */
    private static String mainProcessName;
    private static String currentProcessName;
    /**
     * Taken from the stored preference in initOkhttp; true means the client is built to use the
     * system proxy settings.
     */
    public static boolean isProxy;

    public BaseSdkApplication(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    private String getUmAppKey() {
        return ApkAnalyzer.getInstance().getAppKey();
    }

    private String getUmChannel() {
        return ApkAnalyzer.getInstance().getChannel(getApplication().getApplicationContext());
    }


    /**
     * Runs only when LogUtil.isDebug() is true and this is the main process; every other case
     * skips logger init.
     */
    private void initLog() {
        if (LogUtil.isDebug() && this.isMainProcess()) {
            LoggerUtils.instance.getLogger().init();
        }
    }

    public String getCurrentProcessName() {
        if (currentProcessName == null) {
            currentProcessName = ProcessUtils.getProcessName(getApplication());
        }
        return currentProcessName;
    }


    /**
     * Android names the default process after the package, so only the main process matches this
     * value; a process declared with a ':name' suffix compares unequal.
     */
    public String getMainProcessName() {
        if (mainProcessName == null) {
            mainProcessName = getApplication().getPackageName();
        }
        return mainProcessName;
    }


    public boolean isMainProcess() {
        return getMainProcessName().equals(getCurrentProcessName());
    }

    protected void initSDK() {
        logE("initSDK 初始化，同意用户协议之后 " + getCurrentProcessName());
        InitLogger logger = new InitLogger();
        // X5 setup is limited to the main process; the remaining SDKs below initialise in every
        // process that calls initSDK.
        if (isMainProcess()) {
            initX5Environment();
            logger.log("initSDK initX5Environment 腾讯x5初始化");
        }

        CrashReport.initCrashReport(getApplication(), "YOUR_BUGLY_APP_ID", false);
        ActiveAndroid.initialize(getApplication());
        initLog();
        logger.log("initSDK initLog 日志、MMKV、数据库初始化");
        // Key and channel come from ApkAnalyzer, the same source preInit uses, so both calls pass
        // matching values; the trailing empty string is the push secret argument.
        UMConfigure.init(getApplication(), getUmAppKey(), getUmChannel(), UMConfigure.DEVICE_TYPE_PHONE, "");

        // Manual mode: screens are recorded only where code reports them explicitly.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        UMConfigure.setLogEnabled(AppConfig.isLogEnabled);
        logger.log("initSDK initUm 友盟初始化");

    }

    protected void mainProcessInitSDK() {
        // Night mode is set from the stored theme preference first, so activities created
        // afterwards start in that mode.
        AppCompatDelegate.setDefaultNightMode(ThemeHelper.getInstance(getApplication().getApplicationContext()).isNightMode() ? AppCompatDelegate.MODE_NIGHT_YES
            : AppCompatDelegate.MODE_NIGHT_NO);
        logE("mainProcessInitSDK 预初始化，同意用户协议之前 " + getCurrentProcessName());
        InitLogger logger = new InitLogger();
        // MMKV must be initialised before any instance is opened, so this runs ahead of the Umeng
        // pre-init.
        MMKV.initialize(getApplication());
        logger.log("mainProcessInitSDK initUm MMKV初始化");

        // Registers key and channel only; the full UMConfigure.init call is in initSDK.
        UMConfigure.preInit(getApplication(), getUmAppKey(), getUmChannel());
        logger.log("mainProcessInitSDK initUm 友盟预初始化");


    }

    protected void preInitSDK() {
        logE("preInitSDK 预初始化，同意用户协议之前 " + getCurrentProcessName());
        InitLogger logger = new InitLogger();
        // A storage failure is only printed so that toast, URL and HTTP setup still run; the paths
        // then keep whatever values they held.
        try {
            initExternalStorageDirectory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ToastUtil.init(getApplication());
        logger.log("preInitSDK initToast 存储路径、Toast初始化");

        initUrl();
        // Runs after initUrl, so the base and search URLs are already chosen when the client is
        // built.
        initOkhttp();
        logger.log("preInitSDK initOkhttp okhttp初始化");
    }

    private void initOkhttp() {
        // Read again on every call, so rebuilding the client picks up a changed preference.
        isProxy = ThemeHelper.getInstance(getApplication()).isUseProxy();
        NetWorkUtils.instance.getManager().init();
        // Both timeouts are 15 seconds and the interceptors are called in the order added.
        // proxy(null) leaves routing to OkHttp's system ProxySelector, while Proxy.NO_PROXY forces
        // direct connections, so isProxy false ignores any configured proxy.
        OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(15000L, TimeUnit.MILLISECONDS).readTimeout(15000L, TimeUnit.MILLISECONDS).addInterceptor(
            new RequestInterceptor()).addInterceptor(new ResponseInterceptor())
            .proxy(isProxy ? null : Proxy.NO_PROXY);
        // Installs this client globally for OkHttpUtils, so later requests through it share these
        // settings.
        OkHttpUtils.initClient(builder.build());
    }

    private void initUrl() {
        // Priority is a stored URL flag, then the debug switch, then a saved Base_Url, then the
        // defaults. E.g. no flag, useDebugUrl false and an empty Base_Url select the default base
        // and search URLs.
        if (AppCacheStore.getInstance(getApplication()).contains(AppCacheStore.KEY_URL_FLAG)) {
            UrlConfig.baseUrl = UrlConfig.flaggedBaseUrl;
            UrlConfig.searchUrl = UrlConfig.flaggedSearchUrl;

        } else if (UrlConfig.useDebugUrl) {
            UrlConfig.baseUrl = UrlConfig.debugBaseUrl;
            UrlConfig.searchUrl = UrlConfig.debugSearchUrl;
        } else {
            String url = AppCacheStore.getInstance(getApplication()).getString("Base_Url");
            if (TextUtils.isEmpty(url)) {
                UrlConfig.baseUrl = UrlConfig.defaultBaseUrl;
                UrlConfig.searchUrl = UrlConfig.defaultSearchUrl;
            } else {
                // A non-empty saved Base_Url is used as is, and the search URL is read from the
                // store alongside it.
                UrlConfig.baseUrl = url;
                UrlConfig.searchUrl = AppCacheStore.getInstance(getApplication()).getString("Search_Url");

            }
        }

    }


    private void initKjSDK(SplashBean laundch) {

    }


    private void initTTSDK(SplashBean data) {

    }

    private void initX5Environment() {
        LogUtil.info(TAG, "onCoreInitFinished");
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        // Settings are passed before initX5Environment so they apply to the core load that
        // follows.
        QbSdk.initTbsSettings(map);
        // Lets the core download run on mobile data as well as Wi-Fi.
        QbSdk.setDownloadWithoutWifi(true);


        // This listener only logs download, install and progress events and does not affect
        // control flow.
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
                //tbs内核下载完成回调
                LogUtil.info(TAG, "=========load" + i);

            }

            @Override
            public void onInstallFinish(int i) {
                //内核安装完成回调，
                LogUtil.info(TAG, "=========finish" + i);

            }

            @Override
            public void onDownloadProgress(int i) {
                //下载进度监听
                LogUtil.info(TAG, "=========progress" + i);

            }
        });

        QbSdk.initX5Environment(getApplication(), new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                LogUtil.info(TAG, "onCoreInitFinished isX5");
            }

            @Override
            public void onViewInitFinished(boolean b) {
                LogUtil.error(TAG, "initX5Environment isX5:" + b);
                // On failure the SDK state is reset, the whole setup (settings, listener, init)
                // runs again and a core download starts; each further failure repeats this cycle.
                if (!b) {
                    QbSdk.reset(getApplication());
                    initX5Environment();
                    TbsDownloader.startDownload(getApplication());
                }
            }
        });
    }


}
