/*
 * Opens the detail page for the product in the clicked recommendation row, found in the adapter's
 * mDatas at the holder's current position.
 */
package app.coupon.listener

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.clipboard.PushConfig
import com.syrator.module.product.view.RecView

class RecItemClickListener(private val holder: RecView.RecAdapter.RecHolder) : View.OnClickListener {
    override fun onClick(view: View?) {
        // NO_POSITION means the row has no current adapter position, so the click is ignored
        // instead of indexing mDatas with -1.
        if (holder.adapterPosition == RecyclerView.NO_POSITION) return
        val productDetail = holder.adapter.mDatas[holder.adapterPosition]
        PushConfig.openDetail(
            holder.adapter.recView.context as Activity,
            productDetail.item_id,
            productDetail.platform,
            false
        )
    }
}
