/*
 * A bottom-sheet fragment where the user picks one payment type from four checkboxes. The Confirm
 * button reports the choice through onSelected and then closes the sheet. The binding exists only
 * from onCreateView until onDestroyView, and every handler is attached in onViewCreated within
 * that window.
 */
package com.tordadex.xmy_client.component.confirm_order

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.confirmorder.listeners.BottomSheetShowListener
import app.confirmorder.listeners.CheckBoxGroupListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.databinding.DialogChoosePayTypeBinding

class PayTypeDialog : BottomSheetDialogFragment() {
    enum class PayType {
        WECHAT,
        SENIORS_CARD,
        ELDERLY_CARD,
        OTHER
    }

    var binding: DialogChoosePayTypeBinding? = null

    /**
     * Set by the caller before showing. A plain field like this is lost when the fragment is
     * recreated.
     */
    var onSelected: ((PayType) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener(BottomSheetShowListener(this@apply, 0))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle runs in onCreate so the theme is in place before onCreateDialog builds the
        // dialog.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogChoosePayTypeBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cleared so the fragment keeps no views after they are destroyed. Any use of binding!!
        // after this throws.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.apply {
            ivClose.setOnClickListener { dismiss() }
            btnConfirm.setOnClickListener {
                // Checks run in list order and only the first checked box is reported. If none is
                // checked, onSelected is not called but the sheet still closes.
                when {
                    cbWechat.isChecked -> onSelected?.invoke(PayType.WECHAT)
                    cbSeniorsCard.isChecked -> onSelected?.invoke(PayType.SENIORS_CARD)
                    cbElderlyCard.isChecked -> onSelected?.invoke(PayType.ELDERLY_CARD)
                    cbOther.isChecked -> onSelected?.invoke(PayType.OTHER)
                }
                dismiss()
            }

            val checkboxList = listOf(cbWechat, cbSeniorsCard, cbElderlyCard, cbOther)
            // Each checkbox gets its own CheckBoxGroupListener built over the same list of four.
            checkboxList.forEach { checkbox ->
                checkbox.setOnCheckedChangeListener(CheckBoxGroupListener(checkboxList))
            }
        }
    }

    companion object {
    }
}
