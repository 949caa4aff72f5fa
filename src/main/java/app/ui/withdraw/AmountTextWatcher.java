/*
 * Watches the withdraw amount field and keeps the tvWithDraw button in step with it. After each
 * edit the text is parsed, and the button's enabled state and background are set together:
 * shape_ffc8c8c8_24 when it is off and shape_ffff3609_24 when it is on.
 */
package app.ui.withdraw;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.syrator.R;
import com.syrator.module.withdraw.WithDrawActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * The tvWithDraw button is enabled only when the typed amount parses to 1.0 or more. For example,
 * "0.5" or "." disables it and "1" or "12.3" enables it.
 */
public final class AmountTextWatcher implements TextWatcher {
   public final WithDrawActivity activity;

   public AmountTextWatcher(WithDrawActivity activity) {
      this.activity = activity;
   }

   @Override
   public void afterTextChanged(Editable editable) {
      // Null text, empty text and text below 1.0 each take their own branch, but all three end in
      // the same disabled state with the same background.
      if (editable != null) {
         if (editable.length() > 0) {
            // The bound is inclusive, so exactly "1" or "1.0" enables the button while "0.99"
            // disables it.
            if (parseAmount(editable.toString()) < 1.0F) {
               TextView belowMinView = (TextView)this.activity.findCachedViewById(R.id.tvWithDraw);
               Intrinsics.checkExpressionValueIsNotNull(belowMinView, "tvWithDraw");
               belowMinView.setEnabled(false);
               ((TextView)this.activity.findCachedViewById(R.id.tvWithDraw)).setBackgroundResource(R.drawable.shape_ffc8c8c8_24);
               return;
            }

            TextView validView = (TextView)this.activity.findCachedViewById(R.id.tvWithDraw);
            Intrinsics.checkExpressionValueIsNotNull(validView, "tvWithDraw");
            validView.setEnabled(true);
            ((TextView)this.activity.findCachedViewById(R.id.tvWithDraw)).setBackgroundResource(R.drawable.shape_ffff3609_24);
         } else {
            TextView emptyView = (TextView)this.activity.findCachedViewById(R.id.tvWithDraw);
            Intrinsics.checkExpressionValueIsNotNull(emptyView, "tvWithDraw");
            emptyView.setEnabled(false);
            ((TextView)this.activity.findCachedViewById(R.id.tvWithDraw)).setBackgroundResource(R.drawable.shape_ffc8c8c8_24);
         }
      } else {
         TextView nullView = (TextView)this.activity.findCachedViewById(R.id.tvWithDraw);
         Intrinsics.checkExpressionValueIsNotNull(nullView, "tvWithDraw");
         nullView.setEnabled(false);
         ((TextView)this.activity.findCachedViewById(R.id.tvWithDraw)).setBackgroundResource(R.drawable.shape_ffc8c8c8_24);
      }

   }

   // Text that is no number yet, such as "." or "-", counts as below the minimum.
   private static float parseAmount(String text) {
      // Float.parseFloat trims surrounding whitespace and accepts exponent forms, so " 1e2 "
      // parses to 100 and enables the button.
      try {
         return Float.parseFloat(text);
      } catch (NumberFormatException e) {
         return 0F;
      }
   }

   /**
    * Only afterTextChanged matters. The other two callbacks are required by TextWatcher and do
    * nothing.
    */
   @Override
   public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(CharSequence sequence, int start, int before, int count) {
   }
}
