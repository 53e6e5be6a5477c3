/*
 * Base for dialogs built on view binding. onCreateView sets the locale, has the subclass inflate
 * its binding, applies the cancel flag and only then calls initView, so initView can already use
 * binding. onViewCreated hides navigation on the dialog window, and onDetach dismisses the dialog,
 * allowing state loss, before the fragment detaches.
 */
package com.renviria.detectorapp.detectorapp.view.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.renviria.detectorapp.detectorapp.R
import com.renviria.detectorapp.detectorapp.data.utils.system.SystemUtil
import com.renviria.detectorapp.detectorapp.widget.hideNavigation

abstract class BaseFragmentDialog<VB : ViewBinding>(
    private val isCancel: Boolean
) : DialogFragment() {

    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        SystemUtil.setLocale(activity)
        binding = setViewBinding(inflater, container)
        isCancelable = isCancel
        initView()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.hideNavigation()
    }

    protected abstract fun initView()
    protected abstract fun setViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun getTheme(): Int = R.style.BaseDialog

    override fun onDetach() {
        dialog?.dismiss()
        this.dismissAllowingStateLoss()
        super.onDetach()
    }

}
