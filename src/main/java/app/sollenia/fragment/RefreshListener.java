/*
 * One listener is bound to one fragment. Each pull-to-refresh gesture calls the fragment's static
 * reload, a path separate from the loadList calls used by the load-more and filter listeners.
 */
package app.sollenia.fragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pull-to-refresh hands off to SolleNiaFragment.reload; the RefreshLayout argument is only
 * null-checked.
 */
public final class RefreshListener implements OnRefreshListener {
   public final SolleNiaFragment fragment;

   @Override
   public final void onRefresh(RefreshLayout it) {
      if (it == null) {
         Intrinsics.checkNotNullParameter(it, "it");
         throw null;
      } else {
         SolleNiaFragment.reload(this.fragment);
      }
   }

   public RefreshListener(SolleNiaFragment fragment) {
      this.fragment = fragment;
   }
}
