/*
 * Inflates the subclass's generic view binding by reflection and sets its root as content, before
 * onPostCreate runs the view hooks.
 */
package app.ui2

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.tordadex.superui.util.ReflectUtil

open class BaseBindingActivity<VB : ViewBinding> : ThemeActivity() {
    lateinit var binding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ReflectUtil.inflateBindingWithGeneric(javaClass, layoutInflater) as VB
        setContentView(binding.root)
    }
}
