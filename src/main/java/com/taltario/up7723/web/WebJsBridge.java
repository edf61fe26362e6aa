/*
 * Exposes native Android actions to web pages shown in a WebView. setupWebView registers this
 * object under the script name "Bz7723boxJs". After that, page script calls the
 * @JavascriptInterface methods to read user, device and install or download state, to open native
 * screens, and to start shares. Results that arrive later go back through callJsCallback, which
 * picks a page function (shareSuccess, getFinishResult, bookStatus or bzBack) by a type code and
 * runs it with evaluateJavascript, or with loadUrl below KitKat. The fields mainType, resultCode
 * and shareType are shared state: onShare and onTaskType write resultCode, onShare writes
 * shareType, reCallMainType writes mainType, and loginListener reads all three when a share
 * succeeds.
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

import dradanor.PosterShareHelper;
import dradanor.ShareHelper;
import dradanor.WebViewHelper;
import dradanor.ToastUtil;

import com.a7723.bzlogin.LoginCallback;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.taltario.up7723.apps.ActionReporter;
import com.taltario.up7723.apps.ApkAnalyzer;
import com.taltario.up7723.apps.AppNavigator;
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
 * The activity and webView used throughout are not declared here and come from
 * DownloadBoxJsBridge. The constructor assigns activity, and setupWebView assigns webView.
 */
public class WebJsBridge extends DownloadBoxJsBridge {
    /**
     * 开始任务需要返回
     */
    public static final int TYPE_TASK_START = 1;
    /**
     * 分享
     */
    public static final int TYPE_SHARE = 2;
    /**
     * 任务结束需要返回
     */
    public static final int TYPE_TASK_END = 3;
    /**
     * callJsCallback handles this type by calling shareSuccess only when its int argument equals
     * SHARE_SUCCESS_CODE. Any other code sends nothing.
     */
    public static final int TYPE_SHARE_RESULT = 4;
    /**
     * For this type, callJsCallback expects a String argument: the JSON text that is placed inside
     * bookStatus('...').
     */
    public static final int TYPE_BOOK_STATUS = 5;
    /**
     * android返回键
     */
    public static final int TYPE_BACK = 2000;
    /**
     * onShare stores this in resultCode. callJsCallback turns it into a
     * shareSuccess('<shareType>') call for types 1, 3 and 4.
     */
    private static final int SHARE_SUCCESS_CODE = 100;
    /**
     * Evaluates to 101. onTaskType stores it in resultCode, and callJsCallback turns it into
     * getFinishResult() for types 1 and 3 only.
     */
    private static final int FINISH_RESULT_CODE = SHARE_SUCCESS_CODE + 1;

    /**
     * These codes match the platforms listed on onShare. Codes 3 and 4 both go through
     * posterShareHelper and differ only in the boolean passed to share: true for 3, false for 4.
     */
    private static final int SHARE_TYPE_QQ = 1;
    private static final int SHARE_TYPE_WECHAT = 2;
    private static final int SHARE_TYPE_WECHAT_MOMENTS = 3;
    private static final int SHARE_TYPE_POSTER = 4;
    /**
     * Created lazily on the first type 1 or 2 share and then reused by both types.
     * handleActivityResult forwards results to it only once it exists.
     */
    private ShareHelper shareHelper;
    /**
     * Taken lazily from the PosterShareHelper singleton on the first type 3 or 4 share and reused
     * for both.
     */
    private PosterShareHelper posterShareHelper;

    public final String TAG2 = WebJsBridge.class.getSimpleName();
    private View titleBarView = null;
    /**
     * Set only by reCallMainType. loginListener passes it to callJsCallback as the type. Its
     * initial value 0 hits callJsCallback's default branch, so a share succeeds silently until the
     * page sets it.
     */
    private int mainType;
    /**
     * Holds whichever of SHARE_SUCCESS_CODE (set by onShare) or FINISH_RESULT_CODE (set by
     * onTaskType) was written most recently. loginListener forwards it as the callback argument.
     */
    private int resultCode;
    /**
     * The platform code of the latest onShare call, inserted as text into shareSuccess('...').
     */
    private int shareType;
    private int taskType;
    /**
     * Set by the constructor only when the activity implements TitleChangeListener. When it is
     * null, title updates after back navigation are skipped.
     */
    private TitleChangeListener titleListener;
    /**
     * Raised by onTaskType after it opens a game screen. consumeTaskFlag reads it and clears it.
     */
    private boolean pendingTaskFlag;
    /**
     * Written by setLandScapeVideo from the page and read by the host through isLandScapeVideo.
     */
    private boolean landScapeVideo;


