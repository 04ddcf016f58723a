package com.tordadex.xmy_client.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.base.BaseFragment
import com.tordadex.superui.util.ReflectUtil

/**
 * Fragment whose binding is inflated from its generic argument; initView, initData and
 * initListener run in that order once the view exists.
 */
open class BaseViewModelFragment<VB : ViewBinding> : BaseFragment() {
    lateinit var bindings: VB

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bindings = ReflectUtil.inflateBindingWithGeneric(javaClass, inflater, container)
        return bindings.root
    }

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
