/*
 * Callable that clears the screen's dialog only while it still equals the dialog this action was
 * built with, so a replacement dialog is left alone.
 */
package app.activitydetail

import com.tordadex.xmy_client.component.activitydetail.DetailContentActivity
import com.tordadex.xmy_client.component.activitydetail.RegistrationDialog

class ClearSelectedActivityAction(
    private val activity: DetailContentActivity,
    private val selectedActivity: RegistrationDialog
) : () -> Unit {
    override fun invoke() {
        if (activity.dialog == selectedActivity) {
            activity.dialog = null
        }
    }
}
