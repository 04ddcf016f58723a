package standin

import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

/**
 * The home tab's endpoints: the community activity hall (list, detail), signing family members up for an
 * activity, and the WeChat sign-in (sps/weixin_login), which exchanges the code WeChat hands the app for a session.
 */
class HomeRoutes(private val server: StandInServer) {

    /** One WeChat account: what WeChat's sign-in tells the server about the person behind a code. */
    class WxAccount(val tel: String, val nickname: String)

    private val timeFormat = SimpleDateFormat("yyyy/MM/dd HH:mm")
    private val random = SecureRandom()

    // The activity catalogue (by id, with the detail's fields by JSON name) and who is signed up for each.
    private val activities = linkedMapOf<Int, Map<String, Any?>>()
    private val signUps = ConcurrentHashMap<Int, MutableSet<Int>>()   // activity id -> family member ids

    // WeChat codes not yet exchanged: code -> the account that authorized it.
    private val wxCodes = ConcurrentHashMap<String, WxAccount>()

    init {
        synchronized(instances) { instances[server] = this }
        activity(101, "重阳敬老茶话会", "2030/10/25 09:00", "2030/10/25 11:30", kind = 1, name = "茶话会", type = "文娱",
            store = 1, charge = 0, area = "社区活动中心", sponsor = "阳光社区")
        activity(102, "居家安全上门检查", "2031/03/01 08:00", "2031/03/31 18:00", kind = 2, name = "安全检查", type = null,
            store = 2, charge = 1, area = "社区各楼栋", sponsor = "物业服务中心")
        activity(103, "健康讲座（线上）", "2024/05/10 14:00", "2024/05/10 15:00", kind = 3, name = "健康讲座", type = "健康",
            store = 1, charge = 0, area = "线上直播", sponsor = "社区卫生站")

        server.route("POST activityHall/ssabd") { server.ok(activities.values.map(::listItem), counts = activities.size) }
        server.route("POST activityHall/ssai") { call ->
            val id = call.param("storeActivityId")?.toIntOrNull()
            val activity = activities[id] ?: return@route server.fail("活动不存在")
            server.ok(detail(activity))
        }
        server.route("POST older/gneo") { call ->
            val user = server.userOf(call) ?: return@route server.unauthorized()
            val id = call.param("storeActivityId")?.toIntOrNull()
            if (activities[id] == null) return@route server.fail("活动不存在")
            val signedUp = signUps[id].orEmpty()
            val members = membersOf(user).filter { (it["id"] as Number).toInt() !in signedUp }
            server.ok(members, counts = members.size)
        }
        server.route("POST older/oea") { call ->
            val user = server.userOf(call) ?: return@route server.unauthorized()
            val activityId = call.param("storeActivityId")?.toIntOrNull()
            val activity = activities[activityId] ?: return@route server.fail("活动不存在")
            val olderId = call.param("olderId")?.toIntOrNull()
            membersOf(user).firstOrNull { (it["id"] as Number).toInt() == olderId }
                ?: return@route server.fail("家人不存在")
            if (state(activity) != 1) return@route server.fail("活动已结束")
            if (!signUps.computeIfAbsent(activityId!!) { ConcurrentHashMap.newKeySet() }.add(olderId!!)) {
                return@route server.fail("该家人已报名")
            }
            server.ok(null, msg = "报名成功")
        }
        server.route("POST sps/weixin_login") { call ->
            val account = call.param("code")?.let { wxCodes.remove(it) } ?: return@route server.fail("微信授权码无效")
            val user = server.userFor(account.tel)
            synchronized(user) {
                user.token = newToken()
                user.refreshToken = newToken()
                user.loginCount++
                user.nickname = account.nickname
                user.lastTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
                server.ok(weixinUser(user, account))
            }
        }
    }

    /** The code WeChat hands the app once the owner of this account authorizes the sign-in (used once). */
    fun weixinCode(account: WxAccount): String = newToken().also { wxCodes[it] = account }

    /** The family member ids signed up for this activity. */
    fun signedUp(activityId: Int): Set<Int> = signUps[activityId].orEmpty().toSet()

    private fun activity(id: Int, title: String, start: String, end: String, kind: Int, name: String, type: String?,
                         store: Int, charge: Int, area: String, sponsor: String) {
        activities[id] = linkedMapOf(
            "id" to id, "activityId" to id, "title" to title, "realActivityName" to title, "activityName" to name,
            "typeName" to type, "activityKind" to kind, "storeId" to store, "isCharge" to charge,
            "activityTimeStr" to start, "activityEndTimeStr" to end, "activityTime" to start, "activityEndTime" to end,
            "area" to area, "sponsor" to sponsor, "greetings" to "欢迎各位长辈参加", "desc" to "$title，欢迎报名参加。",
            "ask" to "请提前十分钟到场", "tel" to "", "attention" to "", "conclusion" to "", "photos" to "",
            "shareImage" to "https://activity.example/share/$id", "totalFare" to 0, "distance" to 0.0, "weather" to "",
            "reason" to "", "createTime" to start, "updateTime" to start, "mustPersonCunt" to 0, "serverCunt" to 0,
            "voluteerCunt" to 0,
        )
    }

    /** A copy of the user's family members (the list is shared with the family area's endpoints). */
    private fun membersOf(user: StandInServer.User): List<Map<String, Any?>> =
        server.familyMembers[user.puid]?.let { synchronized(it) { it.toList() } }.orEmpty()

    /** 1 while the activity has not ended, else 2. */
    private fun state(activity: Map<String, Any?>): Int =
        if (timeFormat.parse(activity["activityEndTimeStr"] as String).before(Date())) 2 else 1

    private fun listItem(a: Map<String, Any?>): Map<String, Any?> =
        a.filterKeys { it in LIST_FIELDS } + ("state" to state(a))

    private fun detail(a: Map<String, Any?>): Map<String, Any?> =
        a + mapOf("state" to state(a), "activityPersonCunt" to signUps[a["id"]].orEmpty().size)

    private fun weixinUser(u: StandInServer.User, account: WxAccount): Map<String, Any?> = linkedMapOf(
        "puid" to u.puid, "loginname" to u.tel, "loginpass" to null, "wxopenid" to u.openId, "tel" to u.tel,
        "firsttime" to u.firstTime, "lasttime" to u.lastTime, "logincunt" to u.loginCount, "point" to 0,
        "realname" to null, "nickname" to account.nickname, "headicon" to null, "role" to "user", "unionid" to null,
        "token" to u.token, "sex" to 0, "province" to null, "city" to null, "sessionKey" to null,
        "dillNotifyState" to 0, "templateIds" to null, "weight" to null, "birthday" to null, "status" to 0, "reals" to null,
    )

    private fun newToken(): String = ByteArray(16).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    companion object {
        private val instances = java.util.WeakHashMap<StandInServer, HomeRoutes>()

        /** The home routes that this server serves (for the tests and the start command). */
        fun of(server: StandInServer): HomeRoutes = synchronized(instances) { instances[server]!! }

        private val LIST_FIELDS = setOf("id", "realActivityName", "activityTimeStr", "activityEndTimeStr", "activityKind",
            "activityName", "typeName", "storeId")
    }
}
