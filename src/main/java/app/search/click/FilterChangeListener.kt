package app.search.click

import android.content.Context
import app.callback.OrderParamsListener
import app.model.OrderParams
import com.syrator.module.search.SearchActivity
import com.syrator.module.search.view.SearchResultView

class FilterChangeListener(val resultView: SearchResultView, val context: Context) : OrderParamsListener {
    override fun onOrderParams(filterInfo: OrderParams) {
        // A filter change reruns the current query with the same flag that refresh passes; with no
        // query, finishLoadMore is called instead.
        val query = resultView.searchInfo
        if (query != null) {
            (context as SearchActivity).performSearch(query, false)
        } else {
            resultView.refreshLayout.finishLoadMore()
        }
    }
}
