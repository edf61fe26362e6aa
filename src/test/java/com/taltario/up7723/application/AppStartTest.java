/*
 * Checks what the app start leaves behind under Robolectric: the singletons set up by the
 * manifest's application, the order in which preInitSDK picks the base URL and applies the proxy
 * setting, and the splash screen's delayed hand-off to the home screen. The tests read and write
 * static state: UrlConfig fields, AppCacheStore entries, the theme_settings preferences and the
 * shared OkHttpUtils client. Each assertion therefore depends on the steps before it in the same
 * method.
 */
package com.taltario.up7723.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltario.up7723.MyApplication;
import com.taltario.up7723.R;
import com.taltario.up7723.http.UrlConfig;
import com.taltario.up7723.main.activity.MainActivity;
import com.taltario.up7723.main.activity.SplashActivity;
import com.taltario.up7723.network.RequestInterceptor;
import com.taltario.up7723.network.ResponseInterceptor;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.Proxy;
import java.time.Duration;

import dradanor.AppCacheStore;
import dradanor.ThemeHelper;
import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Robolectric builds this application from the manifest and runs its onCreate before each
     * test, so the first test only inspects what that start produced.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void manifestApplicationRunsMyApplication() {
        // assertSame checks identity, so a wrapper context or a second application instance would
        // fail here.
        assertSame(app, MyApplication.getContext());
        // Both expected paths sit under the external files folder and include the trailing
        // separator, e.g. <files>/download/ and <files>/download/mod/.
        String files = app.getExternalFilesDir(null).getAbsolutePath() + File.separator;
        assertEquals(files + "download" + File.separator, BasePathApplication.appDownloadPath);
        assertEquals(files + "download" + File.separator + "mod" + File.separator, BasePathApplication.modDownloadPath);
        // The analytics start is checked through its static flags, which must both be set, and
        // through the channel, which must be "official".
        assertTrue(UMConfigure.preInitialized && UMConfigure.initialized);
        assertEquals("official", UMConfigure.channel);
        // A write through MMKV's default instance succeeds only after MMKV has been initialised,
        // so this shows the start did that.
        assertTrue(MMKV.defaultMMKV().encode("k", "v"));

        // The shared client must have 15-second connect and read timeouts, the request interceptor
        // at index 0 before the response interceptor at index 1, and Proxy.NO_PROXY while the
        // proxy preference is off.
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        assertEquals(15000, client.connectTimeoutMillis());
        assertEquals(15000, client.readTimeoutMillis());
        assertTrue(client.interceptors().get(0) instanceof RequestInterceptor);
        assertTrue(client.interceptors().get(1) instanceof ResponseInterceptor);
        assertEquals(Proxy.NO_PROXY, client.proxy());
    }

    @Test
    public void initUrlOrderAndProxySetting() {
        // A second MyApplication around the same Application lets preInitSDK run again after each
        // change to the cached URLs, the flags and the proxy preference.
        MyApplication like = new MyApplication(app, 0, false, 0, 0, new Intent());
        AppCacheStore cache = AppCacheStore.getInstance(app);
        // Nothing is cached yet, so the base URL falls back to the default.
        like.preInitSDK();
        assertEquals(UrlConfig.defaultBaseUrl, UrlConfig.baseUrl);

        // Cached Base_Url and Search_Url take over on the next preInitSDK (port 1 and port 2).
        cache.putString("Base_Url", "http://127.0.0.1:1/");
        cache.putString("Search_Url", "http://127.0.0.1:2/");
        like.preInitSDK();
        assertEquals("http://127.0.0.1:1/", UrlConfig.baseUrl);
        assertEquals("http://127.0.0.1:2/", UrlConfig.searchUrl);

        // The debug URL beats the cached one: port 3 replaces port 1.
        UrlConfig.useDebugUrl = true;
        UrlConfig.debugBaseUrl = "http://127.0.0.1:3/";
        like.preInitSDK();
        assertEquals("http://127.0.0.1:3/", UrlConfig.baseUrl);

        // With the flag set to "1" and the debug flag still on, the flagged URL (port 4) beats the
        // debug URL. The shown order is therefore flagged, then debug, then cached, then default.
        cache.putString(AppCacheStore.KEY_URL_FLAG, "1");
        UrlConfig.flaggedBaseUrl = "http://127.0.0.1:4/";
        like.preInitSDK();
        assertEquals("http://127.0.0.1:4/", UrlConfig.baseUrl);
        // useDebugUrl is static, so it is turned off again before it can steer later code in the
        // same JVM to the debug URL.
        UrlConfig.useDebugUrl = false;

        // commit() writes synchronously, so the proxy preference is stored before preInitSDK reads
        // it. With it on, the client's proxy is null, which OkHttp treats as "use the
        // ProxySelector", instead of NO_PROXY.
        app.getSharedPreferences("theme_settings", 0).edit().putBoolean(ThemeHelper.KEY_USE_PROXY, true).commit();
        like.preInitSDK();
        assertEquals(null, OkHttpUtils.getInstance().getOkHttpClient().proxy());
    }

    @Test
    public void launcherShowsThenOpensHome() {
        // setup() drives the splash activity through create, start and resume, so its layout is in
        // place.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        // The app name is expected as the first child of the first view in the content frame; a
        // layout that moves it makes this cast or the text check fail.
        TextView name = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(app.getString(R.string.app_name), name.getText().toString());
        // Nothing may start yet: the move to the home screen is posted with a delay on the paused
        // main looper.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        // idleFor advances the main looper's clock by 1500 ms and runs what falls due, so the
        // splash delay must be at most 1500 ms for the next assertions to pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The splash must also finish itself, so back from the home screen does not return to it.
        assertTrue(splash.isFinishing());
    }
}
