package standin

import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToInt

/**
 * Family members, VIP membership and the members' health data.
 *
 * Family members live in the core's [StandInServer.familyMembers] (per user, by their JSON names; other areas read
 * and seed the same store). Member ids are unique over all users.
 *
 * VIP: a user first binds the elderly person's info (bm/aro), then a prepay (bm/bm) makes an unpaid VIP order. Only
 * [markPaid] (WeChat's payment notice, which a test delivers) pays it: the membership then runs a year from its
 * current end (or from now). bm/gmi answers "未开通会员" while there is no running membership.
 *
 * Health data comes from outside the app: staff record body / activity / service-order reports for a member, and a
 * bed belt uploads its nights. Those systems are [addBodyReport], [addActivityReport], [addOrderReport],
 * [bindDevice] and [recordNight] here. The server keeps each night's measurements per device and aggregates them
 * for the week (7 nights ending on the date) and the month (30 nights ending on the date).
 */
class FamilyRoutes(private val server: StandInServer) {

    private val random = SecureRandom()
    private val lock = Any()
    private var lastId = 0

    /** A VIP order: made unpaid by bm/bm, paid by [markPaid]. */
    class VipOrder(val orderNo: String, val prepayId: String, val puid: Int, val price: Double, val createTime: Date) {
        var paid = false
    }

    private val vipOrders = mutableListOf<VipOrder>()
    private val vipStart = HashMap<Int, Date>()      // puid -> when the running membership began
    private val vipEnd = HashMap<Int, Date>()        // puid -> when it ends
    private val bound = HashMap<Int, MutableMap<String, Any?>>() // puid -> {master, sub}

    /** One report row of a member: its kind (1 body, 2 activity, 3 service order) and its fields by JSON name. */
    private class Report(val olderId: Int, val kind: Int, val dataId: Int, val orderNo: String, val time: Date, val fields: Map<String, Any?>)

    private val reports = mutableListOf<Report>()
    private val devices = HashMap<Int, MutableMap<String, Any?>>()    // olderId -> device
    private val nights = HashMap<String, java.util.TreeMap<String, Night>>() // deviceNo -> date -> night

    /** One night of a bed belt: times as HH:mm, heart and breathing rates sampled every [step] seconds from [start]. */
    class Night(val asleep: String, val awake: String, val start: Int, val step: Int, val hr: List<Int>, val rr: List<Int>, val bedExits: Int) {
        val minutes: Int get() = Math.floorMod(clock(awake) - clock(asleep), 24 * 60)
    }

    init {
        server.route("POST family/gfofu", ::members)
        server.route("GET family/gfofu", ::memberInfo)
        server.route("POST family/aofuf", ::addMember)
        server.route("POST family/uofuf", ::updateMember)
        server.route("POST family/dofuf", ::deleteMember)
        server.route("POST bm/gmi", ::vipStatus)
        server.route("POST bm/groi", ::bindInfo)
        server.route("POST bm/aro", ::bindElderly)
        server.route("POST bm/bm", ::vipPrepay)
        server.route("POST family/goad", ::healthRecords)
        server.route("POST gobl", ::deviceOf)
        server.route("POST family/goadi", ::report)
        server.route("POST family/gohs", ::advice)
        server.route("POST gblcrd.json", ::bedBelt)
        synchronized(byServer) { byServer[server] = this }
    }

    // ---- Family members ---------------------------------------------------------------------------

    private fun userOf(call: StandInServer.Call) = server.userOf(call) ?: server.userByOpenId(call.param("openId"))

    private fun membersOf(user: StandInServer.User) = server.familyMembers.computeIfAbsent(user.puid) { java.util.Collections.synchronizedList(mutableListOf()) }

    /** family/gfofu?openId= : the user's family members, oldest first. */
    private fun members(call: StandInServer.Call): StandInServer.Reply {
        val user = userOf(call) ?: return server.unauthorized()
        val list = synchronized(lock) { membersOf(user).map { LinkedHashMap(it) } }
        return server.ok(list, counts = list.size)
    }

