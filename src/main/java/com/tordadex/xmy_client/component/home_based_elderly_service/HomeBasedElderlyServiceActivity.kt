/*
 * Collects a name and a phone number and submits them through SchemeViewModel as a home-based
 * elderly service application. initData creates the view model and observes it: non-empty messages
 * appear as a toast, and a true success value shows the commit-success toast and closes the
 * screen. The commit click uses the lateinit viewModel, so initData must have run before that
 * click.
 */
package com.tordadex.xmy_client.component.home_based_elderly_service

import android.text.InputFilter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.ui2.BaseBindingActivity
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.component.bathing_assistant_registration.BathingAssistantDialogs
import com.tordadex.xmy_client.databinding.ActivityHomeBasedElderlyServiceBinding
import homeservice.SchemeViewModel
import app.registration.FilterRule

class HomeBasedElderlyServiceActivity : BaseBindingActivity<ActivityHomeBasedElderlyServiceBinding>() {

    lateinit var viewModel: SchemeViewModel

    override fun initData() {
        super.initData()
        // A provider scoped to this activity returns the same instance across configuration
        // changes.
        viewModel = ViewModelProvider(this)[SchemeViewModel::class.java]
        observeState(viewModel)
        // Null or empty messages are ignored, so clearing the message produces no toast.
        viewModel.message.observe(
            this,
            Observer { msg ->
                if (!msg.isNullOrEmpty()) {
                    BathingAssistantDialogs.alertToast.showToast(
                        this,
                        msg
                    )
                }
            })

        // A false value does nothing, so the screen stays open and the user can retry.
        viewModel.success.observe(
            this,
            Observer { isSuccess ->
                if (isSuccess) {
                    BathingAssistantDialogs.alertToast.showToast(
                        this,
                        getString(R.string.commit_success)
                    )
                    this.finish()
                }
            })
    }

    override fun initListener() {
        super.initListener()

        val specialCharFilter = FilterRule.letterFilter
        // The name is capped at 8 characters after FilterRule.letterFilter has been applied;
        // filters run in array order.
        val lengthFilter = InputFilter.LengthFilter(8)
        binding.name.filters = arrayOf(specialCharFilter, lengthFilter)

        binding.commit.setOnClickListener {
            // Both fields are trimmed of surrounding whitespace, and an empty field is sent as an
            // empty string.
            val name = binding.name.text.toString().trim()
            val phone = binding.phone.text.toString().trim()
            viewModel.commitHomeBaseElderlyServiceApply(
                name, phone
            )
        }


        // Dials the digits of the hotline text.
        binding.tvServiceHotline.setOnClickListener(app.ui.listener.ClickDispatcher(this, 14))

    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
