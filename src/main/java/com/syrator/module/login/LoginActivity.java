/*
 * Handles login. onCreate reads the step to go to after login and creates the IWXAPI handle, and
 * the login button's listener gets this activity. Each time the activity resumes, onResume checks
 * AppConstants.mWXAutoCode for a pending code and posts it to the login endpoint. LoginCallback
 * handles the reply.
 */
package com.syrator.module.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import app.http.ResponseTransformer;
import app.http.SchedulerTransformer;
import app.data.ApiClient;
import login.ui.LoginCallback;
import login.ui.LoginClickListener;
import app.clipboard.AppUtils;
import app.AppConstants;

import com.alibaba.fastjson.JSONObject;
import com.syrator.R;
import com.syrator.base.BaseActivity;
import com.syrator.widget.Titlebar;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.playcenter.network.ApiService;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class LoginActivity extends BaseActivity {
    public int nextStep = -1;
    public IWXAPI api;
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_login);
        // -1 is used when the caller passes no nextStep.
        this.nextStep = this.getIntent().getIntExtra("nextStep", -1);
        IWXAPI wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        Intrinsics.checkExpressionValueIsNotNull(wxApi, "WXAPIFactory.createWXAPI…Util.WEXIN_APP_ID, false)");
        this.api = wxApi;
        ((Titlebar)this.findCachedViewById(R.id.titleBar)).showBackButton();
        ((Button)this.findViewById(R.id.btnLogin)).setOnClickListener(new LoginClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        String code = AppConstants.mWXAutoCode;
        // A null or empty code means nothing is pending, so no request is sent.
        if (!TextUtils.isEmpty(code)) {
            // The code is cleared before the request, so a later onResume does not send the same
            // code again.
            AppConstants.setMWXAutoCode("");
            JSONObject params = new JSONObject();
            params.put("code", code);
            params.put("cid", "");
            params.put("os", 1);
            params.put("channel", AppUtils.INSTANCE.getChannel());
            // The body comes from toJsonBody. The stream passes through the scheduler and response
            // transformers before LoginCallback subscribes.
            ApiClient.INSTANCE.getService(ApiService.class).login(this.toJsonBody(params)).compose(SchedulerTransformer.instance).compose(ResponseTransformer.instance).subscribe(new LoginCallback(this, this, false, true));
        }

    }

    // Looks a view up once and caches it by id.
    public View findCachedViewById(int id) {
        // A cached null counts as a miss, so a view that is not found is looked up again on each
        // call.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Throws UninitializedPropertyAccessException if read before onCreate has set api.
     */
    public static final IWXAPI getApi(LoginActivity activity) {
        IWXAPI wxApi = activity.api;
        if (wxApi == null) {
            Intrinsics.throwUninitializedPropertyAccessException("api");
        }

        return wxApi;
    }

    public static final int getNextStep(LoginActivity activity) {
        return activity.nextStep;
    }
}
