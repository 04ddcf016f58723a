/*
 * Routes a click to one of many screens and dialogs, choosing the branch by the integer kind given
 * at construction and casting target to the type that branch expects. Each branch reads and
 * changes the target's own state: bindings, view models, flags, dialogs, and activities started or
 * finished. A kind must be paired with a target of the matching class, or the cast throws
 * ClassCastException when the click arrives. Any kind not listed, including negative values, falls
 * to the last branch, which opens the coupon picker.
 */
package app.ui.listener

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coupon.CouponDismissListener
import app.coupon.CouponItemDecoration
import app.coupon.CouponSelectionCallback
import app.auth.UserSession
import app.auth.SmsCodeTimer
import app.login.getCode
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tordadex.AppContext
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.component.MemberHealthRecords.MemberHealthRecordsActivity
import com.tordadex.xmy_client.component.NumberPickerView
import com.tordadex.xmy_client.component.activitydetail.RegistrationDialog
import com.tordadex.xmy_client.component.agreement.WebViewActivity
import com.tordadex.xmy_client.component.bind_family.WelteLinActivity
import com.tordadex.xmy_client.component.change_nickname.ChangeNicknameActivity
import com.tordadex.xmy_client.component.change_phone.ChangePhoneActivity
import com.tordadex.xmy_client.component.choose_pickup_point.ChoosePickupPointActivity
import com.tordadex.xmy_client.component.confirm_order.PayTypeDialog
import com.tordadex.xmy_client.component.family_member_info.FamilyMemberInfoActivity
import com.tordadex.xmy_client.component.home_based_elderly_service.HomeBasedElderlyServiceActivity
import com.tordadex.xmy_client.component.idea_feedback.IdeaFeedbackActivity
import com.tordadex.xmy_client.component.location.AMapLocationActivity
import com.tordadex.xmy_client.component.login.LoginActivity
import com.tordadex.xmy_client.component.login.PhoneLoginActivity
import com.tordadex.xmy_client.component.login.WxAuthorizationActivity
import com.tordadex.xmy_client.component.main.MainActivity
import com.tordadex.xmy_client.component.pay_vip.ZalriVelActivity
import com.tordadex.xmy_client.component.pay_vip.VerificationDialogFragment
import com.tordadex.xmy_client.component.reservation_success.ReservationSuccessActivity
import com.tordadex.xmy_client.component.serive_order_detail.ServiceOrderDetailActivity
import com.tordadex.xmy_client.component.service_order_pay_success.ServiceOrderPaySuccessActivity
import com.tordadex.xmy_client.component.shopping_order_request_refund.ShoppingOrderRequestRefundActivity
import com.tordadex.xmy_client.component.splash.SplashActivity
import com.tordadex.xmy_client.component.use_coupon.UseCouponActivity
import ui.dialog.CommonDialogFragment
import ui.dialog.MessageDialog