    /** GET family/gfofu?openId= : the user's first family member. */
    private fun memberInfo(call: StandInServer.Call): StandInServer.Reply {
        val user = userOf(call) ?: return server.unauthorized()
        val member = synchronized(lock) { membersOf(user).firstOrNull() } ?: return server.fail("暂无家人")
        return server.ok(member)
    }

    /** family/aofuf : adds a member after checking the fields; the ID card may be added once per user. */
    private fun addMember(call: StandInServer.Call): StandInServer.Reply {
        val user = userOf(call) ?: return server.unauthorized()
        memberError(call)?.let { return server.fail(it) }
        synchronized(lock) {
            val list = membersOf(user)
            if (list.any { it["idCardNo"] == call.param("idCardNo") }) return server.fail("该身份证号的家人已添加")
            val now = time(Date())
            val member = linkedMapOf<String, Any?>("id" to nextId(), "openId" to user.openId, "beans" to 0, "createTime" to now)
            fill(member, call, now)
            list.add(member)
            return server.ok(LinkedHashMap(member))
        }
    }

    /** family/uofuf : changes one of the user's members. */
    private fun updateMember(call: StandInServer.Call): StandInServer.Reply {
        val user = userOf(call) ?: return server.unauthorized()
        val olderId = call.param("olderId")?.toIntOrNull()
        memberError(call)?.let { return server.fail(it) }
        synchronized(lock) {
            val member = membersOf(user).firstOrNull { idOf(it) == olderId } ?: return server.fail("家人不存在")
            if (membersOf(user).any { it !== member && it["idCardNo"] == call.param("idCardNo") }) return server.fail("该身份证号的家人已添加")
            fill(member, call, time(Date()))
            return server.ok(LinkedHashMap(member))
        }
    }

    /** family/dofuf?olderId= : removes one of the user's members. */
    private fun deleteMember(call: StandInServer.Call): StandInServer.Reply {
        val user = server.userOf(call) ?: return server.unauthorized()
        val olderId = call.param("olderId")?.toIntOrNull()
        synchronized(lock) {
            if (!membersOf(user).removeIf { idOf(it) == olderId }) return server.fail("家人不存在")
        }
        return server.ok(null, msg = "删除成功")
    }

    private fun memberError(call: StandInServer.Call): String? = when {
        call.param("olderName").isNullOrBlank() -> "请填写老人姓名"
        call.param("address").isNullOrBlank() -> "请填写详细地址"
        call.param("birth")?.let { parseDay(it) } == null -> "生日格式不正确"
        call.param("idCardNo")?.matches(Regex("[0-9]{17}[0-9Xx]")) != true -> "身份证号格式不正确"
        call.param("concatName").isNullOrBlank() -> "请填写联系人姓名"
        call.param("concatMoblie")?.matches(Regex("1[3-9]\\d{9}")) != true -> "联系人手机号格式不正确"
        call.param("sex") !in setOf("1", "2") || call.param("concatSex") !in setOf("1", "2") -> "性别不正确"
        else -> null
    }

    private fun fill(member: MutableMap<String, Any?>, call: StandInServer.Call, now: String) {
        val birth = call.param("birth")!!
        member["olderName"] = call.param("olderName")
        member["idCardNo"] = call.param("idCardNo")!!.uppercase()
        member["realation"] = call.param("realation")
        member["sex"] = call.param("sex")!!.toInt()
        member["birth"] = birth
        member["birthStr"] = birth
        member["age"] = ageOn(birth, Date())
        member["concatName"] = call.param("concatName")
        member["concatSex"] = call.param("concatSex")!!.toInt()
        member["concatMoblie"] = call.param("concatMoblie")
        member["area"] = call.param("area")
        member["address"] = call.param("address")
        member["latitude"] = call.param("lat")?.toDoubleOrNull()?.toString()
        member["longitude"] = call.param("lon")?.toDoubleOrNull()?.toString()
        member["updateTime"] = now
    }

