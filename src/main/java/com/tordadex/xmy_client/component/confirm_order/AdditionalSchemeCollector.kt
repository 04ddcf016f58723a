/*
 * Collects a flow of scheme lists and rebuilds the additional-scheme rows on ConfirmOrderActivity.
 * Each emission either hides the scheme container together with the basic physical data section,
 * or shows both and replaces every row after the first child with new rows, one per scheme, each
 * holding a name, a price and an unchecked box wired to SchemeCheckListener.
 */
package com.tordadex.xmy_client.component.confirm_order

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.confirmorder.listeners.SchemeCheckListener
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.entity.SchemeItem
import kotlinx.coroutines.flow.FlowCollector

class AdditionalSchemeCollector<T>(private val activity: ConfirmOrderActivity) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        Log.d("ConfirmOrder", "附加方案数据: $value")
        val schemeList = value as List<SchemeItem>
        // An empty list hides both sections; PayTypeSelectHandler reads the physical data
        // section's visibility to decide whether to validate those fields.
        if (schemeList.isEmpty()) {
            activity.binding.llAdditionalSchemes.visibility = View.GONE
            activity.binding.llBasicPhysicalData.visibility = View.GONE
        } else {
            activity.binding.llAdditionalSchemes.visibility = View.VISIBLE
            activity.binding.llBasicPhysicalData.visibility = View.VISIBLE
            val childCount = activity.binding.llAdditionalSchemes.childCount
            // Child 0 stays; with 4 children, removeViews(1, 3) drops the previous rows, so a new
            // emission replaces rows rather than appending.
            if (childCount > 1) {
                activity.binding.llAdditionalSchemes.removeViews(1, childCount - 1)
            }
            schemeList.forEach { scheme ->
                val schemeView = LayoutInflater.from(activity)
                    .inflate(R.layout.item_additional_scheme, null)

                schemeView.findViewById<TextView>(R.id.tv_scheme_name).text =
                    scheme.programmeName

                schemeView.findViewById<TextView>(R.id.tv_scheme_price).apply {
                    text = "¥${scheme.price}/次"
                    setTextColor(ContextCompat.getColor(context, R.color.red))
                }

                val cbSelect = schemeView.findViewById<CheckBox>(R.id.cb_select)
                // Set before the listener is attached, so resetting the box does not fire a check
                // callback.
                cbSelect.isChecked = false  // 默认不选中
                cbSelect.setOnCheckedChangeListener(SchemeCheckListener(activity, scheme))

                activity.binding.llAdditionalSchemes.addView(schemeView)
            }
        }
    }
}
