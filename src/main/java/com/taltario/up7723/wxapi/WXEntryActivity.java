/*
 * Receives the intent WeChat delivers back to the app, lets the Open SDK parse it, forwards any
 * response to WxShareManager, and closes at once. A fresh launch and a reused instance both go
 * through handle.
 */
package com.taltario.up7723.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import dradanor.WxShareManager;

/**
 * 微信回到应用的入口：把分享结果交给 WxShareManager
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest delivery to this reused instance.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        IWXAPI api = WxShareManager.getInstance().init(this).getApi();
        api.handleIntent(intent, this);
        // Called straight after handleIntent, so the activity never shows content of its own.
        finish();
    }

    /**
     * Requests started from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        WxShareManager.getInstance().onResp(resp);
    }
}