    /** The next member id: above every id in the shared store (other areas seed members there too). */
    private fun nextId(): Int {
        val max = server.familyMembers.values.flatMap { l -> synchronized(l) { l.map { idOf(it) ?: 0 } } }.maxOrNull() ?: 0
        lastId = maxOf(lastId, max) + 1
        return lastId
    }

    private fun idOf(member: Map<String, Any?>) = (member["id"] as? Number)?.toInt()

    /** The member with this id if it belongs to the user. */
    private fun memberOf(user: StandInServer.User, olderId: Int?) =
        synchronized(lock) { server.familyMembers[user.puid]?.firstOrNull { idOf(it) == olderId } }

    // ---- VIP ----------------------------------------------------------------------------------

    /** bm/gmi : the running membership: what it saved so far, the bathing services used, its end. */
    private fun vipStatus(call: StandInServer.Call): StandInServer.Reply {
        val user = server.userOf(call) ?: return server.unauthorized()
        synchronized(lock) {
            val end = vipEnd[user.puid]?.takeIf { it.after(Date()) } ?: return server.fail("未开通会员")
            val start = vipStart.getValue(user.puid)
            val used = server.serviceOrders[user.puid].orEmpty().count { o ->
                (o["createTime"] as? String)?.let { parseTime(it) }?.let { !it.before(start) } ?: true
            }
            return server.ok(linkedMapOf("amount" to used * VIP_SAVING_PER_SERVICE, "orderCount" to used, "endTime" to time(end)))
        }
    }

    /** bm/groi : the elderly people bound to the user's membership: master, and sub when one was given. */
    private fun bindInfo(call: StandInServer.Call): StandInServer.Reply {
        val user = server.userOf(call) ?: return server.unauthorized()
        synchronized(lock) {
            val info = bound[user.puid] ?: return server.ok(linkedMapOf("master" to null, "sub" to null))
            @Suppress("UNCHECKED_CAST")
            (info["master"] as MutableMap<String, Any?>)["endTime"] = vipEnd[user.puid]?.let { iso(it) }
            return server.ok(deepCopy(info))
        }
    }

    /** bm/aro : binds the master (and optionally a sub) elderly person; a new binding replaces the old one. */
    private fun bindElderly(call: StandInServer.Call): StandInServer.Reply {
        val user = server.userOf(call) ?: return server.unauthorized()
        val idCard = call.param("masterIDCradNo")
        val mobile = call.param("mobile")
        val name = call.param("userName")
        if (name.isNullOrBlank()) return server.fail("请填写姓名")
        if (idCard?.matches(Regex("[0-9]{17}[0-9Xx]")) != true) return server.fail("身份证号格式不正确")
        if (mobile?.matches(Regex("1[3-9]\\d{9}")) != true) return server.fail("手机号格式不正确")
        val subIdCard = call.param("subIdCardNo")
        val subMobile = call.param("subMobile")
        val subName = call.param("subUserName")
        val hasSub = !subIdCard.isNullOrEmpty() || !subMobile.isNullOrEmpty() || !subName.isNullOrEmpty()
        if (hasSub) {
            if (subName.isNullOrBlank()) return server.fail("请填写副账号姓名")
            if (subIdCard?.matches(Regex("[0-9]{17}[0-9Xx]")) != true) return server.fail("副账号身份证号格式不正确")
            if (subMobile?.matches(Regex("1[3-9]\\d{9}")) != true) return server.fail("副账号手机号格式不正确")
            if (subIdCard.equals(idCard, ignoreCase = true)) return server.fail("主副账号不能是同一人")
        }
        synchronized(lock) {
            val now = iso(Date())
            val masterId = user.puid
            val master = linkedMapOf<String, Any?>(
                "id" to masterId, "userName" to name, "mobile" to mask(mobile), "idcardNo" to idCard.uppercase(),
                "community" to call.param("community"), "operaterId" to null, "empName" to null, "createTime" to now,
                "endTime" to null, "subBathingMembers" to emptyList<Any>(), "rechargeLogs" to emptyList<Any>(),
            )
            val sub = if (!hasSub) null else linkedMapOf<String, Any?>(
                "id" to masterId * 10 + 1, "puid" to user.puid, "memberId" to masterId, "idCardNo" to subIdCard!!.uppercase(),
                "userName" to subName, "mobile" to mask(subMobile!!), "createTime" to now, "updateTime" to now,
            )
            bound[user.puid] = linkedMapOf("master" to master, "sub" to sub)
        }
        return server.ok(null, msg = "绑定成功")
    }

