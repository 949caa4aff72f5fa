/*
 * Opens the goods screen for the product in a list row. It uses the row's current adapter position
 * and takes the host Activity from the item view passed in.
 */
package app.sollenia.adapter

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.clipboard.PushConfig
import com.syrator.model.ProductDetail

class JiuItemClickListener(private val holder: ProductAdapter.ProductViewHolder, private val itemView: View) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // A row being removed reports NO_POSITION, which cannot index mDatas, so the click is
        // skipped.
        if (holder.adapterPosition == RecyclerView.NO_POSITION) return
        val productDetail = holder.adapter!!.mDatas[holder.adapterPosition] as ProductDetail
        val activity = itemView.context as Activity
        PushConfig.openGoods(activity, productDetail.item_id, productDetail.platform, false)
    }

}
