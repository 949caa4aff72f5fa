/*
 * Handles clicks on three guess tabs, chosen by tabIndex 0, 1 or 2. If the chosen tab is not the
 * home activity's current guess tab, the listener swaps all three tab icons so that only the
 * chosen one shows its highlighted mipmap. It then asks the activity to load that tab's page.
 */
package unnamed

import android.view.View
import app.home.data.HomeApi
import com.syrator.R
import com.syrator.module.home.HomeActivity
import com.syrator.module.home.view.GuessView

// Highlights the clicked tab icon and loads its page unless it is already shown
class GuessTabClickListener(val tabIndex: Int, val guessView: Any?, val homeActivity: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (this.tabIndex) {
            0 -> {
                // Clicking the tab that is already current does nothing, so the page is not loaded
                // again.
                if ((this.homeActivity as HomeActivity).currentGuessTab != HomeApi.TAB_TB) {
                    (this.guessView as GuessView).tabTB.setImageResource(R.mipmap.tb1)
                    this.guessView.tabPDD.setImageResource(R.mipmap.pdd)
                    this.guessView.tabVip.setImageResource(R.mipmap.wph)
                    // The icons change before the page load starts, and loadPage gets the same tab
                    // constant that was checked above.
                    this.homeActivity.loadPage(HomeApi.TAB_TB)
                }
            }
            1 -> {
                // This branch works like tab 0, but the highlighted icon goes to tabPDD.
                if ((this.homeActivity as HomeActivity).currentGuessTab != HomeApi.TAB_PDD) {
                    (this.guessView as GuessView).tabTB.setImageResource(R.mipmap.tb)
                    this.guessView.tabPDD.setImageResource(R.mipmap.pdd1)
                    this.guessView.tabVip.setImageResource(R.mipmap.wph)
                    this.homeActivity.loadPage(HomeApi.TAB_PDD)
                }
            }
            2 -> {
                if ((this.homeActivity as HomeActivity).currentGuessTab != HomeApi.TAB_VIP) {
                    (this.guessView as GuessView).tabTB.setImageResource(R.mipmap.tb)
                    this.guessView.tabPDD.setImageResource(R.mipmap.pdd)
                    this.guessView.tabVip.setImageResource(R.mipmap.wph1)
                    this.homeActivity.loadPage(HomeApi.TAB_VIP)
                }
            }
            else -> throw NullPointerException()
        }
    }
}
