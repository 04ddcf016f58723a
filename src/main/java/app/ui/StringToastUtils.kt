package app.ui

import android.widget.Toast
import com.tordadex.AppContext

object StringToastUtils {
    /**
     * Takes a plain string, unlike ToastUtils, which takes resource ids.
     */
    fun showLongToastText(text: String?) =
        Toast.makeText(AppContext.wxApi, text, Toast.LENGTH_LONG).show()
}
