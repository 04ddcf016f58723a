package testsupport

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.repository.DefaultNetworkRepository
import com.tordadex.AppContext
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.entity.GoodsItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import standin.MallRoutes
import standin.StandInServer
import ui.dialog.CommonDialogFragment

/** Steps the mall's tests share: the stand-in's mall, waiting for the app, a user with a family member. */
object Mall {
    val routes: MallRoutes get() = MallRoutes.of(StandIn.server)

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun waitFor(what: String, done: () -> Boolean) {
        repeat(3000) { idle(); if (done()) return; Thread.sleep(10) }
        fail("timed out waiting for $what")
    }

    /** Logs in and gives the user one family member (an older person) with these beans; returns the user and the member's id. */
    fun logInWithMember(phone: String, name: String, beans: Int): Pair<StandInServer.User, Int> {
        val user = StandIn.logIn(phone)
        val id = user.puid * 10 + 1
        StandIn.server.familyMembers[user.puid] = mutableListOf(mutableMapOf("id" to id, "olderName" to name, "beans" to beans))
        return user to id
    }

    fun logOut() = AppContext.instance.logout()

    /** The goods of a type, as the mall's grid gets them. */
    fun goods(typeId: Int): List<GoodsItem> = runBlocking { DefaultNetworkRepository.api.getGoods(typeId, null).data }

    /** Presses the confirm button of the common dialog the activity shows. */
    fun confirmDialog(activity: FragmentActivity) {
        idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<CommonDialogFragment>().last()
        dialog.requireView().findViewById<View>(R.id.tv_dialog_confirm).performClick()
        idle()
    }
}
