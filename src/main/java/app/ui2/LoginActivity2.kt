package app.ui2

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.login.LoginViewModel
import com.tordadex.AppContext

open class LoginActivity2<VB : ViewBinding> : BaseToolbarActivity<VB>() {


    val viewModel: LoginViewModel
        get() = loginViewModel

    final override fun initData() {
        super.initData()
        loginViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        observeState(viewModel)
        viewModel.loginTokenLive.observe(this) {
            val intent = Intent("ACTION_LOGIN_SUCCESS")
            y0.a_2.a(AppContext.wxApi).c(intent)
            finish()
        }
    }
    lateinit var loginViewModel: LoginViewModel

}
