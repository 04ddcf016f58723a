/*
 * A non-cancelable message dialog with a title, an optional message and one button. The companion
 * show() creates a new instance, copies its arguments into the public fields and then shows it, so
 * those fields must be set before the views are filled. initData and initListener use the views
 * that initView looks up, so initView must run before both. onCreateView prepares the window and
 * inflates the layout.
 */
package ui.dialog

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.base.BaseDialogFragment
import app.ui.listener.ClickDispatcher
import com.tordadex.xmy_client.R

class MessageDialog : BaseDialogFragment() {
    companion object {
        /**
         * Each call builds a new dialog and shows it under the fixed tag "MessageDialog".
         */
        fun show(
            fragmentManager: FragmentManager,
            context: Context,
            title: String?,
            message: String?,
            buttonText: String?,
            subtitle: String?,
            buttonTextColors: Int
        ) {
            val dialog = MessageDialog()
            dialog.title = title
            dialog.message = message
            dialog.buttonText = buttonText
            dialog.subtitle = subtitle
            dialog.buttonTextColor = buttonTextColors
            dialog.show(fragmentManager, "MessageDialog")
        }
    }
    var title:String?=null
    var message:String?=null
    private lateinit var titleView:TextView
    private lateinit var messageView:TextView
    var buttonText:String?=null
    /**
     * Holds a colour resource id that is resolved through ContextCompat; 0 leaves the layout's own
     * button colour unchanged.
     */
    var buttonTextColor: Int=0
    private var subtitle:String?=null
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    private lateinit var buttonView:TextView
    override fun initData() {
        // Back presses and taps outside do not close the dialog, so the button is the only way
        // out.
        isCancelable = false
        titleView.text=title?:""
        // A null message and an empty one both hide the message view; for example, passing ""
        // gives GONE rather than an empty line.
        message?.let {
            if(it.isNotEmpty()){
                messageView.visibility=View.VISIBLE
                messageView.text=message
            }else{
                messageView.visibility=View.GONE
            }
        }?:kotlin.run {
            messageView.visibility=View.GONE
        }
        // A null buttonText falls back to a fixed default label.
        buttonView.text=buttonText?:"我知道啦"
        if(buttonTextColor!=0){
            buttonView.setTextColor(ContextCompat.getColor(requireContext(), buttonTextColor))
        }

    }

    override fun initView() {
        titleView=requireView().findViewById<TextView>(R.id.title)
        messageView=requireView().findViewById<TextView>(R.id.message)
        buttonView=requireView().findViewById<TextView>(R.id.button)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Both window changes happen before the content is inflated, because requestFeature throws
        // once content has been added. The transparent background lets the layout's own background
        // show through.
        dialog?.window?.let {
            it.setBackgroundDrawableResource(android.R.color.transparent)
            it.requestFeature(Window.FEATURE_NO_TITLE)
        }
        return layoutInflater.inflate(R.layout.super_dialog2,null)
    }

    override fun initListener() {
        buttonView.setOnClickListener(ClickDispatcher(this,4))
    }

}
