/*
 * Click handler for one order row's card area. A click hands that row's OrderInfo to the adapter's
 * OrderFragment through openOrderCard. Each bind creates a new instance that holds its own order.
 */
package app.home.order;

import android.view.View;

import com.syrator.model.MyOrderDetail;

public final class OrderCardClickListener implements View.OnClickListener {
    public final OrderListAdapter adapter;
    public final MyOrderDetail.OrderInfo orderInfo;

    @Override
    public void onClick(View v) {
        this.adapter.getOrderFragment().openOrderCard(this.orderInfo);
    }

    public OrderCardClickListener(OrderListAdapter adapter, MyOrderDetail.OrderInfo orderInfo) {
        this.adapter = adapter;
        this.orderInfo = orderInfo;
    }
}
