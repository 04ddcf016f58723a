package app.shopping.confirmorder

import android.view.View
import com.tordadex.xmy_client.component.shopping_confirm_order.UseBeansDialog

/**
 * Clicks on the use-beans sheet's check boxes and close icon. 0 = the use box, 1 = the not-use
 * box; 2 = close without a choice.
 */
class BeansCheckListener(private val dialog: UseBeansDialog, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0, 1 -> selectUseBeans(dialog, type == 0)
            else -> dialog.dismiss()
        }
    }
}
