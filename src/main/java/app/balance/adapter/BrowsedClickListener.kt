/*
 * Handles a tap on one row of the browsed list. In the adapter's edit mode, the tap flips that
 * row's selected flag and redraws only that row; otherwise it opens the product detail page for
 * the row's item.
 */
package app.balance.adapter

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.clipboard.PushConfig

class BrowsedClickListener(private val holder: BrowsedAdapter.BrowsedViewHolder,
                     private val itemView: View): View.OnClickListener{

    override fun onClick(v: View?) {
        val adapter = holder.adapter as BrowsedAdapter
        // A row being removed or not yet laid out has no position (-1); its tap is ignored.
        if (holder.adapterPosition == RecyclerView.NO_POSITION) return
        if (adapter.editMode){
            val browsed = adapter.mDatas.get(holder.adapterPosition)
            browsed.selected = !browsed.selected

            adapter.notifyItemChanged(holder.adapterPosition)

        } else {
            val browsed = adapter.mDatas.get(holder.adapterPosition)
            // The view's context must be an Activity, or the cast throws.
            PushConfig.openProductDetail(itemView.context as Activity,
                browsed.item_id, browsed.product_info.platform, false, 0)
        }
    }
}
