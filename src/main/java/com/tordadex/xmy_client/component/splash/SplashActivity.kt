/*
 * Entry screen that checks a stored privacy-consent flag and stops after showing a non-cancelable
 * dialog when it is unset; otherwise it waits one second, then opens the main page and closes
 * itself.
 */
package com.tordadex.xmy_client.component.splash

import app.auth.UserSession
import app.ui2.BaseBindingActivity
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.databinding.ActivitySplashBinding
import ui.dialog.CommonDialogFragment

class SplashActivity : BaseBindingActivity<ActivitySplashBinding>() {
    override fun initData() {
        super.initData()
        // On the first start the privacy policy is asked for first: agreeing opens the main page,
        // declining closes the app.
        if (!UserSession.mmkv.getBoolean("has_agreed_privacy_policy", false)) {
            CommonDialogFragment(supportFragmentManager).apply {
                titleRes = R.string.privacy_title
                messageRes = R.string.privacy_message
                confirmText = R.string.privacy_agree
                cancelText = R.string.privacy_disagree
                cancelable = false
                listener = app.ui.listener.ClickDispatcher(this@SplashActivity, 24)
                cancelListener = app.click.ClickDispatcher(this@SplashActivity, 24)
            }.show()
            return
        }
        // The delay is posted on the root view, so it runs on the main thread; calling finish()
        // after starting the main page removes this screen, so Back does not return to it.
        binding.root.postDelayed({
            XmyRouter.start(XmyRouter.Page.MAIN)
            finish()
        }, 1000)
    }
}
