/*
 * Serves the app's store lookup, service catalogue, booking, coupon reservations and sign-up forms
 * from a fixed in-memory catalogue, and registers itself in the companion map so that `of(server)`
 * can find it. A booking goes through three steps. `generateOrder` prices the selection with
 * `price` and adds an unpaid order map to `server.serviceOrders` under the user's puid. `prepay`
 * then writes the member, date, vitals and schemes onto that same map and sets `totalFare` to
 * `baseFare` plus the schemes. `markPaid` makes the order paid, and only paid orders use up one of
 * the five places per day that `placesLeft` counts across all users. Coupon reservations skip
 * these steps and are stored as paid at once.
 */
package standin

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * The SERVICE area's endpoints: stores near a point, the services a store offers with their prices, the booking
 * of a service (required and additional services, staff level and count, price, order), the confirm-order calls
 * (remaining places per day, additional schemes, prepay), reservations paid with coupons,
 * bathing-assistant enrolment and home-based service applications.
 *
 * Service orders are kept in [StandInServer.serviceOrders] (per user, by ServiceOrderDetail's JSON names), coupons
 * are read from [StandInServer.coupons] (CouponItem's JSON names; a coupon's "items" holds the ids of the service
 * items it covers, comma-separated) and the served family members from [StandInServer.familyMembers].
 * Staff levels: 1 copper, 2 silver, 3 gold. Service types: 1 at the store, 2 at home.
 * WeChat pay can't complete here: prepay answers the pay parameters and the order stays unpaid until [markPaid].
 */
class ServiceRoutes(private val server: StandInServer) {

    class Store(
        val id: Int, val storeName: String, val shortName: String, val storeType: Int, val address: String,
        val latitude: Double, val longitude: Double, val serviceType: Int, val start: String, val end: String,
        val tendTypes: List<String>,
    )

    /** A bookable service item; prices by staff level (copper, silver, gold); level 2 means no copper staff. */
    class Item(
        val id: Int, val typeId: Int, val itemName: String, val itemDesc: String, val prices: List<Double>,
        val storeServerCount: Int, val homeServerCount: Int, val level: Int,
    ) {
        fun serverCount(serviceType: Int) = if (serviceType == 2) homeServerCount else storeServerCount
    }

    class Extra(val id: Int, val groupId: Int, val itemName: String, val price: Double)

    class Group(val id: Int, val name: String, val isMultiple: Int)

    class Scheme(val id: Int, val name: String, val price: Double)

    // The catalogue.
    private val stores = listOf(
        Store(1, "乐康助浴西湖服务中心", "西湖店", 1, "浙江省杭州市西湖区文三路100号", 30.2780, 120.1460, 3, "09:00", "21:00", listOf("助浴", "护理")),
        Store(2, "乐康助浴拱墅服务站", "拱墅店", 2, "浙江省杭州市拱墅区湖墅南路50号", 30.2950, 120.1580, 2, "08:30", "20:00", listOf("助浴")),
        Store(3, "乐康助浴滨江体验店", "滨江店", 1, "浙江省杭州市滨江区江南大道88号", 30.2100, 120.2100, 1, "10:00", "18:00", listOf("助浴", "体验")),
    )
    private val types = mapOf(1 to "助浴服务", 2 to "居家护理")
    private val items = listOf(
        Item(101, 1, "基础助浴", "洗浴、擦干、更衣", listOf(199.0, 259.0, 329.0), 1, 2, 1),
        Item(102, 1, "卧床助浴", "为卧床老人上门助浴", listOf(299.0, 359.0, 429.0), 2, 3, 2),
        Item(103, 1, "助浴体验", "到店体验一次助浴", listOf(99.0, 129.0, 159.0), 1, 0, 1),
        Item(201, 2, "上门护理", "日常照护与陪伴", listOf(150.0, 180.0, 220.0), 0, 1, 1),
    )
    /** Required services of every bathing item: type name -> sub-items. */
    private val required = mapOf(1 to listOf("基础服务" to listOf("洗头", "洗澡", "擦干", "更衣"), "安全保障" to listOf("血压测量", "防滑护理")),
        2 to listOf("基础服务" to listOf("生活照料", "陪伴聊天")))
    private val groups = listOf(Group(1, "浴液选择（单选）", 2), Group(2, "增值服务（可多选）", 1))
    private val extras = listOf(
        Extra(301, 1, "普通浴液", 0.0), Extra(302, 1, "草本浴液", 20.0),
        Extra(303, 2, "修剪指甲", 30.0), Extra(304, 2, "理发", 40.0),
    )
    private val schemes = listOf(Scheme(401, "康复按摩方案", 80.0), Scheme(402, "皮肤护理方案", 60.0))

    /** Places per day for all service orders. */
    private val placesPerDay = 5
    private val orderSeq = AtomicInteger(0)
    private val idSeq = AtomicInteger(5000)

    /** Enrolled bathing assistants (emp/enroll) and home-based service applications (sps/se), as received. */
    val enrollments: MutableList<Map<String, Any?>> = java.util.Collections.synchronizedList(mutableListOf())
    val applications: MutableList<Map<String, Any?>> = java.util.Collections.synchronizedList(mutableListOf())

    init {
        server.route("POST store/gasl", ::stores)
        server.route("POST orderType/sbos", ::storeServices)
        server.route("POST orderType/ssi", ::requiredServices)
        server.route("POST service/gaesi", ::additionalServices)
        server.route("POST orderType/ssii", ::serveInfo)
        server.route("POST sps/cof", ::calculatePrice)
        server.route("POST sps/gbo", ::generateOrder)
        server.route("POST sps/glcp", ::remainingPlaces)
        server.route("POST service/gaps", ::additionalSchemes)
        server.route("POST sps/tpp", ::prepay)
        server.route("POST couponOrder/tu", ::couponInfo)
        server.route("POST couponOrder/go", ::couponOrder)
        server.route("POST emp/enroll", ::enroll)
        server.route("POST sps/se", ::consult)
        instances[server] = this
    }

    // ---- Stores and services --------------------------------------------------------------------

    /** store/gasl?lng=&lat=&serviceType= : the stores offering that service type, nearest first. */
    private fun stores(call: StandInServer.Call): StandInServer.Reply {
        val lng = call.param("lng")?.toDoubleOrNull() ?: return server.fail("缺少经度")
        val lat = call.param("lat")?.toDoubleOrNull() ?: return server.fail("缺少纬度")
        val serviceType = call.param("serviceType")?.toIntOrNull() ?: return server.fail("缺少服务类型")
        val list = stores.filter { offers(it, serviceType) }
            .map { it to distanceKm(lat, lng, it.latitude, it.longitude) }
            .sortedBy { it.second }
            .map { (s, d) -> storeJson(s, d) }
        return server.ok(list, counts = list.size)
    }

    /** orderType/sbos?kind=&lat=&lon=&serviceType=&storeId= : the store with its service types and their items. */
    private fun storeServices(call: StandInServer.Call): StandInServer.Reply {
        val store = call.param("storeId")?.toIntOrNull()?.let { id -> stores.firstOrNull { it.id == id } } ?: return server.fail("门店不存在")
        val serviceType = call.param("serviceType")?.toIntOrNull() ?: return server.fail("缺少服务类型")
        val lat = call.param("lat")?.toDoubleOrNull() ?: store.latitude
        val lng = call.param("lon")?.toDoubleOrNull() ?: store.longitude
        val data = storeJson(store, distanceKm(lat, lng, store.latitude, store.longitude)).toMutableMap()
        data["serviceType"] = store.serviceType.toString()
        data["storeType"] = store.storeType.toString()
        data["tendTypes"] = store.tendTypes.joinToString(",")
        data["serviceItems"] = if (!offers(store, serviceType)) emptyList() else types.mapNotNull { (typeId, typeName) ->
            val its = items.filter { it.typeId == typeId && it.serverCount(serviceType) > 0 }
            if (its.isEmpty()) null else linkedMapOf(
                "id" to typeId, "typeName" to typeName, "totalFare" to null, "desc" to null, "typeImg" to null,
                "storeId" to store.id.toString(), "activityId" to null, "createTime" to null, "updateTime" to null,
                "bannerImgs" to null, "ord" to typeId, "kind" to "1", "subitems" to emptyList<Any>(),
                "itemReals" to its.mapIndexed { i, it -> itemJson(it, i + 1) },
            )
        }
        return server.ok(data)
    }

    /** orderType/ssi?serviceType=&storeServiceItemId= : the services always included in the item. */
    private fun requiredServices(call: StandInServer.Call): StandInServer.Reply {
        val item = item(call.param("storeServiceItemId")) ?: return server.fail("服务项不存在")
        var subId = item.id * 100
        val data = required[item.typeId].orEmpty().mapIndexed { i, (typeName, subs) ->
            linkedMapOf(
                "id" to i + 1, "typeName" to typeName, "totalFare" to null, "desc" to null, "typeImg" to null, "storeId" to null,
                "activityId" to null, "createTime" to null, "updateTime" to null, "bannerImgs" to null, "ord" to i + 1, "kind" to 1,
                "itemReals" to emptyList<Any>(),
                "subitems" to subs.map { linkedMapOf("id" to ++subId, "subItemName" to it, "chooseType" to null, "serviceTypeId" to i + 1,
                    "serviceTyepName" to typeName, "subitemServiceitemList" to null, "createTime" to null, "updateTime" to null) },
            )
        }
        return server.ok(data, counts = data.size)
    }

    /** service/gaesi?mode=&storeServiceItemId= : the additional services that can be added, by group. */
    private fun additionalServices(call: StandInServer.Call): StandInServer.Reply {
        val item = item(call.param("storeServiceItemId")) ?: return server.fail("服务项不存在")
        val mode = call.param("mode")?.toIntOrNull() ?: return server.fail("缺少服务类型")
        if (item.typeId != 1) return server.ok(emptyList<Any>())
        val data = groups.map { g ->
            linkedMapOf(
                "id" to g.id, "additionalTypeName" to g.name, "isMultiple" to g.isMultiple, "serviceTypeId" to item.typeId,
                "serviceTypeName" to types[item.typeId], "chooseType" to "2", "createTime" to null, "updaetTime" to null,
                "itemReals" to extras.filter { it.groupId == g.id }.map { e ->
                    linkedMapOf("id" to e.id, "serviceItemId" to item.id, "storeId" to null, "itemPrice" to e.price, "normalPrice" to e.price,
                        "secondPrice" to e.price, "thirdPrice" to e.price, "storePrice" to e.price, "homePrice" to e.price,
                        "storeServerCunt" to null, "homeServerCunt" to null, "itemName" to e.itemName, "itemIcon" to null, "kind" to mode,
                        "level" to null, "state" to 1, "reason" to null, "createTime" to null, "updateTime" to null)
                },
            )
        }
        return server.ok(data, counts = data.size)
    }

    /** orderType/ssii?serviceType=&storeServiceItemId= : the item's staff level rule and its staff count for the service type. */
    private fun serveInfo(call: StandInServer.Call): StandInServer.Reply {
        val item = item(call.param("storeServiceItemId")) ?: return server.fail("服务项不存在")
        val serviceType = call.param("serviceType")?.toIntOrNull() ?: return server.fail("缺少服务类型")
        return server.ok(linkedMapOf(
            "id" to item.id, "orderItemName" to item.itemName, "typeName" to types[item.typeId], "itemPrice" to item.prices[0],
            "serverHourPrice" to null, "serverCunt" to item.serverCount(serviceType), "attentionImg" to "", "itemDesc" to item.itemDesc,
            "storeId" to null, "isNeedPhoto" to 1, "itemName" to item.itemName, "itemIcon" to "", "kind" to serviceType,
            "level" to item.level, "isFinish" to 0, "createTime" to null, "updateTime" to null, "subitems" to null,
        ))
    }

    /** sps/cof?serverCunt=&serverType=&serviceType=&storeItemIds= : the price of the selection. */
    private fun calculatePrice(call: StandInServer.Call): StandInServer.Reply {
        val p = price(call)
        return if (p.error != null) server.fail(p.error) else server.ok(p.total)
    }

    /** sps/gbo?openId=&serverCunt=&serverType=&serviceType=&storeId=&storeItemIds= : an unpaid service order for the user. */
    private fun generateOrder(call: StandInServer.Call): StandInServer.Reply {
        val user = server.userByOpenId(call.param("openId")) ?: server.userOf(call) ?: return server.unauthorized()
        val serviceType = call.param("serviceType")?.toIntOrNull() ?: return server.fail("缺少服务类型")
        val store = call.param("storeId")?.toIntOrNull()?.let { id -> stores.firstOrNull { it.id == id } } ?: return server.fail("请选择服务门店")
        if (!offers(store, serviceType)) return server.fail("该门店不提供此服务")
        val p = price(call)
        if (p.error != null) return server.fail(p.error)
        val main = p.main!!
        val now = Date()
        val orderNo = "S" + SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(now) + String.format("%04d", orderSeq.incrementAndGet() % 10000)
        val order = linkedMapOf<String, Any?>(
            "id" to idSeq.incrementAndGet(), "orderNo" to orderNo, "openid" to user.openId, "userId" to user.puid, "userTel" to user.tel,
            "orderState" to 1, "serviceState" to 0, "totalFare" to p.total, "baseFare" to p.total, "orderKind" to "2",
            "orderTypeId" to main.id, "orderTypeName" to main.itemName, "orderTypeIcon" to null, "storeId" to store.id,
            "storeName" to store.storeName, "serviceType" to serviceType, "serverCount" to p.count, "serverLevel" to p.level,
            "storeItemIds" to p.ids, "createTimeStr" to dateTime(now), "orderTimeStr" to null, "payTimeStr" to null, "payKind" to null,
            "olderId" to null, "olderImages" to null, "bloodPressure" to null, "pulse" to null, "spo" to null, "programmeIds" to null,
        )
        server.serviceOrders.computeIfAbsent(user.puid) { java.util.Collections.synchronizedList(mutableListOf()) }.add(order)
        return server.ok(linkedMapOf("id" to order["id"], "orderNo" to orderNo, "openid" to user.openId, "userId" to user.puid,
            "orderState" to 1, "totalFare" to p.total, "storeId" to store.id, "orderKind" to "2"))
    }

    // ---- Confirm order ----------------------------------------------------------------------------

    /** sps/glcp?date=yyyy-MM-dd : counts = the places left that day (orders paid or reserved for it take one each). */
    private fun remainingPlaces(call: StandInServer.Call): StandInServer.Reply {
        val date = call.param("date")?.let { parseDate(it) } ?: return server.fail("日期格式不正确")
        val left = placesLeft(date)
        return server.ok(left, counts = left)
    }

    private fun placesLeft(date: String): Int = (placesPerDay - server.serviceOrders.values.sumOf { list ->
        synchronized(list) { list.count { it["orderTimeStr"] == date && (it["orderState"] as? Int) == 2 } }
    }).coerceAtLeast(0)

    /** service/gaps?orderNo= : the schemes that can be added to the order. */
    private fun additionalSchemes(call: StandInServer.Call): StandInServer.Reply {
        val order = order(call.param("orderNo")) ?: return server.fail("订单不存在")
        if ((order["serviceType"] as? Int) == null) return server.ok(emptyList<Any>())
        val data = schemes.map { linkedMapOf("id" to it.id, "programmeId" to it.id, "programmeName" to it.name, "price" to it.price,
            "ask" to 0, "explain" to null, "serviceItemId" to order["orderTypeId"], "operaterId" to null, "createTime" to null, "updateTime" to null) }
        return server.ok(data, counts = data.size)
    }

    /**
     * sps/tpp?bloodPressure=&olderId=&openId=&orderNo=&orderTime=&pulse=&spo=&type=&photos=&programmeIds= : records the
     * served member, date, vitals, photos and schemes on the user's unpaid order and answers the WeChat pay parameters.
     */
    private fun prepay(call: StandInServer.Call): StandInServer.Reply {
        val user = server.userByOpenId(call.param("openId")) ?: server.userOf(call) ?: return server.unauthorized()
        val order = server.serviceOrders[user.puid]?.let { l -> synchronized(l) { l.firstOrNull { it["orderNo"] == call.param("orderNo") } } }
            ?: return server.fail("订单不存在")
        if ((order["orderState"] as? Int) != 1) return server.fail("订单状态不可支付")
        val member = member(user, call.param("olderId")) ?: return server.fail("请选择被服务人员")
        val date = call.param("orderTime")?.let { parseDate(it) } ?: return server.fail("请选择预约时间")
        if (date < parseDate(dateOnly(Date()))!!) return server.fail("预约时间不能早于今天")
        if (placesLeft(date) == 0) return server.fail("当日预约已满，请选择其他日期")
        // A prepay that names no schemes (paying again from the order's detail) keeps the order's own.
        val programmeIds = call.query["programmeIds"].orEmpty().mapNotNull { it.toIntOrNull() }
            .ifEmpty { (order["programmeIds"] as? List<*>).orEmpty().filterIsInstance<Int>() }
        val chosen = programmeIds.map { id -> schemes.firstOrNull { it.id == id } ?: return server.fail("附加方案不存在") }
        synchronized(order) {
            order["olderId"] = member["id"]
            order["userName"] = member["olderName"]
            order["area"] = member["area"]
            order["address"] = member["address"]
            order["concatTel"] = member["concatMoblie"]
            order["orderTimeStr"] = date
            order["bloodPressure"] = call.param("bloodPressure")
            order["pulse"] = call.param("pulse")
            order["spo"] = call.param("spo")
            order["olderImages"] = call.param("photos")?.split(',')?.filter { it.isNotBlank() }
            order["programmeIds"] = programmeIds
            // The fare before schemes: an order made elsewhere (without "baseFare") keeps its fare as the base.
            val base = ((order["baseFare"] ?: order["totalFare"]) as? Number)?.toDouble() ?: 0.0
            order["baseFare"] = base
            order["totalFare"] = base + chosen.sumOf { it.price }
        }
        // With WeChat Pay, the prepay id is issued by WeChat's prepay API for the merchant's
        // order. This stub builds it locally from the order number and sends no request to WeChat.
        val prepayId = "prepay_${order["orderNo"]}"
        val nonce = java.util.UUID.randomUUID().toString().replace("-", "")
        val stamp = (System.currentTimeMillis() / 1000).toString()
        return server.ok(linkedMapOf(
            "appid" to "wx-standin", "mchid" to "standin", "prepayId" to prepayId, "noncstr" to nonce,
            "timeStamp" to stamp, "sign" to FamilyRoutes.of(server).sign("wx-standin", stamp, nonce, prepayId),
        ))
    }

    /** What WeChat's pay notification does on a real server: the order becomes paid. Tests call it; false if no such unpaid order. */
    fun markPaid(orderNo: String): Boolean {
        val order = order(orderNo) ?: return false
        synchronized(order) {
            if (order["orderState"] != 1) return false
            order["orderState"] = 2
            order["serviceState"] = 1
            order["payKind"] = "wxpay"
            order["payTimeStr"] = dateTime(Date())
        }
        return true
    }

    // ---- Coupons ----------------------------------------------------------------------------------

    /** couponOrder/tu?userCouponId= : what the user's coupon covers (its service items and their required services). */
    private fun couponInfo(call: StandInServer.Call): StandInServer.Reply {
        val user = server.userOf(call) ?: return server.unauthorized()
        val coupon = coupon(user, call.param("userCouponId")) ?: return server.fail("优惠券不存在")
        val covered = coveredItems(coupon)
        val data = LinkedHashMap(coupon)
        data["items"] = covered.map { linkedMapOf("id" to it.id, "orderItemName" to it.itemName, "typeName" to types[it.typeId],
            "itemPrice" to it.prices[0], "serverHourPrice" to null, "serverCunt" to it.homeServerCount, "attentionImg" to null,
            "itemDesc" to it.itemDesc, "storeId" to coupon["storeId"], "isNeedPhoto" to true, "itemName" to it.itemName, "itemIcon" to "") }
        data["types"] = covered.map { it.typeId }.distinct().flatMap { typeId -> required[typeId].orEmpty() }.mapIndexed { i, (typeName, subs) ->
            linkedMapOf("id" to i + 1, "typeName" to typeName, "totalFare" to null, "desc" to null, "typeImg" to null, "storeId" to coupon["storeId"],
                "activityId" to null, "createTime" to null, "updateTime" to null, "bannerImgs" to null, "ord" to i + 1, "kind" to 1,
                "subitems" to subs.mapIndexed { j, s -> linkedMapOf("id" to j + 1, "subItemName" to s) })
        }
        for (k in listOf("outTime", "outTimeStr", "createTime", "createTimeStr")) data[k] = data[k] ?: ""
        return server.ok(data)
    }

    /**
     * couponOrder/go?olderId=&openId=&orderTime=&photos=&subUserCouponId=&userCouponId= : a reservation paid with the
     * user's unused coupons (the main one, -1 for none, and the ticked ones); they become used.
     */
    private fun couponOrder(call: StandInServer.Call): StandInServer.Reply {
        val user = server.userByOpenId(call.param("openId")) ?: server.userOf(call) ?: return server.unauthorized()
        val member = member(user, call.param("olderId")) ?: return server.fail("请选择被服务人员")
        val date = call.param("orderTime")?.let { parseDate(it) } ?: return server.fail("请选择预约时间")
        val couponIds = (listOfNotNull(call.param("userCouponId")?.toIntOrNull()?.takeIf { it != -1 }) +
            call.query["subUserCouponId"].orEmpty().mapNotNull { it.toIntOrNull() }).distinct()
        if (couponIds.isEmpty()) return server.fail("请选择优惠券")
        val coupons = couponIds.map { coupon(user, it.toString()) ?: return server.fail("优惠券不存在") }
        val today = dateOnly(Date())
        if (coupons.any { it["status"] != 1 || (it["outTimeStr"] as? String ?: today) < today }) return server.fail("优惠券已使用或已过期")
        val covered = coupons.flatMap { coveredItems(it) }.distinctBy { it.id }
        val store = stores.firstOrNull { it.id == coupons[0]["storeId"] }
        val orderNo = "C" + SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(Date()) + String.format("%04d", orderSeq.incrementAndGet() % 10000)
        coupons.forEach { synchronized(it) { it["status"] = 2; it["orderNo"] = orderNo } }
        val order = linkedMapOf<String, Any?>(
            "id" to idSeq.incrementAndGet(), "orderNo" to orderNo, "openid" to user.openId, "userId" to user.puid, "userTel" to user.tel,
            "orderState" to 2, "serviceState" to 1, "totalFare" to 0.0, "deductFare" to covered.sumOf { it.prices[0] }, "orderKind" to "3",
            "payKind" to "coupon", "orderTypeId" to covered.firstOrNull()?.id, "orderTypeName" to (covered.firstOrNull()?.itemName ?: coupons[0]["couponName"]),
            "storeId" to coupons[0]["storeId"], "storeName" to (store?.storeName ?: coupons[0]["storeName"]), "serviceType" to 2,
            "olderId" to member["id"], "userName" to member["olderName"], "area" to member["area"], "address" to member["address"],
            "orderTimeStr" to date, "createTimeStr" to dateTime(Date()), "payTimeStr" to dateTime(Date()),
            "olderImages" to call.param("photos")?.split(',')?.filter { it.isNotBlank() }, "couponIds" to couponIds,
        )
        server.serviceOrders.computeIfAbsent(user.puid) { java.util.Collections.synchronizedList(mutableListOf()) }.add(order)
        return server.ok(null, msg = "预约成功")
    }

    // ---- Enrolment and applications -----------------------------------------------------------------

    /** emp/enroll?empName=&sex=&birthDay=&tel= : enrols a bathing assistant (sex 1 男, 2 女); one enrolment per phone. */
    private fun enroll(call: StandInServer.Call): StandInServer.Reply {
        server.userOf(call) ?: return server.unauthorized()
        val name = call.param("empName")?.trim()
        if (name.isNullOrEmpty()) return server.fail("请填写姓名")
        val sex = call.param("sex")?.toIntOrNull()?.takeIf { it == 1 || it == 2 } ?: return server.fail("请选择性别")
        val birthday = call.param("birthDay")?.let { parseDate(it) } ?: return server.fail("生日格式不正确")
        if (birthday > dateOnly(Date())) return server.fail("生日不能晚于今天")
        val tel = call.param("tel")?.takeIf { PHONE.matches(it) } ?: return server.fail("手机号格式不正确")
        synchronized(enrollments) {
            if (enrollments.any { it["tel"] == tel }) return server.fail("该手机号已报名")
            val emp = linkedMapOf<String, Any?>("id" to idSeq.incrementAndGet(), "empName" to name, "empType" to 2, "tel" to tel,
                "birthday" to birthday, "birthdayStr" to birthday, "sex" to sex, "enrollDate" to dateTime(Date()), "workState" to 0)
            enrollments.add(emp)
            return server.ok(emp)
        }
    }

    /** sps/se?mobile=&userName= : an application for home-based elderly service; staff call the applicant back. */
    private fun consult(call: StandInServer.Call): StandInServer.Reply {
        val name = call.param("userName")?.trim()
        if (name.isNullOrEmpty()) return server.fail("请填写姓名")
        val mobile = call.param("mobile")?.trim()
        if (mobile.isNullOrEmpty()) return server.fail("请填写手机号")
        if (!PHONE.matches(mobile)) return server.fail("手机号格式不正确")
        applications.add(linkedMapOf("userName" to name, "mobile" to mobile, "time" to dateTime(Date())))
        return server.ok(null, msg = "提交成功")
    }

    // ---- Helpers ------------------------------------------------------------------------------------

    private class Price(val total: Double = 0.0, val error: String? = null, val main: Item? = null, val count: Int = 0, val level: Int = 0, val ids: List<Int> = emptyList())

    /** The price of serverCunt staff of level serverType for one main item plus additional services, from the catalogue. */
    private fun price(call: StandInServer.Call): Price {
        val count = call.param("serverCunt")?.toIntOrNull() ?: return Price(error = "缺少服务人数")
        val level = call.param("serverType")?.toIntOrNull() ?: return Price(error = "缺少服务人员等级")
        val serviceType = call.param("serviceType")?.toIntOrNull() ?: return Price(error = "缺少服务类型")
        val ids = call.query["storeItemIds"].orEmpty().mapNotNull { it.toIntOrNull() }.distinct()
        if (level !in 1..3) return Price(error = "服务人员等级不正确")
        if (count < 1) return Price(error = "服务人数至少为1")
        val mains = ids.mapNotNull { id -> items.firstOrNull { it.id == id } }
        if (mains.size != 1) return Price(error = "请选择一项服务")
        val main = mains[0]
        if (main.serverCount(serviceType) == 0) return Price(error = "该服务不支持此服务方式")
        if (main.level == 2 && level == 1) return Price(error = "该服务不支持铜牌助浴师")
        var total = main.prices[level - 1] * count
        val picked = mutableSetOf<Int>()
        for (id in ids - main.id) {
            val extra = extras.firstOrNull { it.id == id } ?: return Price(error = "附加服务不存在")
            val group = groups.first { it.id == extra.groupId }
            if (group.isMultiple == 2 && !picked.add(group.id)) return Price(error = "${group.name}只能选择一项")
            total += extra.price
        }
        return Price(total, null, main, count, level, ids)
    }

    private fun offers(store: Store, serviceType: Int) = store.serviceType == 3 || store.serviceType == serviceType

    private fun item(id: String?): Item? = id?.toIntOrNull()?.let { i -> items.firstOrNull { it.id == i } }

    private fun order(orderNo: String?): MutableMap<String, Any?>? = server.serviceOrders.values.firstNotNullOfOrNull { l ->
        synchronized(l) { l.firstOrNull { it["orderNo"] == orderNo } }
    }

    private fun member(user: StandInServer.User, olderId: String?): Map<String, Any?>? {
        val id = olderId?.toIntOrNull() ?: return null
        return server.familyMembers[user.puid]?.let { l -> synchronized(l) { l.firstOrNull { (it["id"] as? Number)?.toInt() == id } } }
    }

    private fun coupon(user: StandInServer.User, id: String?): MutableMap<String, Any?>? {
        val i = id?.toIntOrNull() ?: return null
        return server.coupons[user.puid]?.let { l -> synchronized(l) { l.firstOrNull { (it["id"] as? Number)?.toInt() == i } } }
    }

    private fun coveredItems(coupon: Map<String, Any?>): List<Item> =
        (coupon["items"] as? String).orEmpty().split(',').mapNotNull { item(it.trim()) }

    private fun storeJson(s: Store, distance: Double): Map<String, Any?> = linkedMapOf(
        "id" to s.id, "storeName" to s.storeName, "shortName" to s.shortName, "storeType" to s.storeType, "concatTel" to "4008001234",
        "manager" to null, "address" to s.address, "longitude" to s.longitude, "latitude" to s.latitude, "distance" to distance,
        "distanceStr" to String.format(Locale.US, "%.1f", distance), "licenseImgUrl" to null, "bankName" to null, "bankAccount" to null,
        "bankCustName" to null, "state" to 1, "storeIcon" to null, "businessStartTime" to s.start, "businessEndTime" to s.end,
        "businessStartTimeStr" to s.start, "businessEndTimeStr" to s.end, "workState" to "1", "reason" to null, "serviceType" to s.serviceType,
        "createTime" to null, "updateTime" to null, "bannerImgs" to null, "storePack" to null, "packs" to null, "serviceItems" to null,
        "tendTypes" to s.tendTypes,
    )

    private fun itemJson(it: Item, ord: Int): Map<String, Any?> = linkedMapOf(
        "id" to it.id, "orderTypeId" to it.typeId.toString(), "realPrice" to null, "itemImg" to "", "attentionImg" to null,
        "desc" to it.itemDesc, "ifNeedPhoto" to "1", "ifNeedExportPhoto" to null, "ord" to ord, "itemName" to it.itemName,
        "itemDesc" to it.itemDesc, "itemPrice" to it.prices[0], "createTime" to null, "updateTime" to null, "chargeType" to null,
        "normalPrice" to it.prices[0], "secondPrice" to it.prices[1], "thirdPrice" to it.prices[2], "workTime" to null,
        "stroreServerCunt" to it.storeServerCount, "homeServerCunt" to it.homeServerCount, "level" to it.level,
    )

    companion object {
        private val PHONE = Regex("^1[3-9]\\d{9}$")
        private val instances = ConcurrentHashMap<StandInServer, ServiceRoutes>()

        /** The service routes of this server (tests use it to read what the server got, and to mark an order paid). */
        fun of(server: StandInServer): ServiceRoutes = instances.getValue(server)

        private fun distanceKm(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
            val r = Math.toRadians(1.0)
            val a = sin((lat2 - lat1) * r / 2).pow(2) + cos(lat1 * r) * cos(lat2 * r) * sin((lng2 - lng1) * r / 2).pow(2)
            return 2 * 6371.0 * asin(sqrt(a))
        }

        private fun parseDate(s: String): String? = try {
            val f = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).apply { isLenient = false }
            f.format(f.parse(s)!!)
        } catch (e: Exception) {
            null
        }

        private fun dateOnly(d: Date): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(d)

        private fun dateTime(d: Date): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(d)
    }
}
