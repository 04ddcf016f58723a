package standin

import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Stand-in for the app's HealthApi server (app/network/HealthApi.kt), for the tests and the start command.
 * A JDK HTTP server on 127.0.0.1 that keeps its state in memory and computes each answer from the requests.
 * It serves BASE_PATH + each endpoint's annotation path (Retrofit resolves "sps/loginbm" against the base
 * "http://127.0.0.1:<port>/sps/" to "/sps/sps/loginbm"). Answers use the app's wrapper
 * {counts, msg, success, data, errCode}. Calls carry their parameters as query parameters and, once logged in,
 * the header "token".
 *
 * Endpoints so far: the log-in calls. Add one as a line in [routes] plus a handler function, or with [route].
 */
class StandInServer(port: Int = 0) {

    /** One request: its query parameters (a name may repeat) and headers. */
    class Call(val method: String, val path: String, val query: Map<String, List<String>>, val exchange: HttpExchange) {
        /** The request body, read whole before the call is routed, so that no answer leaves part of it unread. */
        val body: ByteArray = exchange.requestBody.readBytes()
        fun param(name: String): String? = query[name]?.firstOrNull()
        val token: String? get() = exchange.requestHeaders.getFirst("token")
    }

    /** One answer: the HTTP status and the JSON body. */
    class Reply(val status: Int, val body: Any?)

    class User(val puid: Int, val tel: String) {
        /** The id that most calls name the user by (the app sends it as openId). */
        val openId: String = "oid$puid"
        val firstTime: String = now()
        var lastTime: String = firstTime
        var loginCount = 0
        var token: String? = null
        var refreshToken: String? = null
        /** The nickname WeChat's sign-in told, which the profile starts with. */
        var nickname: String? = null
    }

    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val gson = GsonBuilder().serializeNulls().create()
    private val random = SecureRandom()

    // State, all in memory.
    private val issuedCodes = ConcurrentHashMap<String, String>()   // mobile -> the code last sent to it
    private val usersByTel = ConcurrentHashMap<String, User>()
    private val usersById = ConcurrentHashMap<Int, User>()
    private val userIds = AtomicInteger(1000)

    // State that several areas' endpoints share, per user (puid); each entry holds the entity's fields by their
    // JSON names. Each area's file (AreaRoutes.kt beside this one) serves its endpoints over these and its own state.
    val familyMembers = ConcurrentHashMap<Int, MutableList<MutableMap<String, Any?>>>()
    val coupons = ConcurrentHashMap<Int, MutableList<MutableMap<String, Any?>>>()
    val serviceOrders = ConcurrentHashMap<Int, MutableList<MutableMap<String, Any?>>>()

    private val routes: MutableMap<String, (Call) -> Reply> = mutableMapOf(
        "POST sps/loginsvf" to ::sendLoginCode,
        "POST sps/loginbm" to ::login,
        "POST sps/uut" to ::refreshToken,
    )

    /** Adds an endpoint, "METHOD path" as HealthApi's annotation writes it; the areas' files add theirs this way. */
    fun route(endpoint: String, handler: (Call) -> Reply) {
        routes[endpoint] = handler
    }

