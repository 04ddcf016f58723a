/*
 * Supplies one page per entry of the activity's timeUnitLabels. Positions 0, 1 and 2 create day,
 * week and month fragments, and any other position falls back to a day fragment.
 */
package com.tordadex.xmy_client.component.smart_bed_belt

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class IxreTroPagerAdapter(private val activity: IxreTroActivity) :
    FragmentStateAdapter(activity) {

    override fun getItemCount() = activity.timeUnitLabels.size

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> IxreTroDayFragment()
            1 -> IxreTroWeekFragment()
            2 -> IxreTroMonthFragment()
            else -> IxreTroDayFragment()
        }
    }
}