    /** bm/bm?kind=&openId=&type= : an unpaid VIP order for the bound user, and the data WeChat pays it with. */
    private fun vipPrepay(call: StandInServer.Call): StandInServer.Reply {
        val user = server.userOf(call) ?: return server.unauthorized()
        if (call.param("openId") != user.openId) return server.fail("openId与登录用户不符")
        synchronized(lock) {
            if (bound[user.puid] == null) return server.fail("请先绑定会员信息")
            val now = Date()
            val order = VipOrder("VIP" + SimpleDateFormat("yyyyMMddHHmmss").format(now) + (1000 + random.nextInt(9000)),
                "wx" + hex(14), user.puid, VIP_PRICE, now)
            vipOrders.add(order)
            val nonce = hex(16)
            val stamp = (now.time / 1000).toString()
            return server.ok(linkedMapOf(
                "appid" to APP_ID, "mchid" to MCH_ID, "prepayId" to order.prepayId, "noncstr" to nonce,
                "timeStamp" to stamp, "sign" to sign(APP_ID, stamp, nonce, order.prepayId),
            ))
        }
    }

    /** WeChat's payment notice for a VIP order (by its order number or prepay id): the membership runs a year more. */
    fun markPaid(orderNo: String): Boolean = synchronized(lock) {
        val order = vipOrders.firstOrNull { (it.orderNo == orderNo || it.prepayId == orderNo) && !it.paid } ?: return false
        order.paid = true
        val now = Date()
        val from = vipEnd[order.puid]?.takeIf { it.after(now) } ?: now.also { vipStart[order.puid] = it }
        vipEnd[order.puid] = Calendar.getInstance().apply { time = from; add(Calendar.YEAR, 1) }.time
        true
    }

    /** The user's VIP orders, oldest first (for the tests). */
    fun vipOrdersOf(puid: Int): List<VipOrder> = synchronized(lock) { vipOrders.filter { it.puid == puid } }

    // ---- Health records and reports ---------------------------------------------------------------

    /** Staff record a body-composition report (type 1) for a member; the fields by their JSON names. Returns its id. */
    fun addBodyReport(olderId: Int, orderNo: String, at: Date, fields: Map<String, Any?>): Int =
        addReport(olderId, 1, orderNo, at, fields)

    /** Staff record an activity check (type 2): blood pressure, temperature, pulse, breathe, spo. Returns its id. */
    fun addActivityReport(olderId: Int, at: Date, fields: Map<String, Any?>): Int = addReport(olderId, 2, "", at, fields)

    /** Staff record one row of a service order's checks (type 3; row type 1 浴前, 2 评估, 3 浴后). Returns its id. */
    fun addOrderReport(olderId: Int, orderNo: String, rowType: Int, at: Date, fields: Map<String, Any?>): Int =
        addReport(olderId, 3, orderNo, at, fields + ("type" to rowType))

    private fun addReport(olderId: Int, kind: Int, orderNo: String, at: Date, fields: Map<String, Any?>): Int = synchronized(lock) {
        val id = reports.size + 1
        reports.add(Report(olderId, kind, id, orderNo, at, fields))
        id
    }

