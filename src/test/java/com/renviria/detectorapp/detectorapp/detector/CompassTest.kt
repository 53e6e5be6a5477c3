/*
 * Robolectric tests of the compass screen. open adds sensors, opens it from the home tile and
 * builds it from the intent that the tap started. heading pushes rotation-vector events, and
 * locate calls the activity's own location callback, found by reflection. The tests check the
 * heading text, the dial rotation, the lock, vibration at north, the no-sensor dialog,
 * coordinates, elevation, sun times and address. They also check the address lookup thread, the
 * release of the old instance after recreate, and a quiet destroy behind the dialog. Geocoder
 * answers come from the shared companion state of the shadow below.
 */
package com.renviria.detectorapp.detectorapp.detector

import android.Manifest
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.os.Vibrator
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.luckycatlabs.sunrisesunset.SunriseSunsetCalculator
import com.renviria.detectorapp.detectorapp.R
import com.renviria.detectorapp.detectorapp.data.utils.system.SharePrefUtils
import com.renviria.detectorapp.detectorapp.view.dialog.NoSensorDialog
import com.renviria.detectorapp.detectorapp.view.feature.compass.CompassActivity
import com.renviria.detectorapp.detectorapp.view.feature.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import java.lang.ref.WeakReference
import java.time.Duration
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.math.sin

