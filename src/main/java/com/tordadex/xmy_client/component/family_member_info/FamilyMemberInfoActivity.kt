package com.tordadex.xmy_client.component.family_member_info

import android.app.Activity
import android.content.Intent
import android.text.InputFilter
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.familymember.FamilyMemberClickListener
import app.familymember.FamilyMemberInfoViewModel
import app.familymember.FamilyMemberSaveListener
import app.familymember.NameInputFilter
import app.ui2.BaseToolbarActivity
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.databinding.ActivityFamilyMemberInfoBinding
import com.tordadex.xmy_client.entity.FamilyMemberResponseData
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 我的家庭=>添加/编辑家庭成员。With the extra isEdit=true the form starts from the
 * familyMemberData extra and saves it as an update; otherwise it adds a new member.
 */
class FamilyMemberInfoActivity : BaseToolbarActivity<ActivityFamilyMemberInfoBinding>() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    /** The form's binding, as the Java listeners read it. */
    @JvmField
    var formBinding: ActivityFamilyMemberInfoBinding? = null

    @JvmField
    var viewModel: FamilyMemberInfoViewModel? = null

    /** The birthday format the form shows and the API's birth expects. */
    @JvmField
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    /** The relationship picker's choices. */
    @JvmField
    val relationOptions: List<String> = listOf("父亲", "母亲", "配偶", "祖父母", "外祖父母", "其他")

    /** Request code of the map picker opened from the area field. */
    @JvmField
    val ADDRESS_REQUEST_CODE = 1001

    @JvmField
    var isEdit = false

    @JvmField
    var familyMemberData: FamilyMemberResponseData? = null

    /** The point picked on the map; both stay 0.0 until one is picked. */
    @JvmField
    var latitude = 0.0

    @JvmField
    var longitude = 0.0

    /** The edited member's stored point, used when no new one is picked. */
    @JvmField
    var savedLatitude = 0.0

    @JvmField
    var savedLongitude = 0.0

    override fun initView() {
        super.initView()
        formBinding = binding
        setToolbarBackgroundWhite()
        tintNavigationIconBlack()
        isEdit = intent.getBooleanExtra("isEdit", false)
        familyMemberData = intent.getParcelableExtra<FamilyMemberResponseData>("familyMemberData")
        setToolbarTitle(getString(if (isEdit) R.string.edit_family_member else R.string.add_family_member))
        // The birthday and relationship fields open pickers instead of the keyboard.
        binding.etBirthday.isFocusable = false
        binding.etRelationship.isFocusable = false
        if (isEdit) {
            familyMemberData?.let { fillForm(it) }
        }
    }

    /** Starts the form from a stored member. */
    private fun fillForm(member: FamilyMemberResponseData) {
        binding.tvArea.text = member.area ?: ""
        binding.etAddress.setText(member.address ?: "")
        binding.etOlderName.setText(member.olderName ?: "")
        binding.etBirthday.setText(member.birth ?: "")
        binding.etIdCardNo.setText(member.idCardNo ?: "")
        binding.etRelationship.setText(member.realation ?: "")
        binding.etContactName.setText(member.concatName ?: "")
        binding.etContactPhone.setText(member.concatMobile ?: "")
        // Gender 1 is 男 / 先生 and 2 is 女 / 女士, as the save listener reads them back.
        when (member.sex) {
            1 -> binding.rbOlderMale.isChecked = true
            2 -> binding.rbOlderFemale.isChecked = true
        }
        when (member.concatSex) {
            1 -> binding.rbContactMale.isChecked = true
            2 -> binding.rbContactFemale.isChecked = true
        }
        savedLatitude = member.latitude?.toDoubleOrNull() ?: 0.0
        savedLongitude = member.longitude?.toDoubleOrNull() ?: 0.0
    }

    override fun initData() {
        super.initData()
        val vm = ViewModelProvider(this)[FamilyMemberInfoViewModel::class.java]
        viewModel = vm
        observeState(vm)
        vm.errorMessageData.observe(this) { message ->
            if (!message.isNullOrEmpty()) {
                showToast(message)
            }
        }
        // A saved member closes the form; the list reloads in its onResume.
        lifecycleScope.launch {
            vm.familyMemberInfo.collect {
                finish()
            }
        }
    }

    override fun initListener() {
        super.initListener()
        binding.etOlderName.filters = arrayOf<InputFilter>(NameInputFilter.INSTANCE)
        binding.etContactName.filters = arrayOf<InputFilter>(NameInputFilter.INSTANCE)
        binding.tvArea.setOnClickListener(FamilyMemberClickListener(this, 0))
        binding.etRelationship.setOnClickListener(FamilyMemberClickListener(this, 1))
        binding.etBirthday.setOnClickListener(FamilyMemberSaveListener(this, 0))
        binding.btnSave.setOnClickListener(FamilyMemberSaveListener(this, 1))
    }

    fun hideKeyboard() {
        val view = currentFocus ?: return
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ADDRESS_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            binding.tvArea.text = data?.getStringExtra("address") ?: ""
            latitude = data?.getDoubleExtra("latitude", 0.0) ?: 0.0
            longitude = data?.getDoubleExtra("longitude", 0.0) ?: 0.0
        }
    }
}
