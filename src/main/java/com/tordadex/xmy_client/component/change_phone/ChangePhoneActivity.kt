/*
 * Binds or rebinds the user's phone number. initData reads "original_phone". When it is empty the
 * bound-number row is hidden; otherwise the row shows a masked number, and tvDisplay toggles it to
 * its full form. The save button is enabled for any non-empty entry that differs from savedPhone,
 * and tapping it sends the trimmed text to changeInfo. A true success records the entry and closes
 * the screen, while a response recomputes the button and toasts its message, falling back to a
 * fixed text.
 */
package com.tordadex.xmy_client.component.change_phone

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.ui2.BaseBindingActivity
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.databinding.ActivityChangePhoneBinding
import app.profile.edit.ChangePersonalInfoViewModel

class ChangePhoneActivity : BaseBindingActivity<ActivityChangePhoneBinding>() {

    lateinit var viewModel: ChangePersonalInfoViewModel
    var originalPhone = ""
    /**
     * savedPhone starts empty and is set only on success. Until then, any non-empty entry enables
     * save, including one equal to originalPhone.
     */
    var savedPhone = ""
    var showFullPhone = false

    override fun initData() {
        super.initData()
        viewModel = ViewModelProvider(this)[ChangePersonalInfoViewModel::class.java]
        observeState(viewModel)
        // A missing extra is treated the same as having no bound number.
        originalPhone = intent.getStringExtra("original_phone") ?: ""
        savedPhone = ""

        if (originalPhone.isEmpty()) {
            binding.llBindPhone.visibility = View.GONE
            binding.etName.hint = "请输入绑定手机号"
        } else {
            binding.llBindPhone.visibility = View.VISIBLE
            binding.etName.hint = "如需换绑，请输入手机号"
            updateBoundPhoneText()
        }

        viewModel.success.observe(this) { success ->
            if (success) {
                savedPhone = binding.etName.text.toString()
                updateSaveButton(false)
                finish()
            }
        }

        viewModel.response.observe(this) { response ->
            val current = binding.etName.text.toString()
            // The button state is recomputed so the same entry can be resubmitted after a response
            // without editing it.
            val shouldEnable = current != savedPhone && current.isNotEmpty()
            updateSaveButton(shouldEnable)
            Toast.makeText(this, response.message ?: "操作失败", Toast.LENGTH_LONG).show()
        }
    }

    override fun initListener() {
        super.initListener()

        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.tvDisplay.setOnClickListener {
            // Each tap flips between the masked and full forms, and updateBoundPhoneText also
            // swaps the toggle label.
            showFullPhone = !showFullPhone
            updateBoundPhoneText()
        }

        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val current = s.toString()
                // The check uses the raw text, while the save handler sends the trimmed value.
                val shouldEnable = current != savedPhone && current.isNotEmpty()
                updateSaveButton(shouldEnable)
            }
        })

        binding.tvSave.setOnClickListener {
            val newPhone = binding.etName.text.toString().trim()
            viewModel.changeInfo(phone = newPhone)
        }
    }

    override fun initView() {
        super.initView()
        // The button starts disabled until afterTextChanged sees a qualifying entry.
        updateSaveButton(false)
    }

    fun updateBoundPhoneText() {
        if (originalPhone.isNotEmpty()) {
            val displayPhone = if (showFullPhone) {
                "已绑定手机号:$originalPhone"
            } else {
                // Keep the first three and the trailing digits, hide the middle
                val formatted = when {
                    // For 11 or more characters the result is the first three, four stars, then
                    // everything from index 7, so 12345678901 becomes 123****8901.
                    originalPhone.length >= 11 -> "${originalPhone.substring(0, 3)}****${originalPhone.substring(7)}"
                    // For 7 to 10 characters the result is the first three, four stars, then the
                    // last four, so 12345678 becomes 123****5678.
                    originalPhone.length > 6 -> "${originalPhone.substring(0, 3)}****${originalPhone.substring(originalPhone.length - 4)}"
                    else -> originalPhone
                }
                "已绑定手机号:$formatted"
            }
            binding.tvBindPhone.text = displayPhone
            binding.tvDisplay.text = if (showFullPhone) "隐藏" else "显示"
        } else {
            // With no bound number the row shows no digits, and the toggle label is reset to its
            // initial text.
            binding.tvBindPhone.text = "已绑定手机号:"
            binding.tvDisplay.text = "显示"
        }
    }

    /**
     * Enables and styles the save button: white text on the primary background when enabled, grey
     * text on the grey background otherwise.
     */
    fun updateSaveButton(enabled: Boolean) {
        binding.tvSave.apply {
            isEnabled = enabled
            if (enabled) {
                setTextColor(Color.parseColor("#FFFFFF"))
                setBackgroundResource(R.drawable.bg_round_corner_d4_primary)
            } else {
                setTextColor(Color.parseColor("#AAAAAA"))
                setBackgroundResource(R.drawable.bg_round_corner_d4_gray)
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
