/*
 * Runs the home screen. On start it logs view events, records the visit in SharePrefUtils, and
 * requests an interstitial, a native ad and a collapsible banner. It then wires the compass and
 * metal detector buttons and a side drawer of settings. Every move to another screen goes through
 * a startNextActivity overload, which marks the native ad for reload first. Both feature buttons
 * switch the ad library's open-after-interstitial flag off before showInter and back on inside its
 * callback, where the next screen starts. The drawer reads the vibration and alarm trigger values
 * from SharePrefUtils when it opens and writes them back when the switch is tapped or the trigger
 * field is submitted.
 */
package com.renviria.detectorapp.detectorapp.view.feature.main

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.welvora.library.Utils.EventTrackingHelper
import com.welvora.library.Utils.RemoteConfigHelper
import com.welvora.library.ads.admob.Admob
import com.welvora.library.ads.app_open_ads.AppOpenManager
import com.renviria.detectorapp.detectorapp.BuildConfig
import com.renviria.detectorapp.detectorapp.R
import com.renviria.detectorapp.detectorapp.data.firebase.event.NameEvent
import com.renviria.detectorapp.detectorapp.data.firebase.remote.RemoteConfigName
import com.renviria.detectorapp.detectorapp.data.utils.helper.PermissionHelper
import com.renviria.detectorapp.detectorapp.data.utils.helper.goToSetting
import com.renviria.detectorapp.detectorapp.data.utils.system.SharePrefUtils
import com.renviria.detectorapp.detectorapp.data.utils.value.Default
import com.renviria.detectorapp.detectorapp.databinding.ActivityMainBinding
import com.renviria.detectorapp.detectorapp.view.base.BaseActivity
import com.renviria.detectorapp.detectorapp.view.base.CommonVM
import com.renviria.detectorapp.detectorapp.view.dialog.RatingDialog
import com.renviria.detectorapp.detectorapp.view.dialog.WarningPermissionDialog
import com.renviria.detectorapp.detectorapp.view.feature.compass.CompassActivity
import com.renviria.detectorapp.detectorapp.view.feature.language.LanguageActivity
import com.renviria.detectorapp.detectorapp.view.feature.metal.metal_detector.MetalDetectorActivity
import com.renviria.detectorapp.detectorapp.view.feature.policy.PolicyActivity
import com.renviria.detectorapp.detectorapp.view.feature.sound.SoundActivity
import com.renviria.detectorapp.detectorapp.widget.callMultiplePermissions
import com.renviria.detectorapp.detectorapp.widget.launchActivity
import com.renviria.detectorapp.detectorapp.widget.gone
import com.renviria.detectorapp.detectorapp.widget.hideKeyboard
import com.renviria.detectorapp.detectorapp.widget.tap
import com.renviria.detectorapp.detectorapp.widget.visible

/**
 * MainActivity logs with its own TAG, "HomeActivity".
 */
private const val TAG = "MainActivity"

class MainActivity : BaseActivity<ActivityMainBinding, CommonVM>() {
    private val TAG = "HomeActivity"
    /**
     * Holds the home-visit flags, the rating state, the vibration setting and the alarm trigger
     * that this screen reads and writes.
     */
    private val sharePrefUtils: SharePrefUtils by lazy { SharePrefUtils(this) }
    /**
     * Starts at 1 and is replaced by the remote config value in initView before it is read.
     */
    private var countOpenSplash: Long = 1
    private val permissionHelper : PermissionHelper by lazy { PermissionHelper(this) }
    /**
     * Created as a field so it exists before any tap launches it. Its result callback is empty, so
     * after a grant the user must tap the compass again.
     */
    private val callLocationPermission = callMultiplePermissions { }
    /**
     * finishAffinity ends this activity together with the activities below it in the task that
     * share its affinity, so Back leaves the app from here.
     */
    override fun onBackPressedSystem() {
        finishAffinity()
    }
    override fun setViewBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    override fun initViewModel(): Class<CommonVM> {
        return CommonVM::class.java
    }

