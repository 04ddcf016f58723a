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
 * Callers set its members under several names; each group below is one setting, and where more
 * than one name of a group is set, the first set one in the listed order wins. Text and colour
 * values ending in Res/Color/Text (Int) are resource ids.
 */
class CommonDialogFragment() : BaseDialogFragment() {

    private var manager: FragmentManager? = null

    constructor(fragmentManager: FragmentManager) : this() {
        this.manager = fragmentManager
    }

    // Title: a string resource, else the text.
    @JvmField var titleRes: Int = 0
    @JvmField var title: String? = null
    @JvmField var titleText: String? = null

    // Message: a string resource, else the text; messageColor is a colour resource.
    @JvmField var messageRes: Int = 0
    @JvmField var messageResId: Int = 0
    @JvmField var message: String? = null
    @JvmField var content: String? = null
    @JvmField var messageColor: Int = 0

    // Confirm button text and colour resources.
    @JvmField var confirmText: Int = 0
    @JvmField var positiveText: Int = 0
    @JvmField var confirmTextColor: Int = 0
    @JvmField var positiveColor: Int = 0
    @JvmField var colorRes: Int = 0
    @JvmField var buttonColorRes: Int = 0

    // Cancel button text and colour resources.
    @JvmField var cancelText: Int = 0
    @JvmField var cancelTextRes: Int = 0
    @JvmField var cancelTextResId: Int = 0
    @JvmField var negativeTextRes: Int = 0
    @JvmField var negativeText: Int = 0
    @JvmField var cancelTextColor: Int = 0
    @JvmField var cancelColor: Int = 0
    @JvmField var negativeColor: Int = 0

    @JvmField var showCancel: Boolean = true
    @JvmField var cancelable: Boolean = true

    // Confirm listener; the confirm button dismisses the dialog first, then runs it.
    @JvmField var buttonClickListener: View.OnClickListener? = null
    @JvmField var listener: View.OnClickListener? = null
    @JvmField var confirmListener: View.OnClickListener? = null
    @JvmField var confirmClickListener: View.OnClickListener? = null
    @JvmField var positiveListener: View.OnClickListener? = null
    @JvmField var positiveClickListener: View.OnClickListener? = null
    @JvmField var onConfirmListener: View.OnClickListener? = null
    @JvmField var clickListener: View.OnClickListener? = null
    @JvmField var onConfirm: (() -> Unit)? = null

    // Cancel listener; the cancel button dismisses the dialog first, then runs it.
    @JvmField var cancelListener: View.OnClickListener? = null

    fun setMessage(message: String) {
        this.message = message
    }

    fun setButtonColor(colorRes: Int) {
        this.colorRes = colorRes
    }

    /** Called on a fresh instance before it is configured; there is nothing to clear. */
    fun reset() {
    }

    fun prepare() = reset()

    fun initDialog() = reset()

    fun show() {
        if (!cancelable) isCancelable = false
        show(manager!!, "CommonDialogFragment")
    }

    fun showDialog() = show()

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

        val titleString = if (titleRes != 0) getString(titleRes) else title ?: titleText
        titleView.text = titleString
        titleView.visibility = if (titleString.isNullOrEmpty()) View.GONE else View.VISIBLE

        val messageId = if (messageRes != 0) messageRes else messageResId
        val messageString = if (messageId != 0) getString(messageId) else message ?: content
        messageView.text = messageString
        messageView.visibility = if (messageString.isNullOrEmpty()) View.GONE else View.VISIBLE
        setColor(messageView, messageColor)

        firstSet(confirmText, positiveText).let { if (it != 0) confirmView.setText(it) }
        setColor(confirmView, firstSet(confirmTextColor, positiveColor, colorRes, buttonColorRes))

        firstSet(cancelText, cancelTextRes, cancelTextResId, negativeTextRes, negativeText)
            .let { if (it != 0) cancelView.setText(it) }
        setColor(cancelView, firstSet(cancelTextColor, cancelColor, negativeColor))
        cancelView.visibility = if (showCancel) View.VISIBLE else View.GONE
    }

    override fun initListener() {
        val confirm = onConfirm
        buttonClickListener = buttonClickListener ?: listener ?: confirmListener ?: confirmClickListener
                ?: positiveListener ?: positiveClickListener ?: onConfirmListener ?: clickListener
                ?: confirm?.let { View.OnClickListener { confirm() } }
        requireView().findViewById<View>(R.id.tv_dialog_confirm)
            .setOnClickListener(app.click.ClickDispatcher(this, 2))
        requireView().findViewById<View>(R.id.tv_dialog_cancel)
            .setOnClickListener(app.ui.listener.ClickDispatcher(this, 3))
    }

    private fun firstSet(vararg values: Int): Int = values.firstOrNull { it != 0 } ?: 0

    private fun setColor(view: TextView, colorRes: Int) {
        if (colorRes != 0) view.setTextColor(ContextCompat.getColor(requireContext(), colorRes))
    }

    companion object {
        @JvmField
        val COMPANION: Companion = this

        fun newInstance(fragmentManager: FragmentManager) = CommonDialogFragment(fragmentManager)

        fun create(fragmentManager: FragmentManager) = CommonDialogFragment(fragmentManager)
    }
}
