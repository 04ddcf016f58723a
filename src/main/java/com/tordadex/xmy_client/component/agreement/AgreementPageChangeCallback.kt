/*
 * Forwards each ViewPager2 page selection to WebViewActivity.showAgreement, passing the selected
 * index together with the full agreement list.
 */
package com.tordadex.xmy_client.component.agreement

import androidx.viewpager2.widget.ViewPager2

class AgreementPageChangeCallback(
    private val activity: WebViewActivity,
    private val items: List<AgreementPagerAdapter.AgreementItem>
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        activity.showAgreement(position, items)
    }
}
