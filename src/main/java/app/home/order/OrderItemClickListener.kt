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
        var adapter = holder.adapter!!
        var data = adapter.mDatas
        var adapterPosition = holder.adapterPosition
        // A row being removed or not yet laid out has no position (-1); its tap is ignored.
        if (adapterPosition == RecyclerView.NO_POSITION) return
        var orderInfo = data[adapterPosition.toInt()] as MyOrderDetail.OrderInfo
        var pushConfig = PushConfig
        var fragment = itemView?.context

        var platformId = orderInfo.platform
        var openDetailWith = false
        val item_id = orderInfo.item_id

        // A null itemView or a context that is not an Activity makes this cast throw.
        pushConfig.openProductDetail(fragment as Activity, item_id, platformId, openDetailWith, 0)
    }
}
