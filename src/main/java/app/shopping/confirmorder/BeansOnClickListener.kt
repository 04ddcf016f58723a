package app.shopping.confirmorder

import android.view.View
import com.tordadex.xmy_client.component.shopping_confirm_order.UseBeansDialog

/**
 * Clicks on the use-beans sheet's rows and confirm button. 0 = the use row, 1 = the not-use row;
 * 2 = confirm, which reports the choice and closes the sheet.
 */
class BeansOnClickListener(private val dialog: UseBeansDialog, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0, 1 -> selectUseBeans(dialog, type == 0)
            else -> {
                dialog.onConfirm?.invoke(dialog.useBeans)
                dialog.dismiss()
            }
        }
    }
}

/** Checks exactly one of the two boxes and records the choice. */
internal fun selectUseBeans(dialog: UseBeansDialog, use: Boolean) {
    dialog.useBeans = use
    dialog.binding?.cbUseBeans?.isChecked = use
    dialog.binding?.cbNotUseBeans?.isChecked = !use
}
