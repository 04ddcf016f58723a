/*
 * Coupon-use screen that reads a coupon id and an optional prefiltered coupon list from its
 * intent, asks UseCouponViewModel for that coupon's details and renders them through
 * CouponInfoCollector. The user's picks live in selectedCoupons. refreshSelectedCouponView redraws
 * them as chips under the go-use row, and CouponAdapter uses them to pre-tick rows in the
 * bottom-sheet list. isReserveMode decides the button label, and whether onClickReserveButton
 * returns the picks as the activity result.
 */
package com.tordadex.xmy_client.component.use_coupon

import android.app.Dialog
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.ui.listener.ClickDispatcher
import app.coupon.CouponClickListener
import app.coupon.CouponItemClickListener
import app.coupon.UseCouponViewModel
import app.ui2.BaseBindingActivity
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.databinding.ActivityUseCouponBinding
import kotlinx.coroutines.launch

/**
 * 优惠券使用界面
 */
class UseCouponActivity : BaseBindingActivity<ActivityUseCouponBinding>() {

    /**
     * Filled from the intent in initData; stays null when the extra is missing.
     */
    var filteredCoupons: ArrayList<com.tordadex.xmy_client.entity.CouponItem>? = null
    /**
     * Stays -1 when the intent has no coupon_id, and that -1 is still passed to queryCouponInfo.
     */
    @JvmField
    var couponId: Int = -1
    private lateinit var couponViewModel: UseCouponViewModel
    var selectedCoupon: com.tordadex.xmy_client.entity.CouponItem? = null // 选中的优惠券
    private lateinit var reserveButton: com.google.android.material.button.MaterialButton
    @JvmField
    var dialog: Dialog? = null
    @JvmField
    var isReserveMode = false // 是否为预约模式

    /**
     * Set membership uses CouponItem equality, so the same coupon cannot be held twice; the same
     * check decides pre-ticking in CouponAdapter.
     */
    @JvmField
    val selectedCoupons = mutableSetOf<com.tordadex.xmy_client.entity.CouponItem>() // 已选中的优惠券集合

    companion object {
        const val DEFAULT_TYPE: Int = 0
    }

