/*
 * Inflates a ViewBinding named only by a generic argument. Each overload takes the first type
 * argument of clazz's direct superclass and reflectively calls that binding class's static
 * inflate. For HomeActivity : BaseActivity<ActivityHomeBinding>, it calls
 * ActivityHomeBinding.inflate(inflater). Any failure becomes an IllegalArgumentException carrying
 * only the original message.
 */
package com.tordadex.superui.util

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

object ReflectUtil {
    
    @Suppress("UNCHECKED_CAST")
    fun <VB : ViewBinding> inflateBindingWithGeneric(
        clazz: Class<*>,
        layoutInflater: LayoutInflater
    ): VB {
        try {
            val superclass = clazz.genericSuperclass
            // Only the immediate superclass is read. A further subclass whose parent is not
            // parameterized fails the cast here and ends in the catch.
            val bindingType = (superclass as ParameterizedType).actualTypeArguments[0]
            val inflateMethod = (bindingType as Class<*>).getMethod("inflate", LayoutInflater::class.java)
            
            // The receiver is null because inflate is static.
            return inflateMethod.invoke(null, layoutInflater) as VB
        } catch (e: Exception) {
            throw IllegalArgumentException("ViewBinding初始化失败: ${e.message}")
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <VB : ViewBinding> inflateBindingWithGeneric(
        clazz: Class<*>,
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): VB {
        // Same lookup as above, through the inflate(LayoutInflater, ViewGroup, boolean) form so a
        // fragment's root gets its container's layout params without being attached to it.
        try {
            val bindingType = (clazz.genericSuperclass as ParameterizedType).actualTypeArguments[0]
            val inflateMethod = (bindingType as Class<*>).getMethod(
                "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
            )
            return inflateMethod.invoke(null, layoutInflater, container, false) as VB
        } catch (e: Exception) {
            throw IllegalArgumentException("ViewBinding初始化失败: ${e.message}")
        }
    }
}