    /**
     * Opens the native login screen. Nothing is returned to the script, so the page has to ask
     * again, for example through UserIdentity, to see the new state.
     */
    @JavascriptInterface
    public void Login() {
        AppNavigator.openLogin(activity);
    }

    /**
     * Returns the logged-in user as IdentityBean JSON only when both the login check and
     * isOwnPage() pass. In every other case the script receives null.
     */
    @JavascriptInterface
    public String UserIdentity() {
        if (UserManager.getInstance().isLogin() && isOwnPage()) {
            UserBean bean = UserManager.getInstance().getUserBean();
            IdentityBean identityBean = new IdentityBean(bean.getWww_uid(),
                    bean.getToken(), bean.getUsername(), bean.getMobile(),
                    bean.getAvatar(),
                    bean.getUid(), bean.getBbs_uid());
            return new Gson().toJson(identityBean);
        }
        return null;
    }

    /**
     * 关闭当前Activity
     */
    @JavascriptInterface
    public void closeView() {
        LogUtil.i(TAG2, "closeView");
        try {
            if (activity != null) {
                // JavaScript interface calls arrive off the UI thread, so finishing the activity
                // is posted to the UI thread.
                activity.runOnUiThread(this::finishActivity);
            }
        } catch (Exception e) {
            LogUtil.e(TAG2, e.getMessage(), e);
        }
    }

    /**
     * 获取安装程序的版本号
     */
    @JavascriptInterface
    public String getAppVersionCode() {
        LogUtil.i(TAG2, "getAppVersionCode ,return:" + DeviceUtils.versionCode);
        // The numeric version code is turned into a string by concatenating an empty string.
        return DeviceUtils.versionCode + "";
    }

    /**
     * 获取手机的DID
     */
    @JavascriptInterface
    public String getBzDid() {
        LogUtil.i(TAG2, "getBzDid");
        try {
            // If reading the device id throws, the method logs a warning and the page receives an
            // empty string.
            return DeviceUtils.getDeviceId();
        } catch (Exception e) {
            LogUtil.w(TAG2, "getBzDid", e);
        }
        return "";
    }

