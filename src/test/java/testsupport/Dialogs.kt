package testsupport

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.tordadex.xmy_client.R
import ui.dialog.CommonDialogFragment

/** The common dialog the activity shows, found by its tag. */
fun dialog(activity: FragmentActivity) = activity.supportFragmentManager.findFragmentByTag("CommonDialogFragment") as DialogFragment

/** Presses the confirm button of the common dialog the activity shows last. */
fun confirmDialog(activity: FragmentActivity) {
    idle()
    val dialog = activity.supportFragmentManager.fragments.filterIsInstance<CommonDialogFragment>().last()
    dialog.requireView().findViewById<View>(R.id.tv_dialog_confirm).performClick()
    idle()
}
