package ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.base.BaseDialogFragment
import com.tordadex.xmy_client.R

/**
 * The app's common two-button dialog: a title, a message, a cancel and a confirm button.
 * Text and colour values ending in Res/Color/Text (Int) are resource ids; onConfirm runs when no
 * listener is set.
 */
class CommonDialogFragment() : BaseDialogFragment() {

    private var manager: FragmentManager? = null

    constructor(fragmentManager: FragmentManager) : this() {
        this.manager = fragmentManager
    }

    // Title: a string resource, else the text.
    @JvmField var titleRes: Int = 0
    @JvmField var title: String? = null

    // Message: a string resource, else the text; messageColor is a colour resource.
    @JvmField var messageRes: Int = 0
    @JvmField var message: String? = null
    @JvmField var messageColor: Int = 0

    // Confirm button text and colour resources.
    @JvmField var confirmText: Int = 0
    @JvmField var confirmTextColor: Int = 0

    // Cancel button text and colour resources.
    @JvmField var cancelText: Int = 0
    @JvmField var cancelTextColor: Int = 0

    @JvmField var showCancel: Boolean = true
    @JvmField var cancelable: Boolean = true

    // Confirm listener; the confirm button dismisses the dialog first, then runs it.
    @JvmField var listener: View.OnClickListener? = null
    @JvmField var onConfirm: (() -> Unit)? = null

    // Cancel listener; the cancel button dismisses the dialog first, then runs it.
    @JvmField var cancelListener: View.OnClickListener? = null

    /** Called on a fresh instance before it is configured; there is nothing to clear. */
    fun reset() {
    }

    fun show() {
        if (!cancelable) isCancelable = false
        show(manager!!, "CommonDialogFragment")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.dialog_common, container, false)
    }

    override fun initView() {
        val view = requireView()
        val titleView = view.findViewById<TextView>(R.id.tv_dialog_title)
        val messageView = view.findViewById<TextView>(R.id.tv_dialog_message)
        val cancelView = view.findViewById<TextView>(R.id.tv_dialog_cancel)
        val confirmView = view.findViewById<TextView>(R.id.tv_dialog_confirm)

        val titleString = if (titleRes != 0) getString(titleRes) else title
        titleView.text = titleString
        titleView.visibility = if (titleString.isNullOrEmpty()) View.GONE else View.VISIBLE

        val messageString = if (messageRes != 0) getString(messageRes) else message
        messageView.text = messageString
        messageView.visibility = if (messageString.isNullOrEmpty()) View.GONE else View.VISIBLE
        setColor(messageView, messageColor)

        if (confirmText != 0) confirmView.setText(confirmText)
        setColor(confirmView, confirmTextColor)

        if (cancelText != 0) cancelView.setText(cancelText)
        setColor(cancelView, cancelTextColor)
        cancelView.visibility = if (showCancel) View.VISIBLE else View.GONE
    }

    override fun initListener() {
        val confirm = onConfirm
        listener = listener ?: confirm?.let { View.OnClickListener { confirm() } }
        requireView().findViewById<View>(R.id.tv_dialog_confirm)
            .setOnClickListener(app.click.ClickDispatcher(this, 2))
        requireView().findViewById<View>(R.id.tv_dialog_cancel)
            .setOnClickListener(app.ui.listener.ClickDispatcher(this, 3))
    }

    private fun setColor(view: TextView, colorRes: Int) {
        if (colorRes != 0) view.setTextColor(ContextCompat.getColor(requireContext(), colorRes))
    }

    companion object {
        fun newInstance(fragmentManager: FragmentManager) = CommonDialogFragment(fragmentManager)
    }
}
