/*
 * Switching tabs resets the result view, sets the platform filter from the tab's tag and, when a
 * query exists, reruns it with false as the flag.
 */
package app.search.click

import com.google.android.material.tabs.TabLayout
import com.syrator.module.search.SearchActivity
import com.syrator.module.search.view.SearchResultView

class TabSelectedListener(private val resultView: SearchResultView) : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // The position comes from the tab's tag, not its index, so each tab must be tagged with an
        // Int.
        val position = tab.tag as Int
        // reset runs before the platform is set, so the new platform is applied after the reset.
        resultView.reset()
        // Tab position selects the platform filter
        when (position) {
            // Tag 0 maps to platform 1, tag 1 to platform 2 and tag 2 to platform 3; other tags
            // leave the platform unchanged.
            0 -> {
                resultView.filterInfo.platform = 1
            }
            1 -> {
                resultView.filterInfo.platform = 2
            }
            2 -> {
                resultView.filterInfo.platform = 3
            }
        }

        val query = resultView.searchInfo
        // Without a query, only the filter changes and no search runs.
        if (query != null) {
            val activity = resultView.context as SearchActivity
            activity.performSearch(query, false)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }
}
