/*
 * Pull-to-refresh handler for the message center that hands off to
 * MessageCenterActivity.reloadFirstPage; no page state is changed here.
 */
package message.ui;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.syrator.module.message.MessageCenterActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MessageRefreshListener implements OnRefreshListener {
   public final MessageCenterActivity activity;

   @Override
   public final void onRefresh(RefreshLayout it) {
      if (it == null) {
         Intrinsics.checkNotNullParameter(it, "it");
         throw null;
      } else {
         MessageCenterActivity.reloadFirstPage(this.activity);
      }
   }

   public MessageRefreshListener(MessageCenterActivity activity) {
      this.activity = activity;
   }
}
