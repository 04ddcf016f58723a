/*
 * Base activity with toast shortcuts, short and long, that take either literal text or a string
 * resource id, plus a startActivity overload that takes a target class and optional extras.
 */
package app.ui2

import android.content.Intent
import android.os.Bundle
import android.widget.Toast

open class ToastActivity : BaseActivity() {

    /**
     * 显示Toast提示
     * @param message 提示内容
     */
    fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    fun showToast(msg: Int) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    fun showLongToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    fun showLongToast(msg: Int) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
    }

    /**
     * 启动Activity
     * @param clazz 目标Activity Class
     * @param bundle 传递参数
     */
    fun startActivity(clazz: Class<*>, bundle: Bundle? = null) {
        // Builds an explicit intent for clazz; the bundle is added as extras only when not null.
        val intent = Intent(this, clazz)
        bundle?.let { intent.putExtras(it) }
        startActivity(intent)
    }
}
