package testsupport

import app.repository.DefaultNetworkRepository
import com.tordadex.AppContext
import com.tordadex.xmy_client.entity.GoodsItem
import kotlinx.coroutines.runBlocking
import standin.MallRoutes
import standin.StandInServer

/** Steps the mall's tests share: the stand-in's mall, a user with a family member. */
object Mall {
    val routes: MallRoutes get() = MallRoutes.of(StandIn.server)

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
}
