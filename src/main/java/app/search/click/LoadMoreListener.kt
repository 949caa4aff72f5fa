package app.search.click

import android.content.Context
import c.h.a.b.b.a.f_2
import c.h.a.b.b.c.e_2
import com.syrator.module.search.SearchActivity
import com.syrator.module.search.view.SearchResultView

class LoadMoreListener(private val resultView: SearchResultView, val context: Context) : e_2 {
    override fun b(refreshLayout: f_2) {
        val query = resultView.searchInfo
        if (query != null) {
            val filterInfo = resultView.filterBar.filterInfo
            // The page is incremented before the search, so the request asks for the next page,
            // e.g. 2 becomes 3.
            filterInfo.page++
            (context as SearchActivity).performSearch(query, true)
        } else {
            resultView.refreshLayout.a()
        }
    }
}
