/*
 * Runs a search for the clicked suggestion by passing its suggestValue to the hosting
 * SearchActivity's searchKeyword.
 */
package app.search.click

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.syrator.model.SuggestInfo
import com.syrator.module.search.SearchActivity
import com.syrator.module.search.view.SuggestView

class SuggestItemClickListener(
    val holder: SuggestView.SuggestAdapter.SuggestViewHolder,
    val view: View
) : View.OnClickListener {

    override fun onClick(clickedView: View?) {
        if (holder.adapterPosition == RecyclerView.NO_POSITION) return
        // Each entry in mDatas is cast to SuggestInfo.
        val suggest = holder.adapter!!.mDatas[holder.adapterPosition] as SuggestInfo
        (view.context as SearchActivity).searchKeyword(suggest.suggestValue)
    }


}
