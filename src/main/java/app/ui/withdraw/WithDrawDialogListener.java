/*
 * Dialog callback for the withdraw screen. Only confirming does anything: it asks the activity's
 * Alipay auth helper to request a sign. Cancel and dismiss do nothing.
 */
package app.ui.withdraw;

import app.callback.TaskHolder;

import com.syrator.module.withdraw.WithDrawActivity;

public final class WithDrawDialogListener extends TaskHolder.ActivityCallback {
   public final WithDrawActivity activity;

   public WithDrawDialogListener(WithDrawActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onCancel() {
   }

   @Override
   public void onConfirm() {
      WithDrawActivity.getAliPayAuthHelper(this.activity).requestAliPaySign();
   }

   @Override
   public void onDismiss() {
   }
}
