/*
 * Turns failures reported by a BaseViewModel into toasts for fragments that extend this class.
 * initViewModel subscribes to the view model's errorCode, error and response streams, with the
 * fragment itself as owner. Each stream routes to onTip, onException or onResponse, which pick a
 * message by resource id, exception type or status code and then call the overridable onError
 * hook. A 401, whether it comes from an HttpException or from a response status, also calls
 * AppContext.instance.logout().
 */
package app.base

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.ui.StringToastUtils
import app.ui.ToastUtils
import common.BaseViewModel
import com.tordadex.AppContext
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.entity.BaseResponse
import androidx.fragment.app.Fragment
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

open class BaseFragment : Fragment() {

    /**
     * 401, 403 and 404 show their own toast, other codes the generic one; onError still runs
     * from onException.
     */
    private fun handleHttpError(exception: HttpException) {
        when (exception.code()) {
            401 -> {
                ToastUtils.showLongToast(R.string.error_not_auth)
                AppContext.instance.logout()
            }

            403 -> {
                ToastUtils.showLongToast(R.string.error_not_permission)
            }

            404 -> {
                ToastUtils.showLongToast(R.string.error_not_found)
            }

            else -> ToastUtils.showShortToast(R.string.error_unknown)
        }
    }

    /**
     * Branch order matters here: ConnectException is a subclass of SocketException, so it has to
     * be tested first or the connectivity check below would never run.
     */
    private fun onException(exception: Throwable) {
        when (exception) {
            is UnknownHostException -> ToastUtils.showLongToast(R.string.error_unknown_host)
            is SocketTimeoutException ->
                ToastUtils.showLongToast(R.string.error_network_timeout)

            is ConnectException -> {
                // requireActivity throws if the fragment is not attached to an activity when this
                // branch runs.
                val connectMgr =
                    requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val network = connectMgr.activeNetwork
                val capabilities = network?.let { connectMgr.getNetworkCapabilities(it) }
                // The == true comparison maps a missing active network or missing capabilities to
                // false, so the toast says the device is not connected rather than that the server
                // is unreachable.
                val connectToNetwork = capabilities?.hasCapability(
                    NetworkCapabilities.NET_CAPABILITY_INTERNET
                ) == true
                if (connectToNetwork) {
                    ToastUtils.showLongToast(R.string.error_connect_server)
                } else {
                    ToastUtils.showLongToast(R.string.error_network_not_connect)
                }
            }

            is SocketException -> ToastUtils.showLongToast(R.string.error_connect_server)

            is HttpException -> {
                handleHttpError(exception)
            }

            is IllegalArgumentException ->
                ToastUtils.showShortToast(R.string.error_illegal_argument)

            else -> ToastUtils.showShortToast(R.string.error_unknown)
        }
        onError()
    }

    private fun onResponse(response: BaseResponse) {
        // Only 401, 403 and 404 show a status toast; any other status shows nothing from this when
        // block.
        when (response.status) {
            401 -> {
                ToastUtils.showLongToast(R.string.error_not_auth)
                AppContext.instance.logout()
            }

            403 -> {
                ToastUtils.showLongToast(R.string.error_not_permission)
            }

            404 -> {
                ToastUtils.showLongToast(R.string.error_not_found)
            }

        }
        // This check is independent of the status branch, so a 404 with a null message shows both
        // the not-found toast and the unknown-error text.
        if (response.message == null) {
            StringToastUtils.showLongToastText(getString(R.string.error_unknown))
        }
        onError()
    }

    private fun onTip(message: Int) {
        ToastUtils.showShortToast(message)
        onError()
    }

    /**
     * Called after every toast raised through this class; it does nothing unless a subclass
     * overrides it.
     */
    open fun onError() {}

    fun initViewModel(viewModel: BaseViewModel) {
        viewModel.errorCode.observe(this, ::onTip)
        viewModel.error.observe(this, ::onException)
        viewModel.response.observe(this, ::onResponse)
        // Loading states are observed with empty handlers, so nothing in this class reacts to
        // them.
        viewModel.loadingState.observe(this) {}
        viewModel.loadingStateOuter.observe(this) {}
    }
}
