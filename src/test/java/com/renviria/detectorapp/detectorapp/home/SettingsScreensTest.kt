/*
 * Opens each settings screen the way a user does: it clicks the drawer row on a fresh MainActivity
 * and rebuilds the recorded intent as a real activity. Each test then checks what the screen
 * stores and starts. Before every test, ShadowMediaPlayer is set to give any source a 60-second
 * length and to collect every created player, so tests can read the newest player's source and
 * state. The sound test goes on into MetalDetectorActivity with a fake magnetometer and camera. It
 * shows that the saved sound is the one the alarm loops.
 */
package com.renviria.detectorapp.detectorapp.home

import android.app.Activity
import android.hardware.Sensor
import android.hardware.SensorManager
import android.hardware.camera2.CameraManager
import android.media.MediaPlayer
import android.os.Looper
import android.view.View
import com.renviria.detectorapp.detectorapp.R
import com.renviria.detectorapp.detectorapp.data.utils.system.SharePrefUtils
import com.renviria.detectorapp.detectorapp.data.utils.system.SystemUtil
import com.renviria.detectorapp.detectorapp.databinding.ItemLanguageBinding
import com.renviria.detectorapp.detectorapp.databinding.LayoutItemSoundAlertBinding
import com.renviria.detectorapp.detectorapp.view.feature.language.LanguageActivity
import com.renviria.detectorapp.detectorapp.view.feature.main.MainActivity
import com.renviria.detectorapp.detectorapp.view.feature.metal.metal_detector.MetalDetectorActivity
import com.renviria.detectorapp.detectorapp.view.feature.policy.PolicyActivity
import com.renviria.detectorapp.detectorapp.view.feature.sound.SoundActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSensor
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/** Screens the home drawer opens: language (job 10), alert sound (job 11), privacy policy (job 12). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SettingsScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = SharePrefUtils(app)
    /**
     * A thread-safe list filled by the create listener. The detector test reads it in a polling
     * loop while that screen runs.
     */
    private val players = CopyOnWriteArrayList<MediaPlayer>()

    @Before
    fun setUp() {
        // MediaInfo(60000, 0) means a 60 s duration and no preparation delay, so preparing and
        // playing succeed for any source without a real file.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        // Every MediaPlayer the app creates is appended, so players.last() is always the most
        // recently created one.
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Clicks the view that button picks, asserts that the started intent targets screen, and
     * builds that screen from the same intent so its extras carry over. The controller is returned
     * so a caller can close the screen later.
     */
    private fun <T : Activity> open(screen: Class<T>, button: (MainActivity) -> View): ActivityController<T> {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        button(home).performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(screen.name, intent.component!!.className)
        return Robolectric.buildActivity(screen, intent).setup().also { idle() }
    }

    private fun row(a: SoundActivity, i: Int): View {
        // The row is scrolled into view first because the holder lookup only finds bound rows. The
        // 100 ms idle lets the scroll and layout finish.
        a.binding.rcvSound.scrollToPosition(i)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return a.binding.rcvSound.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /**
     * Returns the positions whose icon is the checked drawable. Drawable names run from 1 to 9
     * while positions run from 0 to 8, so position 2 checked means sound_3_checked is shown.
     */
    private fun checkedSounds(a: SoundActivity) = (0 until 9).filter {
        shadowOf(LayoutItemSoundAlertBinding.bind(row(a, it)).ivSound.drawable).createdFromResId ==
            R.drawable::class.java.getField("sound_${it + 1}_checked").getInt(null)
    }

    /** The saved language is marked; picking French saves it, closes the screen and reopens home in French. */
    @Test
    fun languagePickReopensHomeInIt() {
        // German is saved first, so the marked row must come from the stored value.
        SystemUtil.saveLocale(app, "de")
        val a = open(LanguageActivity::class.java) { it.binding.bodyLayoutNav.tvLanguage }.get()
        val codes = SystemUtil.listLanguage().map { it.code }
        // All rows are looked up by position without scrolling. This works only while every
        // language row fits on the tall screen set by the qualifiers.
        val items = codes.indices.map { ItemLanguageBinding.bind(a.binding.recyclerView.findViewHolderForAdapterPosition(it)!!.itemView) }
        // Only the de row may carry the selected border.
        assertEquals(listOf("de"), codes.filterIndexed { i, _ ->
            shadowOf(items[i].layoutItem.background).createdFromResId == R.drawable.border_item_language_select })
        items[codes.indexOf("fr")].root.performClick()
        assertEquals("fr", SystemUtil.getPreLanguage(app))
        assertTrue(a.isFinishing)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // Home built from the recorded intent shows its texts in French, as the language row's
        // label proves.
        val home = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        assertEquals("Langue", home.binding.bodyLayoutNav.tvLanguage.text.toString())
    }

    /** Nine sounds with the saved one checked; a tap plays and checks it alone; Save stores it and the detector then sounds it. */
    @Test
    fun soundTapPlaysAndSaveIsUsedByDetector() {
        // pathSound holds a raw resource id as a decimal string. sound_3 sits at position 2.
        prefs.pathSound = "${R.raw.sound_3}"
        prefs.allowVibration = false
        val a = open(SoundActivity::class.java) { it.binding.bodyLayoutNav.tvSound }.get()
        assertEquals(9, a.binding.rcvSound.adapter!!.itemCount)
        assertEquals(listOf(2), checkedSounds(a))
        // The tap on position 4 should check sound_5 alone and play it in a newly created player.
        row(a, 4).performClick()
        idle()
        assertEquals(listOf(4), checkedSounds(a))
        assertEquals(R.raw.sound_5, shadowOf(players.last()).sourceResId)
        assertTrue(players.last().isPlaying)
        a.binding.ivSetSound.performClick()
        assertEquals("${R.raw.sound_5}", prefs.pathSound)
        assertTrue(a.isFinishing)
        // A fake magnetometer and a camera with id 0 let MetalDetectorActivity run. Its sensor
        // listener then receives one reading.
        val magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD)
        val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
        sensors.addSensor(magnetometer)
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
        val detector = open(MetalDetectorActivity::class.java) { it.binding.homeButton.metalDetector }
        // A field of 60 on the x axis is above the default trigger of 50 seen in the drawer test,
        // so the alert should sound.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(magnetometer).setValues(floatArrayOf(60f, 0f, 0f)).build())
        // A player counts as the alert only if it both loops and plays, which sets it apart from
        // the earlier preview.
        val alert = { players.lastOrNull()?.takeIf { it.isLooping && it.isPlaying } }
        // The alert is polled up to 300 times with a 10 ms sleep and a looper idle each time,
        // about 3 s in all, because the alert starts asynchronously.
        repeat(300) { if (alert() == null) { Thread.sleep(10); idle() } }
        assertEquals(R.raw.sound_5, shadowOf(alert()!!).sourceResId)
        // Closing the controller takes the detector through its teardown after the check.
        detector.close()
    }

    /** A saved path that matches no row leaves none checked; a tap then checks and plays one. */
    @Test
    fun soundTapWhenSavedPathMatchesNoRow() {
        // A file path matches no raw-id row, so no icon starts checked.
        prefs.pathSound = "/sdcard/alert.mp3"
        val a = open(SoundActivity::class.java) { it.binding.bodyLayoutNav.tvSound }.get()
        assertEquals(emptyList<Int>(), checkedSounds(a))
        row(a, 1).performClick()
        idle()
        assertEquals(listOf(1), checkedSounds(a))
        assertEquals(R.raw.sound_2, shadowOf(players.last()).sourceResId)
    }

    /** Leaving by back stops the preview and keeps the saved sound. */
    @Test
    fun soundBackKeepsSaved() {
        val a = open(SoundActivity::class.java) { it.binding.bodyLayoutNav.tvSound }.get()
        // In a fresh state row 0, sound_1, is the checked one.
        assertEquals(listOf(0), checkedSounds(a))
        row(a, 6).performClick()
        // Back comes right after the tap without Save. It must stop the preview and leave
        // pathSound as it was.
        a.binding.ivBack.performClick()
        assertTrue(a.isFinishing)
        assertFalse(players.last().isPlaying)
        assertEquals("${R.raw.sound_1}", prefs.pathSound)
    }

    /** The policy page loads with JavaScript on; back closes it. */
    @Test
    fun policyLoadsPageAndBackCloses() {
        val a = open(PolicyActivity::class.java) { it.binding.bodyLayoutNav.tvPrivacyPolicy }.get()
        val web = a.binding.viewPolicy
        assertTrue(web.settings.javaScriptEnabled)
        // Only the scheme and the page name are pinned. The host and any query are left free.
        assertTrue(shadowOf(web).lastLoadedUrl.matches(Regex("https://.+/Privacy-Policy\\.html.*")))
        a.binding.ivBack.performClick()
        assertTrue(a.isFinishing)
    }
}
