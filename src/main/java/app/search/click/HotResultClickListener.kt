/*
 * Clicking a hot keyword makes the hosting SearchActivity apply it as the query, with false as the
 * second argument.
 */
package app.search.click

import android.view.View
import com.syrator.module.search.SearchActivity
import com.syrator.module.search.view.HotResultView

class HotResultClickListener(val resultView: HotResultView, val keyword: String
) : View.OnClickListener {

    override fun onClick(view: View?) {
        (resultView.context as SearchActivity).applyQuery(keyword, false)
    }
}
