package testsupport

import android.app.Dialog
import android.view.View
import android.widget.Button
import com.contrarywind.view.WheelView
import com.tordadex.AppContext
import com.tordadex.xmy_client.R
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.FamilyRoutes
import standin.StandInServer

/** Steps the family / VIP / health tests share. */
object Family {
    val routes: FamilyRoutes get() = FamilyRoutes.of(StandIn.server)

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /** The user's family members as the server keeps them. */
    fun members(user: StandInServer.User): List<Map<String, Any?>> =
        StandIn.server.familyMembers[user.puid]?.let { l -> synchronized(l) { l.map { LinkedHashMap(it) } } }.orEmpty()

    /** Logs in and gives the user one family member, stored as the server stores one; returns the user and the member's id. */
    fun logInWithMember(phone: String, name: String = "张爷爷"): Pair<StandInServer.User, Int> {
        val user = StandIn.logIn(phone)
        val id = user.puid * 100 + 1
        StandIn.server.familyMembers[user.puid] = java.util.Collections.synchronizedList(mutableListOf(member(id, name, user.openId)))
        return user to id
    }

    fun member(id: Int, name: String, openId: String): MutableMap<String, Any?> = linkedMapOf(
        "id" to id, "olderName" to name, "idCardNo" to "33010219450101${"%04d".format(id % 10000)}", "realation" to "父亲",
        "sex" to 1, "birth" to "1945-01-01", "age" to 80, "concatName" to "张明", "concatSex" to 1, "concatMoblie" to "13812345678",
        "area" to "浙江省杭州市西湖区", "address" to "文三路1号", "latitude" to "30.28", "longitude" to "120.14",
        "openId" to openId, "beans" to 0,
    )

    fun logOut() = AppContext.instance.logout()

    /** The picker dialog on show: turns its wheels (by id) to these items, then presses its submit button. */
    fun pick(vararg wheels: Pair<Int, Int>) {
        idle()
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        for ((id, item) in wheels) dialog.findViewById<WheelView>(id).currentItem = item
        dialog.findViewById<Button>(R.id.btnSubmit).performClick()
        idle()
    }

    fun View.clickIt() { performClick(); idle() }
}