/** Job 14: the compass opened from home, fed by rotation-vector events and fused-location results. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CompassTest.AddressGeocoder::class])
class CompassTest {
    /** The activity builds a new Geocoder per location, so its answer is set here rather than per instance. */
    @Implements(Geocoder::class)
    class AddressGeocoder {
        /**
         * Replaces the lookup for every Geocoder instance. It returns what the test put in
         * addresses and records whether the call came on the main thread.
         */
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> {
            onMainThread = Looper.myLooper() == Looper.getMainLooper()
            return addresses
        }

        companion object {
            /**
             * Shared by all instances and reset in setUp, so a test sets it before triggering the
             * location that should use it.
             */
            var addresses = emptyList<Address>()
            @Volatile var onMainThread: Boolean? = null
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val sensors get() = shadowOf(app.getSystemService(SensorManager::class.java))
    /**
     * Created once per test instance; a sensor only exists for the activity after open or a test
     * adds it to the sensor manager.
     */
    private val rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR)
    private val magnetic = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD)
    private val vibrating get() = shadowOf(app.getSystemService(Vibrator::class.java)).isVibrating

    @Before
    fun setUp() {
        // Set for every test and cleared in tearDown, so the property does not carry over to other
        // test classes run in the same JVM.
        System.setProperty("robolectric.createActivityContexts", "true")
        // Granted up front so the screen sees location access as granted and registers its
        // location callback, which locate asserts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Resets the shared answer so an address left by an earlier test cannot leak into this
        // one.
        AddressGeocoder.addresses = emptyList()
    }

    @After
    fun tearDown() {
        System.clearProperty("robolectric.createActivityContexts")
    }

    /**
     * With ms greater than 0, moves the main looper clock forward by that much and runs the tasks
     * that fall due in that time.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Adds both sensors by default; passing one leaves the other absent. Sensors stay in the
     * shared manager, so a test that opens the screen twice removes them between runs.
     */
    private fun open(vararg present: Sensor = arrayOf(rotation, magnetic)): CompassActivity {
        present.forEach { sensors.addSensor(it) }
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.binding.homeButton.compass.performClick()
        // The activity is built from the intent the tap started, so whatever the home screen puts
        // in it reaches the compass.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CompassActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(CompassActivity::class.java, intent).setup().get().also { idle() }
    }

    /** A flat device turned so that its top points [degrees] clockwise from north. */
    private fun heading(degrees: Double) {
        // Maps a clockwise heading to a signed turn about the z axis: 90 gives -90, and 270 gives
        // +90. z is the rotation quaternion's z part, sin(turn/2); for 90 that is sin(-45°), about
        // -0.707.
        val turn = if (degrees > 180) 360 - degrees else -degrees
        val z = sin(Math.toRadians(turn / 2)).toFloat()
        sensors.sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(rotation).setValues(floatArrayOf(0f, 0f, z)).build(), rotation
        )
        // 10 ms of looper time lets the updates posted from the sensor event run before any
        // assertion.
        idle(10)
    }

    /** Hands locations to the callback the activity registered with the fused location client. */
    private fun locate(a: CompassActivity, vararg at: Location) {
        // A by lazy property is held in a field named with the $delegate suffix. Reading the Lazy
        // itself lets the test check isInitialized without creating the callback.
        val callback = CompassActivity::class.java.getDeclaredField("locationCallback\$delegate")
            .apply { isAccessible = true }.get(a) as Lazy<*>
        // Fails if the activity never built its callback, which means it did not start location
        // updates.
        assertTrue(callback.isInitialized())
        (callback.value as LocationCallback).onLocationResult(LocationResult.create(at.toList()))
        idle()
    }

    /** The address lookup runs on a background thread: poll for up to 3 s. */
    private fun assertAddress(a: CompassActivity, expected: String) {
        // Each round sleeps real time for the background thread and then runs the main looper so
        // its posted text lands; the final assert reports the last text seen.
        repeat(300) { if (a.binding.tvAddress.text.toString() == expected) return; Thread.sleep(10); idle() }
        assertEquals(expected, a.binding.tvAddress.text.toString())
    }

    /**
     * Expected times come from the same calculator for today in the default time zone, so the test
     * follows the device's date and zone.
     */
    private fun sunTimes(lat: Double, lng: Double) = Calendar.getInstance().let { today ->
        SunriseSunsetCalculator(com.luckycatlabs.sunrisesunset.dto.Location(lat, lng), TimeZone.getDefault())
            .run { listOf(getOfficialSunriseForDate(today), getOfficialSunsetForDate(today)) }
    }

    /**
     * Only latitude, longitude and altitude are set; other fields keep their defaults.
     */
    private fun location(lat: Double, lng: Double, alt: Double = 0.0) =
        Location("fused").apply { latitude = lat; longitude = lng; altitude = alt }

    private fun CompassActivity.assertHeading(degrees: String, direction: String, dial: Float) = compassView().run {
        assertEquals(degrees, tvDegrees.text.toString())
        assertEquals(direction, tvDirection.text.toString())
        // The dial turns opposite to the heading and is allowed 0.5° of error.
        assertEquals(dial, ivCompass.rotation, 0.5f)
    }

    private fun CompassActivity.compassView() = binding.compassView.binding

    @Test
    fun headingAndLocationShowOnTheCompass() {
        val a = open()
        heading(90.0)
        a.assertHeading("90°", "E", -90f)
        locate(a, location(48.8584, 2.2945, 35.0))
        val b = a.binding
        assertEquals("48°51'30.2\"N", b.tvLatitudeValue.text.toString())
        assertEquals("2°17'40.2\"E", b.tvLongitudeValue.text.toString())
        // Elevation is shown with one decimal and a metre unit: 35.0 gives "35.0 m".
        assertEquals("35.0 m", b.tvElevationValue.text.toString())
        // The empty geocoder answer set in setUp leads to "-".
        assertEquals("-", b.tvAddress.text.toString())
        val times = listOf(b.tvTimeSunrise.text.toString(), b.tvTimeSunset.text.toString())
        assertTrue(times.all { it.matches(Regex("\\d\\d:\\d\\d")) })
        assertEquals(sunTimes(48.8584, 2.2945), times)
    }

    @Test
    fun headingsMapToDirections() {
        val a = open()
        val expected = mapOf(
            0.0 to "N", 45.0 to "NE", 90.0 to "E", 135.0 to "SE", 180.0 to "S",
            225.0 to "SW", 270.0 to "W", 315.0 to "NW", 350.0 to "N"
        )
        for ((h, direction) in expected) {
            heading(h)
            a.assertHeading("${h.toInt()}°", direction, -h.toFloat())
        }
    }

    @Test
    fun lockKeepsTheDialStillWhileTextsUpdate() {
        val a = open()
        heading(45.0)
        a.binding.tvLockCompass.performClick()
        assertTrue(a.binding.tvUnlockCompass.isShown && !a.binding.tvLockCompass.isShown)
        heading(90.0)
        // While locked, the text follows the new heading of 90 but the dial stays at -45, where it
        // was when the lock was tapped.
        a.assertHeading("90°", "E", -45f)
        a.binding.tvUnlockCompass.performClick()
        assertTrue(a.binding.tvLockCompass.isShown && !a.binding.tvUnlockCompass.isShown)
        heading(135.0)
        // After unlocking, the dial follows the next heading again.
        a.assertHeading("135°", "SE", -135f)
    }

    @Test
    fun northVibratesOnlyWhenVibrationIsAllowed() {
        // Saved before open with vibration off, so the first north reading must stay silent.
        SharePrefUtils(app).allowVibration = false
        val a = open()
        heading(0.0)
        assertEquals("N", a.compassView().tvDirection.text.toString())
        assertFalse(vibrating)
        SharePrefUtils(app).allowVibration = true
        heading(90.0)
        assertFalse(vibrating)
        // The setting is read at each new reading, not only at open. Turning it on while facing
        // east does nothing, and coming back to north then vibrates.
        heading(0.0)
        assertTrue(vibrating)
    }

    @Test
    fun missingRotationVectorOrMagneticSensorShowsNoSensorDialog() {
        // Each pass leaves exactly one of the two sensors and removes it at the end, so the next
        // open starts with only its own sensor. Both cases show the same compass description.
        for (only in listOf(magnetic, rotation)) {
            val a = open(only)
            val dialog = a.supportFragmentManager.findFragmentByTag("noSensorDialog") as NoSensorDialog
            assertTrue(dialog.dialog!!.isShowing)
            assertEquals(app.getString(R.string.no_compass_sensor_desc), dialog.binding.description.text.toString())
            sensors.removeSensor(only)
        }
    }

    /** The address is looked up off the main thread; a match without an address line shows "-" and the sun times still move. */
    @Test
    fun locationShowsGeocoderAddressAndSouthWestCoordinates() {
        val a = open()
        // Set after open, which works only because the lookup runs again for each location.
        AddressGeocoder.addresses = listOf(Address(Locale.ENGLISH).apply { setAddressLine(0, "Champ de Mars, Paris") })
        locate(a, location(48.8584, 2.2945))
        assertAddress(a, "Champ de Mars, Paris")
        assertEquals(false, AddressGeocoder.onMainThread)
        AddressGeocoder.addresses = listOf(Address(Locale.ENGLISH))
        // The second location wins. Example: -22.9519 is 22° plus 0.9519 × 60 = 57.114'; the
        // remaining 0.114 × 60 = 6.84" rounds to 6.8, and the minus sign gives S.
        locate(a, location(48.8584, 2.2945), location(-22.9519, -43.2105, 700.0))
        assertEquals("22°57'6.8\"S", a.binding.tvLatitudeValue.text.toString())
        assertEquals("43°12'37.8\"W", a.binding.tvLongitudeValue.text.toString())
        assertEquals("700.0 m", a.binding.tvElevationValue.text.toString())
        assertEquals(sunTimes(-22.9519, -43.2105), listOf(a.binding.tvTimeSunrise.text.toString(), a.binding.tvTimeSunset.text.toString()))
        // Checked last and by polling, because this address arrives on the background thread after
        // the coordinates are shown.
        assertAddress(a, "-")
    }

    /** After a rotation the new screen shows the heading and the compass no longer holds the old one. */
    @Test
    fun rotationLetsTheOldScreenGo() {
        sensors.addSensor(rotation)
        sensors.addSensor(magnetic)
        // Built directly instead of from home, so the intent carries nothing the home screen would
        // add.
        val c = Robolectric.buildActivity(CompassActivity::class.java).setup()
        idle()
        // The weak reference lets the old instance be collected once nothing else holds it.
        val old = WeakReference(c.get())
        c.recreate()
        idle()
        heading(90.0)
        c.get().assertHeading("90°", "E", -90f)
        // Up to ten rounds of garbage collection with short waits, stopping early once the old
        // instance is gone.
        repeat(10) { if (old.get() != null) { System.gc(); Thread.sleep(20) } }
        // Fails while anything still strongly references the recreated-away activity.
        assertNull(old.get())
    }

    /** Left by Home while the no-sensor dialog shows, then destroyed by the system: the screen closes quietly. */
    @Test
    fun noSensorScreenLeftThenDestroyed() {
        // Only the magnetic sensor is added, so the missing rotation vector leads to the no-sensor
        // dialog.
        sensors.addSensor(magnetic)
        val c = Robolectric.buildActivity(CompassActivity::class.java).setup()
        idle()
        assertTrue(c.get().supportFragmentManager.findFragmentByTag("noSensorDialog")!!.isVisible)
        // Pause, then save state, then stop is the order of a Home press. The finish and destroy
        // that follow stand for the system closing the screen. The test passes when this raises
        // nothing.
        c.pause().saveInstanceState(Bundle()).stop()
        c.get().finish()
        c.destroy()
        assertTrue(c.get().isDestroyed)
    }
}
