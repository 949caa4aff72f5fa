// Stand-in for the Alipay SDK's authorization task: only the members this app calls. Not the
// vendor's code and no real sign-in: it answers an auth request locally in the shape of the
// vendor's result map (resultStatus / result / memo), with a freshly made auth code.
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AuthTask {
    private final Activity activity;

    public AuthTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * authInfo is the signed "key=value&..." request string from the server. An answer needs its
     * app_id; without one the request fails with status 4000.
     */
    public synchronized Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> params = new HashMap<>();
        if (authInfo != null) {
            for (String pair : authInfo.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        Map<String, String> result = new HashMap<>();
        String appId = params.get("app_id");
        if (activity == null || TextUtils.isEmpty(appId)) {
            result.put("resultStatus", "4000");
            result.put("result", "success=false&result_code=1005");
            result.put("memo", "invalid auth info");
            return result;
        }
        String authCode = UUID.randomUUID().toString().replace("-", "");
        String userId = params.containsKey("target_id") ? params.get("target_id") : "";
        result.put("resultStatus", "9000");
        result.put("result", "success=true&result_code=200&app_id=" + appId + "&auth_code=" + authCode
                + "&scope=" + (params.containsKey("scope") ? params.get("scope") : "auth_user")
                + "&user_id=" + userId);
        result.put("memo", "");
        return result;
    }
}
