package app.adapter

import android.view.View

/**
 * Hands a row click to the adapter's item listener; rows without one ignore the click.
 */
class HolderClickListener(val holder: DataAdapter.ItemViewHolder, val view: View) : View.OnClickListener{

    override fun onClick(v: View?) {
        val listener = holder.mItemListener
        if (listener != null) {
            listener.onItemClick(holder, view)
        }
    }
}
