package standin

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * The MY tab's endpoints: the user's profile (read, edit), the avatar upload (on the upload host's path
 * /object/object/upload, which this one server answers too, and the uploaded image at the URL it hands back),
 * the user's coupons and their count, feedback (send, list) and deregistration.
 *
 * Profiles and feedback are kept here, per user (puid). Coupons live in the core's [StandInServer.coupons] by
 * CouponItem's JSON names; they are issued from a plain catalogue by [issueCoupon] (what the operator's back office
 * does). A coupon is unused (status 1), used (2, set by whoever redeems it) or expired (3, once its last day is past).
 */
class MyRoutes(private val server: StandInServer) {

    /** A coupon of the catalogue; items are the service items it covers (ids of the service catalogue), comma-separated. */
    class CouponTemplate(
        val couponId: Int, val couponName: String, val couponType: Int, val storeId: Int, val storeName: String,
        val useRule: String, val items: String, val validDays: Int,
    )

    private val couponCatalogue = listOf(
        CouponTemplate(1, "助浴套餐券", 1, 1, "乐康助浴西湖服务中心", "套餐内含基础助浴与卧床助浴各一次，需提前一天预约。", "101,102", 90),
        CouponTemplate(2, "基础助浴券", 2, 1, "乐康助浴西湖服务中心", "可抵扣一次基础助浴服务，不与其他优惠同享。", "101", 90),
        CouponTemplate(3, "助浴体验活动券", 3, 1, "乐康助浴西湖服务中心", "活动期间到店体验一次助浴，每人限用一张。", "103", 30),
    )

    private val profiles = ConcurrentHashMap<Int, MutableMap<String, Any?>>()
    private val feedback = ConcurrentHashMap<Int, MutableList<MutableMap<String, Any?>>>()
    private val files = ConcurrentHashMap<Int, ByteArray>()
    private val couponIds = AtomicInteger(0)
    private val feedbackIds = AtomicInteger(0)
    private val fileIds = AtomicInteger(0)

    init {
        server.route("POST sps/gui", ::profile)
        server.route("POST sps/ui", ::updateProfile)
        server.route("POST $UPLOAD", ::upload)
        server.route("GET $FILE", ::file)
        server.route("POST couponOrder/gac", ::coupons)
        server.route("POST couponOrder/gcc", ::couponCount)
        server.route("POST sps/ss", ::submitFeedback)
        server.route("POST sps/gs", ::feedbackRecords)
        server.route("POST sps/usa", ::deregister)
        synchronized(byServer) { byServer[server] = this }
    }

    // ---- Profile --------------------------------------------------------------------------------

    /** sps/gui?openid= : the profile of the logged-in user (the openid must be the caller's own). */
    private fun profile(call: StandInServer.Call): StandInServer.Reply {
        val user = server.userOf(call) ?: return server.unauthorized()
        if (call.param("openid") != user.openId) return server.fail("用户不存在")
        return server.ok(userData(user))
    }

    /**
     * sps/ui?openid=&nickName=&city=&icon=&province=&sex=&tel= : changes the fields sent, leaves the others.
     * A nickname must not be blank, sex is 1 or 2, a phone is 11 digits starting with 1 and bound to no other account.
     */
    private fun updateProfile(call: StandInServer.Call): StandInServer.Reply {
        val user = server.userOf(call) ?: return server.unauthorized()
        if (call.param("openid") != user.openId) return server.fail("用户不存在")
        val changes = linkedMapOf<String, Any?>()
        call.param("nickName")?.let { if (it.isBlank()) return server.fail("昵称不能为空"); changes["nickname"] = it.trim() }
        call.param("sex")?.let { val sex = it.toIntOrNull(); if (sex != 1 && sex != 2) return server.fail("性别参数错误"); changes["sex"] = sex }
        call.param("icon")?.let { if (it.isBlank()) return server.fail("头像地址不能为空"); changes["headicon"] = it }
        call.param("province")?.let { changes["province"] = it }
        call.param("city")?.let { changes["city"] = it }
        call.param("tel")?.let { tel ->
            if (!Regex("1\\d{10}").matches(tel)) return server.fail("手机号格式不正确")
            val other = server.user(tel)
            if ((other != null && other.puid != user.puid) || profiles.any { (puid, p) -> puid != user.puid && p["tel"] == tel }) {
                return server.fail("该手机号已绑定其他账号")
            }
            changes["tel"] = tel
        }
        if (changes.isEmpty()) return server.fail("没有要修改的信息")
        synchronized(profiles) { profileOf(user).putAll(changes) }
        return server.ok(userData(user), msg = "修改成功")
    }

    private fun profileOf(user: StandInServer.User): MutableMap<String, Any?> = profiles.getOrPut(user.puid) {
        linkedMapOf("nickname" to user.nickname, "headicon" to null, "sex" to 0, "tel" to user.tel, "province" to null, "city" to null)
    }

