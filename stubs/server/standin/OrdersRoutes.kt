package standin

import java.text.SimpleDateFormat
import java.util.Date

/**
 * The users' service orders, kept in the core's [StandInServer.serviceOrders] (per user, each order by the JSON names
 * of the app's ServiceOrderDetail; the service booking adds them there): the list, one order's detail, cancelling an
 * unpaid order and the refund of a paid one. orderState 1 unpaid, 2 paid, 4 refunded, 99 cancelled; serviceState 1
 * waiting, 2/11/12 reserved, 3 completed. An unpaid order is cancelled 15 minutes after it was made. Its prepay and
 * WeChat's payment notice (ServiceRoutes' sps/tpp and markPaid) are the booking's.
 * Refunds follow the notice the app shows: full on the day of payment, less 10% later, none on the day of service.
 */
class OrdersRoutes(private val server: StandInServer) {

    init {
        server.route("POST sps/golbo", ::list)
        server.route("POST sps/goi", ::detail)
        server.route("POST sps/co", ::cancel)
        server.route("POST sps/rm", ::refund)
    }

    /** sps/golbo?openId= : the user's orders, newest first. */
    private fun list(call: StandInServer.Call): StandInServer.Reply {
        val user = server.userOf(call) ?: return server.unauthorized()
        val list = ordersOf(user.puid).map { synchronized(it) { closeIfExpired(it); view(it) } }.reversed()
        return server.ok(list, counts = list.size)
    }

    /** sps/goi?orderNo= : one order of the user, with the member it serves. */
    private fun detail(call: StandInServer.Call): StandInServer.Reply {
        val user = server.userOf(call) ?: return server.unauthorized()
        val order = orderOf(user.puid, call.param("orderNo")) ?: return server.fail("订单不存在")
        synchronized(order) {
            closeIfExpired(order)
            val older = order["olderInfo"] ?: server.familyMembers[user.puid]
                ?.firstOrNull { (it["id"] as? Number)?.toInt() == (order["olderId"] as? Number)?.toInt() }
            return server.ok(view(order).apply { put("olderInfo", older?.let { dated(it as Map<*, *>, OLDER_DATES) }) })
        }
    }

    /** sps/co?orderNo= : cancels an unpaid order of the user. */
    private fun cancel(call: StandInServer.Call): StandInServer.Reply {
        val user = server.userOf(call) ?: return server.unauthorized()
        val order = orderOf(user.puid, call.param("orderNo")) ?: return server.fail("订单不存在")
        synchronized(order) {
            closeIfExpired(order)
            if (order["orderState"] != 1) return server.fail("订单不是待支付状态，不能取消")
            order["orderState"] = 99
            order["updateTime"] = time(Date())
        }
        return server.ok(null, msg = "取消成功")
    }

    /** sps/rm?openId=&orderNo= : refunds a paid order of the user that is not yet served. */
    private fun refund(call: StandInServer.Call): StandInServer.Reply {
        val user = server.userOf(call) ?: return server.unauthorized()
        val order = orderOf(user.puid, call.param("orderNo")) ?: return server.fail("订单不存在")
        synchronized(order) {
            if (order["orderState"] != 2) return server.fail("订单未支付或已退款")
            if (order["serviceState"] == 3) return server.fail("订单已完成，不能退款")
            val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
            if ((order["orderTimeStr"] as? String)?.startsWith(today) == true) return server.fail("服务当天不支持退款")
            val fare = (order["totalFare"] as? Number)?.toDouble() ?: 0.0
            val paidToday = (order["payTimeStr"] as? String)?.startsWith(today) == true
            val now = time(Date())
            order.putAll(mapOf("orderState" to 4, "refundMoney" to if (paidToday) fare else Math.round(fare * 90) / 100.0,
                "refundTime" to now, "refundTimeStr" to now, "updateTime" to now))
        }
        return server.ok(null, msg = "退款申请成功")
    }

    // ---- Helpers --------------------------------------------------------------------------------

    private fun ordersOf(puid: Int): List<MutableMap<String, Any?>> = server.serviceOrders[puid]?.let { synchronized(it) { it.toList() } }.orEmpty()

    private fun orderOf(puid: Int, orderNo: String?) = ordersOf(puid).firstOrNull { it["orderNo"] == orderNo }

    private fun closeIfExpired(order: MutableMap<String, Any?>) {
        val made = (order["createTimeStr"] as? String)?.let { runCatching { SimpleDateFormat(TIME).parse(it) }.getOrNull() } ?: return
        if (order["orderState"] == 1 && System.currentTimeMillis() - made.time > 15 * 60 * 1000) {
            order["orderState"] = 99
            order["updateTime"] = time(Date())
        }
    }

    /** A copy to send: the app reads its Date fields only in ISO 8601 (the *Str fields are the readable ones). */
    private fun view(order: Map<String, Any?>): MutableMap<String, Any?> = dated(order, ORDER_DATES)

    private fun dated(entity: Map<*, *>, dates: Set<String>): MutableMap<String, Any?> =
        entity.entries.associateTo(LinkedHashMap()) { (k, v) -> k as String to if (k in dates && v != null) iso(v.toString()) else v }

    /** A time as the other areas keep it ([TIME], a day, or ISO already) in ISO 8601; null when it is none of those. */
    private fun iso(v: String): String? = listOf(ISO, TIME, "yyyy-MM-dd").firstNotNullOfOrNull { f ->
        runCatching { SimpleDateFormat(f).apply { isLenient = false }.parse(v) }.getOrNull()
    }?.let { SimpleDateFormat(ISO).format(it) }

    private fun time(d: Date) = SimpleDateFormat(TIME).format(d)

    companion object {
        private const val TIME = "yyyy-MM-dd HH:mm:ss"
        private const val ISO = "yyyy-MM-dd'T'HH:mm:ssXXX"
        private val ORDER_DATES = setOf("payTime", "dispatchTime", "serviceTime", "clockTime", "serviceEndTime", "orderTime",
            "createTime", "updateTime", "refundTime")
        private val OLDER_DATES = setOf("birth", "createTime", "updateTime")
    }
}
