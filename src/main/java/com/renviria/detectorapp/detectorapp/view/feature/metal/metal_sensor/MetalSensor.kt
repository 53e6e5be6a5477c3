/*
 * Registers a MetalDetectorSensorEventListener for the device's default magnetic-field sensor at
 * normal delay, and unregisters it again. Registration passes three checks: a SensorManager
 * exists, the sensor exists, and registerListener succeeds. Each failure logs and posts
 * SENSOR_METAL_NOT_PRESENT to the provider instead of throwing. The SensorManager is looked up
 * once and cached, so unregisterSensor has an effect only after a registerSensor call found one.
 */
package com.renviria.detectorapp.detectorapp.view.feature.metal.metal_sensor

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.util.Log
import androidx.core.app.ActivityCompat
import com.renviria.detectorapp.detectorapp.data.models.AppError
import com.renviria.detectorapp.detectorapp.view.feature.metal.metal_detector.MetalDetectorProvider

private const val TAG = "MetalSensor"

class MetalSensor (
    private val provider: MetalDetectorProvider,
    private val metalSensorEventListener: MetalDetectorSensorEventListener,
) {
    private var sensorManager: SensorManager? = null

    fun registerSensor(context: Context) {
        // A failed lookup leaves this null, so the next registerSensor call tries again.
        if (sensorManager == null) {
            sensorManager = ActivityCompat.getSystemService(context, SensorManager::class.java)
        }

        if (sensorManager != null) {
            registerSensorListener(sensorManager!!)
        } else {
            Log.e(TAG, "SensorManager not present")
            provider.appError.postValue(AppError.SENSOR_METAL_NOT_PRESENT)
        }
    }

    fun unregisterSensor() {
        // Removes the listener from every sensor it was registered for on this manager.
        sensorManager?.unregisterListener(metalSensorEventListener)
    }

    private fun registerSensorListener(sensorManager: SensorManager) {
        val magneticFieldSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)


        if (magneticFieldSensor != null) {
            registerMagneticFieldSensorListener(sensorManager, magneticFieldSensor)
        } else {
            Log.e(TAG, "Magnetic field sensor not available")
            provider.appError.postValue(AppError.SENSOR_METAL_NOT_PRESENT)
        }
    }


    private fun registerMagneticFieldSensorListener(sensorManager: SensorManager, magneticFieldSensor: Sensor) {
        val enabledMagneticFieldSensor = sensorManager.registerListener(
            metalSensorEventListener,
            magneticFieldSensor,
            SensorManager.SENSOR_DELAY_NORMAL,
        )
        // registerListener returns false when the sensor cannot be enabled, and that case is
        // reported the same way as a missing sensor.
        if (enabledMagneticFieldSensor) {
            Log.d(TAG, "Registered listener for magnetic field sensor")
        } else {
            Log.e(TAG, "Could not enable magnetic field sensor")
            provider.appError.postValue(AppError.SENSOR_METAL_NOT_PRESENT)
        }
    }
}
