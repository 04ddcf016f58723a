package standin

import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.roundToLong
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * The shopping mall: its catalogue (goods types, goods, pickup points with their positions) and the users' mall
 * orders. An order is made unpaid (orderState 1); only [markPaid] (WeChat's payment notice, which a test delivers)
 * pays it: state 2, a pickup code, the member's beans spent. Unpaid orders close (state 99) 15 minutes after they
 * were made; a cancel closes one at once; a refund of a paid order closes it and gives the beans back.
 * Beans: 100 beans pay ￥1. Family members (and their beans) are the core's [StandInServer.familyMembers].
 */
class MallRoutes(private val server: StandInServer) {

    private val random = SecureRandom()
    private val orderIds = AtomicInteger(0)
    private val img = "${server.baseUrl}mall/img/"

    private val types = listOf(
        type(1, "粮油副食"), type(2, "日用百货"), type(3, "保健食品"),
    )

    private val stores = listOf(
        store(1, "康养生活馆(西湖店)", "浙江省杭州市西湖区文三路100号", 30.2790, 120.1420, "0571-88000001"),
        store(2, "康养生活馆(上城店)", "浙江省杭州市上城区解放路200号", 30.2500, 120.1700, "0571-88000002"),
        store(3, "康养生活馆(滨江店)", "浙江省杭州市滨江区江南大道300号", 30.2100, 120.2100, "0571-88000003"),
    )

    private val goods = listOf(
        goods(101, "东北大米5kg", 1, 49.9, 59.9, 1, 120),
        goods(102, "压榨花生油1.8L", 1, 39.8, 45.0, 2, 86),
        goods(103, "挂面1kg", 1, 9.9, 12.0, 1, 0),
        goods(201, "毛巾两条装", 2, 19.9, 25.0, 1, 40),
        goods(202, "洗衣液2kg", 2, 29.9, 35.0, 3, 15),
        goods(301, "钙片60粒", 3, 88.0, 98.0, 2, 9),
    )

    /** All mall orders, in the order they were made. */
    private val orders = mutableListOf<MutableMap<String, Any?>>()

    init {
        server.route("POST merchantMall/gact") { server.ok(types) }
        server.route("POST merchantMall/gapc", ::goodsOfType)
        server.route("POST mall/gmsbd", ::nearbyStores)
        server.route("POST mallOrder/cop", ::realPrice)
        server.route("POST mallOrder/gmo", ::makeOrder)
        server.route("POST mallOrder/tpp", ::prepay)
        server.route("POST mallOrder/gol", ::myOrders)
        server.route("POST mallOrder/co", ::cancel)
        server.route("POST mallOrder/rog", ::refund)
        synchronized(byServer) { byServer[server] = this }
    }

    /** merchantMall/gapc?typeId=&commodityName= : the goods on sale of that type, the name filtering when given. */
    private fun goodsOfType(call: StandInServer.Call): StandInServer.Reply {
        val typeId = call.param("typeId")?.toIntOrNull() ?: return server.fail("请选择商品类别")
        val name = call.param("commodityName")
        return server.ok(goods.filter { it["typeId"] == typeId && (name.isNullOrEmpty() || (it["commodityName"] as String).contains(name)) })
    }

    /** mall/gmsbd?lat=&lng= : the pickup points, nearest first, with their distance from there. */
    private fun nearbyStores(call: StandInServer.Call): StandInServer.Reply {
        val lat = call.param("lat")?.toDoubleOrNull() ?: return server.fail("缺少位置")
        val lng = call.param("lng")?.toDoubleOrNull() ?: return server.fail("缺少位置")
        val list = stores.map { s ->
            val km = distanceKm(lat, lng, s["latitude"] as Double, s["longitude"] as Double)
            LinkedHashMap(s).apply { put("distance", km); put("distanceStr", String.format("%.2f", km)) }
        }.sortedBy { it["distance"] as Double }
        return server.ok(list, counts = list.size)
    }

    /** mallOrder/cop?beans=&commodityId=&cunt= : the price to pay when up to that many beans are spent. */
    private fun realPrice(call: StandInServer.Call): StandInServer.Reply {
        val item = goodsById(call.param("commodityId")) ?: return server.fail("商品不存在")
        val cunt = call.param("cunt")?.toIntOrNull()?.takeIf { it > 0 } ?: return server.fail("购买数量不正确")
        val p = price(item, cunt, call.param("beans")?.toDoubleOrNull() ?: 0.0)
        return server.ok(linkedMapOf("cunt" to cunt, "beans" to p.beans.toDouble(), "realFare" to p.actual, "commodityId" to item["id"]))
    }

    /** mallOrder/gmo?beans=&commodityId=&cunt=&olderId=&storeId= : makes an unpaid order for one of the user's members. */
    private fun makeOrder(call: StandInServer.Call): StandInServer.Reply {
        val user = server.userOf(call) ?: return server.unauthorized()
        val item = goodsById(call.param("commodityId")) ?: return server.fail("商品不存在")
        val cunt = call.param("cunt")?.toIntOrNull()?.takeIf { it > 0 } ?: return server.fail("购买数量不正确")
        val member = memberOf(user.puid, call.param("olderId")?.toIntOrNull()) ?: return server.fail("提货人不存在")
        val store = stores.firstOrNull { it["id"] == call.param("storeId")?.toIntOrNull() } ?: return server.fail("自提点不存在")
        val beans = call.param("beans")?.toDoubleOrNull() ?: 0.0
        if (beans > beansOf(member)) return server.fail("馨豆余额不足")
        val p = price(item, cunt, beans)
        val now = Date()
        val id = orderIds.incrementAndGet()
        val order = linkedMapOf<String, Any?>(
            "id" to id, "mallId" to item["id"], "mallName" to item["commodityName"], "typeName" to item["typeName"],
            "olderId" to member["id"], "olderName" to (member["olderName"] ?: ""), "userId" to user.puid, "userName" to user.tel,
            "cunt" to cunt, "totalFare" to p.total, "actualFare" to p.actual, "costBeans" to p.beans, "deductionFare" to p.total - p.actual,
            "mallIcon" to item["icon"], "storeId" to store["id"], "storeName" to store["storeName"], "storeMobile" to store["concatTel"],
            "storeIcon" to store["storeIcon"], "orderNo" to SimpleDateFormat("'M'yyyyMMddHHmmss").format(now) + String.format("%04d", id),
            "writeOffCode" to null, "belongType" to item["belongType"], "createTime" to time(now), "createTimeStr" to time(now),
            "payTime" to null, "payTimeStr" to null, "orderState" to 1, "orderInfo" to 0,
            "pickUpAddress" to store["address"], "pickUpLatitute" to store["latitude"], "pickUpLongitute" to store["longitude"],
            "olderAddress" to member["address"], "olderMobile" to member["mobile"],
            "olderLatitute" to member["latitude"]?.toString()?.toDoubleOrNull(),
            "olderLongitute" to member["longitude"]?.toString()?.toDoubleOrNull(), "updateTime" to time(now),
        )
        synchronized(orders) { orders += order }
        return server.ok(LinkedHashMap(order))
    }

    /** mallOrder/tpp?openId=&orderNo=&type= : WeChat prepay data for an unpaid order of that user. */
    private fun prepay(call: StandInServer.Call): StandInServer.Reply {
        val user = server.userByOpenId(call.param("openId")) ?: return server.fail("用户不存在")
        val order = orderOf(user, call.param("orderNo")) ?: return server.fail("订单不存在")
        synchronized(orders) {
            if (order["orderState"] != 1) return server.fail("订单不是待支付状态")
            val prepayId = "wx" + hex(14)
            order["prepayId"] = prepayId
            return server.ok(linkedMapOf(
                "timeStamp" to (System.currentTimeMillis() / 1000).toString(), "appid" to "wx0000000000000000",
                "sign" to hex(16), "prepayId" to prepayId, "noncstr" to hex(8), "mchid" to "1000000001",
            ))
        }
    }

    /** mallOrder/gol : the user's orders, newest first. */
    private fun myOrders(call: StandInServer.Call): StandInServer.Reply {
        val user = server.userOf(call) ?: return server.unauthorized()
        val list = synchronized(orders) {
            orders.filter { it["userId"] == user.puid }.onEach(::closeIfExpired).map { LinkedHashMap(it) }.reversed()
        }
        return server.ok(list, counts = list.size)
    }

    /** mallOrder/co?orderNo= : closes an unpaid order of the user. */
    private fun cancel(call: StandInServer.Call): StandInServer.Reply {
        val user = server.userOf(call) ?: return server.unauthorized()
        val order = orderOf(user, call.param("orderNo")) ?: return server.fail("订单不存在")
        synchronized(orders) {
            closeIfExpired(order)
            if (order["orderState"] != 1) return server.fail("订单不是待支付状态，不能取消")
            order["orderState"] = 99
            order["updateTime"] = time(Date())
        }
        return server.ok(null, msg = "取消成功")
    }

    /** mallOrder/rog?orderNo=&reason= : refunds a paid order of the user; the beans spent go back to the member. */
    private fun refund(call: StandInServer.Call): StandInServer.Reply {
        val user = server.userOf(call) ?: return server.unauthorized()
        val order = orderOf(user, call.param("orderNo")) ?: return server.fail("订单不存在")
        val reason = call.param("reason")
        if (reason.isNullOrBlank()) return server.fail("请选择退款原因")
        synchronized(orders) {
            if (order["orderState"] != 2 && order["orderState"] != 3) return server.fail("订单未支付或已退款")
            order["orderState"] = 99
            order["refundReason"] = reason
            order["refundTime"] = time(Date())
            order["updateTime"] = order["refundTime"]
            memberOf(user.puid, order["olderId"] as Int)?.let { it["beans"] = beansOf(it) + order["costBeans"] as Int }
        }
        return server.ok(null, msg = "退款成功")
    }

    /**
     * WeChat's notice that the order was paid (what a test delivers): the order awaits pickup with its pickup code,
     * the member's beans are spent. False when there is no such unpaid order.
     */
    fun markPaid(orderNo: String): Boolean = synchronized(orders) {
        val order = orders.firstOrNull { it["orderNo"] == orderNo }?.also(::closeIfExpired) ?: return false
        if (order["orderState"] != 1) return false
        val member = memberOf(order["userId"] as Int, order["olderId"] as Int)
        val costBeans = order["costBeans"] as Int
        if (member != null) member["beans"] = beansOf(member) - costBeans
        val now = time(Date())
        order.putAll(mapOf("orderState" to 2, "orderInfo" to 1, "payTime" to now, "payTimeStr" to now, "updateTime" to now,
            "writeOffCode" to String.format("%06d", random.nextInt(1_000_000))))
        goods.first { it["id"] == order["mallId"] }.let { it["sales"] = (it["sales"] as Int) + order["cunt"] as Int }
        true
    }

    /** The stored order with this number (a copy), for the tests to check. */
    fun order(orderNo: String): Map<String, Any?>? = synchronized(orders) { orders.firstOrNull { it["orderNo"] == orderNo }?.let { LinkedHashMap(it) } }

    /** The user's orders (copies), in the order they were made. */
    fun ordersOf(puid: Int): List<Map<String, Any?>> = synchronized(orders) { orders.filter { it["userId"] == puid }.map { LinkedHashMap(it) } }

    // ---- Rules and helpers ------------------------------------------------------------------------

    private class Price(val total: Double, val actual: Double, val beans: Int)

    /** Beans pay up to the whole price, 100 beans a yuan, only whole beans, never more than are offered. */
    private fun price(item: Map<String, Any?>, cunt: Int, beansOffered: Double): Price {
        val totalFen = ((item["realPrice"] as Double) * 100).roundToLong() * cunt
        val beans = min(beansOffered.toLong().coerceAtLeast(0), totalFen).toInt()
        return Price(totalFen / 100.0, (totalFen - beans) / 100.0, beans)
    }

    private fun closeIfExpired(order: MutableMap<String, Any?>) {
        val made = SimpleDateFormat(TIME).parse(order["createTimeStr"] as String).time
        if (order["orderState"] == 1 && System.currentTimeMillis() - made > 15 * 60 * 1000) order["orderState"] = 99
    }

    private fun goodsById(id: String?) = goods.firstOrNull { it["id"] == id?.toIntOrNull() }

    private fun orderOf(user: StandInServer.User, orderNo: String?) =
        synchronized(orders) { orders.firstOrNull { it["orderNo"] == orderNo && it["userId"] == user.puid } }

    private fun memberOf(puid: Int, olderId: Int?) =
        server.familyMembers[puid]?.firstOrNull { (it["id"] as? Number)?.toInt() == olderId }

    private fun beansOf(member: Map<String, Any?>) = (member["beans"] as? Number)?.toInt() ?: 0

    private fun hex(bytes: Int) = ByteArray(bytes).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    private fun type(id: Int, name: String) = linkedMapOf<String, Any?>(
        "id" to id, "typeName" to name, "belangType" to 1, "storeId" to 0, "operaterId" to 1,
        "createTime" to "2024-01-01 00:00:00", "udpateTime" to "2024-01-01 00:00:00",
    )

    private fun store(id: Int, name: String, address: String, lat: Double, lng: Double, tel: String) = linkedMapOf<String, Any?>(
        "id" to id, "storeName" to name, "shortName" to name, "storeType" to "1", "concatTel" to tel, "manager" to null,
        "address" to address, "longitude" to lng, "latitude" to lat, "distance" to 0.0, "distanceStr" to "0",
        "state" to "1", "storeIcon" to "${img}store$id.png", "businessStartTimeStr" to "08:00", "businessEndTimeStr" to "20:00",
        "workState" to "1", "createTime" to "2024-01-01 00:00:00",
    )

    private fun goods(id: Int, name: String, typeId: Int, price: Double, original: Double, storeId: Int, sales: Int) =
        linkedMapOf<String, Any?>(
            "id" to id, "commodityName" to name, "icon" to "${img}goods$id.png", "imgDesc" to "${img}goods${id}_desc.png",
            "originalPrice" to original, "realPrice" to price, "typeId" to typeId, "typeName" to types.first { it["id"] == typeId }["typeName"],
            "discount" to null, "sales" to sales, "inventory" to 100, "belongType" to 1, "storeId" to storeId,
            "storeName" to stores.first { it["id"] == storeId }["storeName"], "operaterId" to 1,
            "createTime" to "2024-01-01 00:00:00", "updateTime" to "2024-01-01 00:00:00", "desc" to name, "state" to 1,
        )

    private fun time(d: Date) = SimpleDateFormat(TIME).format(d)

    private fun distanceKm(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val r = Math.toRadians(1.0)
        val a = sin((lat2 - lat1) * r / 2).let { it * it } + cos(lat1 * r) * cos(lat2 * r) * sin((lng2 - lng1) * r / 2).let { it * it }
        return 6371.0 * 2 * atan2(sqrt(a), sqrt(1 - a))
    }

    companion object {
        private const val TIME = "yyyy-MM-dd HH:mm:ss"
        private val byServer = java.util.WeakHashMap<StandInServer, MallRoutes>()

        /** The mall of that server (for the tests: [markPaid], the stored orders). */
        fun of(server: StandInServer): MallRoutes = synchronized(byServer) { byServer.getValue(server) }
    }
}
