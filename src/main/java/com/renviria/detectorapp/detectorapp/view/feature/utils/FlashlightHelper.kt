package com.renviria.detectorapp.detectorapp.view.feature.utils

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager

/**
 * Only turnOnFlashlight checks the flag. turnOffFlashlight calls setTorchMode whenever a camera
 * exists.
 */
class FlashlightHelper(val context: Context) {
    private val cameraManager =
        context.getSystemService(
            Context.CAMERA_SERVICE,
        ) as CameraManager
    private var flashlightOn = false

    fun checkFlashlight(): Boolean = context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)

    fun turnOnFlashlight() {
        if (!flashlightOn) {
            try {
                // The flag is set before setTorchMode and reset if that throws, so a later turn-on
                // call tries again.
                flashlightOn = true
                // Always uses the first listed camera.
                val cameraId = cameraManager.cameraIdList[0]
                cameraManager.setTorchMode(cameraId, true)
            } catch (e: CameraAccessException) {
                flashlightOn = false
                e.printStackTrace()
            }
        }
    }

    fun turnOffFlashlight() {
        try {
            flashlightOn = false
            // A device without any camera has no torch to turn off.
            val cameraId = cameraManager.cameraIdList.firstOrNull() ?: return
            cameraManager.setTorchMode(cameraId, false)
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
    }
}
