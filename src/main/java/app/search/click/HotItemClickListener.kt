/*
 * Opens the detail page for a clicked hot-result row, reading the product from the adapter's
 * mDatas at the holder's current position.
 */
package app.search.click

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.clipboard.PushConfig
import com.syrator.model.ProductDetail
import com.syrator.module.search.view.HotResultView

class HotItemClickListener(val holder: HotResultView.HotResultAdapter.HotResultViewHolder, val view: View) : View.OnClickListener {
    override fun onClick(clickedView: View?) {
        // Clicks on a row with no adapter position are ignored.
        if (holder.adapterPosition == RecyclerView.NO_POSITION) return
        val detail = holder.adapter!!.mDatas[holder.adapterPosition] as ProductDetail

        // The Activity comes from the view given at construction, not from the clicked view.
        PushConfig.openDetail(
            view.context as Activity,
            detail.item_id,
            detail.platform,
            false
        )
    }

}