    override fun initView() {

        EventTrackingHelper.logEvent(this, "home_open")
        countOpenSplash = RemoteConfigHelper.getInstance().get_config_long(this, "countOpenSplash")
        // Logs the numbered event only for values up to 10. For example, 3 logs home_open_3, while
        // 11 logs nothing extra.
        if (countOpenSplash<=10){
            Log.d(TAG, "initView: $countOpenSplash")
            EventTrackingHelper.logEvent(this, "home_open_$countOpenSplash")
        }

        sharePrefUtils.isPassHome = true
        // Increments on each initView call, so the stored value counts home screen creations
        // across launches.
        sharePrefUtils.countHome += 1
        // Requested with the same inter_all key that both feature buttons later pass to showInter.
        loadInter(RemoteConfigName.inter_all)

        loadNative()


        loadCollapseBanner(
            binding.frBanner,
            RemoteConfigName.collapse_detector,
            RemoteConfigName.collapse_home
        )

        binding.ivMore.tap {
            EventTrackingHelper.logEventWithMultipleParams(this,
                NameEvent.HOME_SETTING_CLICK, Bundle())

            binding.dlHome.openDrawer(GravityCompat.END)
        }
        EventTrackingHelper.logEventWithMultipleParams(this,
            NameEvent.HOME_VIEW, Bundle())
        binding.homeButton.compass.tap {
            EventTrackingHelper.logEventWithMultipleParams(
                this@MainActivity,
                NameEvent.HOME_COMPASS_CLICK, Bundle()
            )
            // The compass starts only inside the showInter callback, and the flag is set back to
            // true only after that start.
            if (permissionHelper.isGrantMultiplePermissions(Default.LOCATION_PERMISSION)) {
                Admob.getInstance().setOpenActivityAfterShowInterAds(false)
                showInter(RemoteConfigName.inter_all, RemoteConfigName.inter_all, true) {
                    startNextActivity(CompassActivity::class.java)
                    Admob.getInstance().setOpenActivityAfterShowInterAds(true)
                }
            } else {
                // If this check returns true, a warning dialog is shown. Its action reloads the
                // native ad, disables app-open resume for this activity class and opens system
                // settings. Otherwise the system permission request is launched.
                if (permissionHelper.canShowAllListPermissionDialogSystem(Default.LOCATION_PERMISSION))
                    WarningPermissionDialog {
                        nativeManager?.setReloadAds()
                        AppOpenManager.getInstance().disableAppResumeWithActivity(javaClass)
                        goToSetting()
                    }.show(
                        supportFragmentManager,
                        WarningPermissionDialog::class.java.name
                    )
                else callLocationPermission.launch(Default.LOCATION_PERMISSION)
            }
        }
        binding.homeButton.metalDetector.tap {

            EventTrackingHelper.logEventWithMultipleParams(
                this@MainActivity,
                NameEvent.HOME_METAL_CLICK, Bundle()
                )

            // Uses the same flag handling as the compass branch, but with no permission check.
            Admob.getInstance().setOpenActivityAfterShowInterAds(false)
            showInter(RemoteConfigName.inter_all, RemoteConfigName.inter_all, true) {
                startNextActivity(MetalDetectorActivity::class.java)
                Admob.getInstance().setOpenActivityAfterShowInterAds(true)
            }
        }

        initBodyNav()
    }

