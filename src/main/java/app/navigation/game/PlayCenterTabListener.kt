/*
 * Switches PlayCenterActivity's fragment when a tab is selected, picking the fragment from the
 * tab's tag.
 */
package app.navigation.game

import com.google.android.material.tabs.TabLayout
import com.syrator.module.game.PlayCenterActivity

class PlayCenterTabListener(private val activity: PlayCenterActivity): TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // The tag must be an Int set on each tab; a null or non-Int tag throws here. Tag 0 opens
        // the card fragment, and any other value opens the rules fragment.
        when(tab.tag as Int) {
            0 -> PlayCenterActivity.switchFragment(activity, PlayCenterActivity.fragmentTypes.getFRAGMENT_CARD())
            else -> PlayCenterActivity.switchFragment(activity, PlayCenterActivity.fragmentTypes.getFRAGMENT_RULES())
        }
    }
}
