package app.network

import android.widget.TextView
import app.auth.UserSession
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.component.service_orders.ServiceOrdersActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import testsupport.StandIn
import testsupport.waitFor

/**
 * A token that has run out, met on a screen whose call needs the user (the service orders): the app refreshes it
 * unseen and retries; when the refresh is refused too, the user is told to log in again and is logged out.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SessionExpiryTest {

    @Before
    fun startServer() {
        StandIn.server
        ShadowToast.reset()
    }

    @Test
    fun staleTokenIsRefreshedAndTheScreenStillShowsTheOrders() {
        val user = StandIn.logIn("13907020001")
        order(user, "S-7020001", "如意门店")
        val oldToken = UserSession.getToken()
        StandIn.server.expireToken(user)

        val orders = Robolectric.buildActivity(ServiceOrdersActivity::class.java).setup().get()
        waitFor { orders.adapter.itemCount > 0 }
        assertEquals(1, orders.adapter.itemCount)
        val row = orders.binding.recyclerView.getChildAt(0)
        assertEquals("如意门店", row.findViewById<TextView>(R.id.tv_store_name).text.toString())
        assertTrue(UserSession.isLoggedIn())
        assertNotEquals(oldToken, UserSession.getToken())
        assertEquals(user.token, UserSession.getToken())
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun refusedRefreshLogsOutWithAToast() {
        val user = StandIn.logIn("13907020002")
        order(user, "S-7020002", "吉祥门店")
        StandIn.server.expireSession(user)

        val orders = Robolectric.buildActivity(ServiceOrdersActivity::class.java).setup().get()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(orders.getString(R.string.error_not_auth), ShadowToast.getTextOfLatestToast())
        assertFalse(UserSession.isLoggedIn())
        assertNull(UserSession.mmkv.decodeString("user"))
        assertEquals(0, orders.adapter.itemCount)
    }

    /** A paid order of the user, as the service area's order call leaves it in the server. */
    private fun order(user: StandInServer.User, orderNo: String, store: String) {
        StandIn.server.serviceOrders.computeIfAbsent(user.puid) { java.util.Collections.synchronizedList(mutableListOf()) }.add(
            linkedMapOf("id" to user.puid, "orderNo" to orderNo, "openid" to user.openId, "userId" to user.puid, "orderState" to 2,
                "serviceState" to 1, "totalFare" to 99.0, "orderTypeName" to "助浴", "storeName" to store, "serviceType" to 1))
    }
}