    /** family/goad?olderId= : the member's reports by day, newest first; a service order shows once, as its last row. */
    private fun healthRecords(call: StandInServer.Call): StandInServer.Reply {
        val user = server.userOf(call) ?: return server.unauthorized()
        val olderId = call.param("olderId")?.toIntOrNull()
        memberOf(user, olderId) ?: return server.fail("家人不存在")
        val rows = synchronized(lock) {
            reports.filter { it.olderId == olderId }.groupBy { if (it.kind == 3) "o" + it.orderNo else "r" + it.dataId }
                .values.map { group -> group.maxByOrNull { it.time }!! }
        }
        val days = rows.sortedByDescending { it.time }.groupBy { day(it.time) }.map { (date, list) ->
            linkedMapOf("date" to date, "assessDatas" to list.map { r ->
                val (d1, d2) = when (r.kind) {
                    1 -> score(r.fields).toString() to (r.fields["bodyAge"]?.toString() ?: "")
                    else -> (r.fields["leftBloodPressure"]?.toString() ?: "--") to (r.fields["temperature"]?.toString() ?: "--")
                }
                linkedMapOf("type" to r.kind, "data1" to d1, "data2" to d2, "createTime" to time(r.time), "dataId" to r.dataId, "orderNo" to r.orderNo)
            })
        }
        return server.ok(days, counts = days.size)
    }

    /** family/goadi?dataId=&orderNo=&type= : type 1 the body report, 2 the activity check, 3 all rows of the order. */
    private fun report(call: StandInServer.Call): StandInServer.Reply {
        val user = server.userOf(call) ?: return server.unauthorized()
        val dataId = call.param("dataId")?.toIntOrNull()
        val type = call.param("type")?.toIntOrNull()
        val mine = { r: Report -> memberOf(user, r.olderId) != null }
        synchronized(lock) {
            val r = reports.firstOrNull { it.dataId == dataId && it.kind == type }?.takeIf(mine) ?: return server.fail("报告不存在")
            return when (type) {
                1 -> server.ok(reportMap(r) + ("createTime" to iso(r.time)) + ("updateTime" to iso(r.time)))
                2 -> server.ok(reportMap(r))
                else -> server.ok(reports.filter { it.kind == 3 && it.orderNo == r.orderNo && it.olderId == r.olderId }
                    .sortedBy { it.fields["type"] as Int }.map { reportMap(it) })
            }
        }
    }

    private fun reportMap(r: Report): Map<String, Any?> = linkedMapOf<String, Any?>(
        "id" to r.dataId, "olderId" to r.olderId, "orderNo" to r.orderNo, "type" to r.kind, "operaterId" to 1, "storeId" to 1,
        "createTime" to time(r.time), "updateTime" to time(r.time),
    ) + r.fields

    /** A body report's score: 100, less 5 for each measure whose level is not 标准/正常. */
    private fun score(fields: Map<String, Any?>): Int =
        100 - 5 * fields.filterKeys { it.endsWith("level") || it.endsWith("Level") }.values
            .count { v -> v is String && v.isNotEmpty() && !v.contains("标准") && !v.contains("正常") }

