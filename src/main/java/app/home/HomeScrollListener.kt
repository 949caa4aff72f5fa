/*
 * Switches the main tab icon by scroll position relative to the recommendation view.
 */
package app.home

import android.view.View
import androidx.core.widget.NestedScrollView
import com.syrator.module.home.HomeActivity

class HomeScrollListener(
    private val view: View,
    private val fragment: HomeFragment
) : NestedScrollView.OnScrollChangeListener {

    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // Past recView's top, such as scrollY 900 with top 800, it passes false; at or above the
        // top it passes true.
        if (scrollY > fragment.getRecView().top) {
            (view.context as HomeActivity).updateMainTabIcon(false)
        } else {
            (view.context as HomeActivity).updateMainTabIcon(true)
        }
    }
}
