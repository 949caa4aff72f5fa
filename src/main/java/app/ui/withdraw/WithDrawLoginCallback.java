/*
 * Handles the steps of an Alipay authorization for the withdraw screen. onStart passes the
 * received sign to the auth helper's authWithSign, onSuccess refreshes the Alipay name shown on
 * the screen, and onError and onCancel show their message as a toast. Each method rejects a null
 * argument before acting.
 */
package app.ui.withdraw;

import app.util.ToastUtil;

import app.callback.MessageListener;

import com.syrator.module.withdraw.WithDrawActivity;

import kotlin.jvm.internal.Intrinsics;

public final class WithDrawLoginCallback implements MessageListener {
   public final WithDrawActivity activity;

   public WithDrawLoginCallback(WithDrawActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSuccess(String nickName) {
      if (nickName == null) {
         Intrinsics.checkNotNullParameter(nickName, "nickName");
      }

      WithDrawActivity.refreshAlipayName(this.activity);
   }

   @Override
   public void onError(String error) {
      if (error == null) {
         Intrinsics.checkNotNullParameter(error, "error");
      }

      ToastUtil.show(this.activity, error);
   }

   @Override
   public void onStart(String sign) {
      if (sign == null) {
         Intrinsics.checkNotNullParameter(sign, "sign");
      }

      WithDrawActivity.getAliPayAuthHelper(this.activity).authWithSign(sign);
   }

   @Override
   public void onCancel(String message) {
      if (message == null) {
         Intrinsics.checkNotNullParameter(message, "message");
      }

      ToastUtil.show(this.activity, message);
   }
}
