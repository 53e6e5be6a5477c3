/*
 * Shows a non-cancellable notice whose title and description come from two string resource IDs;
 * its confirm button dismisses the dialog and finishes the hosting activity.
 */
package com.renviria.detectorapp.detectorapp.view.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import com.renviria.detectorapp.detectorapp.databinding.DialogNoSensorBinding
import com.renviria.detectorapp.detectorapp.view.base.BaseFragmentDialog
import com.renviria.detectorapp.detectorapp.widget.finishWithAnimation
import com.renviria.detectorapp.detectorapp.widget.tap

class NoSensorDialog(private var title: Int, private var desc: Int) :
    BaseFragmentDialog<DialogNoSensorBinding>(isCancel = false) {
    override fun initView() {
        binding.title.setText(title)
        binding.description.setText(desc)
        binding.gotIt.tap {
            dismiss()
            // activity is null once the dialog is detached, and then only the dismiss happens.
            activity?.finishWithAnimation()
        }
    }

    /**
     * Only stores the IDs; the text shown changes only if initView runs after this call.
     */
    fun setContent(title: Int, desc: Int) {
        this.title = title
        this.desc = desc
    }

    override fun setViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogNoSensorBinding {
        return DialogNoSensorBinding.inflate(inflater, container, false)
    }
}
