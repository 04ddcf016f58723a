package com.tordadex.xmy_client.component.login

import app.ui2.LoginActivity2
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.databinding.ActivityPhoneLoginBinding
import app.ui.listener.ClickDispatcher

/**
 * Phone login screen. The get-code and login buttons both pass 17 but go through different
 * dispatchers, app.ui.listener.ClickDispatcher and app.click.ClickDispatcher.
 */
class PhoneLoginActivity: LoginActivity2<ActivityPhoneLoginBinding>() {

    override fun initListener() {
        super.initListener()
        //获取验证码
        binding.tvGetCode.setOnClickListener(ClickDispatcher(this, 17))
        //登录
        binding.btnLogin.setOnClickListener(app.click.ClickDispatcher(this, 17))
    }

    override fun initView() {
        super.initView()
        setToolbarBackgroundWhite()
        tintNavigationIconBlack()
        val title = getString(R.string.xmy_elderly_care)
        setToolbarTitle(title)
    }
}
