package com.renviria.detectorapp.detectorapp.view.feature.utils

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager

/**
 * Only turnOnFlashlight checks the flag. turnOffFlashlight always calls setTorchMode.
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
                // The flag is set before setTorchMode, so if that throws, later turn-on calls do
                // nothing until turnOffFlashlight resets it.
                flashlightOn = true
                // Always uses the first listed camera.
                val cameraId = cameraManager.cameraIdList[0]
                cameraManager.setTorchMode(cameraId, true)
            } catch (e: CameraAccessException) {
                e.printStackTrace()
            }
        }
    }

    fun turnOffFlashlight() {
        try {
            flashlightOn = false
            val cameraId = cameraManager.cameraIdList[0]
            cameraManager.setTorchMode(cameraId, false)
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
    }
}
