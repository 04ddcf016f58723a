/*
 * Themed base activity that matches the status bar to night mode and turns a view model's failure
 * streams into toasts. observeState subscribes, with this activity as lifecycle owner, to loading
 * state, error codes, thrown errors and responses. Exceptions map to string resources by type and
 * HTTP codes by value, and a 401 from either a failed call or a response status also logs the user
 * out through AppContext.
 */
package app.ui2

import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.logging.Logger
import statusbar.StatusBarHelper
import app.ui.showLongToast
import app.ui.showLongToastText
import app.ui.showShortToast
import com.tordadex.AppContext
import com.tordadex.xmy_client.R
import common.BaseViewModel
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

open class ThemeActivity : ToastActivity() {

    override fun initView() {
        super.initView()
        StatusBarHelper.setup(this)
        // Masking uiMode keeps only the night bits, so other mode flags set alongside
        // UI_MODE_NIGHT_YES do not break the comparison.
        val nightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
            StatusBarHelper.applyDarkMode(this)
        } else {
            StatusBarHelper.applyLightMode(this)
        }
    }

    fun observeState(viewModel: BaseViewModel) {
        viewModel.apply {
            // Observed with an empty body, so loading changes produce no UI here.
            loadingStateOuter.observe(this@ThemeActivity) {}
            errorCode.observe(this@ThemeActivity) {
                Logger.forest.logInfo(it.toString())
                it.showShortToast()
            }
            error.observe(this@ThemeActivity) {
                // Order matters: ConnectException is a SocketException subclass, so it must be
                // matched before the general SocketException branch.
                when (it) {
                    is UnknownHostException -> {
                        R.string.error_unknown_host.showLongToast()
                    }

                    is SocketTimeoutException -> {
                        R.string.error_network_timeout.showLongToast()
                    }

                    is ConnectException -> {
                        // With no active network or no internet capability, internet is false and
                        // the offline message shows; otherwise the server itself is reported
                        // unreachable.
                        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
                        val network = cm.activeNetwork
                        val capabilities = network?.let { cm.getNetworkCapabilities(it) }
                        val internet =
                            capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                                ?: false
                        if (internet) {
                            R.string.error_connect_server.showLongToast()
                        } else {
                            R.string.error_network_not_connect.showLongToast()
                        }
                    }

                    is SocketException -> {
                        R.string.error_connect_server.showLongToast()
                    }

                    is HttpException -> {
                        // Only 401, 403 and 404 get specific messages; any other code, such as
                        // 500, gets the short unknown-error toast.
                        when (it.code()) {

                            401 -> {
                                R.string.error_not_auth.showLongToast()
                                AppContext.instance.logout()
                            }

                            403 -> {
                                R.string.error_not_permission.showLongToast()
                            }

                            404 -> {
                                R.string.error_not_found.showLongToast()
                            }

                            else -> {
                                R.string.error_unknown.showShortToast()
                            }
                        }
                    }

                    is IllegalArgumentException -> {
                        R.string.error_illegal_argument.showShortToast()
                    }

                    else -> {
                        R.string.error_unknown.showShortToast()
                    }
                }
            }
            // Checks the status carried in the response body, apart from HTTP exceptions.
            response.observe(this@ThemeActivity) {
                when (it.status) {
                    401 -> {
                        R.string.error_not_auth.showLongToast()
                        AppContext.instance.logout()
                    }

                    403 -> {
                        R.string.error_not_permission.showLongToast()
                    }

                    404 -> {
                        R.string.error_not_found.showLongToast()
                    }

                    else -> {
                        // Case-insensitive match on the server message; when it holds the
                        // invalid-token text, the user is logged out before the relogin toast.
                        if (it.message?.contains("无效的Token", true) == true) {
                            AppContext.instance.logout()
                            "登录已失效，请重新登录".showLongToastText()
                        } else {
                            // A null or empty message falls back to the generic unknown-error
                            // text.
                            if (it.message.isNullOrEmpty()) {
                                getString(R.string.error_unknown).showLongToastText()
                            } else {
                                it.message!!.showLongToastText()
                            }
                        }
                    }
                }
            }
        }
    }
}
