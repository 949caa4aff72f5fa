/*
 * Applies one page of the message list response to MessageCenterActivity. It records the total
 * page count, stops the refresh or load-more animation of the activity's refresh layout, and then
 * either replaces or appends the adapter's data. The refresh flag fixed at construction picks the
 * branch at each step. On error it shows a toast, steps the activity's page counter back and stops
 * the same animation. finishActivity marks the activity as coming from a push before it finishes
 * the context activity.
 */
package message.ui;

import android.app.Activity;
import android.content.Context;

import app.http.ToastObserver;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrator.R;
import com.syrator.base.BaseResponse;
import com.syrator.http.exception.ApiException;
import com.syrator.model.MessageList;
import com.syrator.module.message.MessageCenterActivity;
import com.syrator.widget.MyRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

import app.util.ToastUtil;

import java.util.ArrayList;

public final class MessageListCallback extends ToastObserver<BaseResponse<MessageList>> {

   public MessageListCallback(MessageCenterActivity activity, boolean refresh, Context context, boolean toast, boolean dialog) {
      super(context, toast, dialog);
      this.activity = activity;
      this.refresh = refresh;
   }

   @Override
   public void finishActivity() {
      MessageCenterActivity.setFromPush(this.activity, true);
      Context context = this.context;
      // A null context raises an uninitialized-property exception instead of skipping the finish.
      if (context == null) {
         Intrinsics.throwUninitializedPropertyAccessException("context");
         throw null;
      }
      // Only an Activity context is finished; any other kind of context is left as it is.
      if (context instanceof Activity) {
         ((Activity)context).finish();
      }
   }

   @Override
   public void handleResult(BaseResponse<MessageList> response) {
      if (response == null) {
         Intrinsics.checkNotNullParameter(response, "response");
         throw null;
      } else {
         // The total is stored first, because the last-page check below reads it back through
         // getTotalPages.
         MessageCenterActivity.setTotalPages(this.activity, response.getData().getTotal_page());
         ArrayList<MessageList.MessageInfo> messages = response.getData().getData();
         if (this.refresh) {
            ((MyRefreshLayout)this.activity.findCachedViewById(R.id.refreshLayout)).resetNoMoreData();
            SmartRefreshLayout layout = (MyRefreshLayout)this.activity.findCachedViewById(R.id.refreshLayout);
            if (layout != null) {
               layout.finishRefresh();
            }
         } else {
            SmartRefreshLayout layout = (MyRefreshLayout)this.activity.findCachedViewById(R.id.refreshLayout);
            if (layout != null) {
               layout.finishLoadMore();
            }
            // no further pages to load
            if (messages.size() <= 0 || MessageCenterActivity.getPage(this.activity) >= MessageCenterActivity.getTotalPages(this.activity)) {
               // For example, page 3 of 3, or a page with no items, marks the list as ended; page
               // 2 of 3 with items leaves load more open.
               SmartRefreshLayout lastPageLayout = (MyRefreshLayout)this.activity.findCachedViewById(R.id.refreshLayout);
               if (lastPageLayout != null) {
                  lastPageLayout.finishLoadMoreWithNoMoreData();
               }
            }
         }

         // Load more appends, so earlier pages stay in the list; refresh swaps the whole list for
         // the new page.
         if (!this.refresh) {
            MessageCenterActivity.getAdapter(this.activity).addDatas(messages, true);
         } else {
            MessageCenterActivity.getAdapter(this.activity).replaceDatas(messages, true);
         }

      }
   }

   @Override
   public void handleError(ApiException apiException) {
      if (apiException == null) {
         Intrinsics.checkNotNullParameter(apiException, "apiException");
         throw null;
      } else {
         String msg = apiException.getMessage();
         if (msg != null) {
            ToastUtil.show(this.activity, msg);
         } else {
            ToastUtil.show(this.activity, "异常");
         }

         // roll back the page that failed to load
         MessageCenterActivity.setPage(this.activity, MessageCenterActivity.getPage(this.activity) - 1);
         // The page never drops below 1: a failed page 4 goes back to 3, while a failed page 1
         // becomes 0 and is then set back to 1.
         if (MessageCenterActivity.getPage(this.activity) <= 1) {
            MessageCenterActivity.setPage(this.activity, 1);
         }

         if (this.refresh) {
            SmartRefreshLayout layout = (MyRefreshLayout)this.activity.findCachedViewById(R.id.refreshLayout);
            if (layout != null) {
               layout.finishRefresh();
            }
         } else {
            SmartRefreshLayout layout = (MyRefreshLayout)this.activity.findCachedViewById(R.id.refreshLayout);
            if (layout != null) {
               layout.finishLoadMore();
            }
         }

      }
   }

   public final MessageCenterActivity activity;
   /**
    * True when this response replaces the list, false when it adds the next page.
    */
   public final boolean refresh;

}
