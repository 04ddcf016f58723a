/*
 * Base activity that reapplies ScreenAdapter in onCreate, onResume and on configuration change,
 * then after creation calls the initView, initData and initListener hooks, in that order, for
 * subclasses to fill in.
 */
package app.ui2

import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import app.location.core.ScreenAdapter

open class BaseActivity : AppCompatActivity() {
    
    /**
     * onPostCreate runs after onCreate and onStart, so content set by subclasses in onCreate
     * already exists when the hooks look up views.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        initView()
        initData()
        initListener()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 在setContentView之前适配屏幕
        ScreenAdapter.adaptScreen(this)
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // 在恢复时重新适配屏幕，确保设置生效
        ScreenAdapter.adaptScreen(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // 屏幕方向或大小变化时重新适配
        ScreenAdapter.adaptScreen(this)
        Log.d("BaseActivity", "配置变化，重新设置屏幕适配")
    }

    open fun initView() {
    }

    open fun initListener() {
    }

    open fun initData() {
    }
}
