package com.renviria.detectorapp.detectorapp.view.feature.metal.metal_detector

import android.app.Activity
import androidx.lifecycle.ViewModel
import com.renviria.detectorapp.detectorapp.view.feature.metal.metal_sensor.MetalDetectorSensorEventListener
import com.renviria.detectorapp.detectorapp.view.feature.metal.metal_sensor.MetalSensor

class MetalDetectorViewModel(
) : ViewModel() {

    private var metalSensor: MetalSensor? = null
    val metalProvider = MetalDetectorProvider()

    fun registerCompassSensor(activity: Activity) {
        // The sensor is built only once and reused, so repeated register calls reuse the same
        // listener and provider instead of creating new ones.
        if (metalSensor == null) {
            val compassSensorEventListener = MetalDetectorSensorEventListener(metalProvider)
            metalSensor = MetalSensor(
                provider = metalProvider,
                compassSensorEventListener = compassSensorEventListener,
            )
        }
        metalSensor!!.registerSensor(activity)
    }

    fun unregisterCompassSensor() {
        // Does nothing if registerCompassSensor was never called.
        metalSensor?.unregisterSensor()
    }
}
