/*
 * Shows a live compass screen: sensor readings arrive through the view model's compass provider,
 * and location fixes arrive through the fused location client, each turned into text on the bound
 * views. The provider's error stream gates everything, since only a null error starts location
 * tracking and the azimuth observer, while a non-null error opens the no-sensor dialog. Sensor
 * listeners are registered in onResume and removed in onPause. Location updates run from the first
 * successful registration until onDestroy removes the callback. Each fix fills coordinates,
 * elevation, sunrise and sunset at once and starts a background address lookup.
 */
package com.renviria.detectorapp.detectorapp.view.feature.compass

import android.Manifest
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.welvora.library.Utils.EventTrackingHelper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.luckycatlabs.sunrisesunset.SunriseSunsetCalculator
import com.renviria.detectorapp.detectorapp.R
import com.renviria.detectorapp.detectorapp.data.firebase.event.NameEvent
import com.renviria.detectorapp.detectorapp.data.firebase.remote.RemoteConfigName
import com.renviria.detectorapp.detectorapp.data.models.AppError
import com.renviria.detectorapp.detectorapp.data.utils.system.SharePrefUtils
import com.renviria.detectorapp.detectorapp.databinding.ActivityCompassBinding
import com.renviria.detectorapp.detectorapp.view.base.BaseActivity
import com.renviria.detectorapp.detectorapp.view.dialog.NoSensorDialog
import com.renviria.detectorapp.detectorapp.view.feature.utils.VibrationHelper
import com.renviria.detectorapp.detectorapp.widget.finishWithAnimation
import com.renviria.detectorapp.detectorapp.widget.invisible
import com.renviria.detectorapp.detectorapp.widget.launchActivity
import com.renviria.detectorapp.detectorapp.widget.tap
import com.renviria.detectorapp.detectorapp.widget.toDMSLatitude
import com.renviria.detectorapp.detectorapp.widget.toDMSLongitude
import com.renviria.detectorapp.detectorapp.widget.visible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Log tag used when the address lookup fails.
 */
private const val TAG = "CompassActivity"