    /** The user as UserData's JSON names; its Date fields in ISO-8601, as the app's Gson reads them. */
    private fun userData(user: StandInServer.User): Map<String, Any?> {
        val p = synchronized(profiles) { LinkedHashMap(profileOf(user)) }
        return linkedMapOf(
            "puid" to user.puid, "loginname" to user.tel, "loginpass" to null, "wxopenid" to user.openId, "tel" to p["tel"],
            "firsttime" to iso(user.firstTime), "lasttime" to iso(user.lastTime), "logincunt" to user.loginCount,
            "point" to 0, "realname" to null, "nickname" to p["nickname"], "headicon" to p["headicon"], "role" to "user",
            "unionid" to null, "token" to null, "sex" to p["sex"], "province" to p["province"], "city" to p["city"],
            "sessionKey" to null, "dillNotifyState" to 0, "templateIds" to null, "weight" to null, "birthday" to null,
            "status" to 0, "reals" to null,
        )
    }

    // ---- Avatar upload (the upload host's path) -------------------------------------------------

    /**
     * POST /object/object/upload?isRename=&moudleName=&objectType=&plat=&projectName=&storeId= with multipart file
     * parts (images; the avatar comes as "file", an order's photos as "files"): keeps each file and answers where it
     * can be fetched.
     */
    private fun upload(call: StandInServer.Call): StandInServer.Reply {
        val user = server.userOf(call) ?: return server.unauthorized()
        val parts = multipartFiles(call).ifEmpty { return server.fail("请选择要上传的文件") }
        if (parts.any { !it.contentType.startsWith("image/") }) return server.fail("只能上传图片")
        if (parts.any { it.bytes.isEmpty() }) return server.fail("文件为空")
        val now = now()
        val items = parts.map { part ->
            val id = fileIds.incrementAndGet()
            files[id] = part.bytes
            linkedMapOf(
                "id" to id, "realPath" to "/${call.param("projectName")}/${call.param("moudleName")}/$id-${part.filename}",
                "requestUrl" to "${host()}$FILE?id=$id", "operator" to user.tel, "userid" to user.puid,
                "plat" to (call.param("plat") ?: ""), "createTime" to now, "updateTime" to now,
            )
        }
        return server.ok(mapOf("data" to items), counts = items.size)
    }

    /** GET /object/object/file?id= : an uploaded image. */
    private fun file(call: StandInServer.Call): StandInServer.Reply {
        val bytes = call.param("id")?.toIntOrNull()?.let { files[it] } ?: return StandInServer.Reply(404, null)
        call.exchange.responseHeaders.set("Content-Type", "image/jpeg")
        return StandInServer.Reply(200, bytes)
    }

    private class FilePart(val filename: String, val contentType: String, val bytes: ByteArray)

    /** The file parts (those with a filename) of a multipart/form-data body. */
    private fun multipartFiles(call: StandInServer.Call): List<FilePart> {
        val type = call.exchange.requestHeaders.getFirst("Content-Type") ?: return emptyList()
        val boundary = type.substringAfter("boundary=", "").trim('"').takeIf { it.isNotEmpty() } ?: return emptyList()
        // ISO-8859-1 keeps each byte as one char, so the file's bytes come back unchanged.
        val body = String(call.body, Charsets.ISO_8859_1)
        return body.split("--$boundary").mapNotNull { part ->
            val headerEnd = part.indexOf("\r\n\r\n")
            if (headerEnd < 0) return@mapNotNull null
            val headers = part.substring(0, headerEnd)
            val filename = Regex("filename=\"([^\"]*)\"").find(headers)?.groupValues?.get(1) ?: return@mapNotNull null
            val contentType = Regex("(?i)content-type:\\s*(\\S+)").find(headers)?.groupValues?.get(1) ?: ""
            val content = part.substring(headerEnd + 4).removeSuffix("\r\n")
            FilePart(filename, contentType, content.toByteArray(Charsets.ISO_8859_1))
        }
    }

    private fun host(): String = server.baseUrl.removeSuffix(StandInServer.BASE_PATH)

    // ---- Coupons ----------------------------------------------------------------------------------

    /** couponOrder/gac?couponType=&status= : the user's coupons, newest first, of that type and status when given. */
    private fun coupons(call: StandInServer.Call): StandInServer.Reply {
        val user = server.userOf(call) ?: return server.unauthorized()
        val type = call.param("couponType")?.toIntOrNull()
        val status = call.param("status")?.toIntOrNull()
        val list = couponsOf(user).filter { (type == null || it["couponType"] == type) && (status == null || it["status"] == status) }
        return server.ok(list.reversed(), counts = list.size)
    }

    /** couponOrder/gcc : how many coupons the user can still use. */
    private fun couponCount(call: StandInServer.Call): StandInServer.Reply {
        val user = server.userOf(call) ?: return server.unauthorized()
        return server.ok(couponsOf(user).count { it["status"] == 1 })
    }

