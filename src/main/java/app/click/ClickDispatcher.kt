/*
 * Routes a click to one of many screen or dialog behaviours, picked by the integer action fixed at
 * construction and applied to the target cast to the type that action expects. Every branch casts
 * target without checking it first, so each action number must be paired with the matching target
 * type or the click throws ClassCastException. Most branches move between activities, close
 * dialogs, or check form fields before passing work to a view model. Any action number without its
 * own branch falls through to the final branch, which finishes a VipInfoActivity. Nothing is kept
 * between clicks except the two constructor values.
 */
package app.click

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.view.BasePickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.contrarywind.view.WheelView
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.component.MemberHealthRecords.MemberHealthRecordsActivity
import com.tordadex.xmy_client.component.NumberPickerView
import com.tordadex.xmy_client.component.activitydetail.RegistrationDialog
import com.tordadex.xmy_client.component.bathing_assistance_reservation.BathingAssistanceReservationActivity
import com.tordadex.xmy_client.component.bind_vip_info.TordeTixInfoActivity
import com.tordadex.xmy_client.component.change_avatar.ChangeAvatarActivity
import com.tordadex.xmy_client.component.change_avatar.ImageCropActivity
import com.tordadex.xmy_client.component.change_nickname.ChangeNicknameActivity
import com.tordadex.xmy_client.component.choose_store.ChooseStoreActivity
import com.tordadex.xmy_client.component.confirm_order.PayTypeDialog
import com.tordadex.xmy_client.component.feedback_records.FeedBackRecordsActivity
import com.tordadex.xmy_client.component.goods_detail.GoodsDetailActivity
import com.tordadex.xmy_client.component.health_advice.HealthAdviceActivity
import com.tordadex.xmy_client.component.idea_feedback.IdeaFeedbackActivity
import com.tordadex.xmy_client.component.location.AMapLocationActivity
import com.tordadex.xmy_client.component.location.ShowLocationActivity
import com.tordadex.xmy_client.component.login.LoginActivity
import com.tordadex.xmy_client.component.login.PhoneLoginActivity
import com.tordadex.xmy_client.component.main.MainActivity
import com.tordadex.xmy_client.component.pay_vip.ZalriVelActivity
import com.tordadex.xmy_client.component.pay_vip.VerificationDialogFragment
import com.tordadex.xmy_client.component.reservation_success.ReservationSuccessActivity
import com.tordadex.xmy_client.component.service_order_pay_success.ServiceOrderPaySuccessActivity
import com.tordadex.xmy_client.component.service_orders.ServiceOrdersActivity
import com.tordadex.xmy_client.component.shopping_confirm_order.ShoppingConfirmOrderActivity
import com.tordadex.xmy_client.component.shopping_order_request_refund.ShoppingOrderRequestRefundActivity
import com.tordadex.xmy_client.component.smart_bed_belt.IxreTroActivity
import com.tordadex.xmy_client.component.splash.SplashActivity
import com.tordadex.xmy_client.component.vip_info.VipInfoActivity
import com.tordadex.xmy_client.databinding.ActivityTordeTixInfoBinding
import com.tordadex.xmy_client.databinding.ActivityChooseStoreBinding
import com.tordadex.xmy_client.databinding.ActivityZalriVelBinding
import com.tordadex.xmy_client.entity.GoodsItem
import com.google.android.material.bottomsheet.BottomSheetDialog
import ui.dialog.CommonDialogFragment
import app.activitydetail.MultiActionClickListener
import app.auth.UserSession
import app.avatar.DialogDismissListener
import app.click2.ClickHandler
import app.login.login
import app.zalrivel.OpenTordeTixInfoAction
import app.zalrivel.VipPrepayIdCoroutine
import app.ixretro.IxreTroPageCallback
import app.registration.PickerViewCustomizer
import pickerlistener.DateSelectListener
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Click listener shared by many screens; [action] selects what a click does on [target].
 * @param target The target object to handle the click event.
 * @param action The action to be performed on click.
 */
