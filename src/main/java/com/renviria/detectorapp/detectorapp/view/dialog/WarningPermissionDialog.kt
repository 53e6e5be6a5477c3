/*
 * Explains that the permission can now only be granted from the settings. The go-to-settings text
 * closes the dialog and then runs the caller's callback. The close icon only closes it. isCancel
 * is fixed to true for every instance.
 */
package com.renviria.detectorapp.detectorapp.view.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import com.renviria.detectorapp.detectorapp.databinding.DialogWarningPermissionBinding
import com.renviria.detectorapp.detectorapp.view.base.BaseFragmentDialog
import com.renviria.detectorapp.detectorapp.widget.tap

/**
 * Shown when the system no longer asks for the permission; its button leads to the settings.
 */
class WarningPermissionDialog(private val onClickGoToSetting: () -> Unit) :
    BaseFragmentDialog<DialogWarningPermissionBinding>(isCancel = true) {
    override fun initView() {
        binding.tvGoToSetting.tap {
            // Dismissed first, so the dialog is already closing when the callback moves on to
            // another screen.
            dismiss()
            onClickGoToSetting()
        }
        binding.imgClose.tap { dismiss() }
    }

    override fun setViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogWarningPermissionBinding {
        return DialogWarningPermissionBinding.inflate(inflater, container, false)
    }
}
