/*
 * Handles the result of the login request. On success it stores the returned token and bind flag
 * in UserDataManager, opens the screen recorded as the activity's next step, and closes the login
 * activity. On error it shows the exception's message as a toast.
 */
package login.ui;

import android.content.Context;

import app.clipboard.PushConfig;
import app.data.UserDataManager;
import app.http.ToastObserver;

import com.syrator.base.BaseResponse;
import com.syrator.http.exception.ApiException;
import com.syrator.model.Login;
import com.syrator.module.home.HomeActivity;
import com.syrator.module.login.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

import app.util.ToastUtil;

public final class LoginCallback extends ToastObserver<BaseResponse<Login>> {

   public LoginCallback(LoginActivity activity, Context context, boolean toast, boolean dialog) {
      super(context, toast, dialog);
      this.activity = activity;
   }

   @Override
   public void onSuccess(BaseResponse<Login> response) {
      if (response == null) {
         Intrinsics.checkNotNullParameter(response, "response");
         throw null;
      } else {
         // Both values are stored before any navigation starts; a response with null data throws a
         // NullPointerException here.
         UserDataManager.Companion.getGET_INSTANCE().setToken(response.getData().getToken());
         UserDataManager.Companion.getGET_INSTANCE().setBindTaobao(response.getData().getTaobao());
         // continue to the page that required the login
         if (LoginActivity.getNextStep(this.activity) == PushConfig.instance.getNEXT_STOP_REDPACKET()) {
            PushConfig.instance.goRedPacket(this.activity, false);
         } else if (LoginActivity.getNextStep(this.activity) == PushConfig.instance.getNEXT_STOP_VELDEVEL()) {
            PushConfig.instance.goVeldevel(this.activity, false);
         } else if (LoginActivity.getNextStep(this.activity) == PushConfig.instance.getNEXT_STOP_FL()) {
            PushConfig.instance.goFl(this.activity, false);
         } else if (LoginActivity.getNextStep(this.activity) == PushConfig.instance.getNEXT_STOP_MY_ORDER()) {
            // The order tab and the my tab both go through navigateToHomeTab, which gets a
            // different HomeActivity fragment key for each.
            PushConfig.instance.navigateToHomeTab(this.activity, HomeActivity.COMPANION.getFRAGMENT_ORDER(), false);
         } else if (LoginActivity.getNextStep(this.activity) == PushConfig.instance.getNEXT_STOP_MY()) {
            PushConfig.instance.navigateToHomeTab(this.activity, HomeActivity.COMPANION.getFRAGMENT_MY(), false);
         }

         // The login screen is finished whichever step matched, including when none matched and no
         // screen was opened.
         this.activity.finish();
      }
   }

   @Override
   public void handleError(ApiException apiException) {
      if (apiException == null) {
         Intrinsics.checkNotNullParameter(apiException, "apiException");
         throw null;
      } else {
         // When the exception has no message, a fixed text is shown instead; the toast uses the
         // activity, not the observer's context.
         String msg = apiException.getMessage();
         if (msg != null) {
            ToastUtil.show(this.activity, msg);
         } else {
            ToastUtil.show(this.activity, "异常");
         }

      }
   }

   /**
    * The login screen that is finished on success and that serves as the context for navigation
    * and toasts.
    */
   public final LoginActivity activity;

}
