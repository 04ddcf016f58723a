/*
 * Edits the user's nickname. initView seeds the text field and originalNickname from the
 * "nickname" extra, and a TextWatcher keeps the save button enabled only for a changed, non-blank
 * entry. Tapping save sends the trimmed text to changeInfo along with gender DEFAULT_VALUE. A true
 * success closes the screen, while a response re-evaluates the button against originalNickname and
 * toasts its message.
 */
package com.tordadex.xmy_client.component.change_nickname

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.ui2.BaseBindingActivity
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.databinding.ActivityChangeNicknameBinding
import app.profile.edit.ChangePersonalInfoViewModel

class ChangeNicknameActivity : BaseBindingActivity<ActivityChangeNicknameBinding>() {

    lateinit var viewModel: ChangePersonalInfoViewModel
    /**
     * This is the baseline the field is compared against. It changes only on success, so after a
     * failed save the same text still counts as a change.
     */
    var originalNickname = ""

    override fun initData() {
        super.initData()
        viewModel = ViewModelProvider(this)[ChangePersonalInfoViewModel::class.java]
        observeState(viewModel)

        viewModel.success.observe(this) { success ->
            if (success) {
                // The saved text becomes the new baseline and the button is disabled before the
                // screen closes.
                originalNickname = binding.etName.text.toString()
                updateSaveButton(false)
                finish()
            }
        }

        viewModel.response.observe(this) { response ->
            val current = binding.etName.text.toString()
            // The button state is recomputed from the current text, so an entry can be resubmitted
            // after a response without editing it.
            val shouldEnable = current != originalNickname && current.isNotBlank()
            updateSaveButton(shouldEnable)
            Toast.makeText(this, response.message ?: "操作失败", Toast.LENGTH_LONG).show()
        }
    }

    override fun initListener() {
        super.initListener()

        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val current = s.toString()
                // Save is enabled only when the text is non-blank and differs from
                // originalNickname, since the save handler trims it.
                val shouldEnable = current != originalNickname && current.isNotBlank()
                updateSaveButton(shouldEnable)
            }
        })

        binding.tvSave.setOnClickListener {
            val nickname = binding.etName.text.toString().trim()
            // The trimmed value is sent, so "  Bob " is saved as "Bob", while the enable check
            // uses the untrimmed text.
            viewModel.changeInfo(nickname = nickname, gender = DEFAULT_VALUE)
        }
    }

    override fun initView() {
        super.initView()
        val nickname = intent.getStringExtra("nickname") ?: ""

        binding.etName.setText(nickname)
        // The baseline equals the text just shown, so save stays disabled until the user changes
        // it.
        originalNickname = nickname
        updateSaveButton(false)
    }

    /**
     * Sets both the enabled flag and the look: white text on the primary background when enabled,
     * grey text on the grey background otherwise.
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
