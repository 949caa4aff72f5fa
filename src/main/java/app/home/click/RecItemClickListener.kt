/*
 * Opens the product detail screen for the product in a recommendation row, looked up by the row's
 * adapter position at click time.
 */
package app.home.click

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.clipboard.PushConfig
import com.syrator.model.ProductDetail
import com.syrator.module.home.view.RecView

class RecItemClickListener(private val holder: RecView.RecAdapter.RecHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Without a valid adapter position there is no item to open, so the click does nothing.
        if (holder.adapterPosition == RecyclerView.NO_POSITION) return
        val rec = holder.adapter!!.mDatas[holder.adapterPosition] as ProductDetail
        val activity = holder.itemView.context as Activity
        PushConfig.openProductDetail(activity, rec.item_id, rec.platform, false, 0)
    }
}
