/*
 * Handles a load-more gesture: it advances the page number in the filter bar's OrderParams by one,
 * then asks the fragment to load with true.
 */
package app.sollenia.fragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import app.model.OrderParams;

import kotlin.jvm.internal.Intrinsics;

public final class LoadMoreListener implements OnLoadMoreListener {
   public final SolleNiaFragment fragment;

   @Override
   public final void onLoadMore(RefreshLayout it) {
      if (it == null) {
         Intrinsics.checkNotNullParameter(it, "it");
         throw null;
      } else {
         OrderParams filterInfo = SolleNiaFragment.getFilterBar(this.fragment).getFilterInfo();
         // The shared OrderParams is changed in place before loadList runs, so the new page is
         // already set when loading starts; page 3 becomes 4.
         filterInfo.setPage(filterInfo.getPage() + 1);
         SolleNiaFragment.loadList(this.fragment, true);
      }
   }

   public LoadMoreListener(SolleNiaFragment fragment) {
      this.fragment = fragment;
   }
}
