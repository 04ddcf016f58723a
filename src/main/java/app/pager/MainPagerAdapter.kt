package app.pager

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.tordadex.xmy_client.component.home.HomeFragment
import com.tordadex.xmy_client.component.my.MyFragment
import com.tordadex.xmy_client.component.service.ServiceFragment
import com.tordadex.xmy_client.component.shopping_mall.ShoppingMallFragment

class MainPagerAdapter(
    fragmentActivity: FragmentActivity
) : FragmentStateAdapter(fragmentActivity) {
    /**
     * Must match the cases 0 to 3 handled in createFragment.
     */
    private val pageCount = 4
    // 下次创建ServiceFragment时是否切换到商店页，使用一次后重置
    var pendingStoreSwitch: Boolean = false

    override fun getItemCount(): Int = pageCount

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> HomeFragment().apply { arguments = Bundle() }
            2 -> ShoppingMallFragment().apply { arguments = Bundle() }
            1 -> {
                // Read the flag before building the fragment and reset it afterwards, so only the
                // next ServiceFragment created gets true. Later recreations get false.
                val shouldSwitchToStore = pendingStoreSwitch
                ServiceFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("switch_to_store", shouldSwitchToStore)
                    }
                }.also { pendingStoreSwitch = false }
            }
            3 -> MyFragment().apply { arguments = Bundle() }
            else -> HomeFragment().apply { arguments = Bundle() }
        }
    }
}
