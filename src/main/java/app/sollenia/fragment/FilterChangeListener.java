/*
 * Reacts to a change of filter or order parameters by asking the fragment to reload its list
 * through loadList with false.
 */
package app.sollenia.fragment;

import app.callback.OrderParamsListener;
import app.model.OrderParams;

import kotlin.jvm.internal.Intrinsics;

public final class FilterChangeListener implements OrderParamsListener {
   public final SolleNiaFragment fragment;

   @Override
   public void onOrderParams(OrderParams filterInfo) {
      if (filterInfo == null) {
         Intrinsics.checkNotNullParameter(filterInfo, "filterInfo");
         throw null;
      } else {
         // The new OrderParams is not passed on; loadList receives only the fragment and false.
         SolleNiaFragment.loadList(this.fragment, false);
      }
   }

   public FilterChangeListener(SolleNiaFragment fragment) {
      this.fragment = fragment;
   }
}
