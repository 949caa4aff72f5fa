package app.home

import android.view.View
import c.h.a.b.b.a.f
import c.h.a.b.b.c.e
import com.syrator.module.home.HomeActivity

class HomeRefreshListener(private val view: View) : e {

    /**
     * Forwards to HomeActivity.loadNextPage. The view must belong to that activity.
     */
    override fun b(refreshLayout: f) {
        (view.context as HomeActivity).loadNextPage()
    }
}