/**
 * 按 kind 把点击事件分发到对应页面/弹窗的处理逻辑。
 */
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    /**
     * Runs one branch per click and returns no value; every effect is a side effect on target or a
     * new activity, dialog, toast or request.
     */
    override fun onClick(view: View) {
        // Each branch's cast runs on every click, so the pairing of kind and target is checked
        // only when the click happens.
        when (kind) {
            // Kinds 0 (a tab selector's item click) and 2 (a password-visibility toggle) had
            // targets that are not in the app, and nothing constructs them.
            3 -> (target as CommonDialogFragment).run {
                // The dialog is dismissed before cancelListener runs, and the listener gets the
                // view that was clicked.
                dismiss()
                cancelListener?.onClick(view)
            }
            4 -> (target as MessageDialog).dismiss()
            5 -> (target as MemberHealthRecordsActivity).run {
                // The result comes back to MemberHealthRecordsActivity with request code 1001, and
                // fromOtherPage is set to true for the opened screen.
                startActivityForResult(Intent(this, WelteLinActivity::class.java).apply {
                    putExtra("fromOtherPage", true)
                }, 1001)
            }
            6 -> (target as NumberPickerView).run {
                // The value goes up only while it is below maxValue. At the maximum a click does
                // nothing and the listener is not called. For example, with maxValue 5, a value of
                // 4 becomes 5; a value of 5 stays 5.
                if (value < maxValue) {
                    value++
                    refreshViews()
                    onValueChangeListener?.invoke(value)
                }
            }
            7 -> (target as RegistrationDialog).run {
                // At most one member is selected, so the list has zero or one entry. The callback
                // runs even when the list is empty, and the dialog closes afterwards.
                val selected = adapter.selectedMember?.let { listOf(it) } ?: emptyList()
                Log.d("RegistrationDialog", "Confirm clicked, selected members: ${selected.size}")
                onMembersSelected?.invoke(selected)
                dismiss()
            }
            8 -> (target as WebViewActivity).run {
                // Clicks are ignored until the countdown has finished.
                if (!countdownFinished) return
                // Any pending countdown callback is removed first, so an old tick cannot act on
                // the next page.
                countdownRunnable?.let { mainHandler.removeCallbacks(it) }
                binding.tabLayout.getTabAt(currentIndex)?.customView?.alpha = 1f
                // Steps to the next page. With totalCount 3, a click on index 2 moves to 3, so the
                // activity returns RESULT_OK and closes.
                currentIndex++
                if (currentIndex >= totalCount) {
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    // Switches pages without animation, enables the new tab, disables the confirm
                    // button and starts the countdown again, so every page needs its own wait.
                    binding.viewPager.setCurrentItem(currentIndex, false)
                    binding.tabLayout.getTabAt(currentIndex)?.apply {
                        customView?.isEnabled = true
                        customView?.alpha = 1f
                    }
                    updateProgressText()
                    binding.btnConfirm.apply {
                        isEnabled = false
                        setBackgroundResource(R.drawable.bg_confirm_button_selector)
                    }
                    startCountdown()
                }
            }
            9 -> (target as WelteLinActivity).run {
                startActivity(Intent(this, FamilyMemberInfoActivity::class.java))
            }
            10 -> (target as ChangeNicknameActivity).run {
                val newNickname = binding.etName.text.toString()
                // The text is not trimmed, so adding spaces counts as a change. An empty name or
                // an unchanged name does nothing.
                if (newNickname != originalNickname && newNickname.isNotEmpty()) {
                    val session = UserSession
                    if (!session.isLoggedIn()) {
                        Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show()
                    } else {
                        val openId = session.getOpenId()
                        if (openId.isNullOrEmpty()) {
                            Toast.makeText(this, "用户信息异常，请重新登录", Toast.LENGTH_SHORT).show()
                        } else {
                            // The save button is disabled before the request, which stops a second
                            // submit while the first is running.
                            updateSaveButton(false)
                            viewModel.changeNickname(openId, newNickname)
                        }
                    }
                }
            }
            11 -> (target as ChangePhoneActivity).run {
                showFullPhone = !showFullPhone
                updateBoundPhoneText()
            }
            // The result returns with request code 1002, and the current area text is passed on as
            // "address".
            12 -> (target as ChoosePickupPointActivity).run {
                Log.d("ChoosePickupPointActivity", "------: 点击了定位按钮")
                Intent().also {
                    it.setClass(this, AMapLocationActivity::class.java)
                    it.putExtra("address", binding.tvArea.text.toString())
                    startActivityForResult(it, 1002)
                }
            }
            13 -> (target as PayTypeDialog).run { dismiss() }
            14 -> (target as HomeBasedElderlyServiceActivity).run {
                val phoneText = binding.tvServiceHotline.text.toString()
                // Every non-digit is removed before building the tel: URI, so "12-34 5" dials
                // "12345". ACTION_DIAL only fills in the dialer and does not place the call.
                val phoneNumber = "[^0-9]".toPattern().matcher(phoneText).replaceAll("")
                Intent(Intent.ACTION_DIAL).also {
                    it.data = Uri.parse("tel:$phoneNumber")
                    startActivity(it)
                }
            }
            15 -> (target as IdeaFeedbackActivity).run {
                val content = binding.etFeedback.text.toString().trim()
                if (content.isEmpty()) {
                    showToast("请输入反馈内容")
                } else {
                    // The checked radio button maps to a number: exception feedback gives 3,
                    // function suggestion gives 2, and any other choice, including none checked,
                    // gives 1.
                    val feedbackTypeValue = when (binding.rgFeedbackType.checkedRadioButtonId) {
                        R.id.rb_exception_feedback -> 3
                        R.id.rb_function_suggestion -> 2
                        else -> 1
                    }
                    viewModel.submitFeedback(content, feedbackTypeValue)
                }
            }
            16 -> (target as LoginActivity).run {
                if (!agreed) {
                    showToast("请先同意用户协议")
                } else {
                    startActivity(WxAuthorizationActivity::class.java)
                }
            }
            17 -> (target as PhoneLoginActivity).run {
                val phone = binding.etPhoneNumber.text.toString()
                val vm = viewModel
                // The clicked view must be a TextView, because the countdown timer runs on that
                // button.
                val getCodeButton = view as TextView
                if (vm.isValidPhone(phone)) {
                    // The previous timer is cancelled before a new one is started and stored, so
                    // only one countdown drives the button. If the phone number is invalid, this
                    // branch does nothing.
                    vm.countDownTimer?.cancel()
                    val timer = SmsCodeTimer(getCodeButton).also {
                        it.start()
                    }
                    vm.countDownTimer = timer
                    // getCode runs inside the view model's launch, so the click returns before the
                    // code request finishes.
                    vm.launch { vm.getCode(phone) }
                }
            }
            18 -> (target as WxAuthorizationActivity).run {
                val api = (application as AppContext).getWxApi()
                // The login request is sent only when the app is installed; otherwise a toast asks
                // the user to install it.
                if (api.isWXAppInstalled) {
                    SendAuth.Req().also { req ->
                        req.scope = "snsapi_userinfo"
                        req.state = "wechat_login"
                        api.sendReq(req)
                    }
                } else {
                    showToast("请先安装微信")
                }
            }
            19 -> (target as VerificationDialogFragment).dismiss()
            20 -> (target as ZalriVelActivity).run { finish() }
            21 -> (target as ReservationSuccessActivity).run {
                val intent = Intent(this, MainActivity::class.java).apply {
                    // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity is brought to the
                    // front and any activities above it are cleared. selected_tab 0 asks for the
                    // first tab, and this screen then finishes.
                    flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    putExtra("selected_tab", 0)
                }
                Log.d("ReservationSuccess", "准备跳转到MainActivity, intent: $intent, extras: ${intent.extras}")
                startActivity(intent)
                finish()
            }
            22 -> (target as ServiceOrderPaySuccessActivity).run {
                startActivity(Intent(this, ServiceOrderDetailActivity::class.java).apply {
                    putExtra("orderNo", orderNo)
                })
            }
            23 -> (target as ShoppingOrderRequestRefundActivity).run {
                // The index is checked against both ends of the list. Any out-of-range value, such
                // as -1 for no choice, falls back to the fixed default reason.
                val reason = if (selectedReason >= 0 && selectedReason < refundReasons.size) {
                    refundReasons[selectedReason]
                } else {
                    "买错了买多了"
                }
                // If there is no order, an empty order number is sent.
                refundViewModel.requestRefund(order?.orderNo ?: "", reason)
            }
            24 -> (target as SplashActivity).run {
                // The agreement flag is saved before moving to MainActivity and closing the splash
                // screen.
                UserSession.mmkv.putBoolean("has_agreed_privacy_policy", true)
                startActivity(MainActivity::class.java)
                finish()
            }
            else -> (target as UseCouponActivity).run {
                // 显示底部弹窗
                val coupons = filteredCoupons ?: return
                // A null list returns at once, while an empty list only shows a toast.
                if (coupons.isNotEmpty()) {
                    Log.d("UseCouponActivity", "准备显示优惠券选择器")
                    
                    // 显示一个简单的底部弹窗
                    val bottomSheetHeight = (496 * resources.displayMetrics.density).toInt()
                    val dialog = Dialog(this, R.style.CustomDialog)
                    
                    dialog.window?.apply {
                        // 设置window的dim为0，让遮罩层不影响底部组件
                        setDimAmount(0f)
                        
                        // 计算弹窗位置，确保在按钮区域上方
                        val buttonLocation = IntArray(2)
                        binding.buttonContainer.getLocationOnScreen(buttonLocation)
                        val buttonY = buttonLocation[1]
                        // The window is placed so its bottom edge meets the top of the button
                        // container. For example, with buttonY 1800 and height 992, y is 808.
                        val y = buttonY - bottomSheetHeight
                        val height = bottomSheetHeight
                        
                        attributes = attributes.apply {
                            width = WindowManager.LayoutParams.MATCH_PARENT
                            this.height = height
                            // With TOP gravity, y is measured from the top of the screen, which
                            // makes the value above an absolute position.
                            gravity = Gravity.TOP
                            this.y = y
                        }
                        setWindowAnimations(R.style.DialogAnimation)
                        setBackgroundDrawableResource(android.R.color.transparent)
                        // 设置window不拦截触摸事件
                        addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
                        // 清除decorView的padding
                        decorView.setPadding(0, 0, 0, 0)
                    }
                    

                    
                    val view = layoutInflater.inflate(R.layout.fragment_coupon_bottom_sheet, null)
                    // 设置根视图的布局参数：宽度充满，高度自适应
                    view.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    dialog.setContentView(view)
                    
                    // CouponDismissListener is given the activity, so closing the sheet can update
                    // the activity's state.
                    dialog.setOnDismissListener(CouponDismissListener(this))
                    
                    dialog.show()
                    // Reserve mode is set and the dialog is stored on the activity only after
                    // show(), and the reserve button is updated to match.
                    isReserveMode = true
                    this.dialog = dialog
                    updateReserveButton() // 更新预约按钮状态
                    Log.d("UseCouponActivity", "底部弹窗已显示，isReserveMode: $isReserveMode")
                    
                    val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
                    recyclerView.layoutManager = LinearLayoutManager(this)
                    
                    // 计算RecyclerView应该占据的高度（除了按钮区域）
                    val screenHeight = resources.displayMetrics.heightPixels
                    val buttonHeight = binding.buttonContainer.height
                    val extraMargin = (20 * resources.displayMetrics.density).toInt()
                    // The height is the smaller of the sheet height and the screen minus the
                    // button area, minus 20dp, so the list stays inside the 496dp window.
                    val recyclerViewHeight = minOf(screenHeight - buttonHeight, bottomSheetHeight) - extraMargin
                    
                    recyclerView.layoutParams = recyclerView.layoutParams.apply {
                        height = recyclerViewHeight
                    }
                    
                    recyclerView.addItemDecoration(CouponItemDecoration(this))
                    
                    // CouponAdapter is an inner class of the activity, and it reports each
                    // selection back through CouponSelectionCallback.
                    val adapter = this.CouponAdapter(coupons, CouponSelectionCallback(this))
                    recyclerView.adapter = adapter
                } else {
                    Toast.makeText(this, "没有可用的优惠券", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
