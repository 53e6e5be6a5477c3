/*
 * One test covers the how-to pages of both detectors. openFrom taps a detector's how-to icon and
 * checks that the started intent targets the expected page. It then builds the page from that
 * intent, runs the given close action and checks that only the page finishes. The magnetic and
 * rotation-vector sensors and location access are set up first so both detector screens open
 * normally.
 */
package com.renviria.detectorapp.detectorapp.detector

import android.Manifest
import android.app.Activity
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.View
import com.renviria.detectorapp.detectorapp.view.feature.compass.CompassActivity
import com.renviria.detectorapp.detectorapp.view.feature.compass.HowToUseCompassActivity
import com.renviria.detectorapp.detectorapp.view.feature.metal.how_to_use.HowToUesMetalDetectorActivity
import com.renviria.detectorapp.detectorapp.view.feature.metal.metal_detector.MetalDetectorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSensor

/** Job 15: each how-to screen opens from its detector's how-to icon; back and Got it close it. */
@RunWith(RobolectricTestRunner::class)
class HowToTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Generic in the page type, so the close action gets a typed page and can reach its binding.
     */
    private fun <T : Activity> openFrom(screen: Activity, icon: View, howTo: Class<T>, close: (T) -> Unit) {
        icon.performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(howTo.name, intent.component!!.className)
        val page = Robolectric.buildActivity(howTo, intent).setup().get()
        close(page)
        // Runs posted work, so a finish that a close action posts has happened before isFinishing
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.isFinishing)
        // Closing the how-to page must not also finish the detector screen below it.
        assertFalse(screen.isFinishing)
    }

    @Test
    fun howToScreensOpenFromTheirDetectorsAndClose() {
        // Both sensors are added because the compass shows its no-sensor dialog when either is
        // missing.
        shadowOf(app.getSystemService(SensorManager::class.java)).apply {
            addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD))
            addSensor(ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR))
        }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val metal = Robolectric.buildActivity(MetalDetectorActivity::class.java).setup().get()
        val howToMetal = HowToUesMetalDetectorActivity::class.java
        // Same screen and icon twice: each tap starts a fresh intent, and nextStartedActivity
        // takes it off the queue, so the second call sees only its own.
        openFrom(metal, metal.binding.ivHowToUse, howToMetal) { it.onBackPressedDispatcher.onBackPressed() }
        openFrom(metal, metal.binding.ivHowToUse, howToMetal) { it.binding.gotIt.performClick() }
        val compass = Robolectric.buildActivity(CompassActivity::class.java).setup().get()
        val howToCompass = HowToUseCompassActivity::class.java
        openFrom(compass, compass.binding.ivHowToUse, howToCompass) { it.onBackPressedDispatcher.onBackPressed() }
        openFrom(compass, compass.binding.ivHowToUse, howToCompass) { it.binding.gotIt.performClick() }
    }
}
