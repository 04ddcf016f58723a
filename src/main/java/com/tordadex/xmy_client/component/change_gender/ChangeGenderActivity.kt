/*
 * Lets the user pick one of two gender options and submits the choice through
 * ChangePersonalInfoViewModel. initView maps the incoming "gender" extra to a code (1, 2 or
 * DEFAULT_VALUE 0). Tapping an option overwrites currentGender and redraws the check marks, and
 * the complete button sends currentGender to changeInfo. The screen closes when the view model's
 * success emits true, and each response emission shows its message, or a fixed fallback text, in a
 * toast.
 */
package com.tordadex.xmy_client.component.change_gender

import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.ui2.BaseBindingActivity
import com.tordadex.xmy_client.databinding.ActivityChangeGenderBinding
import app.profile.edit.ChangePersonalInfoViewModel

class ChangeGenderActivity : BaseBindingActivity<ActivityChangeGenderBinding>() {

    lateinit var viewModel: ChangePersonalInfoViewModel
    var currentGender = DEFAULT_VALUE
    var initialGender = DEFAULT_VALUE
    override fun initData() {
        super.initData()
        viewModel = ViewModelProvider(this)[ChangePersonalInfoViewModel::class.java]
        observeState(viewModel)

        viewModel.success.observe(this) { success ->
            if (success) finish()
        }

        viewModel.response.observe(this) { response ->
            val msg = response.message ?: "操作失败"
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
        }
    }

    override fun initListener() {
        super.initListener()
        binding.ivBack.setOnClickListener { finish() }
        binding.llMaleOption.setOnClickListener {
            currentGender = 1
            updateCheckIcons()
        }
        binding.llFemaleOption.setOnClickListener {
            currentGender = 2
            updateCheckIcons()
        }
        binding.tvComplete.setOnClickListener {
            // currentGender is sent as it stands, so 0 is sent when no option has been chosen.
            viewModel.changeInfo(gender = currentGender)
        }
    }

    override fun initView() {
        super.initView()
        val gender = intent.getStringExtra("gender") ?: ""
        // Only the two exact strings map to 1 and 2. A missing extra becomes "" and, like any
        // other value, yields 0, which leaves no option checked.
        initialGender = when (gender) {
            "男" -> { 1 }
            "女" -> { 2 }
            else -> { DEFAULT_VALUE }
        }
        currentGender = initialGender
        updateCheckIcons()
    }

    fun updateCheckIcons() {
        // Only codes 1 and 2 show a check mark, and they are mutually exclusive. 0 or any other
        // value hides both.
        when (currentGender) {
            1 -> {
                binding.ivCheckMale.visibility = View.VISIBLE
                binding.ivCheckFemale.visibility = View.GONE
            }
            2 -> {
                binding.ivCheckMale.visibility = View.GONE
                binding.ivCheckFemale.visibility = View.VISIBLE
            }
            else -> {
                binding.ivCheckMale.visibility = View.GONE
                binding.ivCheckFemale.visibility = View.GONE
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
