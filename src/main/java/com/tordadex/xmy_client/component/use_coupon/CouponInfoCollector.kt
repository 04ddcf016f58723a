/*
 * Flow collector that turns each emitted coupon-info value into views on UseCouponActivity. It
 * sets the title from the first order item, then rebuilds the required-service container with one
 * title TextView per service type, each followed by a wrapping Flexbox row of sub-item chips. It
 * writes straight into the activity's binding, so it has to run on the main thread; this holds
 * when it is collected from lifecycleScope, as UseCouponActivity does.
 */
package com.tordadex.xmy_client.component.use_coupon

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.entity.CouponInfoData
import kotlinx.coroutines.flow.FlowCollector

class CouponInfoCollector<T>(private val activity: UseCouponActivity) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A null value makes the whole emit a no-op, but a non-null value of any other type throws
        // ClassCastException here.
        val couponInfoData = value as CouponInfoData?
        Log.d("UseCouponActivity", "获取到的数据为: $couponInfoData")

        couponInfoData?.let { couponData ->
            // 更新标题
            activity.binding.tvTitle.text = couponData.items[0].orderItemName

            // 清空现有的服务类型视图
            val containerRequiredService = activity.binding.llRequiredServiceContainer
            // Clearing first means each emission replaces the sections instead of appending a
            // second copy.
            containerRequiredService.removeAllViews()

            // 遍历服务类型数组，创建对应的视图
            couponData.types.forEach { serviceType ->
                Log.d("UseCouponActivity", "当前服务类型: ${serviceType.typeName}")

                // 创建服务类型标题 TextView
                val titleTextView =
                    android.widget.TextView(activity).apply {
                        text = serviceType.typeName
                        textSize = 16f
                        setTextColor(resources.getColor(R.color.color_333333))
                        textAlignment = android.view.View.TEXT_ALIGNMENT_VIEW_START
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            topMargin = resources.getDimensionPixelSize(R.dimen.d24)
                        }
                        typeface = android.graphics.Typeface.create(
                            "sans-serif",
                            android.graphics.Typeface.NORMAL
                        )
                        // setTextAppearance runs last, so any size, color or typeface that the
                        // style defines replaces the values set above.
                        setTextAppearance(R.style.StatusTextWeight)
                    }
                // A type whose subitems are null or empty gets only this title, with no chip row
                // below it.
                containerRequiredService.addView(titleTextView)

                // 创建服务项目视图
                serviceType.subitems?.let { subItems ->
                    if (subItems.isNotEmpty()) {
                        // 使用FlexboxLayout换行排列多个子项目
                        val flexLayout =
                            com.google.android.flexbox.FlexboxLayout(activity).apply {
                                flexWrap = com.google.android.flexbox.FlexWrap.WRAP
                                justifyContent =
                                    com.google.android.flexbox.JustifyContent.FLEX_START
                                layoutParams = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                ).apply {
                                    topMargin = resources.getDimensionPixelSize(R.dimen.d12)
                                }
                            }

                        // Inflating with flexLayout as parent but without attaching gives each
                        // chip Flexbox layout params; the cast requires the root of
                        // item_required_service to be a TextView.
                        subItems.forEach { subItem ->
                            // 创建新的子项目视图
                            val subItemView = LayoutInflater.from(activity)
                                .inflate(
                                    R.layout.item_required_service,
                                    flexLayout,
                                    false
                                ) as TextView
                            subItemView.text = subItem.subItemName
                            flexLayout.addView(subItemView)
                        }

                        // 将FlexboxLayout添加到容器中
                        containerRequiredService.addView(flexLayout)
                    }
                }

            }
            // 显示筛选后的优惠券数据
            activity.filteredCoupons?.let { filteredCoupons ->
                if (filteredCoupons.isNotEmpty()) {
                    // filteredCoupons only feeds this log; nothing is rendered from it here.
                    Log.d("UseCouponActivity", "显示筛选后的优惠券数据: ${filteredCoupons.size}条")
                }
            }
        }
    }
}
