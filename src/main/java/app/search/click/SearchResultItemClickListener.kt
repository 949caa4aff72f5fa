/*
 * Opens the detail page for a clicked search result, reading the product from the adapter's mDatas
 * at the holder's current position.
 */
package app.search.click

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.clipboard.PushConfig
import com.syrator.model.ProductDetail
import com.syrator.module.search.view.SearchResultView

class SearchResultItemClickListener(val holder: SearchResultView.SearchResultAdapter.ProductViewHolder, val view: View) : View.OnClickListener {
    override fun onClick(clickedView: View?) {
        // A holder with no adapter position ignores the click.
        if (holder.adapterPosition == RecyclerView.NO_POSITION) return
        val detail = holder.adapter!!.mDatas[holder.adapterPosition] as ProductDetail
        PushConfig.openDetail(
            view.context as Activity,
            detail.item_id,
            detail.platform,
            false
        )
    }
}
