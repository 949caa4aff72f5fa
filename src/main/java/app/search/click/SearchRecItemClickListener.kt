/*
 * Opens the detail page for the product in a clicked search recommendation row, read from the
 * adapter's mDatas at the holder's current position.
 */
package app.search.click

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.clipboard.PushConfig
import com.syrator.model.ProductDetail
import com.syrator.module.search.view.SearchRecView

class SearchRecItemClickListener(private val holder: SearchRecView.SearchRecAdapter.SearchRecViewHolder) : View.OnClickListener {
    override fun onClick(view: View?) {
        // A holder with no adapter position ignores the click.
        if (holder.adapterPosition == RecyclerView.NO_POSITION) return
        val productDetail = holder.adapter!!.mDatas[holder.adapterPosition] as ProductDetail
        // The Activity is taken from the holder's own itemView.
        PushConfig.openDetail(
            holder.itemView.context as Activity,
            productDetail.item_id,
            productDetail.platform,
            false
        )
    }
}
