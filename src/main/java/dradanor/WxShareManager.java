/*
 * A process-wide singleton that wraps one IWXAPI. init creates and registers the API, and
 * shareWebPage builds and sends a web-page message with it. Both local failures and WeChat's later
 * reply pass through answer to the one LoginCallback. init must run before shareWebPage, because
 * api starts out null.
 */
package dradanor;

import android.content.Context;
import android.graphics.Bitmap;

import com.a7723.bzlogin.LoginCallback;
import com.taltario.up7723.R;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * 分享网页到微信好友或朋友圈，微信的回应经 LoginCallback 以 "wx" 回调
 */
public class WxShareManager {
    private static final WxShareManager instance = new WxShareManager();
    private static final int THUMB_SIZE = 120;
    private IWXAPI api;
    private LoginCallback callback;

    public static WxShareManager getInstance() {
        return instance;
    }

    public WxShareManager init(Context context) {
        // The API is created only once, from the application context; later init calls with other
        // contexts return the existing instance.
        if (api == null) {
            String appId = context.getString(R.string.wx_app_id);
            api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
            api.registerApp(appId);
        }
        return this;
    }

    public IWXAPI getApi() {
        return api;
    }

    public void setCallback(LoginCallback callback) {
        this.callback = callback;
    }

    /**
     * @param thumb     缩略图，可为 null；调用返回后即可回收
     * @param toSession true 发给好友，false 发到朋友圈
     */
    public void shareWebPage(String title, String description, String url, Bitmap thumb, boolean toSession) {
        if (!api.isWXAppInstalled()) {
            ToastUtil.show("未安装微信");
            answer(BaseResp.ErrCode.ERR_UNSUPPORT, "未安装微信");
            return;
        }
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = title;
        message.description = description;
        if (thumb != null) {
            // The thumbnail is scaled to 120x120 px whatever the source's aspect ratio, then
            // stored as a JPEG at quality 90.
            Bitmap scaled = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
            message.thumbData = out.toByteArray();
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        // toSession chooses between the friend chat scene and the Moments timeline scene.
        req.scene = toSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        // A false return from sendReq is reported at once; when it returns true, the outcome
        // arrives later through onResp.
        if (!api.sendReq(req)) {
            answer(BaseResp.ErrCode.ERR_SENT_FAILED, "分享失败");
        }
    }

    /**
     * 微信返回的分享结果（见 WXEntryActivity）
     */
    public void onResp(BaseResp resp) {
        answer(resp.errCode, resp.errStr);
    }

    /**
     * Callers see "wx" as the channel, with either a BaseResp.ErrCode or WeChat's own errCode; if
     * no callback is set, the result is dropped.
     */
    private void answer(int state, String msg) {
        if (callback != null) {
            callback.onResult("wx", state, msg);
        }
    }
}
