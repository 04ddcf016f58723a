/*
 * Main host screen: four tabs, each built from a title and an icon array, sit in an indicator
 * linked to a pager that only code can switch. The starting tab comes from the selected_tab extra,
 * and onNewIntent switches tabs for later intents. A back press first returns to tab 0, and the
 * app exits only on two presses within one second. onCreate also logs the SHA-256 digest of the
 * first signing certificate as hex.
 */
package com.tordadex.xmy_client.component.main

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import app.ui2.BaseBindingActivity
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.databinding.ActivityMainBinding
import com.tordadex.xmy_client.databinding.ItemTabBinding
import app.pager.MainPagerAdapter
import app.tablayout.ViewPagerTabSync
import statusbar.StatusBarHelper
import java.security.MessageDigest

class MainActivity : BaseBindingActivity<ActivityMainBinding>() {

    companion object {
        val TAB_TITLES = intArrayOf(
            R.string.home,
            R.string.service,
            R.string.shopping_mall,
            R.string.my
        )

        val TAB_ICONS = intArrayOf(
            R.drawable.selector_tab_home,
            R.drawable.selector_tab_service,
            R.drawable.selector_tab_shopping_mall,
            R.drawable.selector_tab_my,
        )
    }

    override fun initData() {
        super.initData()
        // 1、 TabLayout初始化
        for (i in TAB_TITLES.indices) {
            val item = ItemTabBinding.inflate(layoutInflater)
            item.content.setText(TAB_TITLES[i])
            item.icon.setImageResource(TAB_ICONS[i])

            binding.indicator.addView(item.root)
        }
        // 2、 ViewPager初始化
        binding.pager.apply {
            //isUserInputEnabled：是否允许用户通过手势滑动切换页面。false 表示禁止用户左右滑动切换，只允许通过 App 代码设置切换
            isUserInputEnabled = false
            adapter = MainPagerAdapter(this@MainActivity)
        }

        // 3、 ViewPager 与 TabLayout 绑定
        ViewPagerTabSync(binding.pager, binding.indicator)
        // Falls back to the first tab when the launching intent has no selected_tab extra.
        binding.indicator.setCurrentItem(intent.getIntExtra("selected_tab", 0), true, true)
    }




    override fun initView() {
        super.initView()
        StatusBarHelper.setup(this);
    }

    private var lastBackPressTime: Long = 0
    private fun handleBackPress() {
        val currentTime = System.currentTimeMillis()
        // lastBackPressTime starts at 0, so the first press always shows the toast. Example: a
        // press at 5000 ms stores 5000; a press at 5600 (600, not over 1000) finishes, while one
        // at 6200 (1200) shows the toast again and resets the window.
        if (currentTime - lastBackPressTime > 1000) {
            // 第一次按返回键，显示提示
            showToast(R.string.quit_confirm)
            lastBackPressTime = currentTime
        } else {
            // 第二次按返回键，退出应用
            finish()
        }
    }

    override fun onBackPressed() {
        if(binding.pager.currentItem == 0) {
            handleBackPress()
        } else {
            // Switching to tab 0 and then calling handleBackPress makes this press count as a
            // first press, unless a press within the last second has already armed the exit.
            binding.pager.currentItem = 0
            // 在返回到第一个 Tab 时， 再按一次退出
            handleBackPress()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        //debug SHA-256签名
        super.onCreate(savedInstanceState)
        // 以下打印应用签名
        try {
            val packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
            val signatures = packageInfo.signatures
            val signature = signatures[0]
            val md = MessageDigest.getInstance("SHA-256")
            // The digest is 32 bytes and is printed as 64 hex characters. An empty or null
            // signature array throws here, and the catch logs the error.
            val digest = md.digest(signature.toByteArray())

            val hexString = StringBuilder()
            for (byte in digest) {
                // Masking with 0xFF maps a negative byte into 0 to 255, so -1 prints as ff rather
                // than ffffffff. Single digits get a leading zero, so 5 prints as 05.
                val hex = Integer.toHexString(0xFF and byte.toInt())
                if (hex.length == 1) hexString.append('0')
                hexString.append(hex)
            }

            Log.e("SignatureUtils", "应用签名: $hexString")
        } catch (e: Exception) {
            Log.e("SignatureUtils", "获取签名失败: ${e.message}")
        }
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Log.d("MainActivity", "onNewIntent - 收到新的Intent: $intent")
        // 更新当前的 Intent
        setIntent(intent)
        intent?.let { newIntent ->
            val selectedTab = newIntent.getIntExtra("selected_tab", -1)
            // -1 marks an intent without the extra, and such an intent leaves the current tab
            // unchanged.
            if (selectedTab != -1) {
                Log.d("MainActivity", "onNewIntent - 切换到tab: $selectedTab")
                //常用 Tab 索引值:0 首页 1 服务 2 商城 3 我的
                binding.pager.currentItem = selectedTab
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }


}
