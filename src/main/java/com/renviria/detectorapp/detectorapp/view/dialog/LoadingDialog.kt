/*
 * Shows a non-cancellable dialog drawn wholly from the loading layout; initView is empty, so
 * nothing is configured after inflation.
 */
package com.renviria.detectorapp.detectorapp.view.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import com.renviria.detectorapp.detectorapp.databinding.DialogLoadingBinding
import com.renviria.detectorapp.detectorapp.view.base.BaseFragmentDialog

class LoadingDialog :
    BaseFragmentDialog<DialogLoadingBinding>(isCancel = false) {

    override fun initView() {
    }

    override fun setViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogLoadingBinding {
        // Passes false so the layout is not attached to container here.
        return DialogLoadingBinding.inflate(inflater, container, false)
    }
}
