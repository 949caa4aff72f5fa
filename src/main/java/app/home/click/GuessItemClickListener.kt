/*
 * Opens the product detail screen for the product in a guess-list row, reading it from the adapter
 * data at the row's current position.
 */
package app.home.click

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.clipboard.PushConfig
import com.syrator.model.ProductDetail
import com.syrator.module.home.view.GuessView

class GuessItemClickListener(private val holder: GuessView.GuessAdapter.GuessViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A removed or rebinding row has no valid position to index mDatas with, so the click is
        // ignored.
        if (holder.adapterPosition == RecyclerView.NO_POSITION) return
        val productDetail = holder.adapter!!.mDatas[holder.adapterPosition] as ProductDetail
        val activity = holder.itemView.context as Activity
        PushConfig.openProductDetail(activity, productDetail.item_id, productDetail.platform, false, 0)
    }

}
