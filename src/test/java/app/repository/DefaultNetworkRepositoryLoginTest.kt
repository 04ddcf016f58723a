package app.repository

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.StandIn

/** DefaultNetworkRepository's log-in calls against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class DefaultNetworkRepositoryLoginTest {

    @Test
    fun theIssuedCodeLogsInAndAWrongCodeIsRefused() {
        val server = StandIn.server
        runBlocking {
            val phone = "13800000001"
            assertTrue(DefaultNetworkRepository.getCode(phone).success)
            val code = server.issuedCode(phone)
            assertNotNull(code)
            // Picks a code that is sure to differ from the issued one, whatever that code is.
            val wrongCode = if (code == "000000") "000001" else "000000"

            val refused = DefaultNetworkRepository.login(phone, wrongCode)
            assertFalse(refused.success)
            // Both success flags on the response are checked for the refusal.
            assertFalse(refused.isSucceed)

            val response = DefaultNetworkRepository.login(phone, code!!)
            assertTrue(response.isSucceed)
            assertTrue(response.data.token.isNotEmpty())
        }
    }
}
