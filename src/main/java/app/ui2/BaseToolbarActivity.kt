/*
 * Adds a toolbar layer over the binding activity: initView finds R.id.toolbar and an optional
 * R.id.toolbar_title, installs the toolbar as the support action bar with an up arrow, and
 * onOptionsItemSelected finishes on that arrow. The helpers need initView to have run, since
 * toolbar is lateinit.
 */
package app.ui2

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.drawable.DrawableCompat
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import com.tordadex.xmy_client.R

open class BaseToolbarActivity<VB : ViewBinding> : BaseBindingActivity<VB>() {
    lateinit var toolbar: Toolbar
    var titleView: TextView? = null

    /**
     * Hides the action bar's own title and shows the text in the custom title view; without that
     * view only the hiding happens.
     */
    protected fun setToolbarTitle(title: String) {
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowTitleEnabled(false)
        }

        if (titleView != null) {
            titleView!!.text = title
            titleView!!.setTextColor(Color.parseColor("#333333"))
            titleView!!.visibility = View.VISIBLE
        }
    }

    fun tintNavigationIconBlack() {
        val black: Int = Color.parseColor("#000000") // 黑色
        val navIcon = toolbar.navigationIcon
        if (navIcon != null) {
            // mutate keeps the tint from reaching other drawables sharing the same state.
            val drawable = navIcon.mutate()
            DrawableCompat.setTint(drawable, black)
            DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_IN)
        }
    }

    fun setToolbarBackgroundWhite() {
        val white: Int = Color.parseColor("#FFFFFF") // 白色
        toolbar.setBackgroundColor(white)
        // 同步设置父容器背景色
        val parent = toolbar.parent as? AppBarLayout
        parent?.setBackgroundColor(white)
    }

    /**
     * Final, so subclasses cannot change up-arrow handling; other ids go to the superclass.
     */
    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun initView() {
        super.initView()
        // Runs after the binding root is set, so both ids are looked up in the inflated layout.
        toolbar = findViewById(R.id.toolbar)
        titleView = findViewById<TextView>(R.id.toolbar_title)
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
    }
}
