/*
 * Shows the user's orders as a paged list with pull-to-refresh and load-more, and switches to an
 * empty hint when there are none. initViews binds the views and gives the refresh and load-more
 * listeners this fragment; they and the request callbacks reach its state through the static
 * accessors at the bottom. onResume resets pageNo to 1 and reloads whenever the user data manager
 * reports a token, so each return to the fragment starts from the first page. Every request goes
 * through ApiClient and the scheduler and response transformers, and is tied to the host
 * activity's destroy event. Results go to OrderListCallback, CardListCallback, OrderCardCallback
 * or ActionCallback.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.syrator.R;
import com.syrator.base.BaseActivity;
import com.syrator.model.CardInfo;
import com.syrator.model.MyOrderDetail;
import com.syrator.module.home.HomeActivity;
import com.syrator.widget.MyRefreshLayout;
import com.syrator.widget.Titlebar;

import app.adapter.DataAdapter;
import app.playcenter.network.ApiService;
import clip.ui.BaseLazyFragment;
import app.data.ApiClient;
import app.data.UserDataManager;
import app.http.ResponseTransformer;
import app.http.SchedulerTransformer;
import app.home.order.OrderListAdapter;
import com.uber.autodispose.FlowableSubscribeProxy;

import java.util.ArrayList;
import java.util.HashMap;

public final class OrderFragment extends BaseLazyFragment {
   public OrderListAdapter adapter;
   public RecyclerView recycleView;
   public Titlebar titleBar;
   public TextView tvFindOrder;
   public RelativeLayout rlDataView;
   public MyRefreshLayout refreshLayout;
   /**
    * Set by both onAttach overloads and cleared in onDetach; loadOrders does nothing while it is
    * null.
    */
   public Context context;
   /**
    * Cleared by clearViewCache when the fragment is destroyed; a null value is skipped.
    */
   public HashMap extras;
   /**
    * Starts at 1 and is put back to 1 on every full reload (onResume, resetAndReload).
    */
   public int pageNo = 1;
   /**
    * Cached cards: getMyCard sends a request only while this list is empty, and callbacks reach it
    * through getCards.
    */
   public ArrayList<CardInfo> cards = new ArrayList<>();
   /**
    * Starts at -1 and in this class is changed only through setTotalPage.
    */
   public int totalPage = -1;
   public LinearLayout noOrderView;
   public TextView tvNoOrderHint;

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.context = context;
   }

   @Override
   public int getLayoutId() {
      return R.layout.fragment_home_order;
   }

   @Override
   public void initViews(View view, Bundle savedInstanceState) {
      // With a null view nothing is bound, and every view field stays null.
      if (view != null) {
         this.titleBar = view.findViewById(R.id.titleBar);
         this.titleBar.setTitle("订单");
         this.titleBar.setTitleColor(Color.parseColor("#FF222222"));
         this.tvFindOrder = view.findViewById(R.id.tvFindOrder);
         this.tvFindOrder.setOnClickListener(new FindOrderClickListener(view));
         this.rlDataView = view.findViewById(R.id.rlDataView);
         this.refreshLayout = view.findViewById(R.id.refreshLayout);
         this.refreshLayout.setEnableAutoLoadMore(true);
         this.refreshLayout.setFooterHeight(30.0F);
         // Both listeners get this fragment, so they can move pageNo and call loadOrders through
         // the static accessors below.
         this.refreshLayout.setOnLoadMoreListener(new PageLoadMoreListener(this));
         this.refreshLayout.setOnRefreshListener(new OrderRefreshListener(this));
         this.recycleView = view.findViewById(R.id.recycleView);
         this.noOrderView = view.findViewById(R.id.noOrderView);
         // The hint is looked up inside noOrderView, not in the root view.
         this.tvNoOrderHint = this.noOrderView.findViewById(R.id.tvNoOrderHint);
         // Html.fromHtml turns the font tag into a span, so the bracketed part is drawn in color
         // #FF3609.
         Spanned hintSpan = Html.fromHtml("2、在淘宝天猫成功付款后，没有看到此订单？您可以点击右上角的 <font color=#FF3609>【找回订单】</font> 进行尝试。");
         this.tvNoOrderHint.setText(hintSpan);
         this.recycleView.setLayoutManager(new LinearLayoutManager(view.getContext()));
         // The adapter starts with an empty list and keeps a reference to this fragment.
         this.adapter = new OrderListAdapter(this, new ArrayList<>());
         this.recycleView.setAdapter(this.adapter);
      }

   }

   @Override
   public void onResume() {
      super.onResume();
      // Orders are fetched only when the user data manager reports a token; otherwise the list
      // keeps what it already shows.
      if (UserDataManager.Companion.getGET_INSTANCE().getHasToken()) {
         this.pageNo = 1;
         this.loadOrders(true);
      }

   }

   /**
    * Requests the card list and hands it to CardListCallback. Nothing is sent when cards already
    * has entries or the fragment has no activity.
    */
   private final void getMyCard() {
      if (this.cards.size() <= 0) {
         Activity mActivity = this.getMActivity();
         if (mActivity != null) {
            // The cast requires the host to be a HomeActivity; autoDisposeOnDestroy ends the
            // subscription when that activity is destroyed.
            Object proxy = ApiClient.INSTANCE.getService(ApiService.class).getMyCard().compose(SchedulerTransformer.instance).compose(ResponseTransformer.instance).as(((HomeActivity)mActivity).autoDisposeOnDestroy());
            ((FlowableSubscribeProxy)proxy).subscribe(new CardListCallback(mActivity, mActivity, false, false, this));
         }
      }

   }

   /**
    * Fetches the page held in pageNo, so callers set pageNo first (onResume and resetAndReload set
    * it to 1). The refresh flag is passed unchanged to OrderListCallback.
    */
   public final void loadOrders(boolean refresh) {
      Context context = this.context;
      if (context != null) {
         // Unlike getMyCard, this casts the stored context, so it needs a HomeActivity host and
         // does nothing after onDetach.
         Object proxy = ApiClient.INSTANCE.getService(ApiService.class).getMyOrders(this.pageNo).compose(SchedulerTransformer.instance).compose(ResponseTransformer.instance).as(((HomeActivity)context).autoDisposeOnDestroy());
         ((FlowableSubscribeProxy)proxy).subscribe(new OrderListCallback(context, context, false, false, this, refresh));
      }

   }

   // Shows the list when the adapter has orders, otherwise the empty hint.
   public static final void updateEmptyState(OrderFragment fragment) {
      // Exactly one of the two views is shown at a time.
      DataAdapter adapter = fragment.adapter;
      if (adapter.getDatas().size() > 0) {
         fragment.noOrderView.setVisibility(View.GONE);
         fragment.rlDataView.setVisibility(View.VISIBLE);
      } else {
         fragment.noOrderView.setVisibility(View.VISIBLE);
         fragment.rlDataView.setVisibility(View.GONE);
      }

   }

   /**
    * Unlike getMyCard, this does not check the cached cards list, so it always sends a request. It
    * passes both the order's card and the whole order to OrderCardCallback.
    */
   public final void openOrderCard(MyOrderDetail.OrderInfo orderInfo) {
      MyOrderDetail.Card card = orderInfo.getCard();
      Activity mActivity = this.getMActivity();
      if (mActivity != null) {
         Object proxy = ApiClient.INSTANCE.getService(ApiService.class).getMyCard().compose(SchedulerTransformer.instance).compose(ResponseTransformer.instance).as(((HomeActivity)mActivity).autoDisposeOnDestroy());
         ((FlowableSubscribeProxy)proxy).subscribe(new OrderCardCallback(mActivity, mActivity, false, true, this, card, orderInfo));
      }

   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      this.context = this.getContext();
   }

   @Override
   public void onDetach() {
      // Clearing context before super turns any later loadOrders call into a no-op.
      this.context = null;
      super.onDetach();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // clearViewCache runs after the base class has finished its destroy work.
      this.clearViewCache();
   }

   @Override
   public void loadData() {
   }

   /**
    * Posts the ids as a JSON body built by the host BaseActivity, for example {"order_id":
    * orderId, "card_id": cardId}. ActionCallback receives both ids and the fragment.
    */
   public static final void bindCardToOrder(OrderFragment fragment, String orderId, String cardId) {
      Activity mActivity = fragment.getMActivity();
      if (mActivity != null) {
         JSONObject data = new JSONObject();
         data.put("order_id", orderId);
         data.put("card_id", cardId);
         BaseActivity activity = (BaseActivity)mActivity;
         Object proxy = ApiClient.INSTANCE.getService(ApiService.class).bindCard(activity.toJsonBody(data)).compose(SchedulerTransformer.instance).compose(ResponseTransformer.instance).as(activity.autoDisposeOnDestroy());
         ((FlowableSubscribeProxy)proxy).subscribe(new ActionCallback(mActivity, mActivity, true, true, fragment, orderId, cardId));
      }

   }

   // Accessors used by the listeners and request callbacks of this package.
   public static final OrderListAdapter getAdapter(OrderFragment fragment) {
      return fragment.adapter;
   }

   public static final ArrayList getCards(OrderFragment fragment) {
      return fragment.cards;
   }

   public static final int getPageNo(OrderFragment fragment) {
      return fragment.pageNo;
   }

   public static final void setPageNo(OrderFragment fragment, int value) {
      fragment.pageNo = value;
   }

   public static final int getTotalPage(OrderFragment fragment) {
      return fragment.totalPage;
   }

   public static final void setTotalPage(OrderFragment fragment, int value) {
      fragment.totalPage = value;
   }

   public static final void refreshOrders(OrderFragment fragment, boolean isRefresh) {
      fragment.loadOrders(isRefresh);
   }

   public static final void fetchMyCard(OrderFragment fragment) {
      fragment.getMyCard();
   }

   public static final MyRefreshLayout getRefreshLayout(OrderFragment fragment) {
      return fragment.refreshLayout;
   }

   /**
    * A full reload: goes back to page 1, then requests it with refresh set to true.
    */
   public static final void resetAndReload(OrderFragment fragment) {
      fragment.pageNo = 1;
      fragment.loadOrders(true);
   }

   @Override
   public void clearViewCache() {
      HashMap extras = this.extras;
      if (extras != null) {
         extras.clear();
      }

   }
}
