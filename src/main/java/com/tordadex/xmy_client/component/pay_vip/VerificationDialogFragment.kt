/*
 * Shows the member verification layout in a transparent, untitled dialog sized to 78% of the
 * screen width. Tapping the verify button runs the onConfirm callback and then closes the dialog,
 * while the cancel icon only closes it. Touches outside the dialog do not dismiss it, but the back
 * key does.
 */
package com.tordadex.xmy_client.component.pay_vip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import app.base.BaseDialogFragment
import com.google.android.material.button.MaterialButton
import com.tordadex.xmy_client.R

class VerificationDialogFragment : BaseDialogFragment() {
    override fun initListener() {
        requireView().findViewById<MaterialButton>(R.id.btn_verify).setOnClickListener {
            // If no callback has been assigned, nothing runs, but the dialog still closes.
            onConfirm?.invoke()
            dismiss()
        }
        requireView().findViewById<View>(R.id.iv_cancel).setOnClickListener {
            dismiss()
        }
    }

    override fun initView() {
        // Touches outside are blocked, but isCancelable stays true so the back key can still close
        // the dialog.
        dialog?.setCanceledOnTouchOutside(false)
        isCancelable = true

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Dialog 背景透明 + 无标题
        dialog?.window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            // The no-title feature has to be requested before the layout becomes the window
            // content, so it is set here ahead of the inflate.
            requestFeature(Window.FEATURE_NO_TITLE)
        }
        return inflater.inflate(R.layout.dialog_member_verification, container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            val attributes = window.attributes
            // The size is applied after super.onStart(), once the dialog window exists. For
            // example, a 1080 px wide screen gives 1080 × 0.78 = 842.4, which truncates to 842 px.
            attributes.width = (resources.displayMetrics.widthPixels * 0.78).toInt()
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = attributes
        }
    }

    /**
     * 回调：确认验证
     */
    var onConfirm: (() -> Unit)? = null

    companion object
}
