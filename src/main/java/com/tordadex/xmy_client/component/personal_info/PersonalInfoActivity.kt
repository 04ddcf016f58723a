/*
 * Shows the signed-in user's nickname, gender, masked phone and avatar, and keeps them current.
 * initData creates the PersonalInfoViewModel and collects its userData flow; each value rewrites
 * the views and the public userData and phone fields. loadPersonalInfo calls
 * viewModel.queryPersonalInfo when an open id exists, and otherwise fills the views from
 * UserSession storage. It runs at init, on every onResume, and one second after an avatar result
 * reports a change. The four rows hand clicks to listener objects that receive this activity and
 * an index.
 */
package com.tordadex.xmy_client.component.personal_info

import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.auth.UserSession
import app.personalinfo.PersonalInfoClickListener
import app.personalinfo.PersonalInfoItemClickListener
import app.personalinfo.PersonalInfoViewModel
import app.ui2.BaseToolbarActivity
import com.bumptech.glide.Glide
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.databinding.ActivityPersonalInfoBinding
import com.tordadex.xmy_client.entity.UserData
import kotlinx.coroutines.launch

class PersonalInfoActivity : BaseToolbarActivity<ActivityPersonalInfoBinding>() {

    /**
     * Assigned in initData; loadPersonalInfo dereferences it on the open-id path, so that call
     * must not happen before initData.
     */
    private lateinit var viewModel: PersonalInfoViewModel
    /**
     * Exposed as plain Java fields and holding the last values seen, either from the flow or, for
     * phone, from the session; phone is empty when no number is known.
     */
    @JvmField var userData: UserData? =null
    @JvmField var phone: String = ""

    override fun initView() {
        super.initView()
        setToolbarBackgroundWhite()
        tintNavigationIconBlack()
        val string = getString(R.string.personal_info)
        setToolbarTitle(string)
    }

    override fun initData() {
        super.initData()
        // ViewModelProvider(this) scopes the view model to this activity, so the same instance
        // survives configuration changes.
        viewModel = ViewModelProvider(this)[PersonalInfoViewModel::class.java]
        observeState(viewModel)
        // The launched coroutine suspends in collect, so the loadPersonalInfo call after this
        // block is not held up by it.
        lifecycleScope.launch {
            val flow = viewModel.userData
            flow.collect {
                    data -> Log.d("PersonalInfoActivity", "更新后的数据为: $data")
                userData = data
                binding.tvName.text = if (data.nickname.isNullOrEmpty()) "微信用户" else data.nickname
                binding.tvGender.text = when(data.sex){
                    1 -> "男"
                    2 -> "女"
                    else -> "未知"
                }
                // An 11-digit number such as 13812345678 becomes 138****5678; anything shorter
                // than 11 characters shows blank, and longer values keep everything from index 7
                // on.
                binding.tvPhone.text = if(data.tel.isNullOrEmpty() || data.tel.length < 11) "" else data.tel.substring(0, 3) + "****" + data.tel.substring(7)
                phone = data.tel ?: ""

                Log.d("PersonalInfo", "检查头像信息: headicon='${data.headicon}', isEmpty=${data.headicon.isNullOrEmpty()}")

                // 处理头像显示
                if (!data.headicon.isNullOrEmpty()) {
                    Log.d("PersonalInfo", "开始加载网络头像: ${data.headicon}")
                    // 有头像，先显示占位图，然后加载网络图片
                    Glide.with(this@PersonalInfoActivity)
                        .load(data.headicon)
                        .placeholder(getAvatarResource(data.sex ?: 0))
                        .error(getAvatarResource(data.sex ?: 0))
                        .circleCrop()
                        .into(binding.ivAvatar)
                    Log.d("PersonalInfo", "网络头像加载完成")
                } else {
                    Log.d("PersonalInfo", "headicon为空，显示默认头像，性别: ${data.sex}")
                    // 没有头像，使用默认头像
                    binding.ivAvatar.setImageResource(getAvatarResource(data.sex ?: 0))
                }
            }
        }
        // Load initial personal info
        loadPersonalInfo()
    }

