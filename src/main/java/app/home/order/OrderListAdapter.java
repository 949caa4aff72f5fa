/*
 * Fills the rows of the order list from order records. createHolder inflates the row layout and
 * wraps it in an OrderViewHolder, which looks up each child view once. onBindViewHolder then
 * writes the date, order id, cover, title, platform-labelled price, commission and status for the
 * record at that position. After that it sets the card area from the status text and the record's
 * card. Only pending-receipt orders without a used card show an arrow and get a click listener
 * that opens the card flow on the owning OrderFragment. cardSize is shared by every row, and
 * setCardSize redraws the whole list.
 */
package app.home.order;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.DataAdapter;
import app.home.OrderFragment;
import app.image.ImageLoaderKt;

import com.syrator.R;
import com.syrator.model.MyOrderDetail;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class OrderListAdapter extends DataAdapter<MyOrderDetail.OrderInfo, DataAdapter.ItemViewHolder> {
    public final OrderFragment orderFragment;
    /**
     * Count of available cards shown on pending rows; it is 0 until setCardSize is called.
     */
    public int cardSize;

    public final OrderFragment getOrderFragment() {
        return this.orderFragment;
    }

    public final void setCardSize(int size) {
        this.cardSize = size;
        // Every row is redrawn, because each pending row's card text includes this count.
        this.notifyDataSetChanged();
    }

    @Override
    public DataAdapter.ItemViewHolder createHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            throw null;
        }

        // attachToRoot is false because the RecyclerView attaches the row itself; attaching it
        // here would add it to the parent twice.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_order, parent, false);
                Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare\u2026ome_order, parent, false)");
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DataAdapter.ItemViewHolder holder, int position) {
        if (holder == null) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            throw null;
        }

        // The cast holds because createHolder only ever returns OrderViewHolder instances.
        OrderViewHolder myViewHoder = (OrderViewHolder)holder;
        MyOrderDetail.OrderInfo detail = this.getMDatas().get(position);
        TextView tvDate = myViewHoder.tvDate;
        Intrinsics.checkExpressionValueIsNotNull(tvDate, "myViewHoder.tvDate");
        tvDate.setText(detail.getCreate_at());

        TextView tvOrderId = myViewHoder.tvOrderId;
        tvOrderId.setText(new StringBuilder("订单号：").append(detail.getOrder_id())
                .toString());

        ImageView ivLogo = myViewHoder.ivLogo;
        Intrinsics.checkExpressionValueIsNotNull(ivLogo, "myViewHoder.ivLogo");
        ImageView logoView = myViewHoder.ivLogo;
        Intrinsics.checkExpressionValueIsNotNull(logoView, "myViewHoder.ivLogo");
        Context context = logoView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "myViewHoder.ivLogo.context");
        ImageLoaderKt.load(ivLogo, context, detail.getCover(), R.mipmap.qxt_yjz_xiao1);
        TextView tvName = myViewHoder.tvName;
        Intrinsics.checkExpressionValueIsNotNull(tvName, "myViewHoder.tvName");
        tvName.setText(detail.getTitle());

        // Platform 1 and 2 are named, any other value is shown as the third shop
        if (detail.getPlatform() == 1) {
            TextView tvPrice = myViewHoder.tvPrice;
            tvPrice.setText(new StringBuilder("淘宝价 ¥")
                    .append(detail.getZk_final_price()).toString());
        } else if (detail.getPlatform() == 2) {
            TextView tvPrice = myViewHoder.tvPrice;
            tvPrice.setText(new StringBuilder("拼多多 ¥")
                    .append(detail.getZk_final_price()).toString());
        } else {
            TextView tvPrice = myViewHoder.tvPrice;
            tvPrice.setText(new StringBuilder("唯品会 ¥")
                    .append(detail.getZk_final_price()).toString());
        }

        TextView tvRebatePrice = myViewHoder.tvRebatePrice;
        Intrinsics.checkExpressionValueIsNotNull(tvRebatePrice, "myViewHoder.tvRebatePrice");
        tvRebatePrice.setText(detail.getCommission());
        TextView tvOrderStatus = myViewHoder.tvOrderStatus;
        Intrinsics.checkExpressionValueIsNotNull(tvOrderStatus, "myViewHoder.tvOrderStatus");
        tvOrderStatus.setText(detail.getStatus());
        // The card is read once here and used by the completed and expired branches; the pending
        // branch reads getCard again.
        MyOrderDetail.Card card = detail.getCard();
        // Statuses are matched by case-sensitive substring, in the order pending, completed,
        // expired, and the first match wins. When none matches, only the status text above is set
        // and the colours, arrow and card area are left unchanged.
        if (kotlin.text.StringsKt.contains(detail.getStatus(), "等待收货", false)) {
            tvOrderStatus = myViewHoder.tvOrderStatus;
            Intrinsics.checkExpressionValueIsNotNull(tvOrderStatus, "myViewHoder.tvOrderStatus");
            tvOrderStatus.setTextColor(Color.parseColor("#FF3333"));
            TextView statusView = myViewHoder.tvCardInfo;
            Intrinsics.checkExpressionValueIsNotNull(statusView, "myViewHoder.tvCardInfo");
            statusView.setTextColor(Color.parseColor("#FF3609"));
            // Only a card with used equal to 1 counts as used. A null card or any other used value
            // takes the else branch and stays selectable.
            if (detail.getCard() != null && detail.getCard().getUsed() == 1) {
                ImageView arrowView = myViewHoder.ivArrow;
                Intrinsics.checkExpressionValueIsNotNull(arrowView, "myViewHoder.ivArrow");
                arrowView.setVisibility(View.GONE);
                statusView = myViewHoder.tvCardInfo;
                Intrinsics.checkExpressionValueIsNotNull(statusView, "myViewHoder.tvCardInfo");
                statusView.setText(detail.getCard().getInfo());
                // Holders are recycled, so the listener must be cleared; otherwise a row that was
                // bound earlier as selectable would keep the old order's listener.
                myViewHoder.llCard.setOnClickListener(null);
            } else {
                ImageView arrowView = myViewHoder.ivArrow;
                Intrinsics.checkExpressionValueIsNotNull(arrowView, "myViewHoder.ivArrow");
                arrowView.setVisibility(View.VISIBLE);

                statusView = myViewHoder.tvCardInfo;
                Intrinsics.checkExpressionValueIsNotNull(statusView, "myViewHoder.tvCardInfo");
                // For example, a cardSize of 3 shows 3 followed by the fixed suffix.
                statusView.setText(this.cardSize + "张可用");
                // A new listener is created on each bind so it holds this row's current order; a
                // recycled holder therefore never opens the order it showed before.
                myViewHoder.llCard.setOnClickListener(new OrderCardClickListener(this, detail));
            }
        } else if (kotlin.text.StringsKt.contains(detail.getStatus(), "交易成功", false)) {
            tvOrderStatus = myViewHoder.tvOrderStatus;
            Intrinsics.checkExpressionValueIsNotNull(tvOrderStatus, "myViewHoder.tvOrderStatus");
            // Completed orders never accept clicks on the card area; only the card text and colour
            // depend on whether the card was used.
            tvOrderStatus.setTextColor(Color.parseColor("#70CD6A"));
            myViewHoder.llCard.setOnClickListener(null);
            ImageView arrowView = myViewHoder.ivArrow;
            Intrinsics.checkExpressionValueIsNotNull(arrowView, "myViewHoder.ivArrow");
            arrowView.setVisibility(View.GONE);
            if (card != null && card.getUsed() == 1) {
                TextView statusView = myViewHoder.tvCardInfo;
                Intrinsics.checkExpressionValueIsNotNull(statusView, "myViewHoder.tvCardInfo");
                statusView.setTextColor(Color.parseColor("#FF3609"));
                statusView = myViewHoder.tvCardInfo;
                Intrinsics.checkExpressionValueIsNotNull(statusView, "myViewHoder.tvCardInfo");
                statusView.setText(card.getInfo());
            } else {
                TextView statusView = myViewHoder.tvCardInfo;
                Intrinsics.checkExpressionValueIsNotNull(statusView, "myViewHoder.tvCardInfo");
                // When the card is missing or unused, the row shows the fixed label in grey.
                statusView.setText("不可使用");
                statusView = myViewHoder.tvCardInfo;
                Intrinsics.checkExpressionValueIsNotNull(statusView, "myViewHoder.tvCardInfo");
                statusView.setTextColor(Color.parseColor("#999999"));
            }
        } else if (kotlin.text.StringsKt.contains(detail.getStatus(), "已失效", false)) {
            // This branch handles the card area the same way as the completed branch; only the
            // status colour, grey here, differs.
            tvOrderStatus = myViewHoder.tvOrderStatus;
            Intrinsics.checkExpressionValueIsNotNull(tvOrderStatus, "myViewHoder.tvOrderStatus");
            tvOrderStatus.setTextColor(Color.parseColor("#999999"));
            myViewHoder.llCard.setOnClickListener(null);
            ImageView arrowView = myViewHoder.ivArrow;
            Intrinsics.checkExpressionValueIsNotNull(arrowView, "myViewHoder.ivArrow");
            arrowView.setVisibility(View.GONE);
            if (card != null && card.getUsed() == 1) {
                TextView statusView = myViewHoder.tvCardInfo;
                Intrinsics.checkExpressionValueIsNotNull(statusView, "myViewHoder.tvCardInfo");
                statusView.setText(card.getInfo());
                statusView = myViewHoder.tvCardInfo;
                Intrinsics.checkExpressionValueIsNotNull(statusView, "myViewHoder.tvCardInfo");
                statusView.setTextColor(Color.parseColor("#FF3609"));
            } else {
                TextView statusView = myViewHoder.tvCardInfo;
                Intrinsics.checkExpressionValueIsNotNull(statusView, "myViewHoder.tvCardInfo");
                statusView.setText("不可使用");
                statusView = myViewHoder.tvCardInfo;
                Intrinsics.checkExpressionValueIsNotNull(statusView, "myViewHoder.tvCardInfo");
                statusView.setTextColor(Color.parseColor("#999999"));
            }
        }

    }

    /**
     * Both arguments must be non-null; a null one fails the Kotlin check and throws.
     */
    public OrderListAdapter(OrderFragment orderFragment, ArrayList<MyOrderDetail.OrderInfo> datas) {
        super(datas);
        if (orderFragment == null) {
            Intrinsics.checkNotNullParameter(orderFragment, "orderFragment");
            throw null;
        } else if (datas == null) {
            Intrinsics.checkNotNullParameter(datas, "datas");
            throw null;
        } else {

            this.orderFragment = orderFragment;
        }
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter. The content-area click
     * listener is attached here instead of in onBindViewHolder, so it is set once per inflated row
     * and not on every bind.
     */
    public final class OrderViewHolder extends DataAdapter.ItemViewHolder {

        public final TextView tvDate;
        public final TextView tvOrderId;
        public final ImageView ivLogo;
        public final TextView tvName;
        public final TextView tvPrice;
        public final TextView tvRebatePrice;
        public final TextView tvOrderStatus;
        public final TextView tvCardInfo;
        public final ImageView ivArrow;
        public final LinearLayout llCard;
        public final LinearLayout llContent;

        public OrderViewHolder(View itemView) {
            super(itemView);
            if (itemView == null) {
                Intrinsics.checkNotNullParameter(itemView, "itemView");
                throw null;
            } else {
                // Every id must exist in the row layout; llContent is used right away, so if its
                // id is missing the constructor throws.
                this.tvDate = itemView.findViewById(com.syrator.R.id.tvDate);
                this.tvOrderId = itemView.findViewById(R.id.tvOrderId);
                this.ivLogo = itemView.findViewById(com.syrator.R.id.ivLogo);
                this.tvName = itemView.findViewById(R.id.tvName);
                this.tvPrice = itemView.findViewById(R.id.tvPrice);
                this.tvRebatePrice = itemView.findViewById(R.id.tvRebatePrice);
                this.tvOrderStatus = itemView.findViewById(R.id.tvOrderStatus);
                this.tvCardInfo = itemView.findViewById(R.id.tvCardInfo);
                this.ivArrow = itemView.findViewById(R.id.ivArrow);
                this.llCard = itemView.findViewById(R.id.llCard);
                this.llContent = itemView.findViewById(R.id.llContent);
                this.llContent.setOnClickListener(new app.home.order.OrderItemClickListener(this, itemView));
            }
        }
    }
}
