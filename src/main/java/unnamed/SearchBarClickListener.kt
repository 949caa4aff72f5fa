/*
 * Handles search bar clicks. Kind 0 finishes the target activity. Kind 1 reads the target
 * SearchBarView's input and hands the text to the listener's activity.
 */
package unnamed

import android.app.Activity
import android.text.TextUtils
import android.view.View
import app.navigation.search.ShowHotResultsListener
import com.syrator.widget.SearchBarView

// kind 0 closes the hosting activity, kind 1 submits the search bar's text
class SearchBarClickListener(val kind: Int, val target: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (this.kind) {
            0 -> return (this.target as Activity).finish()
            1 -> {
                val editText = SearchBarView.getEtInput(this.target as SearchBarView)
                val searchKey = editText.text.toString()
                // Empty text is ignored, but text made only of spaces is not empty and still gets
                // searched.
                if (!TextUtils.isEmpty(searchKey)) {
                    val searchListener =
                        SearchBarView.getSearchListener(this.target)
                    // If no listener is set, the text is dropped; a listener that is not a
                    // ShowHotResultsListener throws ClassCastException.
                    if (searchListener != null) {
                        (searchListener as ShowHotResultsListener).activity.searchKeyword(searchKey)
                    }
                }

            }
            else -> throw NullPointerException()
        }

    }
}
