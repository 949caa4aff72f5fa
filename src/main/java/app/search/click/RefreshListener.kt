package app.search.click

import android.content.Context
import c.h.a.b.b.a.f_2
import c.h.a.b.b.c.g_2
import com.syrator.module.search.SearchActivity
import com.syrator.module.search.view.SearchResultView

class RefreshListener(private val resultView: SearchResultView, val context: Context) : g_2 {
    override fun a(refreshLayout: f_2) {
        val query = resultView.searchInfo
        if (query != null) {
            val filterInfo = resultView.filterBar.filterInfo
            // Refresh restarts paging at page 1, undoing increments made by load-more.
            filterInfo.page = 1
            (context as SearchActivity).performSearch(query, false)
        } else {
            // With no query there is nothing to reload, so only refreshLayout.c() runs.
            resultView.refreshLayout.c()
        }
    }
}
