/*
 * Pull-to-refresh reruns the current query from the first page with false as the flag, using the
 * same filter bar page that LoadMoreListener advances.
 */
package app.search.click

import android.content.Context
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.syrator.module.search.SearchActivity
import com.syrator.module.search.view.SearchResultView

class RefreshListener(private val resultView: SearchResultView, val context: Context) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        val query = resultView.searchInfo
        if (query != null) {
            val filterInfo = resultView.filterBar.filterInfo
            // Resetting to 1 discards any pages added by earlier load-more calls.
            filterInfo.page = 1
            (context as SearchActivity).performSearch(query, false)
        } else {
            // With no query there is nothing to reload, so only finishRefresh runs.
            resultView.refreshLayout.finishRefresh()
        }
    }
}
