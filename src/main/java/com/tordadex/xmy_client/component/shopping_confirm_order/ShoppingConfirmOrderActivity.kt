/*
 * Shows a confirm-order screen for one goods item bought for a family member, reprices it as beans
 * are toggled or the pickup member changes, and starts a WeChat app payment. Intent extras seed
 * the item, the store and a provisional member. The view model's flows then drive the screen:
 * realPriceFlow feeds RealPriceCollector, orderCodeFlow stores orderData and requests a prepay id,
 * and prepayIdFlow feeds WxPayCollector, which registers the order with PayManager and sends the
 * request. PayManager.payEvent returns the final status for type-1 orders: success closes the
 * page, and cancel opens the unpaid order's detail page. Shared state (selectedMember, goodsItem,
 * orderData, consigneeName) lives in activity fields that the nested listener and collector
 * classes read and write through their activity reference.
 */
package com.tordadex.xmy_client.component.shopping_confirm_order

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.auth.UserSession
import app.ui2.BaseToolbarActivity
import com.bumptech.glide.Glide
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tordadex.AppContext
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.component.shoppingmall_detail_order.ShoppingMallDetailOrderActivity
import com.tordadex.xmy_client.databinding.ActivityShoppingConfirmOrderBinding
import com.tordadex.xmy_client.entity.FamilyMemberResponseData
import com.tordadex.xmy_client.entity.GoodsItem
import com.tordadex.xmy_client.entity.GoodsOrderData
import com.tordadex.xmy_client.entity.RealPriceData
import com.tordadex.xmy_client.entity.ShoppingMallOrder
import com.tordadex.xmy_client.entity.WxPrepayData
import app.shopping.confirmorder.ShoppingConfirmOrderViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import pay.PayManager
import pay.PayManager.PayOrder
import pay.PayStatus

