/*
 * Holds LiveData streams for sensor errors, magnetic readings and sensor accuracy; the activity
 * observes the first two through viewModel.metalProvider.
 */
package com.renviria.detectorapp.detectorapp.view.feature.metal.metal_detector

import androidx.lifecycle.MutableLiveData
import com.renviria.detectorapp.detectorapp.data.models.AppError
import com.renviria.detectorapp.detectorapp.data.models.MagneticFieldModel
import com.renviria.detectorapp.detectorapp.data.models.SensorStatus

class MetalDetectorProvider {
    val appError = MutableLiveData<AppError>()
    val magneticField = MutableLiveData<MagneticFieldModel>()
    val sensorAccuracy = MutableLiveData<SensorStatus>()

}