    /** Copies of the user's coupons; an unused one past its last day becomes expired (3) first. */
    private fun couponsOf(user: StandInServer.User): List<Map<String, Any?>> {
        val list = server.coupons[user.puid] ?: return emptyList()
        val today = SimpleDateFormat(DAY).format(Date())
        return synchronized(list) {
            list.map { coupon ->
                synchronized(coupon) {
                    if (coupon["status"] == 1 && (coupon["outTimeStr"] as? String ?: today) < today) coupon["status"] = 3
                    LinkedHashMap(coupon)
                }
            }
        }
    }

    /**
     * Issues the catalogue's coupon [couponId] to the user, as issued [daysAgo] days ago (it runs for the coupon's
     * valid days from then). Returns the user's coupon as stored.
     */
    fun issueCoupon(user: StandInServer.User, couponId: Int, daysAgo: Int = 0): Map<String, Any?> {
        val t = couponCatalogue.first { it.couponId == couponId }
        val issued = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -daysAgo) }
        val created = issued.time
        val out = (issued.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, t.validDays) }.time
        val coupon = linkedMapOf<String, Any?>(
            "id" to couponIds.incrementAndGet(), "userId" to user.puid, "couponId" to t.couponId, "couponName" to t.couponName,
            "desc" to t.useRule, "useRule" to t.useRule, "storeName" to t.storeName, "couponType" to t.couponType,
            "storePackId" to null, "storeId" to t.storeId, "orderNo" to null, "status" to 1,
            "outTime" to SimpleDateFormat(TIME).format(out), "outTimeStr" to SimpleDateFormat(DAY).format(out),
            "items" to t.items, "types" to null, "createTime" to SimpleDateFormat(TIME).format(created),
            "createTimeStr" to SimpleDateFormat(DAY).format(created), "updateTime" to SimpleDateFormat(TIME).format(created),
        )
        val list = server.coupons.getOrPut(user.puid) { mutableListOf() }
        synchronized(list) { list.add(coupon) }
        return coupon
    }

    // ---- Feedback ---------------------------------------------------------------------------------

    /** sps/ss?content=&suggestType= : keeps the user's feedback, unhandled (operateState 0). */
    private fun submitFeedback(call: StandInServer.Call): StandInServer.Reply {
        val user = server.userOf(call) ?: return server.unauthorized()
        val content = call.param("content")?.trim()
        if (content.isNullOrEmpty()) return server.fail("反馈内容不能为空")
        val type = call.param("suggestType")?.toIntOrNull()
        if (type == null || type !in 0..3) return server.fail("反馈类型不正确")
        val now = now()
        val record = linkedMapOf<String, Any?>(
            "id" to feedbackIds.incrementAndGet(), "content" to content, "suggestType" to type, "userId" to user.puid,
            "operateState" to 0, "operaterId" to null, "createTime" to now, "updateTime" to now,
        )
        val list = feedback.getOrPut(user.puid) { mutableListOf() }
        synchronized(list) { list.add(record) }
        return server.ok(null, msg = "提交成功")
    }

    /** sps/gs : the user's feedback records. */
    private fun feedbackRecords(call: StandInServer.Call): StandInServer.Reply {
        val user = server.userOf(call) ?: return server.unauthorized()
        val list = feedback[user.puid]?.let { synchronized(it) { it.map(::LinkedHashMap) } } ?: emptyList()
        return server.ok(list, counts = list.size)
    }

    // ---- Deregistration ---------------------------------------------------------------------------

    /** sps/usa : deletes the caller's account and everything kept for it; the phone can register afresh. */
    private fun deregister(call: StandInServer.Call): StandInServer.Reply {
        val user = server.userOf(call) ?: return server.unauthorized()
        server.removeUser(user)
        profiles.remove(user.puid)
        feedback.remove(user.puid)
        server.coupons.remove(user.puid)
        server.familyMembers.remove(user.puid)
        server.serviceOrders.remove(user.puid)
        return server.ok(null, msg = "注销成功")
    }

    private fun now() = SimpleDateFormat(TIME).format(Date())

    private fun iso(time: String): String? = runCatching {
        SimpleDateFormat(ISO).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(SimpleDateFormat(TIME).parse(time)!!)
    }.getOrNull()

    companion object {
        /** The upload host's path (UploadService: base ".../object/" + "object/upload"). */
        const val UPLOAD = "/object/object/upload"
        const val FILE = "/object/object/file"
        private const val TIME = "yyyy-MM-dd HH:mm:ss"
        private const val DAY = "yyyy-MM-dd"
        private const val ISO = "yyyy-MM-dd'T'HH:mm:ss'Z'"

        private val byServer = java.util.WeakHashMap<StandInServer, MyRoutes>()

        /** The MY routes of that server (for the tests: [issueCoupon]). */
        fun of(server: StandInServer): MyRoutes = synchronized(byServer) { byServer.getValue(server) }
    }
}