class ShoppingConfirmOrderActivity:
    BaseToolbarActivity<ActivityShoppingConfirmOrderBinding>() {
    /**
     * Set only by the orderCodeFlow collector and read by WxPayCollector for the order number and
     * amount and by the cancel branch of the pay-event observer. It stays null until an order has
     * been generated.
     */
    private var orderData: GoodsOrderData? = null
    // 商品信息
    private var goodsItem: GoodsItem? = null
    /**
     * Assigned in onCreate right after super.onCreate; as a lateinit, any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ShoppingConfirmOrderViewModel
    /**
     * The pickup member that price and order requests use. It starts as a provisional object built
     * from intent extras, is replaced by the full list entry once familyMembersFlow delivers it,
     * and is overwritten when the user picks someone else.
     */
    private var selectedMember: FamilyMemberResponseData? = null
    /**
     * Shown as the consignee and copied into the order handed over on cancel, so it follows the
     * latest picker choice rather than the name stored in the order.
     */
    private var consigneeName: String? = null


    override fun initData() {
        super.initData()
        val familyMemberId = intent.getStringExtra("family_member_id")
        Log.d("ShoppingConfirmOrderActivity", "老人id为: $familyMemberId")

        consigneeName = intent.getStringExtra("family_member_name")
        val storeName = intent.getStringExtra("store_name")
        val storeAddress = intent.getStringExtra("store_address")
        // 获取商品信息
        goodsItem = intent.getParcelableExtra("goods")
        Log.d("ShoppingConfirmOrderActivity", "选择的商品信息为: $goodsItem")
        // 初始化选中的家庭成员
        if (!familyMemberId.isNullOrEmpty() && !consigneeName.isNullOrEmpty()) {
            // Only id and name are known here, so the other fields, such as beans, keep their
            // constructor defaults until the familyMembersFlow list replaces this object. A
            // non-numeric id becomes 0, e.g. "abc" → 0.
            selectedMember = FamilyMemberResponseData(
                id =  familyMemberId.toIntOrNull() ?: 0,
                olderName = consigneeName
            )
        }
        // 设置收件人信息
        binding.tvConsigneeName.text = consigneeName ?: ""

        // 设置商户信息和地址
        binding.tvStoreName.text = storeName ?: "未知商户"
        binding.tvAddress.text = storeAddress ?: "未知地址"

        // 设置商品信息
        goodsItem?.let { item ->
            // 加载商品图片
            Glide.with(this)
                .load(item.icon)
                .into(binding.ivGoodsImage)

            // 设置商品名称
            binding.tvGoodsName.text = item.commodityName

            // 设置商品价格
            binding.tvGoodsPrice.text = item.realPrice.toString()

            // Placeholder total taken from the item's price; the orderCodeFlow collector later
            // overwrites it with the order's totalFare.
            binding.tvTotalPrice.text = "￥${item.realPrice}"

            // Both collectors and the first price request are set up only when a goods item
            // arrived. Without one, no price is shown, and the listeners' own goodsItem checks
            // also skip their repricing.
            lifecycleScope.launch {
                viewModel.realPriceFlow.collect(RealPriceCollector(this@ShoppingConfirmOrderActivity, item))
            }
            // This first request passes no bean amount, so the view model's default for
            // envelopeBeans applies.
            viewModel.launchRealPrice(commodityId = goodsItem!!.id)

            // 监听预支付ID流
            lifecycleScope.launch {
                // Each prepay id emitted on this flow starts one WeChat payment through
                // WxPayCollector.
                viewModel.prepayIdFlow.collect(WxPayCollector(this@ShoppingConfirmOrderActivity))
            }
        }
    }


    /**
     * Turns each price result into the actual-price and pay-price labels. The saving is shown only
     * when the beans row is visible and the result reports beans greater than zero.
     */
    class RealPriceCollector(
        private val activity: ShoppingConfirmOrderActivity,
        private val item: GoodsItem
    ) : FlowCollector<RealPriceData> {

        override suspend fun emit(value: RealPriceData) {
            // 更新实付价格显示
            val text = "实付:￥${value.realFare}"
            // For realFare 88.5 the text is "实付:￥88.5": indices 0–3 cover "实付:", index 3 is "￥",
            // and 3 to the end (8) holds the red amount. The offsets are fixed, so changing the
            // prefix means changing all three spans.
            val spannable = SpannableString(text)

            // 设置不同部分的颜色
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#1D2129")), // 黑色
                0, 3, // "实付:"
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#FC4F45")), // 红色
                3, text.length, // "￥数字"
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // 设置"￥"符号为12dp
            spannable.setSpan(
                AbsoluteSizeSpan(12, true), // 使用dp单位
                3, 4, // "￥"的范围
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            activity.binding.tvActualPrice.text = spannable
            // 更新底部总价显示
            activity.binding.tvPayPrice.text = "￥${value.realFare}"

            // 检查是否显示优惠价格
            if (activity.binding.tvDiscountPrice.visibility == View.VISIBLE) {
                // Only BeansToggleListener makes tvDiscountPrice visible, when the switch is on
                // and a member is set, so its visibility serves here as the "beans in use" flag.
                if (value.beans > 0) {
                    activity.binding.tvTotalDiscount.visibility = View.VISIBLE
                    // Both values are turned into BigDecimal before subtracting, which keeps
                    // decimal results for Double inputs: realPrice 0.3 and realFare 0.1 give 0.2
                    // instead of 0.19999999999999998.
                    val saving = (item.realPrice.toBigDecimal() - value.realFare.toBigDecimal()).toDouble()
                    activity.binding.tvTotalDiscount.text = "共减￥$saving"
                    activity.binding.tvDiscountPrice.text = "-￥$saving"
                } else {
                    activity.binding.tvTotalDiscount.visibility = View.GONE
                }
            } else {
                activity.binding.tvTotalDiscount.visibility = View.GONE
            }
        }
    }

    // 调用微信支付
    class WxPayCollector(
        private val activity: ShoppingConfirmOrderActivity
    ) : FlowCollector<WxPrepayData> {

        /**
         * Runs once per prepay id, in a fixed order: the installed check, then the argument check,
         * then PayManager registration, then sendReq.
         */
        override suspend fun emit(value: WxPrepayData) {
            Log.d("ShoppingConfirmOrderActivity", "生成的预支付id为: $value")

            // 调用微信支付
            val app = activity.application as AppContext
            val wxApi = app.getWxApi()

            // Returning here happens before PayManager.startPay, so no payment state is left behind
            // when WeChat is missing.
            if (!wxApi.isWXAppInstalled) {
                activity.showToast("请先安装微信")
                return
            }

            val payReq = PayReq().apply {
                appId = value.appid
                partnerId = value.mchid
                prepayId = value.prepayId
                // Fixed package value for WeChat's app-pay request; the other fields are copied
                // unchanged from the server's prepay data.
                packageValue = "Sign=WXPay"
                nonceStr = value.noncstr
                timeStamp = value.timeStamp
                sign = value.sign
            }

            Log.d("ShoppingConfirmOrder", """
            支付参数：
            appId: ${payReq.appId}
            partnerId: ${payReq.partnerId}
            prepayId: ${payReq.prepayId}
            packageValue: ${payReq.packageValue}
            nonceStr: ${payReq.nonceStr}
            timeStamp: ${payReq.timeStamp}
            sign: ${payReq.sign}
        """.trimIndent())

            // checkArgs is the SDK's local check of the request fields. Failing it returns before
            // PayManager.startPay, so no order is left pending.
            if (!payReq.checkArgs()) {
                Log.e("ShoppingConfirmOrder", "支付参数不完整")
                activity.showToast("支付参数不完整，请重试")
                return
            }

            // 保存订单号
            val orderNo = activity.orderData?.orderNo ?: ""

            // 开始支付流程
            PayManager.startPay(
                activity,
                PayOrder(
                    orderNo,
                    1,
                    activity.orderData?.actualFare
                )
            )

            // PayManager.startPay is called before sendReq so that the later result event carries
            // this order and passes the type filter. If the request cannot be sent, reset clears
            // that pending state.
            val isSuccess = wxApi.sendReq(payReq)
            Log.d("ShoppingConfirmOrder", "发起支付结果: $isSuccess")
            if (!isSuccess) {
                activity.showToast("发起支付失败，请重试")
                PayManager.reset()
            }
        }
    }

    // 使用馨豆监听器
    class BeansToggleListener(
        private val activity: ShoppingConfirmOrderActivity
    ) : (Boolean) -> Unit {

        /**
         * Receives the switch's new state. Turning it on without a member hides both discount
         * labels and requests no price. Turning it on with a member shows the bean balance (null
         * counts as 0) and reprices with that balance. Turning it off hides both labels and
         * reprices with 0 beans.
         */
        override fun invoke(isChecked: Boolean) {
            Log.d("ShoppingConfirmOrder", "用户${if (isChecked) "选择" else "取消"}使用馨豆")

            if (isChecked) {
                // 未选择提货人或无商品时隐藏优惠
                activity.selectedMember?.let { selectedMember ->
                    Log.d("ShoppingConfirmOrder", "使用馨豆计算 - 提货人：${selectedMember.olderName}，可用馨豆数量：${selectedMember.beans ?: 0}")
                    // Must be visible before the new price arrives, because RealPriceCollector
                    // shows the saving only while this view is visible.
                    activity.binding.tvDiscountPrice.visibility = View.VISIBLE
                    activity.binding.tvDiscountPrice.text = "可用馨豆：${selectedMember.beans ?: 0}"

                    activity.goodsItem?.let { item ->
                        Log.d("ShoppingConfirmOrder", "重新计算价格 - 商品ID：${item.id}，使用馨豆：${selectedMember.beans?.toDouble() ?: 0.0}")
                        activity.viewModel.launchRealPrice(
                            envelopeBeans = selectedMember.beans?.toDouble() ?: 0.0,
                            commodityId = item.id
                        )
                    }
                } ?: run {
                    Log.d("ShoppingConfirmOrder", "未选择提货人，无法使用馨豆")
                    activity.binding.tvDiscountPrice.visibility = View.GONE
                    activity.binding.tvTotalDiscount.visibility = View.GONE
                }
            } else {
                Log.d("ShoppingConfirmOrder", "不使用馨豆，使用原价计算")
                activity.binding.tvDiscountPrice.visibility = View.GONE
                activity.binding.tvTotalDiscount.visibility = View.GONE

                activity.goodsItem?.let { item ->
                    activity.viewModel.launchRealPrice(
                        envelopeBeans = 0.0,
                        commodityId = item.id
                    )
                }
            }
        }
    }

    // 挑选提货人点击
    class PickerClickListener(
        private val activity: ShoppingConfirmOrderActivity
    ) : View.OnClickListener {

        /**
         * Created once per click listener, so every picker launch from this button registers the
         * same instance.
         */
        private val memberSelectListener = MemberSelectListener(activity)

        override fun onClick(v: View) {
            val intent = Intent(activity, ShoppingChoosePickerActivity::class.java)
            intent.putExtra("is_multi_select", false)

            // 设置当前收件人
            activity.consigneeName?.let {
                intent.putExtra("consigneeName", it)
            }

            // The picker is started with startActivity, not for a result, so its choice comes back
            // through this shared holder. The holder therefore has to be set before the picker
            // opens.
            ExpressCallbackHolder.memberSelectListener = memberSelectListener
            activity.startActivity(intent)
        }
    }

    // 成员选择结果监听
    class MemberSelectListener(
        private val activity: ShoppingConfirmOrderActivity
    ) : (List<FamilyMemberResponseData>) -> Unit {

        /**
         * Only the first selected member is used, and an empty list changes nothing. Choosing the
         * current member again (same id) leaves the switch and the prices as they are.
         */
        override fun invoke(selectedMembers: List<FamilyMemberResponseData>) {
            if (selectedMembers.isNotEmpty()) {
                val selectedMember = selectedMembers[0]
                Log.d("ShoppingConfirmOrder", "已选择提货人 - 姓名：${selectedMember.olderName}，ID：${selectedMember.id}")

                // 检查是否是同一个提货人
                if (activity.selectedMember?.id != selectedMember.id) {
                    Log.d("ShoppingConfirmOrder", "切换到新提货人，需要重置状态和重新计算价格")

                    // 重置所有优惠状态
                    activity.binding.tvDiscountPrice.visibility = View.GONE
                    activity.binding.tvTotalDiscount.visibility = View.GONE
                    // Clearing the switch keeps it in line with the hidden discount labels, so the
                    // pay button sends 0 beans until the user turns it on again for the new
                    // member.
                    activity.binding.ivUseBeans.isSelected = false

                    // 更新数据
                    activity.selectedMember = selectedMember
                    activity.binding.tvConsigneeName.text = selectedMember.olderName
                    activity.consigneeName = selectedMember.olderName

                    // 重新计算价格（不使用馨豆）
                    activity.goodsItem?.let { item ->
                        Log.d("ShoppingConfirmOrder", "重新计算价格 - 不使用馨豆")
                        // Reprices with 0 beans because the switch was just cleared and the new
                        // member's balance is not applied.
                        activity.viewModel.launchRealPrice(
                            envelopeBeans = 0.0,
                            commodityId = item.id
                        )
                    }
                } else {
                    Log.d("ShoppingConfirmOrder", "选择的是同一个提货人，无需重新计算价格")
                }
            }
        }
    }

    override fun initListener() {
        super.initListener()

        // The state is flipped first so the listener gets the new value; for example, going from
        // unselected to selected passes true.
        binding.ivUseBeans.setOnClickListener {
            it.isSelected = !it.isSelected
            BeansToggleListener(this).invoke(it.isSelected)
        }

        binding.tvChangePicker.setOnClickListener(PickerClickListener(this))

        binding.btnPay.setOnClickListener(PayClickListener(this))

    }

    // 支付按钮点击监听器
    class PayClickListener(
        private val activity: ShoppingConfirmOrderActivity
    ) : View.OnClickListener {

        // Makes the order for the selected member at the goods' store, spending the member's beans when the
        // beans switch is on; orderCodeFlow then asks for the prepay id and WxPayCollector pays.
        override fun onClick(v: View) {
            val item = activity.goodsItem ?: return
            // showToast's result is returned as onClick's Unit, so when no member is set the user
            // sees a toast and no order request is made.
            val member = activity.selectedMember ?: return activity.showToast("请选择提货人")
            activity.viewModel.generateGoodsOrderCode(
                beans = if (activity.binding.ivUseBeans.isSelected) member.beans?.toDouble() ?: 0.0 else 0.0,
                commodityId = item.id, cunt = 1, olderId = member.id, storeId = item.storeId
            )
        }
    }

    override fun initView() {
        super.initView()
        // 设置标题
        setToolbarTitle(getString(R.string.confirm_order))

        // Starts hidden; only RealPriceCollector shows it, and only when beans lower the price.
        binding.tvTotalDiscount.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 初始化ViewModel
        viewModel = ViewModelProvider(this)[ShoppingConfirmOrderViewModel::class.java]
        observeState(viewModel)

        // 全局支付事件监听，按类型区分
        PayManager.payEvent.observe(this,
            Observer { e ->
                if (e.status != PayStatus.PENDING && e.order?.payType == 1) {
                    // Only final events for orders of type 1 are handled here, which matches the
                    // PayOrder type passed in WxPayCollector. PENDING events and other order
                    // types are ignored.
                    when (e.status) {
                        // Every final branch calls PayManager.reset, so no order stays pending
                        // after the result has been handled here.
                        PayStatus.SUCCESS -> {
                            showToast("支付成功")
                            PayManager.reset()
                            finish()
                        }
                        PayStatus.CANCELLED -> {
                            showToast("支付取消")
                            Log.d("ShoppingConfirmOrderActivity", "取消的订单的信息为: $orderData")
                            PayManager.reset()

                            //  取消支付 跳转到未支付商品实体订单的详情界面
                            orderData?.let { orderData ->
                                Log.d("ShoppingConfirmOrderActivity", "准备跳转到订单详情页，订单号：${orderData.orderNo}")
                                Log.d("ShoppingConfirmOrderActivity", "转换前 - 提货人姓名：${orderData.olderName}")

                                // Maps the generated order to the detail screen's model. A null id
                                // becomes 0, and the belongType and orderInfo strings are parsed,
                                // with non-numbers giving 0. costBeans.toInt() drops any fraction,
                                // e.g. 12.9 → 12. The name comes from consigneeName, the current
                                // picker choice.
                                val shoppingMallOrder = ShoppingMallOrder(
                                    id = orderData.id ?: 0,
                                    mallId = orderData.mallId,
                                    mallName = orderData.mallName,
                                    typeName = orderData.typeName,
                                    olderId = orderData.olderId,
                                    olderName = consigneeName ?: "",
                                    userId = orderData.userId,
                                    userName = orderData.userName,
                                    cunt = orderData.cunt,
                                    totalFare = orderData.totalFare,
                                    actualFare = orderData.actualFare,
                                    costBeans = orderData.costBeans.toInt(),
                                    deductionFare = orderData.deductionFare,
                                    mallIcon = orderData.mallIcon,
                                    storeId = orderData.storeId,
                                    storeName = orderData.storeName,
                                    storeMobile = orderData.storeMobile,
                                    storeIcon = orderData.storeIcon,
                                    orderNo = orderData.orderNo ?: "",
                                    writeOffCode = orderData.writeOffCode,
                                    belongType = orderData.belongType?.toIntOrNull() ?: 0,
                                    createTime = orderData.createTime,
                                    createTimeStr = orderData.createTimeStr,
                                    payTime = orderData.payTime,
                                    payTimeStr = orderData.payTimeStr,
                                    orderState = orderData.orderState,
                                    orderInfo = orderData.orderInfo?.toIntOrNull() ?: 0,
                                    pickUpAddress = orderData.pickUpAddress,
                                    pickUpLatitute = orderData.pickUpLatitute,
                                    pickUpLongitute = orderData.pickUpLongitute,
                                    olderAddress = orderData.olderAddress,
                                    olderMobile = orderData.olderMobile,
                                    olderLatitute = orderData.olderLatitute,
                                    olderLongitute = orderData.olderLongitute,
                                    updateTime = orderData.updateTime
                                )

                                Log.d("ShoppingConfirmOrderActivity", "转换后 - 提货人姓名：${shoppingMallOrder.olderName}")

                                // The detail page opens on top without finishing this one; this
                                // branch calls finish only when no order data exists.
                                startActivity(Intent(this, ShoppingMallDetailOrderActivity::class.java)
                                    .putExtra("order", shoppingMallOrder))
                            } ?: run {
                                Log.e("ShoppingConfirmOrderActivity", "订单数据为空，无法跳转")
                                finish()
                            }
                        }
                        // After a failed payment the page stays open, and tapping pay again asks
                        // for a new order code.
                        PayStatus.FAILED -> {
                            showToast("支付失败：${e.message}")
                            PayManager.reset()
                        }
                        else -> {}
                    }
                }
            })

        val openId = UserSession.openId
        // Requests the member list so the provisional member from the intent can be replaced by
        // its full entry, which carries the bean balance.
        viewModel.launchFamilyMembers(openId)

        // 监听家庭成员列表变化
        lifecycleScope.launch {
            // collectLatest cancels an unfinished block when a newer list arrives; this block
            // never suspends, so each list is handled in full.
            viewModel.familyMembersFlow.collectLatest { members ->
                Log.d("ShoppingConfirmOrderActivity", "收到家庭成员列表更新: size=${members.size}")
                val familyMemberId = intent.getStringExtra("family_member_id")
                // 如果有家庭成员id，但还没有选中的成员（或只有页面带来的、馨豆未知的那位），则设置默认选中
                if (!familyMemberId.isNullOrEmpty() && (selectedMember == null || selectedMember?.id.toString() == familyMemberId)) {
                    val member = members.find { it.id.toString() == familyMemberId }
                    if (member != null) {
                        selectedMember = member
                        binding.tvConsigneeName.text = member.olderName
                    }
                }
            }
        }

        // 监听订单码变化
        lifecycleScope.launch {
            viewModel.orderCodeFlow.collectLatest { data ->
                Log.d("ShoppingConfirmOrderActivity", "生成商品订单编号为: ${data?.orderNo}")
                // A null emission clears orderData, so a later cancel finds no order and closes
                // the page.
                orderData = data
                orderData?.let {
                    Log.d("ShoppingConfirmOrder", "订单生成成功 - 订单号：${it.orderNo}")
                    // 更新总商品金额
                    binding.tvTotalPrice.text = "￥${it.totalFare}"
                    
                    // 更新实付价格
                    val text = "实付:￥${it.actualFare}"
                    val spannable = SpannableString(text)

                    // 设置不同部分的颜色
                    spannable.setSpan(
                        ForegroundColorSpan(Color.parseColor("#1D2129")), // 黑色
                        0, 3, // "实付:"
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannable.setSpan(
                        ForegroundColorSpan(Color.parseColor("#FC4F45")), // 红色
                        3, text.length, // "￥数字"
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    // 设置"￥"符号为12dp
                    spannable.setSpan(
                        AbsoluteSizeSpan(12, true), // 使用dp单位
                        3, 4, // "￥"的范围
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    // Same span layout as RealPriceCollector, now with the order's actualFare,
                    // which is also the amount WxPayCollector passes to PayOrder.
                    binding.tvActualPrice.text = spannable

                    // 获取预支付ID
                    val isLoggedIn = UserSession.isLoggedIn()
                    val openId = UserSession.openId
                    
                    // Without a login no prepay id is requested, so no payment starts. The type 1
                    // sent with the request matches the PayOrder type and the observer's filter.
                    if (isLoggedIn) {
                        Log.d("ShoppingConfirmOrder", "开始获取预支付ID - OpenID：$openId，订单号：${it.orderNo}")
                        // 调用预支付接口
                        orderData?.orderNo?.let { orderNo ->
                            viewModel.launchWxPrepayId(
                                openid = openId,
                                outTradeNo = orderNo,
                                type = 1
                            )
                        }
                    } else {
                        Log.e("ShoppingConfirmOrder", "获取OpenID失败")
                        showToast("获取用户信息失败，请重新登录")
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // 页面恢复时刷新成员数据
        val openId = UserSession.openId
        Log.d("ShoppingConfirmOrder", "onResume - 刷新家庭成员数据")
        // Runs on every resume, the first one included, so the list is refreshed after returning
        // from the picker. The collector's match rule keeps a member the user picked.
        viewModel.launchFamilyMembers(openId)
    }

}
