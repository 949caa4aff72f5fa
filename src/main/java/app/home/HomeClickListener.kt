/*
 * On tap, asks the fragment's HomeActivity to show the main fragment; the PlayHomeInfo argument is
 * not kept.
 */
package app.home

import android.view.View
import com.syrator.model.PlayHomeInfo
import com.syrator.module.home.HomeActivity

class HomeClickListener(
    private val fragment: PlayHomeFragment,
    info: PlayHomeInfo
) : View.OnClickListener {

    override fun onClick(v: View?) {
        (fragment.context as HomeActivity).showMainFragment()
    }
}