    /**
     * 获取预约状态
     */
    @JavascriptInterface
    public void getGameBookStatus(final String request) {
        try {
            // The request must be JSON carrying gameId, packageName, class_id and index. A missing
            // key or a wrong type throws, is caught at the bottom, and then no bookStatus call
            // reaches the page.
            JSONObject requestObj = new JSONObject(request);
            final String gameId = requestObj.getString("gameId");
            final String packageName = requestObj.getString("packageName");
            String classId = requestObj.getString("class_id");
            final int index = requestObj.getInt("index");


            // Logged-out users get "no_book" at once, with no network request. The result is
            // posted through Platform.get().execute, the same path the network branch uses.
            if (!UserManager.getInstance().isLogin()) {
                Platform.get().execute(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject resultObj = null;
                        try {
                            resultObj = new JSONObject();
                            resultObj.put("packageName", packageName);
                            resultObj.put("status", "no_book");
                            resultObj.put("index", index);
                            callJsCallback(TYPE_BOOK_STATUS, resultObj.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });


            } else {
                // The request parameters for game_dgi are the game id, the class id and the
                // logged-in user's www uid.
                Map<String, Object> map = new HashMap<>();
                map.put("game_id", gameId);
                map.put("class_id", classId);
                map.put("uid", UserManager.getInstance().getUserBean().getWww_uid());

                // onNoData and onFaild are empty, so when the request fails or returns no data the
                // page never receives bookStatus for this index.
                HttpClient.post(activity, ServiceInterface.game_dgi, map, new JsonCallback<GameDetailDynamicData>(activity, GameDetailDynamicData.class) {
                    @Override
                    public void onNoData(int flag, String msg) {

                    }

                    @Override
                    public void onFaild(int flag, String msg) {
                    }


                    @Override
                    public void onSuccess(GameDetailDynamicData gameDetailDynamicData, int flag) {
                        // An is_booking value of 1 maps to "booked", and any other value maps to
                        // "no_book". For example, is_booking 0 with index 3 sends
                        // bookStatus('{"packageName":"…","status":"no_book","index":3}').
                        if (gameDetailDynamicData != null) {
                            int is_booking = gameDetailDynamicData.getIs_booking();
                            JSONObject resultObj = new JSONObject();

                            try {
                                resultObj.put("packageName", packageName);
                                resultObj.put("status", is_booking == 1 ? "booked" : "no_book");
                                resultObj.put("index", index);

                                Platform.get().execute(new Runnable() {
                                    @Override
                                    public void run() {

                                        callJsCallback(TYPE_BOOK_STATUS, resultObj.toString());

                                    }
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }


                });
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回游戏状态
     */
    @JavascriptInterface
    public String getGameStatus(final String request) {
        try {
            // Every key read below is required. A missing key throws a JSONException, which the
            // catch turns into an empty-string result.
            final JSONObject params = new JSONObject(request);
            final String gameId = params.getString("gameId");
            final int versionCode = params.getInt("versionCode");
            final String packageName = params.getString("packageName");
            int isBooking = params.getInt("booking_game");
            String className = params.getString("class_id");
            final int index = params.getInt("index");
            String status = "unknown";
            // A status is computed only for games that are not bookings. When booking_game is 1,
            // the method skips this block and returns "".
            if (isBooking != 1) {
                boolean installed = ApkAnalyzer.getInstance().isInstalled(activity, packageName);
                // An installed package reports "open", or "update" when its installed version is
                // lower than the one requested. For example, installed 10 with a requested
                // versionCode of 12 gives "update".
                if (installed) {
                    status = "open";
                    int vc = ApkAnalyzer.getInstance().getVersionCode(activity, packageName);
                    if (vc < versionCode) {
                        status = "update";
                    }
                } else {
                    // A package that is not installed defaults to "download". If a download task
                    // exists for gameId, SUCCESS becomes "install" when the file is still on disk
                    // and "download" when it is not, PAUSE becomes "pause", and every other state
                    // becomes "unknown".
                    status = "download";
                    DownloadTaskHandler downloadTask = DownloadManager.getInstance().getDownloadTask(gameId);
                    if (downloadTask != null) {
                        DownloadModel model = downloadTask.getModel();
                        State downloadState = model.getStatus();
                        switch (downloadState) {
                            case SUCCESS:
                                String path = model.getAbsolutePath();
                                File file = new File(path);
                                status = file.exists() ? "install" : "download";
                                break;
                            case PAUSE:
                                status = "pause";
                                break;
                            default:
                                status = "unknown";
                                break;
                        }
                    }
                }

                // The index is echoed back unchanged next to the package name and status.
                JSONObject obj = new JSONObject();
                obj.put("packageName", packageName);
                obj.put("status", status);
                obj.put("index", index);

                return obj.toString();


            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取gift详情详情数据
     */
    @JavascriptInterface
    public void getGifts(final String jsonParams) {
        LogUtil.i(TAG2, "getGifts " + jsonParams);
        try {
            JSONObject params = new JSONObject(jsonParams);
            String gameId = params.getString("gameid");
            String giftType = params.getString("gtype");
            if (activity != null) {
                // A gtype of "1" opens the single gift detail, and "2" opens the game list with
                // "libao". Any other value parses without error but opens nothing.
                if ("1".equals(giftType)) {
                    AppNavigator.openGiftDetail(activity, gameId);
                } else if ("2".equals(giftType)) {
                    AppNavigator.openGameList(activity, gameId, "libao", 0);
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG2, e.getMessage(), e);
        }
    }

    /**
     * 获取开服列表
     */
    @JavascriptInterface
    public void getKaifus(final String jsonParams) {
        LogUtil.i(TAG2, "getKaifus " + jsonParams);
        try {
            JSONObject params = new JSONObject(jsonParams);
            String gameId = params.getString("gameid");
            // An empty gameid is ignored, with no navigation.
            if (activity != null && !TextUtils.isEmpty(gameId)) {
                AppNavigator.openGameKaifu(activity, gameId);
            }
        } catch (Exception e) {
            LogUtil.e(TAG2, e.getMessage(), e);
        }
    }

    /**
     * 请求手机参数
     */
    @JavascriptInterface
    public String getPhoneParams() {

        try {
            // Collects the device fields from DeviceUtils plus the SDK level. The result is null
            // only if building the JSON throws.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("model", DeviceUtils.model);
            jsonObject.put("manufacturer", DeviceUtils.manufacturer);
            jsonObject.put("oaid", DeviceUtils.oaid);
            jsonObject.put("imei", DeviceUtils.imei);
            jsonObject.put("os_version", Build.VERSION.SDK_INT);

            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取代金券详情数据
     */
    @JavascriptInterface
    public void getVouchers(final String jsonParams) {
        LogUtil.i(TAG2, "getVouchers " + jsonParams);
        try {
            JSONObject params = new JSONObject(jsonParams);
            String gameId = params.getString("gameid");
            // gtype must still be present even though only gameid is used, because getString
            // throws when the key is absent. The exception is then logged and nothing opens.
            String giftType = params.getString("gtype");

            if (activity != null) {
                AppNavigator.openGameVouchers(activity, gameId);
            }

        } catch (Exception e) {
            LogUtil.e(TAG2, e.getMessage(), e);
        }
    }

    /**
     * 打开通知公告(离线手游或 网页游戏)
     */
    @JavascriptInterface
    public void goLatestReport(String gameId, String title, boolean isBrowerGame) {
        LogUtil.i(TAG2, "goLatestReport lm_id:" + gameId + ",title:" + title + ",onlineGame:" + isBrowerGame);
        // isBrowerGame chooses which report screen opens. Both receive the same id and title.
        if (isBrowerGame) {
            AppNavigator.openOnlineLatestReport(activity, gameId, title);
        } else {
            AppNavigator.openLatestReport(activity, gameId, title);
        }
    }

    /**
     * 打开商城，未登录时先跳转登录
     */
    @JavascriptInterface
    public void goSuperMarket() {
        LogUtil.i(TAG2, "goSuperMarket");
        if (!UserManager.getInstance().isLogin()) {
            AppNavigator.openLogin(activity);
            return;
        }
        AppNavigator.openSuperMarket(activity);
    }

    /**
     * 打开商品详情
     */
    @JavascriptInterface
    public void goodsInfo(String jsonParams) {
        LogUtil.i("Jpor", "goodsInfo jsonStr:" + jsonParams);
        try {
            JSONObject jsonObject = new JSONObject(jsonParams);
            String goods_id = jsonObject.getString("goods_id");
            // A logged-out user gets the login prompt instead of the goods screen.
            if (!UserManager.getInstance().isLogin()) {
                AppNavigator.openLoginPrompt(activity, 0, "", "", true);
            } else {
                // goods_id arrives as a string and is parsed with Integer.parseInt, so it must
                // hold a decimal integer such as "42". The user's current balance is passed with
                // it.
                AppNavigator.openGoodsInfo(activity, Integer.parseInt(goods_id), UserManager.getInstance().getUserBean().getBalance());
            }

        } catch (JSONException e) {
            LogUtil.e("Jpor", e.getMessage(), e);
        }

    }

    /**
     * 检查当前手机中是否安装过指定的游戏
     */
    @JavascriptInterface
    public boolean hasInstallApp(String package_name) {
        LogUtil.i("Jpor", "hasInstallApp packageName:" + package_name);
        // Stays false when the install check throws, so the page sees "not installed" in that
        // case.
        boolean flag = false;
        try {
            flag = ApkAnalyzer.getInstance().isInstalled(activity, package_name);
        } catch (Exception e) {
            LogUtil.e("Jpor", e.getMessage(), e);
        }
        return flag;
    }

    /**
     * 隐藏标题
     */
    @JavascriptInterface
    public void hideTitleBar() {
        LogUtil.i(TAG2, "hideTitleBar");
        try {
            // Does nothing until setTitleBarView has supplied a view. The visibility change is
            // posted to the UI thread because views are touched only there.
            if (titleBarView != null) {
                if (activity != null) {
                    activity.runOnUiThread(this::hideTitleBarView);
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG2, e.getMessage(), e);
        }
    }

    /**
     * 跳转手机浏览器，打开该链接
     *
     * @param url 要跳转的地址
     */
    @JavascriptInterface
    public void jumpUriToBrowser(String url) {
        LogUtil.i(TAG2, "jumpUriToBrowser url:" + url);
        try {
            // Builds a VIEW intent for the parsed URL. Any failure while starting it, such as no
            // app that can handle the URL, is only logged.
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setFlags(268435456);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        } catch (Exception e) {
            LogUtil.logException(e);
        }
    }

    /**
     * 分享
     *
     * @param shareType 分享的平台： 1：qq好友 2：微信好友 3：朋友圈 4:海报
     */
    @JavascriptInterface
    public void onShare(int shareType, final String shareTitle, final String shareDescription, final String shareBgIcon, final String shareUrl) {
        LogUtil.i(TAG2, "shareType:" + shareType + ",title:" + shareTitle + ",descri:" + shareDescription + ",imgUrl:" + shareBgIcon + ",webUrl:" + shareUrl);
        // resultCode and shareType are recorded before sharing, so that loginListener can report
        // shareSuccess with this platform when the helper reports success. An unknown shareType
        // still updates both fields but starts no share.
        this.resultCode = SHARE_SUCCESS_CODE;
        this.shareType = shareType;
        switch (shareType) {
            case SHARE_TYPE_QQ:
                // A single ShareHelper serves both type 1 and type 2, with loginListener as its
                // result listener.
                if (shareHelper == null) {
                    shareHelper = new ShareHelper(activity);
                    shareHelper.setShareListener(loginListener);
                }
                shareHelper.shareToQq(shareTitle, shareDescription, shareUrl, shareBgIcon, null);
                break;
            case SHARE_TYPE_WECHAT:
                if (shareHelper == null) {
                    shareHelper = new ShareHelper(activity);
                    shareHelper.setShareListener(loginListener);
                }
                shareHelper.shareToWechat(shareTitle, shareDescription, shareUrl, shareBgIcon, null);
                break;
            case SHARE_TYPE_WECHAT_MOMENTS:
                if (posterShareHelper == null) {
                    posterShareHelper = PosterShareHelper.getInstance().init(activity);
                    posterShareHelper.setShareListener(loginListener);
                }
                try {
                    // The image is loaded first. On success it is turned into a bitmap and shared.
                    // If loading fails, the share still goes out with a null image.
                    MimeTypeUtils.loadDrawable(shareBgIcon, new MimeTypeUtils.Callback<Drawable>() {
                        @Override
                        public void onSuccess(Drawable t) {
                            Bitmap bitmap = MimeTypeUtils.drawableToBitmap(t);

                            posterShareHelper.share(shareTitle, shareDescription, shareUrl, bitmap, true);
                            // The bitmap is recycled as soon as share returns, so nothing can use
                            // it after that point.
                            bitmap.recycle();
                        }

                        @Override
                        public void onError(Exception e) {
                            posterShareHelper.share(shareTitle, shareDescription, shareUrl, null, true);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case SHARE_TYPE_POSTER:
                if (posterShareHelper == null) {
                    posterShareHelper = PosterShareHelper.getInstance().init(activity);
                    posterShareHelper.setShareListener(loginListener);
                }
                try {
                    MimeTypeUtils.loadDrawable(shareBgIcon, new MimeTypeUtils.Callback<Drawable>() {
                        @Override
                        public void onSuccess(Drawable t) {
                            Bitmap bitmap = MimeTypeUtils.drawableToBitmap(t);

                            posterShareHelper.share(shareTitle, shareDescription, shareUrl, bitmap, false);
                            bitmap.recycle();
                        }

                        @Override
                        public void onError(Exception e) {
                            posterShareHelper.share(shareTitle, shareDescription, shareUrl, null, false);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Sets resultCode to FINISH_RESULT_CODE for any type, but only types 1 and 3 do anything more.
     * When the JSON has a non-empty gameid, a game screen opens and pendingTaskFlag is raised.
     * Missing JSON keys are tolerated through has(). Malformed JSON is caught and only printed.
     */
    @JavascriptInterface
    public void onTaskType(int type, String jsonParams) {
        this.resultCode = FINISH_RESULT_CODE;
        this.taskType = type;
        switch (type) {
            case TYPE_TASK_START:
            case TYPE_TASK_END:
                try {
                    JSONObject params = new JSONObject(jsonParams);
                    boolean hasGameid = params.has("gameid");
                    boolean hasFlag = params.has("flag");
                    if (hasGameid) {
                        String gameId = params.getString("gameid");
                        // Stays at -1 when flag is absent, which is treated like any value other
                        // than 1.
                        int flag = -1;
                        if (hasFlag) {
                            flag = params.getInt("flag");
                        }
                        if (!TextUtils.isEmpty(gameId)) {
                            String model = DeviceUtils.getDeviceModel();
                            // On the "GT-9500" model, flag 1 opens the subscribe detail screen.
                            // Otherwise, and on every other model, the game list opens, with
                            // "subscribe" passed only when flag is 1. For example, flag 1 on
                            // another model calls openGameList(activity, id, "subscribe", 0).
                            if (model.equals("GT-9500")) {
                                if (flag == 1) {
                                    AppNavigator.openGameSubscribeDetail(activity, gameId, flag == 1 ? "subscribe" : null, "0", 0);
                                } else {
                                    AppNavigator.openGameList(activity, gameId, flag == 1 ? "subscribe" : null, 0);
                                }
                            } else {

                                AppNavigator.openGameList(activity, gameId, flag == 1 ? "subscribe" : null, 0);
                            }
                            // The flag is raised only when a screen was actually opened, meaning
                            // gameid was present and non-empty.
                            pendingTaskFlag = true;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Serves as the result listener for both share helpers. "qq" with -6 shows a toast followed by
     * msg, and "qq" with 20000 or "wx" with 0 counts as success. For example, after
     * reCallMainType(4) and onShare(2, …), a "wx" result of 0 calls callJsCallback(4, 100), which
     * runs shareSuccess('2').
     */
    private LoginCallback loginListener = new LoginCallback() {

        @Override
        public void onLoginResult(String type, int resultCode, String msg) {
            if ("qq".equals(type)) {
                if (resultCode == -6) {
                    ToastUtil.show("未安装QQ或" + msg);
                }
                if (resultCode == 20000) {
                    callJsCallback(WebJsBridge.this.mainType, WebJsBridge.this.resultCode);
                }
            } else if ("wx".equals(type)) {
                if (resultCode == 0) {
                    callJsCallback(WebJsBridge.this.mainType, WebJsBridge.this.resultCode);
                }
            }
        }
    };

    /**
     * 打开应用
     */
    @JavascriptInterface
    public void openGameApp(String jsonParams) {
        try {
            JSONObject params = new JSONObject(jsonParams);
            // packageName is required. If it is missing, the JSONException is printed and no app
            // opens.
            String packageName = params.getString("packageName");

            ApkAnalyzer.getInstance().openApp(activity, packageName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 游戏详情
     */
    @JavascriptInterface
    public void openGameDetail(String gameID) {
        // A null or empty id is ignored.
        if (!TextUtils.isEmpty(gameID)) {
            AppNavigator.openGameDetail(activity, gameID, 0);
        }
    }

    /**
     * 由js设置回调类型
     */
    @JavascriptInterface
    public void reCallMainType(int callJsType) {
        // Only a later share success uses this value. Types 1, 3 and 4 lead to a page call with
        // resultCode 100. Type 1 or 3 with resultCode 101 leads to getFinishResult.
        this.mainType = callJsType;
    }

    @JavascriptInterface
    public void setLandScapeVideo(int type) {
        LogUtil.i(TAG2, "setLandScapeVideo type:" + type);
        // Only the value 1 means landscape. Every other value clears the flag.
        boolean landScapeVideo = type == 1;
        try {
            this.landScapeVideo = landScapeVideo;
        } catch (Exception e) {
            LogUtil.e(TAG2, e.getMessage(), e);
        }
    }

    @JavascriptInterface
    public void starGameDetailActivity(String jsonParams) {
        try {
            // All seven keys are required. A missing key throws before any screen opens.
            JSONObject params = new JSONObject(jsonParams);
            String gameId = params.getString("gameId");
            int sence = params.getInt("sence");
            int source_sence = params.getInt("source_sence");
            int isBooking = params.getInt("booking_game");
            String idList = params.getString("id_list");
            int clickType = params.getInt("click_type");
            String from = params.getString("from");

            if (activity != null) {
                Intent intent = new Intent();
                intent.putExtra("id", gameId);
                // A booking game overrides the given "from" value with "subscribe".
                intent.putExtra("from", isBooking == 1 ? "subscribe" : from);
                intent.putExtra("ext", new ActionPostParams(sence, source_sence, idList, 3, clickType));
                intent.setClassName(activity, "com.taltario.up7723.game.detail.DetailGameActivity");
                activity.startActivity(intent);

                // The reported action reuses the scene values and id list but puts 0 in the last
                // constructor argument, and sets type 0, event 1 and status 0. The intent above
                // carries click_type instead.
                ActionPostParams actionPostParams = new ActionPostParams(sence, source_sence, idList, 3, 0);
                actionPostParams.setType(0);
                actionPostParams.setEvent(1);
                actionPostParams.setStatus(0);
                ActionReporter.report(activity, actionPostParams);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 游戏详情
     */
    @JavascriptInterface
    public void toGameInfo(String jsonParams) {
        LogUtil.i(TAG2, "toGameInfo " + jsonParams);
        try {
            JSONObject params = new JSONObject(jsonParams);
            String gameId = params.getString("gameid");
            int isAppointment = params.getInt("flag");

            if (activity != null) {
                // A flag of 1 opens the subscribe detail screen. Any other number opens the plain
                // game detail.
                if (isAppointment == 1) {//预约
                    AppNavigator.openGameSubscribeDetail(activity, gameId, "subscribe", "0", 0);
                } else {
                    AppNavigator.openGameDetail(activity, gameId, 0);
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG2, e.getMessage(), e);
        }
    }

    /**
     * 礼包详情
     */
    @JavascriptInterface
    public void toGiftInfo(String jsonParams) {
        LogUtil.i(TAG2, "toGiftInfo jsonStr:" + jsonParams);
        try {
            JSONObject jsonObject = new JSONObject(jsonParams);
            // lid is read as a string and passed on unchanged. A missing lid is logged and nothing
            // opens.
            String lid = jsonObject.getString("lid");
            AppNavigator.openGiftInfo(activity, lid);
        } catch (JSONException e) {
            LogUtil.e(TAG2, e.getMessage(), e);
        }
    }

    /**
     * Opens the URL in a new WebX5JsActivity with no title extra. A null URL is ignored.
     */
    @JavascriptInterface
    public void toH5Page(String url) {
        LogUtil.i(TAG2, "toH5Page " + url);
        try {
            if (activity != null && url != null) {
                Intent intent = new Intent(activity, WebX5JsActivity.class);
                intent.putExtra("url", url);
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            LogUtil.e(TAG2, e.getMessage(), e);
        }
    }

    @JavascriptInterface
    public void toH5Page(String url, String title) {
        LogUtil.i(TAG2, "toH5Page " + title + "," + url);
        try {
            if (activity != null && url != null) {
                // A null or empty title is stored as "", so the extra is always present when the
                // screen opens.
                if (TextUtils.isEmpty(title)) {
                    title = "";
                }
                Intent intent = new Intent(activity, WebX5JsActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            LogUtil.e(TAG2, e.getMessage(), e);
        }
    }

    /**
     * 主题贴详情
     */
    @JavascriptInterface
    public void toThreadInfo(String jsonParams) {
        LogUtil.i(TAG2, "toThreadInfo " + jsonParams);
        try {
            JSONObject jsonObject = new JSONObject(jsonParams);
            int tid = jsonObject.getInt("tid");
            if (activity != null) {
                // tid must be numeric in the JSON. It is converted to a string for the thread
                // screen.
                AppNavigator.openThreadDetail(activity, tid + "", null, false, 0);
            }

        } catch (Exception e) {
            LogUtil.e(TAG2, e.getMessage(), e);
        }
    }

    /**
     * Always returns the same fixed platform label, whatever state the bridge is in.
     */
    @JavascriptInterface
    public String usePlatlform() {
        return "Android_phone";
    }

    /**
     * UP信息
     */
    @JavascriptInterface
    public void toUpInfo(String jsonParams) {
        LogUtil.i(TAG2, "toUpInfo " + jsonParams);
        try {
            JSONObject jsonObject = new JSONObject(jsonParams);
            // The value read from "appid" is passed as the id, together with the gstyle number.
            String gameId = jsonObject.getString("appid");
            int gStyle = jsonObject.getInt("gstyle");
            if (activity != null) {
                AppNavigator.openUpDetail(activity, gameId, null, gStyle);
            }

        } catch (Exception e) {
            LogUtil.e(TAG2, e.getMessage(), e);
        }
    }

    /**
     * Runs on the UI thread because closeView posts it through runOnUiThread.
     */
    private void finishActivity() {
        activity.finish();
    }

    /**
     * Reached only after hideTitleBar has checked that titleBarView is non-null.
     */
    private void hideTitleBarView() {
        titleBarView.setVisibility(View.GONE);
    }

    /**
     * Sends a result to the page by type. The args object is cast to Integer for types 1, 3 and 4
     * and to String for type 5, so callers must pass the matching kind. TYPE_BACK ignores args.
     * From KitKat on it uses evaluateJavascript; below that, loadUrl, which cannot read a return
     * value.
     */
    private <T> void callJsCallback(int mainType, T args) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            switch (mainType) {
                case TYPE_TASK_START:
                case TYPE_TASK_END:
                    // For types 1 and 3, a code of 100 calls shareSuccess with the latest platform
                    // code, 101 calls getFinishResult, and any other code sends nothing.
                    int resultCode = (int) args;
                    switch (resultCode) {
                        case SHARE_SUCCESS_CODE: {
                            // The return value of shareSuccess is ignored.
                            webView.evaluateJavascript("javascript:shareSuccess('" + shareType + "')", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {

                                }
                            });
                        }
                        break;
                        case FINISH_RESULT_CODE: {
                            webView.evaluateJavascript("javascript:getFinishResult()", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {

                                }
                            });
                            break;
                        }
                        default:
                            break;
                    }
                    break;
                case TYPE_SHARE_RESULT: {
                    int shareResultCode = (int) args;
                    // Only a success code produces a call for this type. Every other code is
                    // dropped.
                    switch (shareResultCode) {
                        case SHARE_SUCCESS_CODE:
                            webView.evaluateJavascript("javascript:shareSuccess('" + shareType + "')", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {

                                }
                            });
                            break;
                    }
                    break;
                }
                case TYPE_BOOK_STATUS: {
                    String bookStatus = (String) args;
                    // The JSON text from getGameBookStatus goes straight into a single-quoted
                    // argument.
                    webView.evaluateJavascript("javascript:bookStatus('" + bookStatus + "')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {

                        }
                    });
                    break;
                }
                case TYPE_BACK: {
                    webView.evaluateJavascript("javascript:bzBack()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {

                            // bzBack decides what happens. "0" closes the activity. "1" means the
                            // page handled back itself, so only the title is refreshed. "null",
                            // which evaluateJavascript returns when the function gives no value,
                            // falls back to WebView history, or closes the activity when there is
                            // none. Any other value does nothing.
                            if ("0".equals(value)) {
                                activity.finish();
                            } else if ("1".equals(value)) {
                                if (titleListener != null) {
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
                }
                default:
                    break;
            }
        } else {
            // Below KitKat the page's answer cannot be read, so back always uses WebView history
            // directly and reports the title right after goBack.
            switch (mainType) {
                case TYPE_TASK_START:
                case TYPE_TASK_END:
                    int resultCode = (int) args;
                    switch (resultCode) {
                        case SHARE_SUCCESS_CODE:

                            webView.loadUrl("javascript:shareSuccess('" + shareType + "')");
                            break;
                        case FINISH_RESULT_CODE:

                            webView.loadUrl("javascript:getFinishResult()");
                            break;
                        default:
                            break;
                    }
                    break;
                case TYPE_SHARE_RESULT: {
                    int shareResultCode = (int) args;
                    switch (shareResultCode) {
                        case SHARE_SUCCESS_CODE:

                            webView.loadUrl("javascript:shareSuccess('" + shareType + "')");
                            break;
                    }
                    break;
                }

                case TYPE_BOOK_STATUS: {
                    String bookStatus = (String) args;

                    webView.loadUrl("javascript:bookStatus('" + bookStatus + "')");
                    break;
                }
                case TYPE_BACK: {
                    if (webView.canGoBack()) {
                        webView.goBack();
                        if (titleListener != null) {
                            titleListener.onTitleChanged(webView.getTitle());

                        }
                    } else {
                        activity.finish();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    public boolean isLandScapeVideo() {
        return landScapeVideo;
    }

    /**
     * Returns true once after each onTaskType navigation and false after that until the next one,
     * because the flag is cleared on read.
     */
    public boolean consumeTaskFlag() {
        boolean flag = pendingTaskFlag;
        pendingTaskFlag = false;
        return flag;
    }

    /**
     * Only the ShareHelper used by types 1 and 2 receives activity results. Before the first such
     * share this method does nothing.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (shareHelper != null) {
            shareHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    public int getMainType() {
        return mainType;
    }

    /**
     * Stores the activity in the inherited field and connects the title listener when the activity
     * implements TitleChangeListener.
     */
    public WebJsBridge(Activity activity) {
        super();
        this.activity = activity;
        if (activity instanceof TitleChangeListener) {
            titleListener = (TitleChangeListener) activity;
        }
    }

    public View getTitleBarView() {
        return titleBarView;
    }

    /**
     * Must be called before hideTitleBar for hiding to have any effect.
     */
    public void setTitleBarView(View titleBarView) {
        this.titleBarView = titleBarView;
    }

    /**
     * The resultCode argument is ignored by the TYPE_BACK branch. The page's bzBack answer alone
     * decides the outcome.
     */
    public void handleBack() {
        //执行返回键调用
        callJsCallback(TYPE_BACK, resultCode);
    }

    /**
     * Must run before any callback, because callJsCallback and the back handling use the webView
     * stored here. It enables script, DOM storage and file access, then registers this bridge
     * under "Bz7723boxJs".
     */
    @SuppressLint("JavascriptInterface")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void setupWebView(WebView webView) {
        this.webView = webView;
        webView.requestFocus();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(2);
        }
        webView.addJavascriptInterface(this, "Bz7723boxJs");
        WebViewHelper.init(activity);
    }

    /**
     * Implemented by the hosting activity to receive the WebView's current title after a back step
     * that stays in the page.
     */
    interface TitleChangeListener {
        void onTitleChanged(String title);
    }
}
