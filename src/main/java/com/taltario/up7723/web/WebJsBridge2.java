/*
 * Bridges JavaScript in a Tencent X5 WebView page to the native app. setupWebView registers this
 * object under the name Bz7723boxJs, and the page then calls the @JavascriptInterface methods to
 * open native screens, share to QQ or WeChat, read login and device data, and query game install,
 * download and booking state. Results go back to the page either as return values or through
 * notifyWeb, which runs page functions such as shareSuccess, getFinishResult, bookStatus and
 * bzBack. Shared state links the calls: onTaskType and onShare record operationCode and shareType,
 * reCallMainType picks mainType, and the share login callback later combines all three to choose
 * which page function to run.
 */
package com.taltario.up7723.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.annotation.RequiresApi;

import dradanor.QqShareHelper;
import dradanor.WxShareManager;
import dradanor.WebPageHelper;
import dradanor.ToastUtil;

import com.a7723.bzlogin.LoginCallback;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.taltario.up7723.apps.ActionReporter;
import com.taltario.up7723.apps.ApkAnalyzer;
import com.taltario.up7723.apps.AppNavigator;
import com.taltario.up7723.apps.AppUtils;
import com.taltario.up7723.apps.LogUtil;
import com.taltario.up7723.bean.ActionPostParams;
import com.taltario.up7723.bean.IdentityBean;
import com.taltario.up7723.game.bean.GameDetailDynamicData;
import com.taltario.up7723.http.download.DownloadManager;
import com.taltario.up7723.http.download.DownloadModel;
import com.taltario.up7723.http.download.DownloadTaskHandler;
import com.taltario.up7723.http.download.State;
import com.taltario.up7723.http.utils.DeviceUtils;
import com.taltario.up7723.http.utils.HttpClient;
import com.taltario.up7723.http.utils.JsonCallback;
import com.taltario.up7723.http.utils.ServiceInterface;
import com.taltario.up7723.photoalbumshow.MimeTypeUtils;
import com.taltario.up7723.user.UserManager;
import com.taltario.up7723.user.bean.UserBean;
import com.zhy.http.okhttp.utils.Platform;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity and webView fields used throughout are not declared in this class, so they come
 * from DownloadBoxJsBridge.
 */
public class WebJsBridge2 extends DownloadBoxJsBridge {


    /**
     * Task type codes the page passes to onTaskType; only TYPE_TASK and TYPE_SHARE trigger any
     * action there, and TYPE_BOOK_STATUS also serves as the notifyWeb branch that calls
     * bookStatus.
     */
    public static final int TYPE_TASK = 1;
    public static final int TYPE_MENU = 2;
    public static final int TYPE_SHARE = 3;
    public static final int TYPE_SHARE_RESULT = 4;
    public static final int TYPE_BOOK_STATUS = 5;

    /**
     * Main type used by notifyBack; it lies outside the 1 to 5 range of the other types, so
     * notifyWeb's switch can tell a back request apart from them unless a page passes 2000 to
     * reCallMainType.
     */
    public static final int TYPE_BACK = 2000;
    /**
     * 分享成功
     */
    private static final int SHARE_SUCCESS_CODE = 100;
    /**
     * Operation code recorded by onTaskType; in the task and share branches of notifyWeb it runs
     * getFinishResult, and in the share-result branch it does nothing.
     */
    private static final int FINISH_RESULT_CODE = 101;
    public final String tag = WebJsBridge2.class.getSimpleName();

    /**
     * Private copies of the first four TYPE_ values, matched against mainType in notifyWeb.
     */
    private final static int MAIN_TYPE_TASK = 1;
    private final static int MAIN_TYPE_MENU = 2;
    private final static int MAIN_TYPE_SHARE = 3;
    private final static int MAIN_TYPE_SHARE_RESULT = 4;
    /**
     * Chosen by the page through reCallMainType. It stays 0 until then, and 0 matches no notifyWeb
     * case, so share callbacks reach the page only after that call.
     */
    private int mainType;//主要地址回调类型
    /**
     * Null until setTitleBar is called; hideTitleBar checks it before posting hideTitleView, which
     * does not check it itself.
     */
    private View titleBar = null;
    /**
     * Created lazily by the first QQ share (types 1 and 2), so onActivityResult forwards nothing
     * before that.
     */
    private QqShareHelper qqShareHelper;
    private WxShareManager shareManager;
    //用于记录上次请求的动作
    private int operationCode;
    //是否是横屏显示视频播放
    private boolean landscapeVideo;
    /**
     * Share channel 1 to 4 from the last onShare call; it is sent back to the page as the argument
     * of shareSuccess.
     */
    private int shareType;
    /**
     * Set only when the host activity implements TitleListener; otherwise title updates after back
     * handling are skipped.
     */
    private TitleListener titleListener;

