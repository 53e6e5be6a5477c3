/*
 * Keeps one metal sensor per view model. The first register call builds a MetalSensor and its
 * listener around the shared metalProvider, which the UI reads for readings and errors.
 */
package com.renviria.detectorapp.detectorapp.view.feature.metal.metal_detector

import android.app.Activity
import androidx.lifecycle.ViewModel
import com.renviria.detectorapp.detectorapp.view.feature.metal.metal_sensor.MetalDetectorSensorEventListener
import com.renviria.detectorapp.detectorapp.view.feature.metal.metal_sensor.MetalSensor

class MetalDetectorViewModel : ViewModel() {

    private var metalSensor: MetalSensor? = null
    val metalProvider = MetalDetectorProvider()

    fun registerMetalSensor(activity: Activity) {
        if (metalSensor == null) {
            val metalSensorEventListener = MetalDetectorSensorEventListener(metalProvider)
            metalSensor = MetalSensor(
                provider = metalProvider,
                metalSensorEventListener = metalSensorEventListener,
            )
        }
        // This runs on every call, so registering again after unregister reuses the same listener
        // and provider.
        metalSensor!!.registerSensor(activity)
    }

    fun unregisterMetalSensor() {
        // Does nothing if registerMetalSensor was never called.
        metalSensor?.unregisterSensor()
    }
}