    private fun initBodyNav() {
        binding.dlHome.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerOpened(drawerView: View) {
                // The native ad container stays hidden while the drawer is open and is shown again
                // in onDrawerClosed.
                binding.homeButton.frAdsNativeCustom.gone()
                if (sharePrefUtils.isRated) {
                    binding.bodyLayoutNav.tvRate.gone()
                    binding.bodyLayoutNav.viewBottomRate.gone()
                }

                // Both fields are refreshed from SharePrefUtils each time the drawer opens, so an
                // unsubmitted edit is replaced by the stored value.
                binding.bodyLayoutNav.ivSwitchVibration.isChecked = sharePrefUtils.allowVibration
                binding.bodyLayoutNav.edtAlarmTrigger.setText(
                    getString(
                        R.string.value_micro_tesla,
                        sharePrefUtils.alarmTrigger
                    )
                )
            }

            override fun onDrawerClosed(drawerView: View) {
                binding.homeButton.frAdsNativeCustom.visible()
                binding.bodyLayoutNav.edtAlarmTrigger.hideKeyboard()
            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

            }

            override fun onDrawerStateChanged(newState: Int) {

            }

        })
        binding.headerLayoutNav.tvAppVersion.text = getString(R.string.version, BuildConfig.VERSION_NAME)

        binding.bodyLayoutNav.tvLanguage.tap {
            startNextActivity(LanguageActivity::class.java)
            binding.dlHome.closeDrawer(GravityCompat.END)
        }
        binding.bodyLayoutNav.tvRate.tap {
            binding.dlHome.closeDrawer(GravityCompat.END)

            RatingDialog(false) {}.show(supportFragmentManager, "RatingDialog")
        }
        binding.bodyLayoutNav.tvShare.tap {
            binding.dlHome.closeDrawer(GravityCompat.END)
            shareApp()
        }
        binding.bodyLayoutNav.tvPrivacyPolicy.tap {
            binding.dlHome.closeDrawer(GravityCompat.END)
            startNextActivity(PolicyActivity::class.java)
        }
        binding.bodyLayoutNav.tvSound.tap {
            binding.dlHome.closeDrawer(GravityCompat.END)
            startNextActivity(SoundActivity::class.java)
        }
        // Stores the checked state the switch has at the moment this tap handler runs.
        binding.bodyLayoutNav.ivSwitchVibration.tap {
            NameEvent.logEventVibrationSetting(this)
            sharePrefUtils.allowVibration = binding.bodyLayoutNav.ivSwitchVibration.isChecked
        }

        // Either the Done action or a hardware Enter key-down submits the value. Returning true
        // consumes the event, and false leaves other actions to normal handling.
        binding.bodyLayoutNav.edtAlarmTrigger.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
                checkAlarmTriggerValue()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    /**
     * If a number is parsed, the keyboard hides and the field shows the formatted value. Otherwise
     * a toast appears and the field keeps the typed text.
     */
    private fun checkAlarmTriggerValue() {
        EventTrackingHelper.logEventWithMultipleParams(this, NameEvent.SETTINGS_SET_ALARM_TRIGGER, Bundle())
        val result = getValueTrigger(binding.bodyLayoutNav.edtAlarmTrigger.text.toString())
        if (result != null) {
            binding.bodyLayoutNav.edtAlarmTrigger.hideKeyboard()
            binding.bodyLayoutNav.edtAlarmTrigger.setText(result)
        } else {
            Toast.makeText(this, R.string.notification_format_number_alarm_trigger, Toast.LENGTH_SHORT).show()
        }
    }

    private fun shareApp() {
        // App-open resume is disabled for this activity class before the chooser takes the
        // foreground, as in the settings-dialog path.
        AppOpenManager.getInstance().disableAppResumeWithActivity(javaClass)
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            getString(R.string.app_name) + " \nhttps://play.google.com/store/apps/details?id=com.renviria.detectorapp.detectorapp"
        )
        // Uses the Intent overload, so the native ad reload also happens before the chooser opens.
        startNextActivity(Intent.createChooser(shareIntent, "Share to"))
    }

    /**
     * Marks the native ad for reload before launching the target class through launchActivity.
     */
    private fun startNextActivity(clazz: Class<*>) {
        nativeManager?.setReloadAds()
        launchActivity(clazz)
    }

    /**
     * Saves the first integer found and returns it in the micro-tesla display format. For example,
     * "  45 uT" saves 45. Text with no digits returns null and saves nothing.
     */
    private fun getValueTrigger(input: String): String? {
        val firstNumber: Int? = getFirstNumberFromString(input.trim())
        if (firstNumber != null) {
            sharePrefUtils.alarmTrigger = firstNumber
            return getString(R.string.value_micro_tesla, firstNumber)
        }
        return null
    }

    /**
     * The pattern allows a leading minus and takes only the first run of digits: "-7" gives -7 and
     * "12.5" gives 12. A run too large for Int, such as "99999999999", gives null through
     * toIntOrNull.
     */
    private fun getFirstNumberFromString(input: String): Int? {
        val regex = Regex("-?\\d+")
        val matchResult = regex.find(input)
        return matchResult?.value?.toIntOrNull()
    }

    private fun startNextActivity(intent: Intent) {
        nativeManager?.setReloadAds()
        startActivity(intent)
    }

    /**
     * Passes native_home as both remote config keys, with the permission-style layouts for the ad,
     * its shimmer placeholder and the third layout argument.
     */
    private fun loadNative() {
        loadNative(
            binding.homeButton.frAdsNativeCustom,
            RemoteConfigName.native_home,
            RemoteConfigName.native_home,
            R.layout.ads_native_permission,
            R.layout.ads_shimmer_permission,
            R.layout.ads_native_permission
        )
    }

}