    /** family/gohs?olderId= : advice from the member's latest readings. */
    private fun advice(call: StandInServer.Call): StandInServer.Reply {
        val user = server.userOf(call) ?: return server.unauthorized()
        val olderId = call.param("olderId")?.toIntOrNull()
        val member = memberOf(user, olderId) ?: return server.fail("家人不存在")
        val (body, checks) = synchronized(lock) {
            val mine = reports.filter { it.olderId == olderId }.sortedByDescending { it.time }
            mine.firstOrNull { it.kind == 1 } to mine.filter { it.kind != 1 }
        }
        if (body == null && checks.isEmpty()) return server.fail("暂无健康数据，无法生成建议")
        val bp = checks.firstNotNullOfOrNull { it.fields["leftBloodPressure"] as? String }
        val systolic = bp?.substringBefore('/')?.trim()?.toIntOrNull()
        val pulse = checks.firstNotNullOfOrNull { (it.fields["pulse"] as? String)?.toIntOrNull() }
        val bmi = (body?.fields?.get("bmi") as? Number)?.toDouble()
        val kcal = (body?.fields?.get("kcal") as? Number)?.toDouble()
        val proteinLevel = body?.fields?.get("proteinlevel") as? String
        val age = (member["age"] as? Number)?.toInt()
        return server.ok(linkedMapOf(
            "energySuggest" to when {
                kcal == null -> "暂无代谢数据，建议进行一次身体成分检测"
                else -> "基础代谢约${kcal.roundToInt()}千卡/天，每日摄入宜控制在${(kcal * 1.3).roundToInt()}千卡左右"
            },
            "proteinSuggest" to when {
                proteinLevel == null -> "暂无蛋白质数据"
                proteinLevel.contains("偏低") || proteinLevel.contains("不足") -> "蛋白质偏低，建议每日增加鸡蛋、牛奶、豆制品"
                else -> "蛋白质${proteinLevel}，保持均衡饮食"
            },
            "bpSuggest" to when {
                systolic == null -> "暂无血压数据"
                systolic >= 140 -> "血压偏高（$bp），建议低盐饮食，每日监测血压，必要时就医"
                systolic < 90 -> "血压偏低（$bp），起身宜缓，注意补充水分"
                else -> "血压正常（$bp），继续保持"
            },
            "pulseSuggest" to when {
                pulse == null -> "暂无脉搏数据"
                pulse > 100 -> "脉搏偏快（${pulse}次/分），注意休息，避免剧烈活动"
                pulse < 60 -> "脉搏偏慢（${pulse}次/分），如有头晕乏力请及时就医"
                else -> "脉搏正常（${pulse}次/分）"
            },
            "illSuggest" to ((member["illHistory"] as? String)?.takeIf { it.isNotBlank() }?.let { "既往病史：$it，请遵医嘱按时服药并定期复查" }
                ?: if (age != null && age >= 65) "${age}岁，建议每年进行一次全面体检" else "建议每年进行一次全面体检"),
            "nutritionSuggest" to when {
                bmi == null -> "饮食宜清淡、多样"
                bmi >= 24 -> "BMI ${"%.1f".format(bmi)}，体重偏重，建议减少油脂和甜食，多吃蔬菜"
                bmi < 18.5 -> "BMI ${"%.1f".format(bmi)}，体重偏轻，建议少量多餐，增加优质蛋白"
                else -> "BMI ${"%.1f".format(bmi)}，体重正常，保持均衡饮食"
            },
        ))
    }

    // ---- Smart bed belt ---------------------------------------------------------------------------

    /** A bed belt is bound to a member (done at the store). */
    fun bindDevice(olderId: Int, deviceNo: String) = synchronized(lock) {
        val member = server.familyMembers.values.flatMap { l -> synchronized(l) { l.toList() } }.firstOrNull { idOf(it) == olderId }
        val now = time(Date())
        devices[olderId] = linkedMapOf(
            "id" to devices.size + 1, "olderId" to olderId, "userName" to member?.get("olderName"), "userTel" to null,
            "deviceNo" to deviceNo, "storeId" to 1, "type" to 1, "concatMobile" to member?.get("concatMoblie"),
            "concatName" to member?.get("concatName"), "status" to 1, "createTime" to now, "updateTime" to now,
        )
    }

    /** A bed belt uploads one night (the date is the morning's, yyyy-MM-dd). */
    fun recordNight(deviceNo: String, date: String, night: Night) = synchronized(lock) {
        nights.getOrPut(deviceNo) { java.util.TreeMap() }[date] = night
    }

    /** gobl?olderId= : the member's bed belt. */
    private fun deviceOf(call: StandInServer.Call): StandInServer.Reply {
        val user = server.userOf(call) ?: return server.unauthorized()
        val olderId = call.param("olderId")?.toIntOrNull()
        memberOf(user, olderId) ?: return server.fail("家人不存在")
        return synchronized(lock) { devices[olderId]?.let { server.ok(LinkedHashMap(it)) } } ?: server.fail("该老人未绑定设备")
    }

