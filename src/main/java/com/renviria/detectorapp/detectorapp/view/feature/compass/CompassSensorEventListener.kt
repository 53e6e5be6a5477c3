/*
 * Receives events from the rotation vector and magnetic field sensors and turns them into values
 * on the shared CompassProvider. Rotation vector events become an azimuth computed with the
 * current display rotation, magnetic field events become a field strength, and magnetic field
 * accuracy changes become a SensorStatus. Every value goes out through postValue, so observers
 * receive it on the main thread and may see only the latest of several quick posts.
 */
package com.renviria.detectorapp.detectorapp.view.feature.compass

import android.app.Activity
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.util.Log
import android.view.Display
import com.renviria.detectorapp.detectorapp.data.models.RotationVector
import com.renviria.detectorapp.detectorapp.data.models.SensorStatus
import com.renviria.detectorapp.detectorapp.data.utils.MathUtils
import kotlin.math.pow
import kotlin.math.sqrt

private const val TAG = "CompassSensorListener"

/**
 * Minimum milliseconds between azimuth posts. At 0, only an event in the same millisecond as the
 * previous post is skipped, because the difference must be greater than the interval.
 */
private const val INTERVAL_TIME = 0

class CompassSensorEventListener(
    private val activity: Activity, private val provider: CompassProvider
) : SensorEventListener {
    /**
     * Wall-clock time of the last azimuth post, read and written only by updateAzimuth.
     */
    private var mLastTime: Long = 0
    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        when (sensor.type) {
            // Rotation vector accuracy is only logged, so the sensorAccuracy stream reflects the
            // magnetic field sensor alone.
            Sensor.TYPE_ROTATION_VECTOR -> {
                Log.v(TAG, "Received rotation vector sensor accuracy $accuracy")
            }

            Sensor.TYPE_MAGNETIC_FIELD -> {
                setSensorAccuracy(accuracy)
            }

            else -> {
                Log.w(TAG, "Unexpected accuracy changed event of type ${sensor.type}")
            }
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        when (event.sensor.type) {
            Sensor.TYPE_ROTATION_VECTOR -> {
                updateAzimuth(event)
            }

            Sensor.TYPE_MAGNETIC_FIELD -> {
                updateMagneticField(event)
            }

            else -> {
                Log.w(TAG, "Unexpected sensor changed event of type ${event.sensor.type}")
            }
        }
    }

    private fun setSensorAccuracy(accuracy: Int) {
        // Any accuracy code outside the four known statuses also maps to NO_CONTACT.
        provider.sensorAccuracy.postValue(
            when (accuracy) {
                SensorManager.SENSOR_STATUS_UNRELIABLE -> SensorStatus.UNRELIABLE
                SensorManager.SENSOR_STATUS_ACCURACY_LOW -> SensorStatus.LOW
                SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM -> SensorStatus.MEDIUM
                SensorManager.SENSOR_STATUS_ACCURACY_HIGH -> SensorStatus.HIGH
                SensorManager.SENSOR_STATUS_NO_CONTACT -> SensorStatus.NO_CONTACT
                else -> SensorStatus.NO_CONTACT
            },
        )
    }

    private fun updateAzimuth(event: SensorEvent) {
        if (System.currentTimeMillis() - mLastTime > INTERVAL_TIME) {
            synchronized(this) {
                // Only the first three event values are read.
                val rotationVector =
                    RotationVector(event.values[0], event.values[1], event.values[2])
                // The display rotation is read fresh on every event, so turning the screen changes
                // the input without re-registering.
                val magneticAzimuth =
                    MathUtils.calculateAzimuth(rotationVector, getDisplayRotation())

                provider.azimuth.postValue(magneticAzimuth)
                Log.d(TAG, "magneticAzimuth: $magneticAzimuth")
                mLastTime = System.currentTimeMillis()
            }
        }
    }

    private fun updateMagneticField(event: SensorEvent) {
        // Euclidean length of the three axis readings in the sensor's microtesla units; for
        // example, readings of 30, 0 and 40 give 50.0.
        val magneticFieldStrength =
            sqrt(
                (event.values[0].toDouble().pow(2.0) + event.values[1].toDouble()
                    .pow(2.0) + event.values[2].toDouble().pow(2.0))
            )

        Log.d(TAG, "magneticFieldStrength: $magneticFieldStrength")
        provider.magneticField.postValue(magneticFieldStrength.toFloat())
    }

    private fun getDisplayRotation(): Int {
        // Falls back to rotation 0 when no display is available.
        return getDisplayCompat()?.rotation ?: 0
    }

    private fun getDisplayCompat(): Display? {
        // API 30 and above use Activity.display; older versions use WindowManager.defaultDisplay.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.display
        } else {
            activity.windowManager.defaultDisplay
        }
    }
}