    override fun initData() {
        super.initData()
        couponId = intent.getIntExtra("coupon_id", -1)
        Log.d("UseCouponActivity", "选择的优惠券ID为: $couponId")
        filteredCoupons = intent.getParcelableArrayListExtra("filtered_coupons")


        // ViewModelProvider scoped to this activity returns the same UseCouponViewModel across
        // configuration changes.
        couponViewModel = androidx.lifecycle.ViewModelProvider(this)[UseCouponViewModel::class.java]
        observeState(couponViewModel)
        // On the main thread, lifecycleScope's immediate dispatcher starts this collection right
        // away, before queryCouponInfo runs below; the job is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            couponViewModel.couponInfoFlow.collect(CouponInfoCollector(this@UseCouponActivity))

        }
        // Only pushes the list into the view model when the extra was present.
        filteredCoupons?.let { coupons ->
            couponViewModel.selectedCoupons.value = coupons
        }
        couponViewModel.queryCouponInfo(couponId)

    }

    override fun initListener() {
        super.initListener()
        binding.ivBack.setOnClickListener(this::onClickBack)
        // 去使用: shows the sheet of usable coupons to tick
        binding.tvGoUse.setOnClickListener(ClickDispatcher(this, 1))
        // reserveButton is assigned in initView, so this relies on initView having run before
        // initListener.
        // 确定 closes the coupon sheet; 立即预约 opens the confirm order screen with the ticked coupons.
        reserveButton.setOnClickListener(CouponClickListener(this, 1))
    }

    override fun initView() {
        super.initView()
        reserveButton = binding.btnReserveImmediately
    }

    /**
     * Outside reserve mode, or with nothing picked, this does nothing.
     */
    private fun onClickReserveButton(view: View?) {
        if (isReserveMode) {
            // 确定模式：返回选中的优惠券
            if (selectedCoupons.isNotEmpty()) {
                val result = Intent().apply {
                    // The set is copied into an ArrayList because putParcelableArrayListExtra
                    // takes one; the result carries both the picks and the original couponId.
                    putParcelableArrayListExtra("selected_coupons", ArrayList(selectedCoupons))
                    putExtra("coupon_id", couponId)
                }
                setResult(RESULT_OK, result)
                finish()
            }
        }
    }

    private fun onClickBack(view: View?) {
        finish()
    }
    
    /**
     * 更新按钮文本
     */
    fun updateReserveButton() {
        // Reads isReserveMode at call time, so the label follows the mode only if this is called
        // after each change; it also needs initView to have set reserveButton.
        if (isReserveMode) {
            reserveButton.text = getString(R.string.sure)
        } else {
            reserveButton.text = getString(R.string.reserve_immediately)
        }
    }


    
    /**
     * 刷新选中优惠券的视图
     */
    fun refreshSelectedCouponView() {
        Log.d("UseCouponActivity", "开始更新选中的优惠券视图")
        val container = binding.rlSingleCoupon

        // 获取容器中所有子View的数量
        val childCount = container.childCount

        // 记录需要删除的子View（避免在遍历时直接删除）
        val viewsToRemove = mutableListOf<View>()

        // 遍历所有子View，找出需要删除的View
        for (i in 0 until childCount) {
            val childView = container.getChildAt(i)

            // 保留 tv_go_use 和 TextView，其余子View需要删除
            if (childView.id != R.id.tv_go_use &&
                childView !is TextView
            ) {
                // Every TextView child is kept, whatever its id; the Flexbox added by an earlier
                // call is not a TextView, so repeated calls replace it instead of stacking.
                viewsToRemove.add(childView)
            }
        }

        // 从容器中移除这些子View
        viewsToRemove.forEach { view ->
            container.removeView(view)
        }

        // 重新添加选中的优惠券视图
        if (selectedCoupons.isNotEmpty()) {
            // 使用FlexboxLayout换行排列多个优惠券
            val flexLayout = com.google.android.flexbox.FlexboxLayout(this).apply {
                flexWrap = com.google.android.flexbox.FlexWrap.WRAP
                justifyContent = com.google.android.flexbox.JustifyContent.FLEX_START
                layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // BELOW anchors the chip row to tv_go_use, which has to be a sibling inside
                    // this RelativeLayout.
                    addRule(RelativeLayout.BELOW, R.id.tv_go_use)
                    topMargin = resources.getDimensionPixelSize(R.dimen.d12)
                }
            }
            
            // mutableSetOf keeps insertion order, so chips appear in the order the coupons were
            // picked.
            selectedCoupons.forEach { coupon ->
                // 创建新的优惠券视图
                val newCouponView = LayoutInflater.from(this)
                    .inflate(R.layout.item_required_service, flexLayout, false) as TextView
                newCouponView.text = coupon.couponName
                newCouponView.setOnClickListener {
                }
                flexLayout.addView(newCouponView)
            }
            
            // 将FlexboxLayout添加到容器中
            container.addView(flexLayout)
        }
    }

    /**
     * List adapter for the coupon bottom sheet that tracks ticks by row position. checkedPositions
     * is seeded once, at construction, from the activity's selectedCoupons, so later changes to
     * that set appear only in a newly built adapter.
     */
    inner class CouponAdapter(
        @JvmField val coupons: List<com.tordadex.xmy_client.entity.CouponItem>,
        @JvmField val onCheckedChange: (com.tordadex.xmy_client.entity.CouponItem, Boolean) -> Unit
    ) : RecyclerView.Adapter<CouponAdapter.CouponViewHolder>() {

        // 存储选中的优惠券位置
        @JvmField
        val checkedPositions = mutableSetOf<Int>().apply {
            // 初始化选中状态
            coupons.forEachIndexed { index, coupon ->
                if (selectedCoupons.contains(coupon)) {
                    add(index)
                }
            }
        }

        inner class CouponViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val storeNameText: TextView = itemView.findViewById(R.id.storeNameText)
            val couponNameText: TextView = itemView.findViewById(R.id.couponNameText)
            val validityPeriodText: TextView = itemView.findViewById(R.id.validityPeriodText)
            val useRuleText: TextView = itemView.findViewById(R.id.useRuleText)
            val rootView: View = itemView.findViewById(R.id.rootView)
            val useStatusLayout: View = itemView.findViewById(R.id.useStatusLayout)
            val checkboxImage: View = itemView.findViewById(R.id.checkboxImage)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_coupon_bottom_sheet, parent, false)
            return CouponViewHolder(view)
        }

        override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
            val coupon = coupons[position]

            holder.storeNameText.text = coupon.storeName
            holder.couponNameText.text = coupon.couponName
            holder.validityPeriodText.text = "有效期：${coupon.outTimeStr}"

            // The tick is shown through the view's selected state, not a checked state.
            val isChecked = checkedPositions.contains(position)
            holder.checkboxImage.isSelected = isChecked

            // A new listener is built on every bind with the current position, so a recycled
            // holder always carries its latest row index; only useStatusLayout responds to taps.
            val click = CouponItemClickListener(this, position)

            holder.useStatusLayout
            .setOnClickListener(click)
        }


        override fun getItemCount(): Int = coupons.size
    }


    override fun onDestroy() {
        super.onDestroy()
        // Dismisses a dialog that is still showing so it does not outlive the activity's window.
        dialog?.dismiss()
    }

}
