package app.balance.adapter

import android.app.Activity
import android.view.View
import app.clipboard.PushConfig

class BrowsedClickListener(private val holder: BrowsedAdapter.BrowsedViewHolder,
                     private val itemView: View): View.OnClickListener{

    /**
     * The item is looked up by the holder's adapter position at click time. In edit mode a click
     * toggles its selection; otherwise it opens the product.
     */
    override fun onClick(v: View?) {
        val adapter = holder.adapter
        if (adapter.getEditMode()){
            val browsed = adapter.getMDatas().get(holder.adapterPosition)
            browsed.setSelected(!browsed.selected)

            holder.adapter.refreshSelection(holder.adapterPosition)

        } else {
            val browsed = adapter.getMDatas().get(holder.adapterPosition)
            PushConfig.openProduct(itemView.context as Activity,
                browsed.item_id, browsed.getProduct_info().getPlatform(), false)
        }
    }
}
