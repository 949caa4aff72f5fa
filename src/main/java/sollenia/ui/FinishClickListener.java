/*
 * Closes the given SolleNiaActivity on any click; the clicked view itself is ignored.
 */
package sollenia.ui;

import android.view.View;

import com.syrator.module.jiu.SolleNiaActivity;

public final class FinishClickListener implements android.view.View.OnClickListener {
   public final SolleNiaActivity activity;

   public FinishClickListener(SolleNiaActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.finish();
   }
}
