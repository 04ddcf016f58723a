/*
 * Restyles a custom tab layout's tab text as selected or unselected whenever the selection
 * changes; reselecting a tab changes nothing.
 */
package app.tabs

import com.google.android.material.tabs.TabLayout
import com.tordadex.xmy_client.component.custom.CustomTabLayout

class TabSelectionListener(private val tabLayout: CustomTabLayout) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tabLayout.updateTabTextStyle(tab, true)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tabLayout.updateTabTextStyle(tab, false)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
