package testsupport

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.auth.UserSession
import com.tordadex.AppContext
import com.tordadex.xmy_client.R
import standin.MyRoutes
import ui.dialog.CommonDialogFragment

/** Steps the MY area's tests share: the stand-in's MY routes, a clean session. */
object My {
    val routes: MyRoutes get() = MyRoutes.of(StandIn.server)

    /** Logs out and forgets the MY tab's badge marks, which MMKV keeps across tests. */
    fun logOut() {
        AppContext.instance.logout()
        listOf("paid_order", "reserved_order", "pending_pay", "pending_shipment").forEach {
            UserSession.mmkv.removeValueForKey("last_${it}_count")
        }
        listOf("paid_orders", "reserved_orders", "pending_pay", "pending_shipment").forEach {
            UserSession.mmkv.removeValueForKey("has_${it}_viewed")
        }
    }

    /** The common dialog the activity shows last. */
    fun dialog(activity: FragmentActivity): CommonDialogFragment {
        idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<CommonDialogFragment>().last()
    }

    fun confirm(dialog: CommonDialogFragment) {
        dialog.requireView().findViewById<View>(R.id.tv_dialog_confirm).performClick()
        idle()
    }
}
