/*
 * Shows arbitrary text as a long toast, using AppContext.instance as the context; the String
 * extension forwards to the same call.
 */
package app.ui

import android.widget.Toast
import com.tordadex.AppContext

object StringToastUtils {
    fun showLongToastText(text: String?) =
        Toast.makeText(AppContext.instance, text, Toast.LENGTH_LONG).show()
}

fun String?.showLongToastText() = StringToastUtils.showLongToastText(this)
