/*
 * Supplies ViewPager2 with one AgreementPageFragment per AgreementItem, built only from that
 * item's HTML content; the title is not read here.
 */
package com.tordadex.xmy_client.component.agreement

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class AgreementPagerAdapter(
    fragmentActivity: FragmentActivity,
    private val items: List<AgreementItem>
) : FragmentStateAdapter(fragmentActivity) {

    data class AgreementItem(
        val title: String,
        val htmlContent: String
    )

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment {
        // ViewPager2 asks only for positions below getItemCount, so this index stays within the
        // list.
        val item = items[position]
        return AgreementPageFragment.newInstance(item.htmlContent)
    }
}