class CompassActivity : BaseActivity<ActivityCompassBinding, CompassViewModel>() {
    /**
     * Created on first use, which is either the first location request or the removal in
     * onDestroy.
     */
    private val fusedLocationClient: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(this)
    }
    /**
     * The address lookup still running for the newest location, if any; it is kept so the next fix
     * can cancel it.
     */
    private var addressLookup: Job? = null

    /**
     * Each fix in a batched result repaints every field, so after a batch the views show the last
     * location in the list.
     */
    private val locationCallback: LocationCallback by lazy {
        object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                for (location in locationResult.locations) {
                    initLocationView(location)
                }
            }
        }
    }
    /**
     * Built lazily and reused, so repeated errors share one dialog; the isVisible checks keep it
     * from being shown twice.
     */
    private val noSensorDialog: NoSensorDialog by lazy {
        NoSensorDialog(R.string.no_sensor, R.string.no_compass_sensor_desc)
    }

    override fun setViewBinding(): ActivityCompassBinding {
        return ActivityCompassBinding.inflate(layoutInflater)
    }

    override fun initViewModel(): Class<CompassViewModel> {
        return CompassViewModel::class.java
    }

    override fun initView() {
        loadInter(RemoteConfigName.inter_all, RemoteConfigName.inter_all)
        loadCollapseBanner()
        binding.ivBack.tap {
            finishWithAnimation()
        }
        binding.ivHowToUse.tap {
            // The how-to event is logged and the screen opened only inside the callback handed to
            // showInter.
            showInter(RemoteConfigName.inter_all, RemoteConfigName.inter_all, true) {
                EventTrackingHelper.logEventWithMultipleParams(this, NameEvent.COMPASS_HOW_TO_USE, Bundle())
                launchActivity(HowToUseCompassActivity::class.java)
            }
        }
        // A null error is posted each time sensor registration succeeds, and registration happens
        // on every onResume, so this branch can run more than once. An error other than
        // SENSOR_COMPASS_NOT_PRESENT shows the dialog with whatever text it last held.
        viewModel.getCompassProvider().appError.observe(
            this,
            Observer { e ->
                if (e == null) {
                    startCheckingLocation()
                    initViewCompass()
                } else if (!noSensorDialog.isVisible) {
                    if (e == AppError.SENSOR_COMPASS_NOT_PRESENT) {
                        noSensorDialog.setContent(
                            R.string.no_sensor, R.string.no_compass_sensor_desc
                        )
                    }
                    noSensorDialog.show(supportFragmentManager, "noSensorDialog")
                }
            },
        )
    }

    private fun initViewCompass() {
        // toInt truncates, so a reading from 0 up to just under 1 gives 0 and vibrates, as does
        // one from 360 up to just under 361; 359.9 gives 359 and does not. The double-bang throws
        // if a null azimuth is ever posted.
        viewModel.getCompassProvider().azimuth.observe(
            this, Observer
            { azimuth ->
                if (azimuth!!.toInt() == 0 || azimuth.toInt() == 360) {
                    if (SharePrefUtils(this).allowVibration) {
                        VibrationHelper(this).startVibrationOnTime()
                    }
                }
                binding.compassView.setAzimuth(azimuth)
            },
        )
        // Each label hides itself and shows the other, so after a click only the opposite action
        // is offered; the event is logged before the view's lock state changes.
        binding.tvLockCompass.setOnClickListener {
            EventTrackingHelper.logEventWithMultipleParams(
                this, NameEvent.getNameEventCompassLock(true), Bundle()
            )
            binding.compassView.setLockCompass(true)
            binding.tvLockCompass.invisible()
            binding.tvUnlockCompass.visible()
        }
        binding.tvUnlockCompass.setOnClickListener {
            EventTrackingHelper.logEventWithMultipleParams(
                this, NameEvent.getNameEventCompassLock(false), Bundle()
            )
            binding.compassView.setLockCompass(false)
            binding.tvUnlockCompass.invisible()
            binding.tvLockCompass.visible()
        }
    }

    private fun loadCollapseBanner() {
        loadCollapseBanner(
            binding.frAds,
            RemoteConfigName.collapse_detector,
            RemoteConfigName.collapse_compass
        )
    }

    private fun startCheckingLocation() {
        // Balanced-power fixes every 15 s, no faster than every 5 s, batched for up to 30 s, and
        // only after moving at least 50 m. The same request goes to the settings check and to the
        // update request.
        val locationRequest = LocationRequest.Builder(Priority.PRIORITY_BALANCED_POWER_ACCURACY, 15000)
            .setWaitForAccurateLocation(false)
            .setMinUpdateIntervalMillis(5000)
            .setMaxUpdateDelayMillis(30000)
            .setMinUpdateDistanceMeters(50f)
            .build()

        // The settings check and the update request start together, so updates are requested here
        // whether or not the user turns location on.
        viewModel.checkEnableLocation(this, locationRequest, object : ILocationSystemDialogCallback {
            override fun turnOnLocation() {
                initCurrentLocation()
            }

            override fun dismiss() {

            }

        })
        updateLocationRealtime(locationRequest)
    }

    private fun updateLocationRealtime(locationRequest: LocationRequest?) {
        // Updates start only if both fine and coarse location are already granted. No permission
        // is requested here, so without both grants the location fields keep their layout values.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Callbacks run on the main looper, which lets initLocationView write to the views
            // directly.
            fusedLocationClient.requestLocationUpdates(
                locationRequest,
                locationCallback,
                Looper.getMainLooper()
            )
        }
    }

    private fun initCurrentLocation() {
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
        }
    }

    /**
     * Any NullPointerException thrown while filling the views is swallowed, and fields already set
     * before it keep their new values.
     */
    internal fun initLocationView(location: Location) {
        try {
            binding.tvLatitudeValue.text = toDMSLatitude(location.latitude)
            binding.tvLongitudeValue.text = toDMSLongitude(location.longitude)
            // Altitude is passed as a double to the value_m_elevation format string.
            binding.tvElevationValue.text = getString(R.string.value_m_elevation, location.altitude)
            // getFromLocation blocks until the lookup ends, so it runs off the main looper. A newer
            // location cancels a lookup still running, so the last location's address stays.
            addressLookup?.cancel()
            // lifecycleScope cancels the job when the activity is destroyed. After withContext
            // returns, the text assignment runs back on the main thread.
            addressLookup = lifecycleScope.launch {
                binding.tvAddress.text = withContext(Dispatchers.IO) { nameOfLocation(location.latitude, location.longitude) }
            }

            // Sunrise and sunset are computed for today's date at the fix's coordinates, but they
            // are expressed in the device's default time zone.
            val timeZone = TimeZone.getDefault()
            val sunLocation =
                com.luckycatlabs.sunrisesunset.dto.Location(location.latitude, location.longitude)
            val calculator = SunriseSunsetCalculator(sunLocation, timeZone)
            val sunrise =
                calculator.getOfficialSunriseForDate(Calendar.getInstance())
            val sunset = calculator.getOfficialSunsetForDate(Calendar.getInstance())
            binding.tvTimeSunrise.text = sunrise
            binding.tvTimeSunset.text = sunset
        } catch (e: NullPointerException) {
        }
    }

    /**
     * Blocking; it is called only from the IO dispatcher. It returns the first address line of the
     * first match, or "-" when the lookup throws IOException.
     */
    private fun nameOfLocation(lat: Double, lng: Double): String {
        // Locale.ENGLISH asks for English address text whatever the device language is.
        val geoCoder = Geocoder(this, Locale.ENGLISH)
        var address = "-"
        try {
            val addresses: List<Address>? = geoCoder.getFromLocation(lat, lng, 1)
            // No address may be known for the position
            if (!addresses.isNullOrEmpty()) {
                // Only the first line of the first match is shown. A match without lines keeps "-".
                address = addresses[0].getAddressLine(0) ?: address
            }
        } catch (ex: IOException) {
            Log.e(TAG, "nameOfLocation: ", ex)
        }
        return address
    }

    override fun onResume() {
        super.onResume()
        // Listeners run only while the screen is in front. Registering here also posts the error
        // or null value that initView observes.
        viewModel.registerCompassSensor(this)
    }

    override fun onPause() {
        super.onPause()
        viewModel.unregisterCompassSensor()
    }

    override fun onDestroy() {
        // dismissAllowingStateLoss avoids the exception a plain dismiss would throw once the state
        // has already been saved.
        if (noSensorDialog.isVisible) {
            noSensorDialog.dismissAllowingStateLoss()
        }
        // Location updates are stopped only here, not in onPause, so fixes keep arriving while the
        // screen is in the background.
        fusedLocationClient.removeLocationUpdates(locationCallback)
        super.onDestroy()
    }
}
