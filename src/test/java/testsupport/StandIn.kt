package testsupport

import app.login.LoginViewModel
import app.login.login
import app.repository.DefaultNetworkRepository
import kotlinx.coroutines.runBlocking
import standin.StandInServer

/**
 * The stand-in server that the app under test talks to. The app builds its API once, from the base-URL setting it
 * reads before its first call, so one server serves all the tests of a Robolectric sandbox and is never stopped.
 */
object StandIn {
    val server: StandInServer by lazy {
        StandInServer(0).start().also { System.setProperty("xmy.api.baseUrl", it.baseUrl) }
    }

    /** Logs in through the app's own phone log-in, with the code the server sent to the phone. Returns the user. */
    fun logIn(phone: String = "13800000000"): StandInServer.User = runBlocking {
        DefaultNetworkRepository.getCode(phone)
        LoginViewModel().login(phone, server.issuedCode(phone)!!)
        server.user(phone)!!
    }
}
