/*
 * Authorization screen whose single login button goes to ClickDispatcher with 18 and whose toolbar
 * is styled white with a black navigation icon. Like LoginActivity, it listens for the local
 * ACTION_LOGIN_SUCCESS broadcast from onCreate until onDestroy and finishes when that broadcast
 * arrives.
 */
package com.tordadex.xmy_client.component.login

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.ui2.LoginActivity2
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.databinding.ActivityWxAuthorizationBinding
import app.ui.listener.ClickDispatcher

class WxAuthorizationActivity : LoginActivity2<ActivityWxAuthorizationBinding>() {

    override fun initListener() {
        super.initListener()
        binding.btnLogin.setOnClickListener(ClickDispatcher(this, 18))
    }

    override fun initView() {
        super.initView()
        setToolbarBackgroundWhite()
        tintNavigationIconBlack()
        val title = getString(R.string.xmy_elderly_care)
        setToolbarTitle(title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        localBroadcastManager = LocalBroadcastManager.getInstance(this)
        val filter = IntentFilter("ACTION_LOGIN_SUCCESS")
        // loginReceiver is initialized during construction, so it is ready here although it is
        // declared after this method.
        localBroadcastManager.registerReceiver(loginReceiver, filter)
    }

    private lateinit var localBroadcastManager: LocalBroadcastManager

    private val loginReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Catching here covers a lateinit localBroadcastManager that was never assigned because
        // onCreate did not complete.
        try {
            localBroadcastManager.unregisterReceiver(loginReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
