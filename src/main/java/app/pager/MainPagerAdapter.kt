/*
 * Supplies the four main pages to a FragmentStateAdapter, giving the Service page at position 1 a
 * changing item id. Setting pendingStoreSwitch stores the flag and moves to a new id, and the next
 * createFragment for position 1 passes the flag in its arguments and clears it.
 */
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
    private val pageCount = 4
    private var storeSwitch = false
    /**
     * Starts at 1 and grows by 4: 1, 5, 9 and so on, never 0, 2 or 3, which are the other pages'
     * ids.
     */
    private var servicePageId = 1L
    // 下次创建ServiceFragment时是否切换到商店页，使用一次后重置
    var pendingStoreSwitch: Boolean
        get() = storeSwitch
        set(value) {
            storeSwitch = value
            // A new id for the Service page, so the notifyItemChanged(1) that follows replaces a ServiceFragment
            // already made with a new one that reads the flag.
            servicePageId += pageCount
        }

    override fun getItemId(position: Int): Long = if (position == 1) servicePageId else position.toLong()

    override fun containsItem(itemId: Long): Boolean = itemId == servicePageId || itemId == 0L || itemId == 2L || itemId == 3L

    override fun getItemCount(): Int = pageCount

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> HomeFragment().apply { arguments = Bundle() }
            2 -> ShoppingMallFragment().apply { arguments = Bundle() }
            1 -> {
                // Read first, then reset through storeSwitch rather than the setter, so the reset
                // does not change the id again.
                val shouldSwitchToStore = pendingStoreSwitch
                ServiceFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("switch_to_store", shouldSwitchToStore)
                    }
                }.also { storeSwitch = false }
            }
            3 -> MyFragment().apply { arguments = Bundle() }
            else -> HomeFragment().apply { arguments = Bundle() }
        }
    }
}
