/*
 * Provides a fragment base that applies the saved locale, inflates its binding only on the first
 * onCreateView and calls bindView just then. Later calls, such as when the view is recreated from
 * the back stack, reuse the cached binding and return the same root.
 */
package com.renviria.detectorapp.detectorapp.view.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.renviria.detectorapp.detectorapp.data.utils.system.SystemUtil

abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    lateinit var binding: VB
    private var _binding: VB? = null
    protected abstract fun setViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB
    protected abstract fun bindView()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast throws if the fragment is not attached to an activity.
        SystemUtil.setLocale(activity as Context)
        // bindView is skipped here, so listeners set on the cached views stay in place.
        if (_binding != null) binding = _binding!!
        else {
            _binding = setViewBinding(inflater, container)
            binding = _binding!!
            bindView()
        }
        return binding.root
    }
}