    /** gblcrd.json?date=&deviceNo=&type= : type 1 the night of that date, 2 the 7 nights, 3 the 30 nights ending on it. */
    private fun bedBelt(call: StandInServer.Call): StandInServer.Reply {
        val user = server.userOf(call) ?: return server.unauthorized()
        val deviceNo = call.param("deviceNo")
        val date = call.param("date")?.let { parseDay(it) } ?: return server.fail("日期格式不正确")
        synchronized(lock) {
            val owner = devices.values.firstOrNull { it["deviceNo"] == deviceNo }
            if (owner == null || memberOf(user, owner["olderId"] as Int) == null) return server.fail("设备不存在")
            val byDate = nights[deviceNo].orEmpty()
            return when (call.param("type")) {
                "1" -> byDate[day(date)]?.let { server.ok(wrapVendor(dayData(it, day(date)))) } ?: server.fail("该日暂无睡眠数据")
                "2" -> span(byDate, date, 7, "Week")
                "3" -> span(byDate, date, 30, "Month")
                else -> server.fail("类型不正确")
            }
        }
    }

    private fun wrapVendor(data: Any?) = linkedMapOf("code" to 0, "data" to data, "apiAccount" to null, "messageEn" to "success", "message" to "成功")

    private fun dayData(n: Night, date: String): Map<String, Any?> {
        fun series(values: List<Int>) = linkedMapOf(
            "timeList" to values.indices.map { n.start + it * n.step }, "list" to listOf(linkedMapOf("start" to n.start, "step" to n.step, "list" to values)),
            "high" to values.maxOrNull().toString(), "low" to values.minOrNull().toString(), "min" to values.minOrNull(), "max" to values.maxOrNull(),
            "startTime" to n.start, "endTime" to n.start + (values.size - 1) * n.step, "dateStrForDisplay" to date,
        )
        return linkedMapOf(
            "sleepDurationDayVO" to linkedMapOf("sleepDurationStr" to duration(n.minutes), "asleep" to n.asleep, "awake" to n.awake,
                "asleepInMinutes" to clock(n.asleep), "awakeInMinutes" to clock(n.awake)),
            "healthHrDayVO" to series(n.hr) + ("avgHr" to mean(n.hr).toString()),
            "healthRrDayVO" to series(n.rr) + ("avgRr" to mean(n.rr).toString()),
            "sleepRestlessnessDayVO" to linkedMapOf("bedExits" to n.bedExits.toString()),
        )
    }

    /** The [days] nights ending on [end], one item per day (status 1 where there was a night), and their averages. */
    private fun span(byDate: Map<String, Night>, end: Date, days: Int, unit: String): StandInServer.Reply {
        val dates = (days - 1 downTo 0).map { back -> Calendar.getInstance().apply { time = end; add(Calendar.DAY_OF_MONTH, -back) }.time }
        val found = dates.mapNotNull { d -> byDate[day(d)] }
        if (found.isEmpty()) return server.fail("该时段暂无睡眠数据")
        fun items(pick: (Night) -> List<Int>) = dates.map { d ->
            val n = byDate[day(d)]
            val v = n?.let(pick).orEmpty()
            linkedMapOf("status" to if (n != null) 1 else 0, "avg" to mean(v),
                "low" to (v.minOrNull() ?: 0), "high" to (v.maxOrNull() ?: 0),
                "xplotFlag" to SimpleDateFormat("d/M").format(d), "baselineLow" to 0, "baselineHigh" to 0, "baselineStatus" to 0)
        }
        val hr = found.flatMap { it.hr }
        val rr = found.flatMap { it.rr }
        val avgMinutes = found.map { it.minutes }.average().roundToInt()
        val data = linkedMapOf(
            "sleepDuration${unit}VO" to linkedMapOf("sleepDurationStr" to duration(avgMinutes),
                "asleep" to clockText(meanClock(found.map { clock(it.asleep) })), "awake" to clockText(meanClock(found.map { clock(it.awake) }))),
            "healthHr${unit}VO" to linkedMapOf("avgHr" to hr.average().roundToInt().toString(), "high" to hr.max().toString(),
                "low" to hr.min().toString(), "min" to hr.min(), "max" to hr.max(), "list" to items { it.hr }),
            "healthRr${unit}VO" to linkedMapOf("avgRr" to rr.average().roundToInt().toString(), "high" to rr.max().toString(),
                "low" to rr.min().toString(), "list" to items { it.rr }),
            "sleepRestlessness${unit}VO" to linkedMapOf("bedExits" to "%.1f".format(Locale.US, found.map { it.bedExits }.average())),
        )
        return server.ok(wrapVendor(data))
    }

