package app.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment

/**
 * Dialog fragment whose initView, initData and initListener run in that order once its view
 * exists.
 */
open class BaseDialogFragment : DialogFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        initListener()
    }

    open fun initView() {
    }

    open fun initData() {
    }

    open fun initListener() {
    }
}
