package app.ui.withdraw;

import a.s.G;

import app.callback.MessageListener;

import com.syrator.module.withdraw.WithDrawActivity;

import e.b.b.Intrinsics;

/**
 * Handles the stages of Alipay login for the withdraw screen.
 */
public final class WithDrawLoginCallback implements MessageListener {
   public final WithDrawActivity activity;

   public WithDrawLoginCallback(WithDrawActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onCancel(String nickName) {
      if (nickName == null) {
         Intrinsics.throwParameterIsNullException("nickName");
      }

      WithDrawActivity.refreshAlipayName(this.activity);
   }

   @Override
   public void onError(String error) {
      if (error == null) {
         Intrinsics.throwParameterIsNullException("error");
      }

      G.a(this.activity, error);
   }

   @Override
   public void onStart(String sign) {
      if (sign == null) {
         Intrinsics.throwParameterIsNullException("sign");
      }

      // The sign from the start stage is passed straight to the authorize call.
      WithDrawActivity.getAliPayAuthHelper(this.activity).authorize(sign);
   }

   @Override
   public void onSuccess(String error) {
      if (error == null) {
         Intrinsics.throwParameterIsNullException("error");
      }

      G.a(this.activity, error);
   }
}
