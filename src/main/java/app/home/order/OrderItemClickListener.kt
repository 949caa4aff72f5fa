/*
 * Opens the product detail page for a tapped order row, using the order's item id and platform.
 */
package app.home.order

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.clipboard.PushConfig
import com.syrator.model.MyOrderDetail

class OrderItemClickListener(
    private val holder: OrderListAdapter.OrderViewHolder,
    private val itemView: View?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val adapter = holder.adapter!!
        val data = adapter.mDatas
        val adapterPosition = holder.adapterPosition
        // A row being removed or not yet laid out has no position (-1); its tap is ignored.
        if (adapterPosition == RecyclerView.NO_POSITION) return
        val orderInfo = data[adapterPosition] as MyOrderDetail.OrderInfo
        // The itemView's context must be an Activity, and a null itemView makes the cast below
        // throw.
        val context = itemView?.context

        // The fixed extra arguments false and 0 are passed unchanged for every order.
        PushConfig.openProductDetail(context as Activity, orderInfo.item_id, orderInfo.platform, false, 0)
    }
}
