/*
 * Switches VeldevelPlayCenterActivity between its card and rules fragments when a tab is selected;
 * reselecting or leaving a tab does nothing.
 */
package app.ui.veldevel

import com.google.android.material.tabs.TabLayout
import com.syrator.module.veldevel.VeldevelPlayCenterActivity

class VeldevelTabListener(val activity: VeldevelPlayCenterActivity): TabLayout.BaseOnTabSelectedListener<TabLayout.Tab>{

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // The tag must be an Int or the cast throws; 0 picks the card fragment, and any other
        // value, such as 1, picks the rules fragment.
        if (tab.tag as Int == 0){
            VeldevelPlayCenterActivity.switchFragment(activity,
                VeldevelPlayCenterActivity.FRAGMENT_CARD)
        } else {
            VeldevelPlayCenterActivity.switchFragment(activity, VeldevelPlayCenterActivity.FRAGMENT_RULES)
        }
    }

}
