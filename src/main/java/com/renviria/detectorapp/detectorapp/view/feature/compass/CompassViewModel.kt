/*
 * Keeps a compass sensor and one shared compass provider for a screen, and checks whether the
 * device location settings satisfy a location request. The provider lives as long as the view
 * model, while the sensor is built on register and dropped on unregister, so the two calls are
 * meant to pair with the activity's resume and pause. The settings check reports back through the
 * callback: success turns location on, a change that cannot be made dismisses, and a resolvable
 * failure opens the system dialog, whose result comes back to the activity under request code 150.
 */
package com.renviria.detectorapp.detectorapp.view.feature.compass

import android.app.Activity
import androidx.lifecycle.ViewModel
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task

class CompassViewModel : ViewModel() {

    private var compassSensor : CompassSensor? = null
    /**
     * The same provider instance goes to both the sensor and its event listener, so every rebuilt
     * sensor and listener share it.
     */
    private val compassProvider: CompassProvider = CompassProvider()

    fun getCompassProvider(): CompassProvider {
        return compassProvider
    }

    fun registerCompassSensor(activity: Activity) {
        // The sensor is built on the first registration after each unregister, so its listener
        // holds the activity that is now resumed, not one that was recreated.
        if (compassSensor == null) {
            compassSensor = CompassSensor(getCompassProvider(), CompassSensorEventListener(
                activity,getCompassProvider()))
        }
        compassSensor?.registerSensor(activity)
    }

    fun unregisterCompassSensor() {
        // Clearing the reference after unregistering forces the next register call to build a
        // fresh sensor and listener.
        compassSensor?.unregisterSensor()
        compassSensor = null
    }

    fun checkEnableLocation(activity: Activity, request: LocationRequest, callback: ILocationSystemDialogCallback){
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(request)
        val client: SettingsClient = LocationServices.getSettingsClient(activity)
        val task: Task<LocationSettingsResponse> = client.checkLocationSettings(builder.build())
        // Success means the current settings already meet the request.
        task.addOnSuccessListener {
            callback.turnOnLocation()
        }
        // Only ApiException failures with these two status codes reach the callback or the dialog;
        // other failures and codes call neither.
        task.addOnFailureListener { e ->
            if (e is ApiException) {
                when (e.statusCode) {
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> if (e is ResolvableApiException) {
                        // 150 is the request code for the location settings dialog result
                        e.startResolutionForResult(activity,
                            150
                        )
                    } else {
                        callback.dismiss()
                    }
                    LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> callback.dismiss()
                }
            }
        }
    }

}
