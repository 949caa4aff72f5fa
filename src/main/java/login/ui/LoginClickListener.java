/*
 * Starts WeChat login on a click by sending an auth request through LoginActivity's API object.
 */
package login.ui;

import android.view.View;

import com.syrator.module.login.LoginActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * Sends the WeChat auth request; WeChat answers through com.syrator.wxapi.WXEntryActivity.
 */
public final class LoginClickListener implements View.OnClickListener {

   public final LoginActivity activity;

   public LoginClickListener(LoginActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
      SendAuth.Req req = new SendAuth.Req();
      // The user-info scope asks for profile access, not only the user's identity. WeChat echoes
      // the state string back in its response.
      req.scope = "snsapi_userinfo";
      req.state = "syrator_login";
      LoginActivity.getApi(this.activity).sendReq(req);
   }
}