    // ---- Helpers --------------------------------------------------------------------------------

    /** The rounded mean of the samples; 0 when there are none. */
    private fun mean(values: List<Int>) = if (values.isEmpty()) 0 else values.average().roundToInt()

    private fun hex(bytes: Int) = ByteArray(bytes).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    private val signKey = hex(16)

    /** The pay parameters' sign (the service prepay signs with it too). */
    fun sign(vararg parts: String): String {
        val mac = javax.crypto.Mac.getInstance("HmacSHA256")
        mac.init(javax.crypto.spec.SecretKeySpec(signKey.toByteArray(), "HmacSHA256"))
        return mac.doFinal(parts.joinToString("\n").toByteArray()).joinToString("") { "%02X".format(it) }
    }

    private fun mask(mobile: String) = mobile.take(3) + "****" + mobile.takeLast(4)

    @Suppress("UNCHECKED_CAST")
    private fun deepCopy(m: Map<String, Any?>): Map<String, Any?> =
        m.mapValues { (_, v) -> if (v is Map<*, *>) deepCopy(v as Map<String, Any?>) else v }

    private fun ageOn(birth: String, now: Date): Int {
        val b = Calendar.getInstance().apply { time = parseDay(birth)!! }
        val n = Calendar.getInstance().apply { time = now }
        var age = n.get(Calendar.YEAR) - b.get(Calendar.YEAR)
        if (n.get(Calendar.DAY_OF_YEAR) < b.get(Calendar.DAY_OF_YEAR)) age--
        return age
    }

    companion object {
        const val VIP_PRICE = 365.0
        const val VIP_SAVING_PER_SERVICE = 30
        const val APP_ID = "wx0standin000000"
        const val MCH_ID = "1900000000"

        private val byServer = java.util.WeakHashMap<StandInServer, FamilyRoutes>()

        /** The family/VIP/health part of that server (for the tests: [markPaid], reports, devices, nights). */
        fun of(server: StandInServer): FamilyRoutes = synchronized(byServer) { byServer.getValue(server) }

        private fun time(d: Date) = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d)
        private fun day(d: Date) = SimpleDateFormat("yyyy-MM-dd").format(d)
        private fun parseTime(s: String) = try { SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s) } catch (e: Exception) { null }
        private fun parseDay(s: String): Date? =
            try { SimpleDateFormat("yyyy-MM-dd").apply { isLenient = false }.parse(s) } catch (e: Exception) { null }

        /** Dates typed java.util.Date in the app's entities: ISO-8601, which the app's plain Gson reads. */
        private fun iso(d: Date) = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(d)

        /** Minutes after midnight of an HH:mm time. */
        fun clock(hhmm: String): Int = hhmm.substringBefore(':').toInt() * 60 + hhmm.substringAfter(':').toInt()
        private fun clockText(minutes: Int) = "%02d:%02d".format(Math.floorMod(minutes, 24 * 60) / 60, Math.floorMod(minutes, 24 * 60) % 60)
        private fun duration(minutes: Int) = "${minutes / 60}小时${minutes % 60}分"

        /** The mean of clock times around noon-to-noon, so 23:00 and 01:00 average to 00:00. */
        private fun meanClock(minutes: List<Int>): Int =
            minutes.map { if (it < 12 * 60) it + 24 * 60 else it }.average().roundToInt()
    }
}
