/*
 * Handles a load-more gesture in the message center: it moves the activity's page counter forward
 * by one, then calls loadDataFor with false.
 */
package message.ui;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import com.syrator.module.message.MessageCenterActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MessageLoadMoreListener implements OnLoadMoreListener {
   public final MessageCenterActivity activity;

   @Override
   public final void onLoadMore(RefreshLayout it) {
      if (it == null) {
         Intrinsics.checkNotNullParameter(it, "it");
         throw null;
      } else {
         // The page is incremented before loadDataFor runs, so the new number is already stored
         // when loading starts; for example, 2 becomes 3.
         MessageCenterActivity.setPage(this.activity, MessageCenterActivity.getPage(this.activity) + 1);
         MessageCenterActivity.loadDataFor(this.activity, false);
      }
   }

   public MessageLoadMoreListener(MessageCenterActivity activity) {
      this.activity = activity;
   }
}
