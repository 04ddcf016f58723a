package com.tordadex.xmy_client.component.splash

import app.ui2.BaseBindingActivity
import com.tordadex.xmy_client.databinding.ActivitySplashBinding

class SplashActivity : BaseBindingActivity<ActivitySplashBinding>() {
    override fun initData() {
        super.initData()
        // After 1000 ms open the main page, then finish so Back doesn't return here.
        binding.root.postDelayed({
            XmyRouter.start(XmyRouter.Page.MAIN)
            finish()
        }, 1000)
    }
}
