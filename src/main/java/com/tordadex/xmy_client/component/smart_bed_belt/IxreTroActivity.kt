/*
 * Shows a smart bed belt report screen for the device number passed in the launching intent. It
 * has day, week and month tabs over a pager that cannot be swiped. initData reads the device
 * number and fills the query date field with today's date. initListener sends taps on that date
 * through ClickDispatcher. initView sets up the toolbar, pager and tabs.
 */
package com.tordadex.xmy_client.component.smart_bed_belt

import app.click.ClickDispatcher
import app.ixretro.IxreTroPageCallback
import app.ui2.BaseToolbarActivity
import com.google.android.material.tabs.TabLayoutMediator
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.databinding.ActivityIxreTroBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class IxreTroActivity : BaseToolbarActivity<ActivityIxreTroBinding>() {

    companion object {
        const val DEFAULT_TAB_POSITION = 0
    }

    val timeUnitLabels = arrayOf("日", "周", "月")

    lateinit var deviceNo: String

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    override fun initData() {
        super.initData()

        // Without a deviceNo extra the screen finishes and returns, leaving deviceNo unassigned.
        val imei = intent.getStringExtra("deviceNo") ?: run {
            finish()
            return
        }
        deviceNo = imei

        binding.tvQueryDate.text = dateFormat.format(Calendar.getInstance().time)
    }

    override fun initListener() {
        super.initListener()
        binding.tvQueryDate.setOnClickListener(ClickDispatcher(this, 23))

    }

    override fun initView() {
        super.initView()

        setToolbarBackgroundWhite()
        tintNavigationIconBlack()


        setToolbarTitle(getString(R.string.smart_bed_belt_report))

        // With swiping off, pages change only by tapping tabs.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = IxreTroPagerAdapter(this)
        binding.viewPager.registerOnPageChangeCallback(IxreTroPageCallback(this))
        // position indexes timeUnitLabels, so more than three pages would go out of bounds.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = timeUnitLabels[position]
        }.attach()
    }
}
