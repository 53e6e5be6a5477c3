/*
 * Registers one CompassSensorEventListener for the rotation vector sensor and then for the
 * magnetic field sensor, and reports the outcome through the provider's appError. Registration is
 * a chain: the rotation vector comes first at the fastest rate, the magnetic field follows only if
 * that succeeded, and a null error is posted only after both are in place. A missing service, a
 * missing sensor or a refused registration posts SENSOR_COMPASS_NOT_PRESENT instead. The
 * SensorManager is looked up once and kept, so unregisterSensor does nothing before the first
 * registerSensor.
 */
package com.renviria.detectorapp.detectorapp.view.feature.compass

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.util.Log
import androidx.core.app.ActivityCompat
import com.renviria.detectorapp.detectorapp.data.models.AppError

private const val TAG = "CompassSensorCheck"

class CompassSensor(
    private val provider: CompassProvider,
    private val compassSensorEventListener: CompassSensorEventListener
) {
    /**
     * Kept across register and unregister cycles. It stays null while the service lookup returns
     * null, so each registerSensor call tries the lookup again.
     */
    private var sensorManager: SensorManager? = null
    fun registerSensor(context: Context) {
        if (sensorManager == null) {
            sensorManager = ActivityCompat.getSystemService(context, SensorManager::class.java)
        }
        if (sensorManager != null) {
            registerSensorListener(sensorManager!!)
        } else {
            Log.e(TAG, "SensorManager not present")
            provider.appError.postValue(AppError.SENSOR_COMPASS_NOT_PRESENT)
        }
    }

    fun unregisterSensor() {
        // unregisterListener called with only the listener removes it from every sensor, so this
        // one call ends both registrations.
        sensorManager?.unregisterListener(compassSensorEventListener)
    }

    private fun registerSensorListener(sensorManager: SensorManager) {
        val rotationVectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
        if (rotationVectorSensor != null) {
            registerRotationVectorSensorListener(sensorManager, rotationVectorSensor)
        } else {
            Log.e(TAG, "Rotation vector sensor not available")
            provider.appError.postValue(AppError.SENSOR_COMPASS_NOT_PRESENT)
        }
    }

    private fun registerRotationVectorSensorListener(
        sensorManager: SensorManager,
        rotationVectorSensor: Sensor
    ) {
        val result = sensorManager.registerListener(
            compassSensorEventListener,
            rotationVectorSensor,
            SensorManager.SENSOR_DELAY_FASTEST
        )
        // If the magnetic field sensor is missing, the rotation vector listener registered above
        // stays registered while the error is posted.
        if (result) {
            val magneticFieldSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
            if (magneticFieldSensor != null) {
                registerMagneticFieldSensorListener(sensorManager, magneticFieldSensor)
            } else {
                Log.e(TAG, "Magnetic field sensor not available")
                provider.appError.postValue(AppError.SENSOR_COMPASS_NOT_PRESENT)
                return
            }
            Log.d(TAG, "Registered listener for rotation vector sensor")
        } else {
            Log.e(TAG, "Could not enable rotation vector sensor")
            provider.appError.postValue(AppError.SENSOR_COMPASS_NOT_PRESENT)
        }
    }

    private fun registerMagneticFieldSensorListener(
        sensorManager: SensorManager,
        magneticFieldSensor: Sensor
    ) {
        val result = sensorManager.registerListener(
            compassSensorEventListener,
            magneticFieldSensor,
            SensorManager.SENSOR_DELAY_NORMAL
        )
        if (result) {
            Log.d(TAG, "Registered listener for magnetic field sensor")
            // This null is the success signal the compass screen waits for before it starts
            // location and azimuth updates.
            provider.appError.postValue(null)
        } else {
            Log.e(TAG, "Could not enable magnetic field sensor")
            provider.appError.postValue(AppError.SENSOR_COMPASS_NOT_PRESENT)
        }
    }
}
