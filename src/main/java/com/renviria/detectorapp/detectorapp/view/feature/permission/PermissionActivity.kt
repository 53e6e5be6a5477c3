/*
 * First-run screen for location access, where the switch always shows the current grant state
 * rather than the user's last tap. Turning the switch on resets it and launches the system
 * request. The result either goes home when every permission was granted, or syncs the switch
 * again. onResume re-reads the state after the user returns from elsewhere, such as the settings.
 * goHome saves that this step was passed, logs the continue event, starts the main screen and
 * clears the task; back also clears the task.
 */
package com.renviria.detectorapp.detectorapp.view.feature.permission

import com.renviria.detectorapp.detectorapp.data.firebase.event.NameEvent
import com.renviria.detectorapp.detectorapp.data.utils.helper.PermissionHelper
import com.renviria.detectorapp.detectorapp.data.utils.system.SharePrefUtils
import com.renviria.detectorapp.detectorapp.data.utils.value.Default
import com.renviria.detectorapp.detectorapp.databinding.ActivityPermissionBinding
import com.renviria.detectorapp.detectorapp.view.base.BaseActivity
import com.renviria.detectorapp.detectorapp.view.base.CommonVM
import com.renviria.detectorapp.detectorapp.view.feature.main.MainActivity
import com.renviria.detectorapp.detectorapp.widget.callMultiplePermissions
import com.renviria.detectorapp.detectorapp.widget.launchActivity
import com.renviria.detectorapp.detectorapp.widget.tap
import com.welvora.library.Utils.EventTrackingHelper

/**
 * First-run location request. The switch shows whether access is granted; granting or Continue
 * opens home.
 */
class PermissionActivity : BaseActivity<ActivityPermissionBinding, CommonVM>() {
    private val permissionHelper: PermissionHelper by lazy { PermissionHelper(this) }
    /**
     * Registered as a property initializer, which callMultiplePermissions requires. An empty
     * result, as when the request is cancelled, counts as not granted and only resets the switch.
     */
    private val callLocationPermission = callMultiplePermissions { result ->
        if (result.isNotEmpty() && result.values.all { it }) goHome() else updateSwitch()
    }

    override fun setViewBinding(): ActivityPermissionBinding {
        return ActivityPermissionBinding.inflate(layoutInflater)
    }

    override fun initViewModel(): Class<CommonVM> {
        return CommonVM::class.java
    }

    override fun onBackPressedSystem() {
        // finishAffinity closes this activity and every one below it in the task, so back leaves
        // the app instead of returning to an earlier screen.
        finishAffinity()
    }

    override fun initView() {
        updateSwitch()
        // Covers both a tap and a drag; resetting to the grant state fires this again as a no-op.
        binding.ivSwitch.setOnCheckedChangeListener { _, checked ->
            if (checked != isGranted()) {
                // Example: the user switches on while access is denied, so checked is true and
                // isGranted is false. The switch goes back off and the request launches. Switching
                // off while access is granted puts the switch back on and launches nothing, so
                // access can't be revoked from here.
                updateSwitch()
                if (checked) callLocationPermission.launch(Default.LOCATION_PERMISSION)
            }
        }
        // Continue goes home whether or not access was granted.
        binding.tvContinue.tap { goHome() }
    }

    override fun onResume() {
        super.onResume()
        // Re-syncs after the user comes back, for example from the system settings where the
        // permission may have changed.
        updateSwitch()
    }

    private fun isGranted() = permissionHelper.isGrantMultiplePermissions(Default.LOCATION_PERMISSION)

    private fun updateSwitch() {
        binding.ivSwitch.isChecked = isGranted()
    }

    private fun goHome() {
        SharePrefUtils(this).isPassPermission = true
        EventTrackingHelper.logEvent(this, NameEvent.PER_CONTINUE_CLICK)
        launchActivity(MainActivity::class.java)
        // Called after the launch, so the main screen is left alone in a new stack and back cannot
        // return here.
        finishAffinity()
    }
}
