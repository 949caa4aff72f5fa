/*
 * Click handler that asks the withdraw screen to prompt for binding an Alipay account, by calling
 * WithDrawActivity.promptBindAlipay with the stored activity.
 */
package app.ui.withdraw;

import android.view.View;

import com.syrator.module.withdraw.WithDrawActivity;

public final class BindAlipayPromptListener implements View.OnClickListener {
   public final WithDrawActivity activity;

   public BindAlipayPromptListener(WithDrawActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      WithDrawActivity.promptBindAlipay(this.activity);
   }
}
