/*
 * Builds a bottom sheet where the user picks between using beans and not using them, with a
 * confirm button and a close icon. The fragment creates a BottomSheetDialog with a show listener,
 * applies a custom theme in onCreate, inflates the view binding, fixes the sheet height in onStart
 * and wires the click handlers in onViewCreated. The binding exists only between onCreateView and
 * onDestroyView, so every binding!! access must happen inside that window. All click handling goes
 * to BeansOnClickListener and BeansCheckListener, each given this fragment and an integer code.
 */
package com.tordadex.xmy_client.component.shopping_confirm_order

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.databinding.DialogUseBeansBinding
import app.shopping.confirmorder.BeansCheckListener
import app.shopping.confirmorder.BeansOnClickListener
import app.confirmorder.listeners.BottomSheetShowListener

class UseBeansDialog : BottomSheetDialogFragment() {

    var binding: DialogUseBeansBinding? = null
    var onConfirm: ((Boolean) -> Unit)? = null
    var useBeans: Boolean = false // 默认不使用

    companion object {

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog, and the
        // show listener is given that concrete type.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(BottomSheetShowListener(dialog, 1))
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogUseBeansBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops the fragment from holding on to a destroyed view
        // hierarchy.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // The sheet height is fixed at 300dp in pixels, for example 900 px at density 3.0.
        dialog?.findViewById<View>(R.id.design_bottom_sheet)?.let { bottomSheet ->
            bottomSheet.layoutParams?.let { layoutParams ->
                layoutParams.height = (300 * resources.displayMetrics.density).toInt()
            }

            // The layout params are changed in place, so a new layout pass has to be requested for
            // the new height to take effect.
            bottomSheet.requestLayout()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The sheet starts with "not use" checked, which matches the useBeans default of false.
        binding!!.cbUseBeans.isChecked = false
        binding!!.cbNotUseBeans.isChecked = true

        binding!!.rlUseBeans.setOnClickListener(BeansOnClickListener(this, 0))

        val useBeansCheckListener = BeansCheckListener(this, 0)
        binding!!.cbUseBeans.setOnClickListener(useBeansCheckListener)

        binding!!.rlNotUseBeans.setOnClickListener(BeansOnClickListener(this, 1))

        val notUseBeansCheckListener = BeansCheckListener(this, 1)
        binding!!.cbNotUseBeans.setOnClickListener(notUseBeansCheckListener)

        binding!!.btnConfirm.setOnClickListener(BeansOnClickListener(this, 2))

        binding!!.ivClose.setOnClickListener(BeansCheckListener(this, 2))
    }
}