    /**
     * 标注，整个任务是否单步操作完任务
     * 就是在网页或弹窗中，执行过一次打开游戏的操作
     */
    private boolean taskStarted;
    /**
     * Shared by both share helpers. It turns their results into a page notification using the
     * mainType and operationCode current when the callback fires, not when the share started. For
     * QQ, state -6 shows a toast with the helper's message and state 20000 notifies; for WeChat,
     * state 0 notifies; every other name or state is ignored.
     */
    private LoginCallback loginCallback = new LoginCallback() {
        @Override
        public void onResult(String name, int state, String msg) {
            if ("qq".equals(name)) {
                if (state == -6) {
                    ToastUtil.show("未安装QQ或" + msg);
                }
                if (state == 20000) {
                    notifyWeb(mainType, operationCode);
                }
            } else if ("wx".equals(name)) {
                if (state == 0) {
                    notifyWeb(mainType, operationCode);
                }
            }
        }
    };

    /**
     * Last type given to onTaskType; it is only written in this class.
     */
    private int taskType;

    /**
     * Stores the activity in the inherited field and picks up a TitleListener if the activity
     * implements one; webView stays unset until setupWebView runs.
     */
    public WebJsBridge2(Activity activity) {
        this.activity = activity;
        if (activity instanceof TitleListener) {
            titleListener = (TitleListener) activity;
        }
    }

    public boolean isLandscapeVideo() {
        return landscapeVideo;
    }

    /**
     * Read and clear: returns whether onTaskType opened a game detail since the previous call,
     * then resets the flag, so two calls in a row give true and then false.
     */
    public boolean consumeTaskFlag() {
        boolean to;
        to = taskStarted;
        taskStarted = false;
        return to;
    }

    /**
     * The host activity must forward its results here so the QQ helper can complete a share and
     * fire loginCallback.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (qqShareHelper != null) {
            qqShareHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 传入顶部的容器
     *
     * @param titleBar
     */
    public void setTitleBar(View titleBar) {
        // Call this before the page can call hideTitleBar; until then that call does nothing.
        this.titleBar = titleBar;
    }

    private void finishActivity() {
        activity.finish();
    }

    /**
     * Must run on the UI thread with a non-null titleBar; hideTitleBar ensures both.
     */
    private void hideTitleView() {
        titleBar.setVisibility(View.GONE);
    }

