/*
 * Turns a load-more gesture on the refresh layout into a request for the next page on the
 * HomeActivity that owns the view.
 */
package app.home

import android.view.View
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.syrator.module.home.HomeActivity

class HomeLoadMoreListener(private val view: View) : OnLoadMoreListener {

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        (view.context as HomeActivity).loadNextPage()
    }
}
