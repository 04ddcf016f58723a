/*
 * Shows family members in a bottom sheet backed by RegistrationMemberAdapter. Members may arrive
 * before any view exists: setMembers keeps them in pendingMembers until onViewCreated attaches the
 * adapter, then submits them and clears the buffer. Because the adapter is created in onCreate, a
 * call to setMembers before the fragment is created also goes through pendingMembers. The binding
 * exists only between onCreateView and onDestroyView, and onDismiss hands control back through
 * onDismissListener.
 */
package com.tordadex.xmy_client.component.activitydetail

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tordadex.xmy_client.databinding.DialogActivityRegistrationBinding
import com.tordadex.xmy_client.entity.FamilyMemberResponseData
import app.activitydetail.BottomSheetShowListener
import app.activitydetail.RegistrationMemberAdapter
import app.ui.listener.ClickDispatcher
import com.tordadex.xmy_client.R

class RegistrationDialog : BottomSheetDialogFragment() {
    /**
     * Non-null only from onCreateView until onDestroyView; the `!!` uses in onViewCreated rely on
     * that window.
     */
    private var binding: DialogActivityRegistrationBinding? = null
    lateinit var adapter: RegistrationMemberAdapter
    var onMembersSelected: ((List<FamilyMemberResponseData>) -> Unit)? = null
    var onDismissListener: (() -> Unit)? = null
    /**
     * Buffers members given before onViewCreated; cleared once they are submitted.
     */
    private var pendingMembers: List<FamilyMemberResponseData>? = null
    /**
     * Never reassigned within this class, so every submit passes false.
     */
    private var multiSelect: Boolean = false
    var title: String? = null

    companion object {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(BottomSheetShowListener(dialog))
        return dialog
    }

    fun setMembers(members: List<FamilyMemberResponseData>?) {
        Log.d("RegistrationDialog", "setMembers called, size: ${members?.size}")
        // The adapter exists only after onCreate, so earlier calls take the pending path.
        if (::adapter.isInitialized) {
            Log.d("RegistrationDialog", "Adapter initialized, updating data")
            // A null list is submitted as an empty list.
            adapter.submitMembers(members ?: emptyList(), multiSelect)
        } else {
            Log.d("RegistrationDialog", "Adapter not initialized, saving as pending")
            // A null value stored here means onViewCreated submits nothing.
            pendingMembers = members
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, which is why it is called in onCreate.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        adapter = RegistrationMemberAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogActivityRegistrationBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Called on every dismissal, after the base class has handled it.
        onDismissListener?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d("RegistrationDialog", "onViewCreated")

        // 设置标题（如果有）
        title?.let { binding!!.tvTitle.text = it }        // 配置 RecyclerView
        // The RecyclerView gets its layout manager before its adapter so that items can be laid
        // out.
        binding!!.rlRegisters.layoutManager = LinearLayoutManager(context)
        binding!!.rlRegisters.adapter = adapter

        // 如果有待设置的数据，现在设置
        pendingMembers?.let { members ->
            Log.d("RegistrationDialog", "Setting pending members, size: ${members.size}")
            adapter.submitMembers(members, multiSelect)
            pendingMembers = null
        }

        // 设置按钮点击事件
        binding!!.btnConfirm.setOnClickListener(ClickDispatcher(this, 7))
        binding!!.ivClose.setOnClickListener(app.click.ClickDispatcher(this, 6))
    }
}