class ClickDispatcher(val target: Any, val action: Int) : View.OnClickListener {
    /**
     * Handles the click event based on the provided action.
     * @param v The view that was clicked.
     */
    override fun onClick(v: View?) {
        // Actions 2 to 24 each have a branch. Every other value, whether negative, 0, 1 or above
        // 24, reaches the else branch and is cast to VipInfoActivity.
        when (action) {
            // Actions 0 (clear an input) and 1 (a host's action) had targets that are not in the
            // app, and nothing constructs them.
            2 -> {
                val dialog = target as CommonDialogFragment
                dialog.dismiss()
                // The button listener runs only after dismiss() and may be null.
                dialog.listener?.onClick(v)
            }
            // The cast checks only that target is a Function0, so any no-argument function object
            // passes. A target of any other type fails on this line before anything runs.
            3 -> { val listener = target as () -> Unit; listener() }
            4 -> {
                val activity = target as MemberHealthRecordsActivity
                // The member travels under the key "familyMemberData", so HealthAdviceActivity has
                // to read that same key to receive it.
                activity.startActivity(Intent(activity, HealthAdviceActivity::class.java).apply { putExtra("familyMemberData", activity.familyMember) })
            }
            5 -> {
                val picker = target as NumberPickerView
                // The value goes down by at most one per click and stops at minValue. With value 3
                // and minValue 1, clicks give 2, then 1, and later clicks do nothing. refreshViews
                // runs before the listener, so the display is already updated when the listener
                // gets the new value.
                if (picker.value > picker.minValue) { picker.value -= 1; picker.refreshViews(); picker.onValueChangeListener?.invoke(picker.value) }
            }
            6 -> (target as RegistrationDialog).dismiss()
            7 -> (target as BathingAssistanceReservationActivity).finish()
            8 -> {
                val activity = target as TordeTixInfoActivity
                // Every field is trimmed, so input made only of spaces counts as empty for the
                // checks below.
                val idcard = activity.binding.etMasterIdCardNo.text.toString().trim()
                val phone = activity.binding.etMasterPhone.text.toString().trim()
                val name = activity.binding.etMasterName.text.toString().trim()
                // The optional sub fields turn into null when blank, so commitVipInfo receives
                // null rather than an empty string for them.
                val subidcard = activity.binding.etSubIdCardNo.text.toString().trim().ifEmpty { null }
                val subphone = activity.binding.etSubPhone.text.toString().trim().ifEmpty { null }
                val subname = activity.binding.etSubName.text.toString().trim().ifEmpty { null }
                val viewModel = activity.viewModel
                // The required fields are checked in the order name, ID card, phone. Only the
                // first missing one is reported, and nothing is submitted until all three are
                // filled. The fourth argument to commitVipInfo is always null from this branch.
                when {
                    name.isEmpty() -> viewModel.messageLiveData.setValue("请填写姓名")
                    idcard.isEmpty() -> viewModel.messageLiveData.setValue("请填写身份证号")
                    phone.isEmpty() -> viewModel.messageLiveData.setValue("请填写手机号")
                    else -> viewModel.commitVipInfo(idcard, phone, name, null, subidcard, subphone, subname)
                }
            }
            9 -> {
                val activity = target as ChangeAvatarActivity
                // A new bottom sheet is built on every click. Each of its three options gets a
                // listener from another class that holds this dialog, and those listeners are
                // picked by their own action numbers: 3, 1 and 0.
                val dialog = BottomSheetDialog(activity, R.style.CustomBottomSheetDialogTheme)
                val view = activity.layoutInflater.inflate(R.layout.dialog_select_photo, null)
                view.findViewById<TextView>(R.id.tv_take_photo).setOnClickListener(MultiActionClickListener(dialog, activity, 3))
                view.findViewById<TextView>(R.id.tv_select_from_album).setOnClickListener(ClickHandler(dialog, activity, 1))
                view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(DialogDismissListener(dialog, 0))
                // The view is set before show(), so the sheet opens with the inflated photo-choice
                // layout.
                dialog.setContentView(view); dialog.show()
            }
            10 -> {
                val activity = target as ImageCropActivity
                // The image is reloaded first, and then a short toast confirms the reset.
                activity.loadImage(); Toast.makeText(activity, "已重置", Toast.LENGTH_SHORT).show()
            }
            11 -> (target as ChangeNicknameActivity).finish()
            12 -> {
                val activity = target as ChooseStoreActivity
                Log.d("ChoosePickupPointActivity", "------: 点击了定位按钮")
                val intent = Intent()
                // The current area text goes along as "address". Request code 1002 is the code the
                // activity's result handling has to match to read the location that comes back.
                intent.setClass(activity, AMapLocationActivity::class.java)
                intent.putExtra("address", activity.binding.tvArea.text.toString())
                activity.startActivityForResult(intent, 1002)
            }
            13 -> {
                val dialog = target as PayTypeDialog
                // The first checked box wins, in the order WeChat, seniors card, elderly card,
                // other. If none is checked, the callback is not called and the dialog stays open.
                // The !! throws if the binding has already been cleared.
                with(dialog.binding!!) { val paytype = when { cbWechat.isChecked -> PayTypeDialog.PayType.WECHAT; cbSeniorsCard.isChecked -> PayTypeDialog.PayType.SENIORS_CARD; cbElderlyCard.isChecked -> PayTypeDialog.PayType.ELDERLY_CARD; cbOther.isChecked -> PayTypeDialog.PayType.OTHER; else -> null }; if (paytype != null) { dialog.onSelected?.invoke(paytype); dialog.dismiss() } }
            }
            14 -> { val activity = target as GoodsDetailActivity
                // The five extras are copied unchanged from the intent that opened this screen.
                // Any extra that is missing is passed on as null.
                val familyMemberId = activity.intent.getStringExtra("family_member_id"); val familyMemberName = activity.intent.getStringExtra("family_member_name")
                val storeName = activity.intent.getStringExtra("store_name"); val storeAddress = activity.intent.getStringExtra("store_address")
                val goodsItem = activity.intent.getParcelableExtra<GoodsItem>("goods")
                activity.startActivity(Intent(activity, ShoppingConfirmOrderActivity::class.java).apply {
                        putExtra("family_member_id", familyMemberId); putExtra("family_member_name", familyMemberName)
                        putExtra("store_name", storeName); putExtra("store_address", storeAddress)
                        putExtra("goods", goodsItem) })
            }
            15 -> (target as IdeaFeedbackActivity).startActivity(FeedBackRecordsActivity::class.java)
            16 -> { val activity = target as ShowLocationActivity; val location = activity.location
                // When the location is null, the click does nothing at all.
                if (location != null) {
                    // Latitude and longitude appear twice: once as the point and once as the query
                    // with the URI-encoded address label. For example, 31.2 and 121.5 give
                    // "geo:31.2,121.5?q=31.2,121.5(address)".
                    val uri = Uri.parse("geo:${location.latitude},${location.longitude}?q=${location.latitude},${location.longitude}(${Uri.encode(activity.address)})")
                    // The chooser wraps the generic geo intent, which any map app can handle.
                    val intent = Intent.createChooser(Intent(Intent.ACTION_VIEW, uri), "选择导航应用")
                    val intents = ArrayList<Intent>()
                    // The AMap, Baidu and Tencent map intents are fixed to their packages, and
                    // EXTRA_INITIAL_INTENTS lists them in the chooser alongside the apps that
                    // match the geo intent. Each app gets its own parameter format: lat/lon for
                    // AMap, destination with coord_type=wgs84 for Baidu, and an encoded address
                    // plus tocoord for Tencent.
                    intents.add(Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://navi?sourceApplication=${activity.getString(R.string.app_name)}&lat=${location.latitude}&lon=${location.longitude}&dev=0&style=2")).apply { setPackage("com.autonavi.minimap") })
                    intents.add(Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/direction?destination=${location.latitude},${location.longitude}&coord_type=wgs84&mode=driving")).apply { setPackage("com.baidu.BaiduMap") })
                    intents.add(Intent(Intent.ACTION_VIEW, Uri.parse("qqmap://map/routeplan?type=drive&to=${Uri.encode(activity.address)}&tocoord=${location.latitude},${location.longitude}")).apply { setPackage("com.tencent.map") })
                    intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toTypedArray())
                    // Any exception from starting the chooser, such as no activity found, is
                    // caught and shown as a toast instead of crashing.
                    try { activity.startActivity(intent) } catch (e: Exception) { Toast.makeText(activity, "没有找到可用的导航应用", Toast.LENGTH_SHORT).show() } } }
            // Phone and code are read without trimming, so surrounding spaces reach both the
            // validation and the login call.
            17 -> { val activity = target as PhoneLoginActivity; val viewModel = activity.viewModel; val phone = activity.binding.etPhoneNumber.text.toString(); val code = activity.binding.etCode.text.toString()
                Log.d("BaseViewModel", "开始登录验证: phoneNumber=${phone}")
                // An invalid phone only logs in this branch. An empty code sets mutableErrorCode
                // to the blank_code string resource ID. Only when both checks pass does login run,
                // inside the view model's coroutine scope.
                if (!viewModel.isValidPhone(phone)) { Log.d("BaseViewModel", "手机号验证失败") } else if (TextUtils.isEmpty(code)) { Log.d("BaseViewModel", "验证码为空"); viewModel.mutableErrorCode.value = R.string.blank_code } else { Log.d("BaseViewModel", "开始调用登录接口"); viewModel.launch { viewModel.login(phone, code) } } }
            18 -> {
                val dialog = target as VerificationDialogFragment
                dialog.dismiss()
                // If onConfirm is null, only dismiss() takes effect.
                dialog.onConfirm?.invoke()
            }
            19 -> {
                val activity = target as ZalriVelActivity
                // The agreement checkbox is checked first, then the login session, then the bound
                // state. Each failed step shows a toast and stops there, and the login step also
                // opens LoginActivity.
                if (!activity.binding.cbAgreement.isChecked) activity.showToast("请先阅读并同意《会员协议》")
                else {
                    val session = UserSession
                    if (!session.isLoggedIn()) { activity.showToast("开通会员需要先登录微信，请先完成登录"); activity.startActivity(LoginActivity::class.java) }
                    else {
                        val openId = session.getOpenId()
                        // A bound state that has not loaded yet (null) is treated as not bound,
                        // which leads to the verification dialog.
                        val isBound = activity.viewModel.isBoundLive.value ?: false
                        // Once the user is bound, the prepay request runs in the view model's
                        // coroutine scope using the session's open ID.
                        if (isBound) { Log.d("ZalriVelActivity", "绑定状态: $isBound"); val viewModel = activity.viewModel; viewModel.launch { VipPrepayIdCoroutine(1, openId!!, 1, viewModel).obtain() } }
                        else { val dialog = VerificationDialogFragment(); dialog.onConfirm = OpenTordeTixInfoAction(activity); dialog.show(activity.supportFragmentManager, "MemberVerificationDialog") }
                    }
                }
            }
            20 -> (target as ReservationSuccessActivity).startActivity(ServiceOrdersActivity::class.java)
            21 -> {
                val activity = target as ServiceOrderPaySuccessActivity
                val intent = Intent(activity, MainActivity::class.java).apply {
                    // CLEAR_TOP together with SINGLE_TOP reuses an existing MainActivity and
                    // removes the activities above it, so the intent reaches that instance's
                    // onNewIntent. selected_tab 0 asks it to show its first tab.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP; putExtra("selected_tab", 0) }
                Log.d("ReservationSuccess", "准备跳转到MainActivity, intent: $intent, extras: ${intent.extras}")
                // This screen is finished after the start, so Back does not return to the payment
                // success page.
                activity.startActivity(intent); activity.finish()
            }
            22 -> (target as ShoppingOrderRequestRefundActivity).finish()
            23 -> {
                val activity = target as IxreTroActivity
                // The selected date and the end date both start at the current moment. The picker
                // opens on today and cannot scroll past it.
                val selectedDate = Calendar.getInstance()
                val startDate = Calendar.getInstance()
                // Months in Calendar count from 0, so this is 1 January 1900, the earliest date
                // the picker offers.
                startDate.set(1900, 0, 1)
                val endDate = Calendar.getInstance()
                // The layout callback reads the picker from this holder once it is built
                val pickerRef = Ref.ObjectRef<BasePickerView>()
                // The chosen date goes into tvQueryDate (yyyy-MM-dd, as the screen writes it), and the
                // page on show reloads for it.
                val selectListener = DateSelectListener { date ->
                    activity.binding.tvQueryDate.text = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
                    IxreTroPageCallback(activity).onPageSelected(activity.binding.viewPager.currentItem)
                }
                val options = PickerOptions(2)
                options.context = activity
                options.timeSelectListener = selectListener
                val layoutListener = PickerViewCustomizer(pickerRef, 3)
                options.layoutRes = R.layout.picker_custom_layout
                options.customListener = layoutListener
                // Only the year, month and day wheels are shown. The empty hour, minute and second
                // labels match the three hidden wheels.
                options.type = booleanArrayOf(true, true, true, false, false, false)
                options.label_year = "年"
                options.label_month = "月"
                options.label_day = "日"
                options.label_hours = ""
                options.label_minutes = ""
                options.label_seconds = ""
                options.date = selectedDate
                options.startDate = startDate
                options.endDate = endDate
                // Five rows are visible, and the 2.5 line spacing multiplier sets the row height.
                options.itemsVisibleCount = 5
                options.lineSpacingMultiplier = 2.5f
                options.isCenterLabel = false
                options.dividerType = WheelView.DividerType.FILL
                options.dividerColor = Color.parseColor("#E6E6E6")
                options.textColorOut = Color.parseColor("#CCCCCC")
                options.textColorCenter = Color.parseColor("#333333")
                // -1 is the ARGB value 0xFFFFFFFF, which is opaque white, used for the wheel
                // background.
                options.bgColorWheel = -1
                val pickerView: BasePickerView = TimePickerView(options)
                // The holder is filled only after TimePickerView returns, so the layout callback sees null
                // if it runs before this line.
                pickerRef.element = pickerView
                // show() comes after the holder is filled, so any callback from the shown picker
                // can read it.
                pickerView.show()
            }
            // Like actions 7, 11 and 22, this branch only finishes the target activity.
            24 -> (target as SplashActivity).finish()
            else -> (target as VipInfoActivity).finish()
        }
    }
}