    /** The base URL to give the app (DefaultNetworkRepository reads it from the system property "xmy.api.baseUrl"). */
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}$BASE_PATH"

    /** The areas' endpoints: one line each, `XxxRoutes(this)`, whose constructor calls [route] for its endpoints. */
    private fun registerAreas() {
        MallRoutes(this)
        OrdersRoutes(this)
        ServiceRoutes(this)
        HomeRoutes(this)
        FamilyRoutes(this)
        MyRoutes(this)
    }

    fun start(): StandInServer {
        registerAreas()
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        server.start()
        return this
    }

    fun stop() = server.stop(0)

    /** The code that the server last sent to this phone number by SMS, if any (what the user reads on the phone). */
    fun issuedCode(mobile: String): String? = issuedCodes[mobile]

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath
        val reply = if (!path.startsWith(BASE_PATH)) {
            // Another host's path answered here too (the upload host's /object/...): routed by "METHOD /full/path".
            routes["${exchange.requestMethod} $path"]?.invoke(Call(exchange.requestMethod, path, parseQuery(exchange.requestURI.rawQuery), exchange))
                ?: Reply(404, wrap(null, success = false, msg = "not found", errCode = 404))
        } else {
            val call = Call(exchange.requestMethod, path.removePrefix(BASE_PATH), parseQuery(exchange.requestURI.rawQuery), exchange)
            val route = routes["${call.method} ${call.path}"]
            route?.invoke(call) ?: Reply(404, wrap(null, success = false, msg = "no endpoint ${call.method} ${call.path}", errCode = 404))
        }
        // A ByteArray body is a file, sent as it is (its handler sets its Content-Type).
        val bytes = reply.body as? ByteArray ?: gson.toJson(reply.body).toByteArray(Charsets.UTF_8)
        if (reply.body !is ByteArray) exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        // One request per connection: the JDK server sometimes left a kept-alive connection's next request unread.
        exchange.responseHeaders.set("Connection", "close")
        exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    // ---- Log-in -------------------------------------------------------------------------------

    /** sps/loginsvf?mobile= : sends a 6-digit code to the phone; the server keeps it until it is used. */
    private fun sendLoginCode(call: Call): Reply {
        val mobile = call.param("mobile")
        if (mobile.isNullOrBlank() || !mobile.all { it.isDigit() }) return fail("手机号格式不正确")
        issuedCodes[mobile] = String.format("%06d", random.nextInt(1_000_000))
        return ok(null, msg = "验证码已发送")
    }

    /** sps/loginbm?mobile=&verCode= : only the code issued to that phone logs in (once); issues a token and a refresh token. */
    private fun login(call: Call): Reply {
        val mobile = call.param("mobile") ?: return fail("请输入手机号")
        val code = call.param("verCode") ?: return fail("请输入验证码")
        if (issuedCodes[mobile] != code || !issuedCodes.remove(mobile, code)) return fail("验证码错误")
        val user = usersByTel.computeIfAbsent(mobile) { User(userIds.incrementAndGet(), it).also { u -> usersById[u.puid] = u } }
        synchronized(user) {
            user.token = newToken()
            user.refreshToken = newToken()
            user.loginCount++
            user.lastTime = now()
            return ok(userInfo(user))
        }
    }

    /** sps/uut?userId= : gives a logged-in user a new token (data is the token); the old one stops working. */
    private fun refreshToken(call: Call): Reply {
        val user = call.param("userId")?.toIntOrNull()?.let { usersById[it] } ?: return fail("用户不存在")
        synchronized(user) {
            if (user.refreshToken == null) return fail("用户未登录")
            user.token = newToken()
            return ok(user.token)
        }
    }

    /** The user registered with this phone number, or null. */
    fun user(tel: String): User? = usersByTel[tel]

    /** The user registered with this phone number, registered now if new (as a sign-in by WeChat does). */
    fun userFor(tel: String): User =
        usersByTel.computeIfAbsent(tel) { User(userIds.incrementAndGet(), it).also { u -> usersById[u.puid] = u } }

    /** The user with this openId (as the app sends it), or null. */
    fun userByOpenId(openId: String?): User? = usersById.values.firstOrNull { it.openId == openId }

    /** The user whose current token the call carries, or null (a handler then answers [unauthorized]). */
    fun userOf(call: Call): User? {
        val token = call.token ?: return null
        return usersById.values.firstOrNull { it.token == token }
    }

    fun unauthorized(): Reply = Reply(401, wrap(null, success = false, msg = "无效的Token", errCode = 401))

    /** The user's token has run out (as a token's lifetime ends): calls with it get 401 until the app refreshes it. */
    fun expireToken(user: User) = synchronized(user) { user.token = null }

    /** The user's whole session has run out, the refresh token too: calls get 401 and a refresh is refused. */
    fun expireSession(user: User) = synchronized(user) { user.token = null; user.refreshToken = null }

    /** Deletes the account (deregistration): its tokens stop working and its phone registers afresh. */
    fun removeUser(user: User) {
        expireSession(user)
        usersByTel.remove(user.tel, user)
        usersById.remove(user.puid, user)
    }

    private fun userInfo(u: User): Map<String, Any?> = linkedMapOf(
        "puid" to u.puid, "loginname" to u.tel, "loginpass" to null, "wxopenid" to u.openId, "tel" to u.tel,
        "firsttime" to u.firstTime, "lasttime" to u.lastTime, "logincunt" to u.loginCount, "point" to 0,
        "realname" to null, "nickname" to null, "headicon" to null, "role" to "user", "unionid" to null,
        "token" to u.token, "refreshToken" to u.refreshToken, "sex" to 0, "province" to null, "city" to null,
        "sessionKey" to null, "dillNotifyState" to 0, "templateIds" to null, "weight" to null, "birthday" to null,
        "status" to 0, "reals" to null,
    )

    // ---- Helpers --------------------------------------------------------------------------------

    private fun newToken(): String = ByteArray(16).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    fun ok(data: Any?, counts: Int = 0, msg: String = "成功"): Reply = Reply(200, wrap(data, true, msg, 0, counts))

    /** A refused call: HTTP 200 with success false, as the app's server answers. */
    fun fail(msg: String, errCode: Int = 1): Reply = Reply(200, wrap(null, false, msg, errCode))

    private fun wrap(data: Any?, success: Boolean, msg: String, errCode: Int, counts: Int = 0): Map<String, Any?> =
        linkedMapOf("counts" to counts, "msg" to msg, "success" to success, "data" to data, "errCode" to errCode)

    private fun parseQuery(raw: String?): Map<String, List<String>> {
        if (raw.isNullOrEmpty()) return emptyMap()
        return raw.split('&').filter { it.isNotEmpty() }.map {
            val i = it.indexOf('=')
            val name = URLDecoder.decode(if (i < 0) it else it.substring(0, i), "UTF-8")
            val value = if (i < 0) "" else URLDecoder.decode(it.substring(i + 1), "UTF-8")
            name to value
        }.groupBy({ it.first }, { it.second })
    }

    companion object {
        const val BASE_PATH = "/sps/"

        private fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())

        /** Runs the server alone: argument 1 is the port (0 or none = any free one). Prints the base URL. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = StandInServer(args.firstOrNull()?.toInt() ?: 0).start()
            println("Stand-in server: ${server.baseUrl}")
        }
    }
}
