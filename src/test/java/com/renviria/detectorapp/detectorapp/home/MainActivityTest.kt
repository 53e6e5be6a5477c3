/*
 * Drives MainActivity in Robolectric through its detector buttons, the location permission flow
 * and the settings drawer. Results are checked through SharePrefUtils and the intents Robolectric
 * records. Each test builds a fresh home screen with home(). drawer() opens the drawer, asserts it
 * is open and returns its body binding. settle() flushes the looper around a forced draw pass so
 * drawer and dialog changes take effect before the asserts.
 */
package com.renviria.detectorapp.detectorapp.home

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.GravityCompat
import com.renviria.detectorapp.detectorapp.data.utils.system.SharePrefUtils
import com.renviria.detectorapp.detectorapp.view.dialog.RatingDialog
import com.renviria.detectorapp.detectorapp.view.dialog.WarningPermissionDialog
import com.renviria.detectorapp.detectorapp.view.feature.compass.CompassActivity
import com.renviria.detectorapp.detectorapp.view.feature.language.LanguageActivity
import com.renviria.detectorapp.detectorapp.view.feature.main.MainActivity
import com.renviria.detectorapp.detectorapp.view.feature.metal.metal_detector.MetalDetectorActivity
import com.renviria.detectorapp.detectorapp.view.feature.policy.PolicyActivity
import com.renviria.detectorapp.detectorapp.view.feature.sound.SoundActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Home screen (job 7) and its settings drawer (job 8). */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * prefs wraps the same application the activities use, so values the screens write are read
     * back here.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = SharePrefUtils(app)

    private fun home() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Advances the main looper clock by a second rather than only running due tasks, so short
     * delayed posts also run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * Pops the next intent recorded by the shadow application. Each call consumes one, so calls
     * must follow the order in which the screens started activities.
     */
    private fun next(): Intent = shadowOf(app).nextStartedActivity

    /**
     * Drawing the decor view into a 1x1 bitmap forces a draw pass. Idling before and after lets
     * posted work on both sides of that pass run.
     */
    private fun settle(a: MainActivity) {
        idle()
        a.window.decorView.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
        idle()
    }

    /**
     * Clicks the more icon and asserts the drawer opened at the END edge, so later row clicks
     * never land on a closed drawer.
     */
    private fun drawer(a: MainActivity) = a.binding.bodyLayoutNav.also {
        a.binding.ivMore.performClick()
        settle(a)
        assertTrue(a.binding.dlHome.isDrawerOpen(GravityCompat.END))
    }

    /** Each visit counts once and marks home passed; Compass and Metal detector open their screens; back leaves. */
    @Test
    fun homeOpensDetectorsAndBackLeaves() {
        // Read before building so the check is relative: the two builds below must add exactly
        // two, e.g. 3 becomes 5.
        val count = prefs.countHome
        home()
        val a = home()
        assertEquals(count + 2, prefs.countHome)
        assertTrue(prefs.isPassHome)
        // With both location permissions granted, the compass click starts CompassActivity instead
        // of a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        a.binding.homeButton.compass.performClick()
        assertEquals(CompassActivity::class.java.name, next().component!!.className)
        a.binding.homeButton.metalDetector.performClick()
        assertEquals(MetalDetectorActivity::class.java.name, next().component!!.className)
        // Back on home finishes the activity directly.
        a.onBackPressedDispatcher.onBackPressed()
        assertTrue(a.isFinishing)
    }

    /** Without location the system is asked; once it will not ask again, the warning leads to this app's settings. */
    @Test
    fun compassWithoutLocationAsksThenWarns() {
        val a = home()
        a.binding.homeButton.compass.performClick()
        // Robolectric keeps the last permission request. The same object is compared later to show
        // that no second request was made.
        val request = shadowOf(a).lastRequestedPermission
        assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in request.requestedPermissions)
        // The system permission request is recorded as a started intent, so it is consumed here.
        // Otherwise next() below would return it instead of the settings intent.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next().action)
        // Every requested permission is answered as denied. The second click then shows the
        // warning dialog and does not request again.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        a.binding.homeButton.compass.performClick()
        idle()
        assertSame(request, shadowOf(a).lastRequestedPermission)
        // The warning dialog is registered under its class name as the tag.
        val dialog = a.supportFragmentManager.findFragmentByTag(WarningPermissionDialog::class.java.name) as WarningPermissionDialog
        assertTrue(dialog.dialog!!.isShowing)
        dialog.binding.tvGoToSetting.performClick()
        val settings = next()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings intent points at this app through a package URI built from its own package
        // name.
        assertEquals(Uri.fromParts("package", app.packageName, null), settings.data)
    }

    /** The drawer shows the version, saves vibration both ways and, on Done or Enter, the alarm trigger's first number. */
    @Test
    fun drawerSettings() {
        val a = home()
        val nav = drawer(a)
        // The version text sits in the header binding, not in the body binding that drawer()
        // returns.
        assertTrue(a.binding.headerLayoutNav.tvAppVersion.text.contains("1.0.8"))
        // In a fresh state the trigger field shows 50 with the µT unit appended.
        assertEquals("50 µT", nav.edtAlarmTrigger.text.toString())
        assertTrue(nav.ivSwitchVibration.isChecked)
        nav.ivSwitchVibration.performClick()
        assertFalse(prefs.allowVibration)
        nav.ivSwitchVibration.performClick()
        assertTrue(prefs.allowVibration)
        // A leading space and the unit are typed on purpose: Done stores 45 and rewrites the field
        // as "45 µT", so the input is trimmed and the first number taken.
        nav.edtAlarmTrigger.setText(" 45 µT")
        nav.edtAlarmTrigger.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals(45, prefs.alarmTrigger)
        assertEquals("45 µT", nav.edtAlarmTrigger.text.toString())
        // Non-numeric input only toasts and leaves the stored 45 in place.
        nav.edtAlarmTrigger.setText("abc")
        nav.edtAlarmTrigger.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals("Please enter a number.", ShadowToast.getTextOfLatestToast())
        assertEquals(45, prefs.alarmTrigger)
        nav.edtAlarmTrigger.setText("70")
        // A bare Enter key event, with no editor action, also saves the value.
        nav.edtAlarmTrigger.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        assertEquals(70, prefs.alarmTrigger)
    }

    /** Language, Sound and Privacy policy open their screens; Share offers the store link; Rate hides once rated. */
    @Test
    fun drawerRows() {
        val a = home()
        val nav = drawer(a)
        // Each row must start exactly its named activity. next() consumes one intent per click, so
        // the intents never mix.
        for ((row, screen) in listOf(nav.tvLanguage to LanguageActivity::class.java,
                nav.tvSound to SoundActivity::class.java, nav.tvPrivacyPolicy to PolicyActivity::class.java)) {
            row.performClick()
            assertEquals(screen.name, next().component!!.className)
        }
        nav.tvShare.performClick()
        val share = next()
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The chooser wraps the real send intent in EXTRA_INTENT, so the shared text is read from
        // that inner intent.
        val text = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.contains("https://play.google.com/store/apps/details?id=com.renviria.detectorapp.detectorapp"))
        assertEquals(View.VISIBLE, nav.tvRate.visibility)
        nav.tvRate.performClick()
        idle()
        val rating = a.supportFragmentManager.findFragmentByTag("RatingDialog") as RatingDialog
        // Five stars and then Rate take the high-rating path. settle() lets the dialog close
        // before isRated is read.
        rating.binding.rtb.rating = 5f
        rating.binding.btnRate.performClick()
        settle(a)
        assertTrue(prefs.isRated)
        // Rate and its divider are checked only after the drawer is opened again.
        drawer(a)
        assertEquals(View.GONE, nav.tvRate.visibility)
        assertEquals(View.GONE, nav.viewBottomRate.visibility)
    }
}
