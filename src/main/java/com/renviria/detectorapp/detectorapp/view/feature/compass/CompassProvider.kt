/*
 * Holds the LiveData that CompassSensor and CompassSensorEventListener post to and that the
 * compass screen observes.
 */
package com.renviria.detectorapp.detectorapp.view.feature.compass

import androidx.lifecycle.MutableLiveData
import com.renviria.detectorapp.detectorapp.data.models.AppError
import com.renviria.detectorapp.detectorapp.data.models.SensorStatus

class CompassProvider {

    val azimuth = MutableLiveData<Float?>()

    val magneticField = MutableLiveData<Float?>()

    val sensorAccuracy = MutableLiveData<SensorStatus>()

    val appError = MutableLiveData<AppError?>()

}