    override fun initListener() {
        super.initListener()
        // Nickname and avatar rows share one listener class and gender and phone the other; the
        // second argument tells the two rows of a class apart.
        binding.rlChangeNickname.setOnClickListener(PersonalInfoItemClickListener(this, 0))
        binding.rlChangeGender.setOnClickListener(PersonalInfoClickListener(this, 0))
        binding.rlChangeAvatar.setOnClickListener(PersonalInfoItemClickListener(this, 1))
        binding.rlChangePhone.setOnClickListener(PersonalInfoClickListener(this, 1))
    }

    /**
     * Results are acted on only when they carry this code together with RESULT_OK.
     */
    @JvmField val avatarRequestCode = 1001

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == avatarRequestCode && resultCode == Activity.RESULT_OK) {
            // 检查是否需要刷新数据
            val avatarUpdated = data?.getBooleanExtra("avatar_updated", false) ?: false
            Log.d("PersonalInfo", "头像更换操作完成，需要刷新: $avatarUpdated")

            if (avatarUpdated) {
                // 延迟一下再刷新，确保数据同步
                Log.d("PersonalInfo", "延迟1秒后刷新个人信息，确保数据同步")
                // The delay runs in lifecycleScope, so if the activity is destroyed within the
                // second the refresh is cancelled.
                lifecycleScope.launch {
                    kotlinx.coroutines.delay(1000)
                    Log.d("PersonalInfo", "开始刷新个人信息")
                    loadPersonalInfo()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume lets changes made on other screens show when the user returns.
        loadPersonalInfo()
    }

    fun loadPersonalInfo() {
        val isLoggedIn = UserSession.isLoggedIn()
        val openid = UserSession.getOpenId()
        
        Log.d("PersonalInfoActivity", "loadPersonalInfo: 开始查询个人信息, openId=$openid")
        
        // A non-null open id takes the server path. Without one, session data is shown only when
        // logged in; otherwise the views keep whatever they last held.
        openid?.let {
            // 如果有openId，尝试从服务器查询完整信息
            Log.d("PersonalInfoActivity", "调用queryPersonalInfo查询服务器数据")
            viewModel.queryPersonalInfo(openid)
        } ?: run {
            if (isLoggedIn) {
                // 手机号登录模式，直接从本地缓存的用户信息显示
                Log.d("PersonalInfoActivity", "使用手机号登录模式，显示手机用户信息")
                binding.tvName.text = "手机用户"
                // Read from the "wx_phone" key; the local phone shadows the field, hence the
                // this.phone assignment.
                val phone = UserSession.mmkv.decodeString("wx_phone")
                this.phone = phone ?: ""
                binding.tvPhone.text = if(phone.isNullOrEmpty() || phone.length < 11) "" else phone.substring(0, 3) + "****" + phone.substring(7)
                
                val gender = UserSession.getWxGender()
                // Unlike the flow path, an unknown gender here shows empty text instead of "未知".
                binding.tvGender.text = when(gender) {
                    1 -> "男"
                    2 -> "女"
                    else -> ""
                }
                
                // 设置默认头像
                binding.ivAvatar.setImageResource(when(gender) {
                    1 -> R.mipmap.avatar_male
                    2 -> R.mipmap.avatar_female
                    else -> R.mipmap.default_avatar
                })
            }
        }
    }

    // 根据性别获取对应的头像资源
    fun getAvatarResource(gender: Int): Int {
        // Same mapping as the inline when in loadPersonalInfo: 1 male, 2 female, anything else the
        // default image.
        return when(gender) {
            1 -> R.mipmap.avatar_male
            2 -> R.mipmap.avatar_female
            else -> R.mipmap.default_avatar
        }
    }

    companion object {
        const val INITIAL_FLAG = 0
    }
}
