/*
 * Receives WeChat's callbacks. Each launch or new intent is handed to the SDK, which calls onReq
 * or onResp, and the screen then closes at once. Only a successful auth response has an effect:
 * its code is stored in AppConstants.
 */
package com.syrator.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.AppConstants;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Entry that WeChat opens with its answers. A granted auth request leaves its code in
 * AppConstants.mWXAutoCode, which LoginActivity sends to the server on its next resume.
 */
public final class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The false turns off the SDK's signature check.
        this.api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        this.api.handleIntent(this.getIntent(), this);
        // Finishes straight away, so the user is back on the screen that sent the request.
        this.finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Kept as the current intent so that getIntent matches the intent just handled.
        this.setIntent(intent);
        this.api.handleIntent(intent, this);
        this.finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Cancelled or refused auth, and every other response type, leave the stored code as it
        // was.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            AppConstants.setMWXAutoCode(((SendAuth.Resp) resp).code);
        }
    }
}
