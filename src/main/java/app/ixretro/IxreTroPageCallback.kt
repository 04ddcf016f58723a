/*
 * When a ViewPager2 page becomes selected, this looks up the fragment for that position by its
 * tag. If it is the day, week or month fragment, it calls that fragment's loadData. Any exception
 * is logged and swallowed, so a failed load does not break the page switch.
 */
package app.ixretro

import android.util.Log
import androidx.viewpager2.widget.ViewPager2
import com.tordadex.xmy_client.component.smart_bed_belt.IxreTroActivity
import com.tordadex.xmy_client.component.smart_bed_belt.IxreTroDayFragment
import com.tordadex.xmy_client.component.smart_bed_belt.IxreTroMonthFragment
import com.tordadex.xmy_client.component.smart_bed_belt.IxreTroWeekFragment

class IxreTroPageCallback(
    private val activity: IxreTroActivity
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        try {
            val fragment =
                activity.supportFragmentManager.findFragmentByTag("f$position") // 使用findFragmentByTag获取当前页的Fragment
            Log.d(
                "IxreTroActivity",
                "切换到页面: $position, Fragment: ${fragment?.javaClass?.simpleName}"
            )
            when (fragment) {
                is IxreTroDayFragment -> {
                    Log.d("IxreTroActivity", "切换到日视图")
                    fragment.loadData()
                }

                is IxreTroWeekFragment -> {
                    Log.d("IxreTroActivity", "切换到周视图")
                    fragment.loadData()
                }

                is IxreTroMonthFragment -> {
                    Log.d("IxreTroActivity", "切换到月视图")
                    fragment.loadData()
                }
            }
        } catch (e: Exception) {
            Log.e("IxreTroActivity", "切换页面加载数据异常", e)
            e.printStackTrace()
        }
    }
}
