/*
 * Base for login screens: initData creates an activity-scoped LoginViewModel, routes its errors
 * through the shared handlers, and on login success sends a local ACTION_LOGIN_SUCCESS broadcast
 * and finishes.
 */
package app.ui2

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBinding
import app.login.LoginViewModel
import com.tordadex.AppContext

open class LoginActivity2<VB : ViewBinding> : BaseToolbarActivity<VB>() {


    /**
     * Reading this before initData fails, because loginViewModel is lateinit.
     */
    val viewModel: LoginViewModel
        get() = loginViewModel

    final override fun initData() {
        super.initData()
        loginViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        observeState(viewModel)
        // The token value is unused; any emission counts as success.
        viewModel.loginTokenLive.observe(this) {
            val intent = Intent("ACTION_LOGIN_SUCCESS")
            LocalBroadcastManager.getInstance(AppContext.instance).sendBroadcast(intent)
            finish()
        }
    }
    lateinit var loginViewModel: LoginViewModel

}
