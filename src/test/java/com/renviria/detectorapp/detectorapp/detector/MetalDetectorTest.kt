/*
 * Robolectric tests of the metal detector screen, opened from the home tile and fed magnetometer
 * events through read. Readings become a magnitude: (30, 40, 0) gives 50, which the chart, bar and
 * odometer show. The alerts switch on strictly above the saved trigger, which is 50 by default.
 * Players are captured as the media shadow creates them, and the torch and vibrator are read from
 * their shadows. Since alerts run on background coroutines, checks poll with real sleeps and
 * looper idling. The tests also cover the switches, the trigger dialog, the no-sensor dialog, an
 * undecodable sound file and pause/resume.
 */
package com.renviria.detectorapp.detectorapp.detector

import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.hardware.camera2.CameraManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.Vibrator
import com.renviria.detectorapp.detectorapp.R
import com.renviria.detectorapp.detectorapp.data.utils.system.SharePrefUtils
import com.renviria.detectorapp.detectorapp.view.dialog.NoSensorDialog
import com.renviria.detectorapp.detectorapp.view.dialog.SetAlarmTriggerDialog
import com.renviria.detectorapp.detectorapp.view.feature.main.MainActivity
import com.renviria.detectorapp.detectorapp.view.feature.metal.metal_detector.MetalDetectorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.util.DataSource
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.IOException
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/** Job 13: the metal detector opened from home, fed by magnetometer events. */
@RunWith(RobolectricTestRunner::class)
class MetalDetectorTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val sensors get() = shadowOf(app.getSystemService(SensorManager::class.java))
    /**
     * A copy-on-write list, because players may be created off the test thread while the test
     * reads the list.
     */
    private val players = CopyOnWriteArrayList<MediaPlayer>()
    private val magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD)
    /**
     * Torch state of camera "0", which setUp adds and one test removes.
     */
    private val torch get() = shadowOf(app.getSystemService(CameraManager::class.java)).getTorchMode("0")
    private val vibrating get() = shadowOf(app.getSystemService(Vibrator::class.java)).isVibrating
    /**
     * Only the newest player counts, and it must be both playing and looping.
     */
    private val sounding get() = players.lastOrNull()?.let { it.isPlaying && it.isLooping } == true

    @Before
    fun setUp() {
        // Every shadow player reports 60 s of media and no preparation delay, so any data source
        // prepares at once.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        // Records every player in creation order, which lets the tests inspect the newest one.
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        // Gives the screen a camera with id "0" for the torch.
        shadowOf(app.getSystemService(CameraManager::class.java))
            .addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
    }

    /**
     * Closed in tearDown so every activity a test opened is destroyed before the next test.
     */
    private val opened = mutableListOf<ActivityController<MetalDetectorActivity>>()

    @After
    fun tearDown() = opened.forEach { it.close() }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun open(sensor: Boolean = true): ActivityController<MetalDetectorActivity> {
        // With sensor false the magnetometer is never added, which leads to the no-sensor dialog.
        if (sensor) sensors.addSensor(magnetometer)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.binding.homeButton.metalDetector.performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MetalDetectorActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(MetalDetectorActivity::class.java, intent).setup().also { opened += it; idle() }
    }

    /**
     * The screen uses the vector length: read(30f, 40f) gives sqrt(900 + 1600) = 50.
     */
    private fun read(x: Float, y: Float = 0f, z: Float = 0f) {
        sensors.sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(magnetometer).setValues(floatArrayOf(x, y, z)).build()
        )
        idle()
    }

    /** Alerts start on background coroutines: poll for up to 3 s. */
    private fun waitFor(check: () -> Boolean): Boolean {
        // After the loop, one last check decides the result.
        repeat(300) { if (check()) return true; Thread.sleep(10); idle() }
        return check()
    }

    /** True when the vibration loop has ended: its last pattern runs out and no new one starts. */
    private fun vibrationStopped(): Boolean {
        // Real sleeps give the background loop time to act; 1.1 s of looper time lets a pattern
        // already started run out before the vibrator is read.
        Thread.sleep(400); idle(1100); Thread.sleep(400); idle()
        return !vibrating
    }

    /**
     * The metal indicator counts as lit only at full alpha.
     */
    private fun MetalDetectorActivity.lit() = binding.metalOdo.binding.metalDetector.alpha == 1f

    @Test
    fun readingsShowOnOdometerAndMetalStartsAndStopsAlerts() {
        // The sound preference holds a raw resource id written as text.
        SharePrefUtils(app).pathSound = "${R.raw.sound_3}"
        val a = open().get()
        val odo = a.binding.metalOdo.binding
        // Default trigger is 50 µT.
        assertEquals("50 µT", odo.tvMinMagneticField.text.toString())
        read(30f, 40f)
        // Raw axes are shown without decimals, while the chart and bar get the magnitude 50.
        assertEquals("30, 40, 0", a.binding.tvValueMagnetic.text.toString())
        assertEquals(listOf(50f), chart(a))
        assertEquals(50, odo.cpbMagnetic.progress)
        assertEquals("50", odo.tvMagneticValue.text.toString())
        // Exactly at the trigger does not count as metal: 50 against 50 stays unlit.
        assertFalse(a.lit())
        read(60f)
        assertEquals(listOf(50f, 60f), chart(a))
        // 60 is above 50, so the indicator lights and the alerts start.
        assertTrue(a.lit())
        assertEquals(1f, odo.tvMinMagneticField.alpha)
        assertTrue(waitFor { sounding && vibrating })
        // The looping alert uses the resource saved in pathSound.
        assertEquals(R.raw.sound_3, shadowOf(players.last()).sourceResId)
        read(30f, 40f)
        // Dropping back to 50 stops both alerts.
        assertFalse(a.lit())
        assertFalse(players.last().isPlaying)
        assertTrue(vibrationStopped())
    }

    @Test
    fun togglesStartFromSettingsAndRestartAlertsWhileMetalIsPresent() {
        // Saved before open, so the sound switch starts off while vibration keeps its default of
        // on.
        SharePrefUtils(app).allowSound = false
        val a = open().get()
        assertFalse(a.binding.scSound.checked)
        assertTrue(a.binding.scVibration.checked)
        read(60f)
        assertTrue(waitFor { vibrating })
        // Waits a little to show that sound stays silent while only vibration runs.
        Thread.sleep(100); idle()
        assertTrue(players.none { it.isPlaying })
        // Switching sound on while metal is present starts it without a new reading.
        a.binding.scSound.performClick()
        assertTrue(waitFor { sounding })
        a.binding.scVibration.performClick()
        assertTrue(vibrationStopped())
        a.binding.scVibration.performClick()
        assertTrue(waitFor { vibrating })
        a.binding.scSound.performClick()
        assertFalse(players.last().isPlaying)
        // A reading of 10 ends the metal state, so switching sound on again afterwards plays
        // nothing.
        read(10f)
        a.binding.scSound.performClick()
        Thread.sleep(100); idle()
        assertFalse(players.last().isPlaying)
    }

    @Test
    fun flashToggleSwitchesTorchOrToastsWithoutFlash() {
        // The flash feature must be present for the torch path; it is turned off later to reach
        // the toast.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true)
        val c = open()
        val flash = c.get().binding.scFlash
        flash.performClick()
        assertTrue(flash.checked && torch)
        flash.performClick()
        assertFalse(flash.checked || torch)
        flash.performClick()
        // Pausing turns the torch off even though the switch was left on.
        c.pause()
        assertFalse(torch)
        c.destroy()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, false)
        val b = open().get().binding.scFlash
        b.performClick()
        // Without the flash feature, the switch stays off, the torch is untouched and a toast
        // explains why.
        assertFalse(b.checked || torch)
        assertEquals(app.getString(R.string.not_have_flashlight), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun triggerDialogSavesAndAppliesNumberOrToasts() {
        val a = open().get()
        read(60f)
        assertTrue(a.lit())
        a.binding.metalOdo.binding.tvMinMagneticField.performClick()
        idle()
        val dialog = a.supportFragmentManager.findFragmentByTag("setAlarmTriggerDialog") as SetAlarmTriggerDialog
        // Non-numeric text is rejected with a toast, leaving the dialog open and the trigger at
        // 50.
        dialog.binding.edtAlarmTrigger.setText("x")
        dialog.binding.tvSave.performClick()
        idle()
        assertEquals(app.getString(R.string.notification_format_number_alarm_trigger), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isVisible)
        assertEquals(50, SharePrefUtils(app).alarmTrigger)
        dialog.binding.edtAlarmTrigger.setText("70")
        dialog.binding.tvSave.performClick()
        idle()
        assertFalse(dialog.isAdded)
        assertEquals(70, SharePrefUtils(app).alarmTrigger)
        // The odometer label follows the new trigger, and the earlier 60 reading is now below 70,
        // so the indicator goes dark.
        assertEquals("70 µT", a.binding.metalOdo.binding.tvMinMagneticField.text.toString())
        assertFalse(a.lit())
        read(70f)
        assertFalse(a.lit())
        read(122f)
        assertTrue(a.lit())
        a.binding.metalOdo.binding.tvMinMagneticField.performClick()
        idle()
        // Text that carries the unit is still accepted, as the saved 120 shows.
        dialog.binding.edtAlarmTrigger.setText("120 µT")
        dialog.binding.tvSave.performClick()
        idle()
        assertEquals(120, SharePrefUtils(app).alarmTrigger)
        // The bar shows 120, but the reading itself stays above the new threshold.
        assertTrue(a.lit())
        assertEquals("122", a.binding.metalOdo.binding.tvMagneticValue.text.toString())
    }

    @Test
    fun noMagnetometerShowsNoSensorDialogWhoseGotItClosesTheScreen() {
        val a = open(sensor = false).get()
        val dialog = a.supportFragmentManager.findFragmentByTag("noSensorDialog") as NoSensorDialog
        assertTrue(dialog.dialog!!.isShowing)
        assertEquals(app.getString(R.string.no_metal_sensor_desc), dialog.binding.description.text.toString())
        // The analytics log carries the event name plus the device and SDK level.
        assertTrue(ShadowLog.getLogsForTag("EventTrackingHelper").any {
            it.msg.startsWith("metal_no_magnetic_sensor") && it.msg.contains("device_${Build.DEVICE}_${Build.VERSION.SDK_INT}")
        })
        dialog.binding.gotIt.performClick()
        idle()
        // Got it finishes the detector screen.
        assertTrue(a.isFinishing)
    }

    /** With no camera either, leaving by Home and a later destroy by the system close the screen quietly. */
    @Test
    fun noSensorNoCameraScreenLeftThenDestroyed() {
        // Without camera "0" the screen has no torch to reach, on top of having no sensor.
        shadowOf(app.getSystemService(CameraManager::class.java)).removeCamera("0")
        val c = open(sensor = false)
        assertTrue(c.get().supportFragmentManager.findFragmentByTag("noSensorDialog")!!.isVisible)
        // Pause, save state and stop mirror a Home press; finish and destroy then stand for the
        // system closing the screen.
        c.pause().saveInstanceState(Bundle()).stop()
        c.get().finish()
        c.destroy()
        assertTrue(c.get().isDestroyed)
    }

    /** A saved alert file that can't be decoded plays nothing, its player is freed, and the screen stays. */
    @Test
    fun undecodableSavedSoundFilePlaysNothing() {
        val file = File.createTempFile("alert", ".mp3").apply { writeText("not audio") }
        // Makes setting this path as a data source throw, as an undecodable file would.
        ShadowMediaPlayer.addException(DataSource.toDataSource(file.path), IOException("undecodable"))
        SharePrefUtils(app).pathSound = file.path
        val a = open().get()
        read(60f)
        // END is the state of a released player, so every player made must have been freed.
        assertTrue(waitFor { players.isNotEmpty() && players.all { shadowOf(it).state == ShadowMediaPlayer.State.END } })
        // The sound switch stays on, and the failure does not close the screen.
        assertTrue(a.binding.scSound.checked && !a.isFinishing)
    }

    @Test
    fun pauseStopsAlertsAndSensorAndResumeStartsThemAgain() {
        val c = open()
        read(60f)
        assertTrue(waitFor { sounding && vibrating })
        c.pause()
        assertFalse(players.last().isPlaying)
        // Pausing unregisters the sensor listener, so no readings arrive while paused.
        assertTrue(sensors.listeners.isEmpty())
        assertTrue(vibrationStopped())
        c.resume()
        idle()
        // Exactly one listener after resume: registration is not doubled.
        assertEquals(1, sensors.listeners.size)
        assertTrue(waitFor { sounding && vibrating })
    }

    /**
     * Reads the chart's private values list by reflection; it holds the magnitudes, not the raw
     * axes.
     */
    @Suppress("UNCHECKED_CAST")
    private fun chart(a: MetalDetectorActivity): List<Float> =
        a.binding.metalChart.javaClass.getDeclaredField("values").apply { isAccessible = true }.get(a.binding.metalChart) as List<Float>
}