    /*
     * 通知H5页面状态变化
     */
    private <T> void notifyWeb(int mainType, T operationType) {
        // Dispatches on mainType to a page function. operationType must be an Integer for the
        // share-result, task and share branches and a String for TYPE_BOOK_STATUS, or the cast
        // throws ClassCastException; TYPE_BACK ignores it. Any other mainType, including 0 and
        // TYPE_MENU, runs nothing. From API 19 it uses evaluateJavascript, which can return a
        // value; below that it loads a javascript: URL, which cannot.
        if (Build.VERSION.SDK_INT >= 19) {
            switch (mainType) {
                case MAIN_TYPE_SHARE_RESULT:
                    // Only a share success reaches the page here; FINISH_RESULT_CODE and other
                    // codes are dropped.
                    switch ((Integer) operationType) {
                        case SHARE_SUCCESS_CODE:
                            // 分享成功
                            webView.evaluateJavascript("javascript:shareSuccess('" + shareType + "')", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                }
                            });
                            break;
                        case FINISH_RESULT_CODE:
                            break;
                        default:
                            break;
                    }
                    break;

                case TYPE_BACK:
                    // The page's bzBack return value decides the back action. "0" closes the
                    // activity, and "1" keeps the page and reports the title. The string "null",
                    // which evaluateJavascript reports when the script yields no value, falls back
                    // to WebView history and closes the activity when there is none. Any other
                    // value does nothing.
                    webView.evaluateJavascript("javascript:bzBack()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            if ("0".equals(value)) {
                                activity.finish();
                            } else if ("1".equals(value)) {
                                if (titleListener != null) {
                                    // Reports the current title so the host can update its header
                                    // while the page handles back itself.
                                    titleListener.onTitleChanged(webView.getTitle());
                                }

                            } else if ("null".equals(value)) {
                                if (webView.canGoBack()) {
                                    webView.goBack();
                                } else {
                                    activity.finish();
                                }
                            }
                        }
                    });
                    break;
                case MAIN_TYPE_TASK:
                    // 做任务
                    switch ((Integer) operationType) {
                        case SHARE_SUCCESS_CODE:
                            // 分享成功
                            webView.evaluateJavascript("javascript:shareSuccess('" + shareType + "')", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                }
                            });
                            break;
                        case FINISH_RESULT_CODE:
                            webView.evaluateJavascript("javascript:getFinishResult()", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                }
                            });
                            break;
                        default:
                            break;
                    }
                    break;
                case MAIN_TYPE_SHARE:
                    switch ((Integer) operationType) {
                        case SHARE_SUCCESS_CODE:
                            // 分享成功
                            webView.evaluateJavascript("javascript:shareSuccess('" + shareType + "')", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                }
                            });
                            break;
                        case FINISH_RESULT_CODE:
                            webView.evaluateJavascript("javascript:getFinishResult()", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                }
                            });
                            break;
                        default:
                            break;
                    }
                    break;
                case TYPE_BOOK_STATUS:
                    // The String cast matches the JSON text built in getGameBookStatus, which
                    // arrives at the page as bookStatus('{...}').
                    webView.evaluateJavascript("javascript:bookStatus('" + (String) operationType + "')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                        }
                    });
                    break;
            }
        } else {
            // Pre-API 19 path: the same dispatch through javascript: URLs, which return no value,
            // so back handling cannot consult bzBack.
            switch (mainType) {
                case MAIN_TYPE_SHARE_RESULT:
                    switch ((Integer) operationType) {
                        case SHARE_SUCCESS_CODE:
                            // 分享成功
                            webView.loadUrl("javascript:shareSuccess('" + shareType + "')");
                            break;
                        case FINISH_RESULT_CODE:
                            break;
                        default:
                            break;
                    }
                    break;

                case TYPE_BACK:
                    // With no bzBack result, back always goes through WebView history, reporting
                    // the title, and closes the activity at the first page.
                    if (webView.canGoBack()) {
                        webView.goBack();
                        if (titleListener != null) {
                            titleListener.onTitleChanged(webView.getTitle());
                        }

                    } else {
                        activity.finish();
                    }
                    break;
                case MAIN_TYPE_TASK:
                    // 做任务
                    switch ((Integer) operationType) {
                        case SHARE_SUCCESS_CODE:
                            // 分享成功
                            webView.loadUrl("javascript:shareSuccess('" + shareType + "')");
                            break;
                        case FINISH_RESULT_CODE:
                            webView.loadUrl("javascript:getFinishResult()");
                            break;
                        default:
                            break;
                    }
                    break;
                case MAIN_TYPE_SHARE:
                    switch ((Integer) operationType) {
                        case SHARE_SUCCESS_CODE:
                            // 分享成功
                            webView.loadUrl("javascript:shareSuccess('" + shareType + "')");
                            break;
                        case FINISH_RESULT_CODE:
                            webView.loadUrl("javascript:getFinishResult()");
                            break;
                        default:
                            break;
                    }
                    break;
                case TYPE_BOOK_STATUS:
                    webView.loadUrl("javascript:bookStatus('" + (String) operationType + "')");
                    break;
            }
        }
    }

    /**
     * web 调用对象方法获取json(params)参数
     *
     * @param json
     * @param type
     */
    @JavascriptInterface
    public void onTaskType(int type, String json) {
        // Only types 1 and 3 act. If json holds a non-empty gameid, the game detail screen opens
        // and taskStarted is set. For example, type 1 with {"gameid":"55","flag":1} opens detail
        // 55 with "subscribe". A missing flag counts as -1, so it gives no "subscribe", and
        // invalid JSON is logged and opens nothing.
        LogUtil.debug(tag, "onTaskType type:" + type + ",json:" + json);
        // Set before any parsing, so even an unhandled type or bad JSON makes later share
        // callbacks call getFinishResult.
        operationCode = FINISH_RESULT_CODE;
        this.taskType = type;
        switch (type) {
            case TYPE_TASK:
            case TYPE_SHARE:
                try {
                    JSONObject object = new JSONObject(json);
                    boolean hasGameid = object.has("gameid");
                    boolean hasFlag = object.has("flag");
                    if (hasGameid) {
                        String gameid = object.getString("gameid");
                        int flag = -1;
                        if (hasFlag) {
                            flag = object.getInt("flag");
                        }
                        if (!TextUtils.isEmpty(gameid)) {
                            // On device model "GT-9500" with flag 1, the overload with the extra
                            // "0" argument is used, otherwise the shorter one. Inside those two
                            // inner branches each ternary has a fixed outcome: "subscribe" under
                            // flag 1 and null otherwise.
                            if (AppUtils.getDeviceModel().equals("GT-9500")) {

                                if (flag == 1) {
                                    AppNavigator.openGameDetail(activity, gameid, flag == 1 ? "subscribe" :
                                            null, "0", 0);
                                } else {

                                    AppNavigator.openGameDetail(activity, gameid, flag == 1 ? "subscribe" :
                                            null, 0);
                                }
                            } else {

                                AppNavigator.openGameDetail(activity, gameid, flag == 1 ? "subscribe" :
                                        null, 0);
                            }
                            // Set only when a detail screen was actually opened; consumeTaskFlag
                            // reads and clears it.
                            taskStarted = true;
                        }
                    }
                } catch (JSONException e) {
                    LogUtil.error(tag, e.getMessage(), e);
                }
                break;
        }

    }

    /**
     * 页面内分享
     *
     * @param type    类型 ：1 QQ好友
     *                2 QQ空间
     *                3 微信好友
     *                4 微信朋友圈
     * @param title   分享的标题
     * @param descri  分享的子标题
     * @param imgUrl  分享的图标地址
     * @param webUrl  分享的网页地址
     */
    @JavascriptInterface
    public void onShare(int type, final String title, final String descri, String imgUrl, final String webUrl) {
        // Types 1 and 2 go through the QQ helper, and types 3 and 4 through the WeChat manager.
        // Types outside 1 to 4 still update shareType and operationCode but share nothing.
        LogUtil.debug(tag, "x5 shareType:" + type + ",title:" + title + ",descri:" + descri + ",imgUrl:" +
                imgUrl+",webUrl:"+webUrl);
        LogUtil.debug(tag, "onShare ");
        // Lets the eventual loginCallback result reach the page as shareSuccess rather than
        // getFinishResult.
        operationCode = SHARE_SUCCESS_CODE;
        shareType = type;
        switch (type) {
            case 1:
                // The QQ helper is created once, reused for both QQ targets, and reports back
                // through loginCallback.
                if (qqShareHelper == null) {
                    qqShareHelper = new QqShareHelper(activity);
                    qqShareHelper.setCallback(loginCallback);
                }
                qqShareHelper.shareToQQ(title, descri, webUrl, imgUrl, null);
                break;
            case 2:
                if (qqShareHelper == null) {
                    qqShareHelper = new QqShareHelper(activity);
                    qqShareHelper.setCallback(loginCallback);
                }
                qqShareHelper.shareToQzone(title, descri, webUrl, imgUrl, null);
                break;
            case 3:
                if (shareManager == null) {
                    // The WeChat manager comes from a shared instance initialized with this
                    // activity on first use and reused afterwards.
                    shareManager = WxShareManager.getInstance().init(activity);
                    shareManager.setCallback(loginCallback);
                }
                try {
                    // The thumbnail loads asynchronously, and the share goes out only from its
                    // callback, with no thumbnail if loading fails. The trailing boolean is true
                    // here and false for type 4.
                    MimeTypeUtils.loadDrawable(imgUrl, new MimeTypeUtils.LoadCallback<Drawable>() {
                        @Override
                        public void onFailed(Exception e) {
                            shareManager.shareWebPage(title, descri, webUrl, null, true);
                        }

                        @Override
                        public void onLoaded(Drawable drawable) {

                            Bitmap bitmap = MimeTypeUtils.toBitmap(drawable);
                            shareManager.shareWebPage(title, descri, webUrl, bitmap, true);
                            // Recycled right after shareWebPage returns, so shareWebPage must be
                            // finished with the bitmap by then.
                            bitmap.recycle();
                        }
                    });
                } catch (Exception e) {
                    LogUtil.error(tag, e.getMessage(), e);
                }
                break;
            case 4:
                if (shareManager == null) {
                    shareManager = WxShareManager.getInstance().init(activity);
                    shareManager.setCallback(loginCallback);
                }
                try {
                    MimeTypeUtils.loadDrawable(imgUrl, new MimeTypeUtils.LoadCallback<Drawable>() {
                        @Override
                        public void onFailed(Exception e) {
                            shareManager.shareWebPage(title, descri, webUrl, null, false);
                        }

                        @Override
                        public void onLoaded(Drawable drawable) {
                            Bitmap bitmap = MimeTypeUtils.toBitmap(drawable);
                            shareManager.shareWebPage(title, descri, webUrl, bitmap, false);
                            bitmap.recycle();
                        }
                    });
                } catch (Exception e) {
                    LogUtil.error(tag, e.getMessage(), e);
                }

                break;
        }
    }

    /**
     * 去登录
     */
    @JavascriptInterface
    public void Login() {
        LogUtil.debug(tag, "Login ");
        // Only opens the login screen; the page gets no result from this call and learns of a
        // login by calling UserIdentity again.
        AppNavigator.openLogin(activity);
    }

    /**
     * 返回当前登录用户的身份信息(json)，未登录或页面不在本站时返回null
     */
    @JavascriptInterface
    public String UserIdentity() {
        LogUtil.debug(tag, "UserIdentity ");
        // Returns Gson JSON of the user's ids, token, name, mobile and avatar only when the user
        // is logged in and isOwnPage() is true; in every other case the page receives null.
        if (UserManager.getInstance().isLogin() && isOwnPage()) {
            UserBean bean = UserManager.getInstance().getUser();
            IdentityBean identityBean = new IdentityBean(bean.getWww_uid(), bean.getToken(), bean.getUsername(),
                    bean.getMobile(), bean.getAvatar(), bean.getUid(), bean.getBbs_uid());
            String json = new Gson().toJson(identityBean);
            LogUtil.debug(tag, "UserIdentity returned");
            return json;
        }
        return null;
    }

    /**
     * 关闭webview
     */
    @JavascriptInterface
    public void closeView() {
        LogUtil.debug(tag, "closeView");
        try {
            if (activity != null) {
                // Finishing is posted with runOnUiThread because bridge methods may be invoked off
                // the UI thread.
                activity.runOnUiThread(() -> finishActivity());
            }
        } catch (Exception e) {
            LogUtil.error(tag, e.getMessage(), e);
        }
    }

    /**
     * 隐藏标题栏
     */
    @JavascriptInterface
    public void hideTitleBar() {
        LogUtil.debug(tag, "hideTitleBar");
        try {
            if (titleBar != null && activity != null) {
                // Posted to the UI thread like closeView; when titleBar was never set, the call is
                // a no-op.
                activity.runOnUiThread(() -> hideTitleView());
            }
        } catch (Exception e) {
            LogUtil.error(tag, e.getMessage(), e);
        }
    }

    /**
     * 返回android设备参数
     */
    @JavascriptInterface
    public String getPhoneParams() {
        LogUtil.debug(tag, "getPhoneParams ");
        try {
            // Builds a flat JSON object from DeviceUtils fields plus the SDK integer, for example
            // os_version 29 on API 29; it returns null only if put throws.
            JSONObject object = new JSONObject();
            object.put("model", DeviceUtils.model);
            object.put("manufacturer", DeviceUtils.manufacturer);
            object.put("oaid", DeviceUtils.oaid);
            object.put("imei", DeviceUtils.imei);
            object.put("os_version", Build.VERSION.SDK_INT);
            return object.toString();
        } catch (JSONException e) {
            LogUtil.error(tag, e.getMessage(), e);
        }
        return null;
    }

    @JavascriptInterface
    public String getAppVersionCode() {
        LogUtil.debug(tag, "getAppVersionCode ,return:" + DeviceUtils.versionCode);
        // Returned as text, so the page receives "" + versionCode rather than a number.
        return DeviceUtils.versionCode + "";
    }

    /**
     * 返回本机访问的平台
     */
    @JavascriptInterface
    public String usePlatlform() {
        return "Android_phone";
    }

    @JavascriptInterface
    public String getBzDid() {
        LogUtil.debug(tag, "getBzDid");
        try {
            // Any exception from DeviceUtils yields an empty string rather than null.
            return DeviceUtils.getDeviceId();
        } catch (Exception e) {
            LogUtil.warn(tag, "getBzDid", e);
        }
        return "";
    }

    //------------------------------- h5页面通用新增的接口------------------------------------

    /**
     * 判断app是否安装
     *
     * @param pkgName 包名
     * @return
     */
    @JavascriptInterface
    public boolean hasInstallApp(String pkgName) {
        LogUtil.debug("Jpor", "hasInstallApp packageName:" + pkgName);
        try {
            // Exceptions from the lookup are logged under a separate tag and reported to the page
            // as not installed.
            return ApkAnalyzer.getInstance().isInstalled(activity, pkgName);
        } catch (Exception e) {
            LogUtil.error("Jpor", e.getMessage(), e);
        }
        return false;
    }

    /**
     * 跳转应用市场游戏大厅,如果没有登录，直接跳转登录页面
     */
    @JavascriptInterface
    public void goSuperMarket() {
        LogUtil.debug(tag, "goSuperMarket");
        // Logged-out users get the login screen instead of the market.
        if (!UserManager.getInstance().isLogin()) {
            AppNavigator.openLogin(activity);
        } else
            AppNavigator.openSuperMarket(activity);
    }

    /**
     * 游戏大厅跳转游戏详情
     *
     * @param appid
     */
    @JavascriptInterface
    public void toGameInfo(String appid) {
        LogUtil.debug(tag, "toGameInfo " + appid);
        try {
            // Despite the parameter name, appid must be JSON containing gameid and flag, and both
            // are required because getString and getInt throw on missing keys. flag 1 opens the
            // detail with "subscribe" and "0", and any other value uses the plain overload.
            JSONObject object = new JSONObject(appid);
            String gameId = object.getString("gameid");
            int flag = object.getInt("flag");

            if (activity != null) {
                if (flag == 1) {
                    AppNavigator.openGameDetail(activity, gameId, "subscribe", "0", 0);

                } else {
                    AppNavigator.openGameDetail(activity, gameId, 0);
                }
            }

        } catch (Exception e) {
            LogUtil.error(tag, e.getMessage(), e);
        }

    }

    /**
     * 游戏大厅跳转优惠券详情
     *
     * @param str
     */
    @JavascriptInterface
    public void getVouchers(String str) {
        LogUtil.debug(tag, "getVouchers " + str);
        try {
            // Both gameid and gtype must be present, or the lookup throws and nothing opens; only
            // gameid is passed to the navigator.
            JSONObject object = new JSONObject(str);
            String gameid = object.getString("gameid");
            String gtype = object.getString("gtype");
            if (activity != null) {
                AppNavigator.openVouchers(activity, gameid);
            }
        } catch (Exception e) {
            LogUtil.error(tag, e.getMessage(), e);
        }

    }

    /**
     * 游戏大厅跳转礼包详情
     *
     * @param str
     */
    @JavascriptInterface
    public void getGifts(String str) {
        LogUtil.debug(tag, "getGifts " + str);
        try {
            JSONObject object = new JSONObject(str);
            String gameid = object.getString("gameid");
            String gtype = object.getString("gtype");
            // gtype "1" opens the gift list and "2" the game detail with "libao"; any other value,
            // or a null activity, does nothing.
            if (activity != null && "1".equals(gtype)) {
                AppNavigator.openGameGifts(activity, gameid);
            } else if (activity != null && "2".equals(gtype)) {
                AppNavigator.openGameDetail(activity, gameid,"libao", 0);
            }
        } catch (Exception e) {
            LogUtil.error(tag, e.getMessage(), e);
        }

    }

    /**
     * 游戏大厅跳转开服表
     *
     * @param str
     */
    @JavascriptInterface
    public void getKaifus(String str) {
        LogUtil.debug(tag, "getKaifus " + str);
        try {
            JSONObject object = new JSONObject(str);
            String gameid = object.getString("gameid");
            // An empty gameid is ignored rather than navigated to.
            if (activity != null && !TextUtils.isEmpty(gameid)) {
                AppNavigator.openKaifuList(activity, gameid);
            }
        } catch (Exception e) {
            LogUtil.error(tag, e.getMessage(), e);
        }

    }

    /**
     * 跳转H5页面
     *
     * @param str
     */
    @JavascriptInterface
    public void toH5Page(String str) {
        LogUtil.debug(tag, "toH5Page " + str);
        try {
            if (activity != null && str != null) {
                Intent intent1 = new Intent(activity, WebX5JsActivity.class);
                intent1.putExtra("url", str);
                activity.startActivity(intent1);
            }
        } catch (Exception e) {
            LogUtil.error(tag, e.getMessage(), e);
        }

    }

    @JavascriptInterface
    public void toH5Page(String url, String title) {
        LogUtil.debug(tag, "toH5Page " + title + "," + url);
        try {
            if (activity != null && url != null) {
                // A null or empty title becomes "", so the title extra is always a non-null
                // string.
                if (TextUtils.isEmpty(title)) {
                    title = "";
                }
                Intent intent1 = new Intent(activity, WebX5JsActivity.class);
                intent1.putExtra("url", url);
                intent1.putExtra("title", title);
                activity.startActivity(intent1);
            }
        } catch (Exception e) {
            LogUtil.error(tag, e.getMessage(), e);
        }

    }

    /**
     * 返回游戏的安装/下载状态，预约游戏返回空串
     */
    @JavascriptInterface
    public String getGameStatus(String str) {
        // Decision order: booking games return "" at once. Installed apps return "update" when the
        // page's versionCode is higher than the installed one, and "open" otherwise. Uninstalled
        // apps are judged by their download task. All six keys must be present, and any JSON error
        // also returns "".
        LogUtil.debug(tag, "getGameStatus jsonStr:" + str);
        try {
            JSONObject object = new JSONObject(str);
            String gameId = object.getString("gameId");
            int verCode = object.getInt("versionCode");
            String packageName = object.getString("packageName");
            int bookingGame = object.getInt("booking_game");
            String classId = object.getString("class_id");
            int index = object.getInt("index");

            // Stays "unknown" when a task exists but its state is neither PAUSE nor SUCCESS.
            String status = "unknown";
            if (bookingGame == 1) {
                return "";
            } else {
                boolean installed = ApkAnalyzer.getInstance().isInstalled(activity, packageName);

                if (installed) {//已安装,update/open
                    // For example, page versionCode 12 with installed 10 gives "update"; 10 with
                    // 10 gives "open".
                    boolean needUpdate = verCode > ApkAnalyzer.getInstance().getVersionCode(activity, packageName);
                    status = needUpdate ? "update" : "open";
                } else {//未安装
                    // Tasks are looked up by gameId, not package name, so the page's gameId must
                    // match the id the download was started with.
                    DownloadTaskHandler handler = DownloadManager.getInstance().getTask(gameId);
                    if (handler == null) {//未下载，download
                        status = "download";
                    } else {//install 已经下载 /pause/ download
                        DownloadModel model = handler.getModel();
                        State state = model.getStatus();
                        switch (state) {
                            case PAUSE:
                                status = "pause";
                                break;
                            case SUCCESS:
                                String path = model.getAbsolutePath();
                                File file = new File(path);
                                // A finished task whose file no longer exists is reported as
                                // "download", not "install".
                                if (file.exists()) {
                                    status = "install";
                                } else {
                                    status = "download";
                                }
                                break;
                        }

                    }
                }
            }
            // index is echoed back so the page can match the answer to the list item that asked.
            JSONObject result = new JSONObject();
            result.put("packageName", packageName);
            result.put("status", status);
            result.put("index", index);
            return result.toString();
        } catch (JSONException e) {
            LogUtil.error(tag, e.getMessage(), e);
        }
        return "";
    }

    /**
     * 跳转游戏详情
     */
    @JavascriptInterface
    public void starGameDetailActivity(String str) {
        // All seven keys are required. The detail screen opens with ActionPostParams carrying
        // click_type as the ext extra, then a separate action record is reported with a click
        // field of 0 and type, event and status set explicitly. booking_game 1 replaces the page's
        // from value with "subscribe".
        LogUtil.debug(tag, "starGameDetailActivity jsonStr:" + str);
        try {
            JSONObject object = new JSONObject(str);
            String gameId = object.getString("gameId");
            int sence = object.getInt("sence");
            int source_sence = object.getInt("source_sence");
            int booking_game = object.getInt("booking_game");
            String id_list = object.getString("id_list");
            int click_type = object.getInt("click_type");
            String from = object.getString("from");
            if (activity != null) {
                Intent intent = new Intent();
                intent.putExtra("id", gameId);
                intent.putExtra("from", booking_game == 1 ? "subscribe" : from);
                intent.putExtra("ext", new ActionPostParams(sence, source_sence, id_list, 3,
                        click_type));
                // The target activity is named by a string, so renaming that class breaks this
                // call without a compile error.
                intent.setClassName(activity, "com.taltario.up7723.game.detail.DetailGameActivity");
                activity.startActivity(intent);

                ActionPostParams par = new ActionPostParams(sence, source_sence, id_list, 3, 0);
                par.setType(0);
                par.setEvent(1);
                par.setStatus(0);
                ActionReporter.report(activity, par);
            }
        } catch (JSONException e) {
            LogUtil.error(tag, e.getMessage(), e);
        }
    }

    /**
     * 游戏管理启动游戏
     */
    @JavascriptInterface
    public void openGameApp(String str) {
        LogUtil.debug(tag, "openGameApp jsonStr:" + str);
        try {
            JSONObject object = new JSONObject(str);
            String packageName = object.getString("packageName");
            // Only packageName is read; the launch itself is done by ApkAnalyzer.
            ApkAnalyzer.getInstance().launchApp(activity, packageName);
        } catch (JSONException e) {
            LogUtil.error(tag, e.getMessage(), e);
        }

        return;
    }





    /**
     * 跳转游戏详情
     *
     * @param gameid
     */
    @JavascriptInterface
    public void openGameDetail(String gameid) {
        LogUtil.debug(tag, "openGameDetail gameID:" + gameid);
        // Null or empty ids are ignored.
        if (!TextUtils.isEmpty(gameid)) {
            AppNavigator.openGameDetail(activity, gameid, 0);
        }
    }

    /**
     * 游戏大厅跳转游戏专区
     *
     * @param str
     */
    @JavascriptInterface
    public void toUpInfo(String str) {
        LogUtil.debug(tag, "toUpInfo " + str);
        try {
            JSONObject object = new JSONObject(str);
            String appid = object.getString("appid");
            int gstyle = object.getInt("gstyle");
            if (activity != null) {
                // gstyle must be an integer in the JSON; appid is passed as text with a null third
                // argument.
                AppNavigator.openUpZone(activity, appid, null, gstyle);
            }
        } catch (Exception e) {
            LogUtil.error(tag, e.getMessage(), e);
        }
    }

    /**
     * 游戏大厅跳专区帖子详情
     *
     * @param str
     */
    @JavascriptInterface
    public void toThreadInfo(String str) {
        LogUtil.debug(tag, "toThreadInfo " + str);
        try {
            JSONObject object = new JSONObject(str);
            // tid is read as an int and turned back into text for the navigator, so a non-numeric
            // tid fails here and is logged.
            int appid = object.getInt("tid");
            if (activity != null) {
                AppNavigator.openThreadDetail(activity, "" + appid, null, false, 0);
            }
        } catch (Exception e) {
            LogUtil.error(tag, e.getMessage(), e);
        }
    }

    /**
     * 游戏大厅跳礼包详情页
     *
     * @param str
     */
    @JavascriptInterface
    public void toGiftInfo(String str) {
        LogUtil.debug(tag, "toGiftInfo jsonStr:" + str);
        try {
            JSONObject object = new JSONObject(str);
            String appid = object.getString("lid");
            // lid must be present; a JSON error is logged and nothing opens.
            AppNavigator.openGiftDetail(activity, appid);
        } catch (JSONException e) {
            LogUtil.error(tag, e.getMessage(), e);
        }
        return;
    }

    /**
     * 跳转浏览器
     *
     * @param uri
     */
    @JavascriptInterface
    public void jumpUriToBrowser(String uri) {
        LogUtil.debug(tag, "jumpUriToBrowser url:" + uri);
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // NEW_TASK starts the viewer in its own task; if no app handles the URI, or parsing
            // fails, the exception is only printed.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri2 = Uri.parse(uri);
            intent.setData(uri2);
            activity.startActivity(intent);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
    }

    @JavascriptInterface
    public void getGameBookStatus(String str) {
        // Answers asynchronously through notifyWeb(TYPE_BOOK_STATUS), which calls the page's
        // bookStatus with JSON holding packageName, status and index. Logged-out users get
        // "no_book" without a request. Logged-in users get "booked" when the server's is_booking
        // is 1, and "no_book" otherwise.
        LogUtil.debug(tag, "getGameBookStatus jsonStr:" + str);
        try {
            JSONObject object = new JSONObject(str);
            String gameId = object.getString("gameId");
            String packageName = object.getString("packageName");
            String classId = object.getString("class_id");
            int index = object.getInt("index");

            if (!UserManager.getInstance().isLogin()) {
                // Even this immediate answer goes through Platform.get().execute, so both paths
                // deliver to the page the same way.
                Platform.get().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject result = new JSONObject();
                            result.put("packageName", packageName);
                            result.put("status", "no_book");
                            result.put("index", index);
                            notifyWeb(TYPE_BOOK_STATUS, result.toString());
                        } catch (JSONException e) {
                            LogUtil.error(tag, e.getMessage(), e);

                        }
                    }
                });
            } else {
                // Request parameters: game id, class id and the user's www_uid.
                Map<String, Object> params = new HashMap<>();
                params.put("game_id", gameId);
                params.put("class_id", classId);
                params.put("uid", UserManager.getInstance().getUser().getWww_uid());
                HttpClient.request(activity, ServiceInterface.game_dgi, params,
                        new JsonCallback<GameDetailDynamicData>(activity, GameDetailDynamicData.class) {
                            @Override
                            public void onSuccess(GameDetailDynamicData data, int id) {
                                if (data != null) {
                                    int is_booking = data.getIs_booking();

                                    JSONObject result = new JSONObject();
                                    try {
                                        result.put("packageName", packageName);
                                        result.put("status", is_booking == 1 ? "booked" : "no_book");
                                        result.put("index", index);
                                        // Only the notifyWeb call is handed to
                                        // Platform.get().execute; the JSON is built in the
                                        // callback itself.
                                        Platform.get().execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                notifyWeb(TYPE_BOOK_STATUS, result.toString());
                                            }
                                        });
                                    } catch (JSONException e) {
                                        LogUtil.error(tag, e.getMessage(), e);
                                    }
                                }
                            }

                            @Override
                            public void onFaild(int id, String msg) {

                            }

                            @Override
                            public void onNoData(int id, String msg) {


                            }
                        });
            }
        } catch (Exception e) {
            LogUtil.error(tag, e.getMessage(), e);
        }
    }

    @JavascriptInterface
    public void goLatestReport(String lm_id, String title, boolean isOnline) {
        LogUtil.debug(tag, "goLatestReport lm_id:" + lm_id + ",title:" + title + ",onlineGame:" +
                isOnline);
        // isOnline selects the online-game report screen, otherwise the regular one; both receive
        // lm_id and title.
        if (isOnline)
            AppNavigator.openOnlineLatestReport(activity, lm_id, title);
        else
            AppNavigator.openLatestReport(activity, lm_id, title);
    }

    @JavascriptInterface
    public void goodsInfo(String str) {
        LogUtil.debug(tag, "goodsInfo jsonStr:" + str);

        try {
            // goods_id arrives as a string and is parsed to int. Logged-out users are sent to
            // login instead, and logged-in users' current balance is passed to the goods screen.
            String goods_id = new JSONObject(str).getString("goods_id");
            if (!UserManager.getInstance().isLogin()) {
                AppNavigator.openLogin(activity);
            } else
                AppNavigator.openGoodsDetail(activity, Integer.parseInt(goods_id), UserManager.getInstance().getUser().getBalance());
        } catch (JSONException e) {
            LogUtil.error(tag, e.getMessage(), e);
        }
    }

    /**
     * 设置视频播放横/竖屏
     *
     * @param type
     */
    @JavascriptInterface
    public void setLandScapeVideo(int type) {
        LogUtil.debug(tag, "setLandScapeVideo type:" + type);
        try {
            // Only 1 means landscape; any other value, including 0, means portrait. The host reads
            // the result through isLandscapeVideo.
            if (type == 1) {
                landscapeVideo = true;
            } else {
                landscapeVideo = false;
            }

        } catch (Exception e) {
            LogUtil.error(tag, e.getMessage(), e);
        }
    }

    /**
     * 调用各种Type作用
     * param type=> 1:跳转时修改js接口回调main_type ,后续领取礼包以及领取游戏券需要返回状态值
     *
     * @param type
     */
    @JavascriptInterface
    public void reCallMainType(int type) {
        LogUtil.debug(tag, "reCallMainType type:" + type);

        // Any int is stored unchecked and later matched in notifyWeb, where only 1, 3, 4, 5 and
        // 2000 have cases.
        this.mainType = type;
    }

    /**
     * Exposes the page-chosen type to the host; it is 0 until reCallMainType is called.
     */
    public int getMainType() {
        return this.mainType;
    }

    /**
     * 返回titleBar
     *
     * @return
     */
    public View getTitleBar() {
        return titleBar;
    }

    /**
     * 通知webview 返回
     */
    public void notifyBack() {
        // operationCode is passed only to fill notifyWeb's second argument, which the TYPE_BACK
        // branch ignores. setupWebView must have run first, since notifyWeb uses webView.
        notifyWeb(TYPE_BACK, operationCode);
    }

    /**
     * 设置WebView 的一些常用 属性 设置
     *
     * @param webView
     */
    @SuppressLint("JavascriptInterface")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void setupWebView(WebView webView) {
        // Must run before the page's scripts need the bridge; it also sets the webView field that
        // notifyWeb relies on.
        this.webView = webView;
        webView.requestFocus();
        // 支持JavaScript
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // 支持缩放
        webSettings.setBuiltInZoomControls(true);
        // 不使用缓存
        webSettings.setAppCacheEnabled(false);
        // 允许JS弹窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true); //开启 DOM storage API 功能

        // 启用图片加载
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setBlockNetworkImage(false);

        if (Build.VERSION.SDK_INT >= 21) {
            // Mixed content mode exists only from API 21, hence the version check.
            webView.getSettings().setMixedContentMode(2);
        }
        // Exposes this object's @JavascriptInterface methods to pages as window.Bz7723boxJs.
        webView.addJavascriptInterface(this, "Bz7723boxJs");
        WebPageHelper.init(activity);

    }

    /**
     * 监听Webview的标题变化
     */
    interface TitleListener {
        /**
         * Implemented by host activities that want the page title after back handling; the
         * constructor detects it with instanceof.
         */
        void onTitleChanged(String title);
    }


}
