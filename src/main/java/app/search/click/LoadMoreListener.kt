/*
 * Loads the next page of search results by raising the filter bar's page and rerunning the current
 * query with true as the flag.
 */
package app.search.click

import android.content.Context
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.syrator.module.search.SearchActivity
import com.syrator.module.search.view.SearchResultView

class LoadMoreListener(private val resultView: SearchResultView, val context: Context) : OnLoadMoreListener {
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        val query = resultView.searchInfo
        if (query != null) {
            val filterInfo = resultView.filterBar.filterInfo
            // The page is raised before the search so the request asks for the next page; for
            // example, page 2 becomes 3, and RefreshListener sets it back to 1.
            filterInfo.page++
            (context as SearchActivity).performSearch(query, true)
        } else {
            resultView.refreshLayout.finishLoadMore()
        }
    }
}
