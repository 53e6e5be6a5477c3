/*
 * Shows live magnetic readings as text, a chart and a gauge, and starts sound and vibration alerts
 * when the gauge's listener reports metal. initView loads the saved trigger, watches for a sensor
 * error, and then wires the gauge, the toggles and the reading observer. The detectMetal flag
 * keeps the gauge's last verdict, so the toggles and onResume can restart alerts without waiting
 * for a new reading. The sensor is registered in onResume and unregistered in onPause, which also
 * pauses every alert; onDestroy stops the alerts and closes any open dialog.
 */
package com.renviria.detectorapp.detectorapp.view.feature.metal.metal_detector

import android.os.Build
import android.os.Bundle
import android.widget.Toast
import com.welvora.library.Utils.EventTrackingHelper
import com.renviria.detectorapp.detectorapp.R
import com.renviria.detectorapp.detectorapp.data.firebase.event.NameEvent
import com.renviria.detectorapp.detectorapp.data.firebase.remote.RemoteConfigName
import com.renviria.detectorapp.detectorapp.data.utils.system.SharePrefUtils
import com.renviria.detectorapp.detectorapp.databinding.ActivityMetalDetectorBinding
import com.renviria.detectorapp.detectorapp.view.base.BaseActivity
import com.renviria.detectorapp.detectorapp.view.customview.MagneticOdometerView
import com.renviria.detectorapp.detectorapp.view.customview.ToggleImageView
import com.renviria.detectorapp.detectorapp.view.dialog.NoSensorDialog
import com.renviria.detectorapp.detectorapp.view.dialog.SetAlarmTriggerDialog
import com.renviria.detectorapp.detectorapp.view.feature.metal.how_to_use.HowToUesMetalDetectorActivity
import com.renviria.detectorapp.detectorapp.view.feature.utils.FlashlightHelper
import com.renviria.detectorapp.detectorapp.view.feature.utils.SoundHelper
import com.renviria.detectorapp.detectorapp.view.feature.utils.VibrationHelper
import com.renviria.detectorapp.detectorapp.widget.finishWithAnimation
import com.renviria.detectorapp.detectorapp.widget.launchActivity
import com.renviria.detectorapp.detectorapp.widget.tap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MetalDetectorActivity : BaseActivity<ActivityMetalDetectorBinding, MetalDetectorViewModel>() {
    /**
     * Set to true in the gauge's detectMetal callback and to false in notDetectMetal. The sound
     * and vibration toggles and onResume read it to decide whether to start alerts at once.
     */
    private var detectMetal = false
    internal val sharePrefUtils by lazy {
        SharePrefUtils(this)
    }
    private val setAlarmTriggerDialog by lazy {
        // The chosen value is kept in alarmTrigger and handed straight to the gauge, so the new
        // threshold applies to the next reading.
        SetAlarmTriggerDialog { value: Int ->
            alarmTrigger = value
            binding.metalOdo.setTriggerMagneticField(alarmTrigger)
        }
    }

    private val noSensorDialog by lazy {
        NoSensorDialog(R.string.oh_no, R.string.no_metal_sensor_desc)
    }
    /**
     * Stays -1 only until initView reads the saved value. initOdoView runs after that read, so the
     * gauge receives the stored trigger rather than -1.
     */
    private var alarmTrigger: Int = -1
    private val flashlightHelper by lazy {
        FlashlightHelper(this)
    }
    internal val soundHelper by lazy {
        SoundHelper(this)
    }
    internal val vibrationHelper by lazy {
        VibrationHelper(this)
    }

    override fun setViewBinding(): ActivityMetalDetectorBinding {
        return ActivityMetalDetectorBinding.inflate(layoutInflater)
    }

    override fun initViewModel(): Class<MetalDetectorViewModel> {
        return MetalDetectorViewModel::class.java
    }

    /**
     * The order matters: alarmTrigger must be loaded before initViewDeviceHaveSensor, because
     * initOdoView passes it to the gauge.
     */
    override fun initView() {
        loadInter(RemoteConfigName.inter_all, RemoteConfigName.inter_all)

        // get setting alarm
        alarmTrigger = sharePrefUtils.alarmTrigger

        // check if device have magnetic field sensor
        viewModel.metalProvider.appError.observe(this@MetalDetectorActivity) {
            // The isVisible guard stops a second dialog and a duplicate event when appError emits
            // again while the dialog is up.
            if (!noSensorDialog.isVisible) {
                val bundle = Bundle()
                // The parameter key carries the device name and SDK level, such as
                // "device_<name>_30", with an empty value.
                bundle.putString("device_" + Build.DEVICE + "_" + Build.VERSION.SDK_INT, "")
                EventTrackingHelper.logEventWithMultipleParams(
                    this@MetalDetectorActivity,
                    NameEvent.METAL_NO_MAGNETIC_SENSOR,
                    bundle
                )
                noSensorDialog.show(supportFragmentManager, "noSensorDialog")
            }
        }
        // The rest of the screen is wired whether or not a sensor error arrives.
        initViewDeviceHaveSensor()
    }

    private fun initViewDeviceHaveSensor() {
        loadCollapseBanner()
        binding.ivBack.tap {
            finishWithAnimation()
        }
        binding.ivHowToUse.tap {
            // The event and the navigation run only inside the callback passed to showInter.
            showInter(RemoteConfigName.inter_all, RemoteConfigName.inter_all, true) {
                EventTrackingHelper.logEventWithMultipleParams(
                    this@MetalDetectorActivity,
                    NameEvent.METAL_HOW_TO_USE_VIEW,
                    Bundle()
                )
                launchActivity(HowToUesMetalDetectorActivity::class.java)
            }
        }
        initOdoView()

        // Each reading shows x, y and z, adds the magnitude to the chart, and sends it to the
        // gauge as an Int. toInt truncates, so 48.9 becomes 48. The gauge then decides detection
        // through the listener set in initOdoView.
        viewModel.metalProvider.magneticField.observe(this@MetalDetectorActivity) {
            binding.tvValueMagnetic.text = getString(R.string.value_magnetic, it.x, it.y, it.z)
            binding.metalChart.addValue(it.magneticField)
            binding.metalOdo.setMagneticField(it.magneticField.toInt())
        }
        initViewAlertButton()
    }

    private fun initOdoView() {
        binding.metalOdo.setOnClickTextMagneticField {
            // The guard prevents showing the dialog twice if the text is tapped again while it is
            // open.
            if (!setAlarmTriggerDialog.isVisible) {
                EventTrackingHelper.logEventWithMultipleParams(
                    this@MetalDetectorActivity,
                    NameEvent.METAL_ALARM_TRIGGER_EDIT,
                    Bundle()
                )
                setAlarmTriggerDialog.show(supportFragmentManager, "setAlarmTriggerDialog")
            }
        }
        binding.metalOdo.setTriggerMagneticField(alarmTrigger)
        binding.metalOdo.setDetectMetalListener(object :
            MagneticOdometerView.DetectMetalListener {

            override fun detectMetal() {
                EventTrackingHelper.logEventWithMultipleParams(
                    this@MetalDetectorActivity,
                    NameEvent.METAL_DETECTED,
                    Bundle()
                )
                // The flag is set before alerts start, so a toggle switched on later will also
                // start its alert.
                detectMetal = true
                actionWhenChangeMagneticField()
            }

            override fun notDetectMetal() {
                // Only sound and vibration are paused here. The flashlight stays in whatever state
                // its own toggle set.
                detectMetal = false
                notDetectFlashAlert()
            }

        })
    }

    private fun initViewAlertButton() {
        // state btn sound and vibration
        binding.scVibration.checked = sharePrefUtils.allowVibration
        binding.scSound.checked = sharePrefUtils.allowSound


        // state btn flash
        initFlashButton()
        binding.scSound.setOnClickToggleView(object :
            ToggleImageView.OnClickToggleImageViewListener {
            override fun onClick(isSelected: Boolean) {
                EventTrackingHelper.logEventWithMultipleParams(
                    this@MetalDetectorActivity,
                    NameEvent.getNameEventSoundMetal(isSelected),
                    Bundle()
                )
                // Switching sound off always pauses it. Switching it on plays the saved sound path
                // only while metal is currently detected.
                if (!isSelected) {
                    soundHelper.pauseSound()
                } else {
                    if (detectMetal) {
                        soundHelper.playLoopSound(sharePrefUtils.pathSound.toString())

                    }
                }
            }

        })
        binding.scVibration.setOnClickToggleView(object :
            ToggleImageView.OnClickToggleImageViewListener {
            override fun onClick(isSelected: Boolean) {
                EventTrackingHelper.logEventWithMultipleParams(
                    this@MetalDetectorActivity,
                    NameEvent.getNameEventVibrationMetal(isSelected),
                    Bundle()
                )
                // This follows the same rule as the sound toggle: off always pauses, and on starts
                // vibration only while detectMetal is true.
                if (!isSelected) {
                    vibrationHelper.pauseVibration()
                } else {
                    if (detectMetal) {
                        vibrationHelper.startVibration()
                    }
                }
            }

        })

    }

    /**
     * Each call creates a new IO-dispatcher scope that is not tied to the activity lifecycle. Two
     * child coroutines check each toggle on its own, so one alert can run without the other. It is
     * called from detectMetal and from onResume.
     */
    private fun actionWhenChangeMagneticField() {
        CoroutineScope(Dispatchers.IO).launch {
            // sound
            launch {
                if (binding.scSound.checked) {
                    soundHelper.playLoopSound(sharePrefUtils.pathSound.toString())
                }
            }
            // vibration
            launch {
                if (binding.scVibration.checked) {
                    vibrationHelper.startVibration()
                }
            }
        }
    }
    /**
     * Used in onPause. Unlike notDetectFlashAlert, it also turns the flashlight off.
     */
    private fun pauseAlerts(){
        flashlightHelper.turnOffFlashlight()
        soundHelper.pauseSound()
        vibrationHelper.pauseVibration()
    }

    private fun notDetectFlashAlert(){
        soundHelper.pauseSound()
        vibrationHelper.pauseVibration()
    }
    /**
     * Used in onDestroy, where it calls the stop methods instead of the pause methods.
     */
    private fun stopAlerts() {
        flashlightHelper.turnOffFlashlight()
        soundHelper.stopSound()
        vibrationHelper.stopVibration()
    }

    private fun initFlashButton() {
        // With a flashlight, the toggle turns the torch on and off directly, regardless of
        // detection. Without one, tapping the toggle only shows a toast.
        if (flashlightHelper.checkFlashlight()) {
            binding.scFlash.setOnClickToggleView(object :
                ToggleImageView.OnClickToggleImageViewListener {
                override fun onClick(isSelected: Boolean) {
                    EventTrackingHelper.logEventWithMultipleParams(
                        this@MetalDetectorActivity,
                        NameEvent.getNameEventFlashMetal(isSelected),
                        Bundle()
                    )

                    if (!isSelected) {
                        flashlightHelper.turnOffFlashlight()
                    } else {
                        flashlightHelper.turnOnFlashlight()
                    }

                }

            })
        } else {
            binding.scFlash.tap {
                Toast.makeText(
                    this@MetalDetectorActivity,
                    R.string.not_have_flashlight,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun loadCollapseBanner() {
        loadCollapseBanner(binding.frAds, RemoteConfigName.collapse_detector, RemoteConfigName.collapse_detector)
    }

    override fun onResume() {
        super.onResume()
        // onPause paused the alerts, so they restart here if the last verdict was detection,
        // before the sensor is registered again.
        if (detectMetal) {
            actionWhenChangeMagneticField()
        }
        viewModel.registerMetalSensor(this)
    }

    override fun onPause() {
        super.onPause()
        // Alerts are paused before the sensor is unregistered, so nothing keeps sounding while the
        // screen is hidden.
        pauseAlerts()
        viewModel.unregisterMetalSensor()
    }

    override fun onDestroy() {
        super.onDestroy()
        stopAlerts()
        // Because the dialogs are lazy, reading isVisible creates a dialog that was never shown,
        // but then only dismisses visible ones.
        if (noSensorDialog.isVisible) {
            noSensorDialog.dismiss()
        }
        if (setAlarmTriggerDialog.isVisible){
            setAlarmTriggerDialog.dismiss()
        }
    }
}
