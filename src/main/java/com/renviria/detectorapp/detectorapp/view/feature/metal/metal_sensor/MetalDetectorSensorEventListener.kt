/*
 * Turns raw sensor callbacks into values on a MetalDetectorProvider. Each magnetic-field event
 * becomes a MagneticFieldModel holding the three axis readings and their vector length. Accuracy
 * changes for the magnetic sensor become SensorStatus values. Field readings are assigned
 * directly, while accuracy is posted.
 */
package com.renviria.detectorapp.detectorapp.view.feature.metal.metal_sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.util.Log
import com.renviria.detectorapp.detectorapp.data.models.MagneticFieldModel
import com.renviria.detectorapp.detectorapp.data.models.SensorStatus
import com.renviria.detectorapp.detectorapp.view.feature.metal.metal_detector.MetalDetectorProvider
import kotlin.math.pow
import kotlin.math.sqrt

private const val TAG = "MetalDetectorSensorEvent"

class MetalDetectorSensorEventListener(
    private val provider: MetalDetectorProvider
) : SensorEventListener {
    override fun onSensorChanged(event: SensorEvent) {
        // Magnitude of the magnetic field vector
        val magnitude = sqrt( (event.values[0].toDouble().pow(2.0) +
                event.values[1].toDouble().pow(2.0) +
                event.values[2].toDouble().pow(2.0)))
        // The axis values are truncated toward zero by toInt, but the magnitude is computed from
        // the unrounded values. For example, (30.0, 40.5, 0.0) gives axes 30, 40, 0 and a
        // magnitude of about 50.4.
        val magneticField = MagneticFieldModel(event.values[0].toInt(), event.values[1].toInt(), event.values[2].toInt(), magnitude.toFloat())
        provider.magneticField.value = magneticField
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // Only magnetic-field accuracy reaches the provider. Rotation-vector and other types are
        // only logged, and a null sensor falls to the else branch.
        when (sensor?.type) {
            Sensor.TYPE_MAGNETIC_FIELD -> setSensorAccuracy(accuracy)
            Sensor.TYPE_ROTATION_VECTOR -> {
                Log.v(TAG, "Received rotation vector sensor accuracy $accuracy")
            }
            else -> {
                Log.w(TAG, "Unexpected accuracy changed event of type ${sensor?.type}")
            }
        }
    }

    private fun setSensorAccuracy(accuracy: Int) {
        // Any code outside the five known statuses is reported as NO_CONTACT.
        provider.sensorAccuracy.postValue(when (accuracy) {
            SensorManager.SENSOR_STATUS_ACCURACY_HIGH -> SensorStatus.HIGH
            SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM -> SensorStatus.MEDIUM
            SensorManager.SENSOR_STATUS_ACCURACY_LOW -> SensorStatus.LOW
            SensorManager.SENSOR_STATUS_UNRELIABLE -> SensorStatus.UNRELIABLE
            SensorManager.SENSOR_STATUS_NO_CONTACT -> SensorStatus.NO_CONTACT
            else -> SensorStatus.NO_CONTACT
        })
    }
}
