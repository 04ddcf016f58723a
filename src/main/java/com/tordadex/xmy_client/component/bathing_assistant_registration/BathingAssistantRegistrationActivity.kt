/*
 * Hosts the bathing assistant registration form. It obtains the registration view model, shows its
 * error messages as toasts and closes the screen once a commit succeeds. Clicks on commit, the
 * birthday field and the service hotline are handled by listener objects that receive this
 * activity and an integer code.
 */
package com.tordadex.xmy_client.component.bathing_assistant_registration

import android.text.InputFilter
import androidx.lifecycle.ViewModelProvider
import app.registration.BathingAssistantRegistrationViewModel
import app.registration.FilterRule
import app.registration.RegistrationActionListener
import app.registration.RegistrationPickerClickListener
import app.ui2.BaseBindingActivity
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.databinding.ActivityBathingAssistantRegistrationBinding

class BathingAssistantRegistrationActivity :  BaseBindingActivity<ActivityBathingAssistantRegistrationBinding>() {

    lateinit var viewModel: BathingAssistantRegistrationViewModel

    override fun initData() {
        super.initData()
        viewModel = ViewModelProvider(this)[BathingAssistantRegistrationViewModel::class.java]
        observeState(viewModel)

        viewModel.errorMessageLive.observe(this) { message ->
            if (!message.isNullOrEmpty()) {
                BathingAssistantDialogs.alertToast.showToast(this, message)
            }
        }

        viewModel.commitSucceededLive.observe(this) { isSuccess ->
            if (isSuccess) {
                BathingAssistantDialogs.alertToast.showToast(this, getString(R.string.commit_success))
                finish()
            }
        }
    }

    override fun initView() {
        super.initView()
        // The birthday field cannot take focus or keyboard input but stays clickable, so a tap
        // reaches the picker listener set in initListener instead of editing the text.
        binding.birthday.apply {
            isFocusable = false;
            isFocusableInTouchMode = false;
            isClickable = true;
        }
    }

    override fun initListener() {
        super.initListener()
        // Names must pass FilterRule.nameFilter and are capped at 8 characters.
        binding.name.filters = arrayOf(FilterRule.nameFilter, InputFilter.LengthFilter(8))
        binding.commit.setOnClickListener(
            RegistrationActionListener(this, 0)
        )
        binding.birthday.setOnClickListener(
            RegistrationPickerClickListener(this, 0)
        )
        binding.tvServiceHotline.setOnClickListener(
            RegistrationActionListener(this, 1)
        )
    }

    companion object {
        const val defaultCode = 0
    }
}
