/*
 * Robolectric tests of app start. They cover the application's lifecycle callback that fixes
 * orientation, and the launcher splash. The splash counts opens, logs numbered events and stores
 * remote_update entries, then opens the language screen: after one second offline, or after its
 * AsyncSplash steps online. Started screens are read by draining the shadow application's queue;
 * events and steps are read from the EventTrackingHelper and AsyncSplash log tags. Remote values
 * go through the stub RemoteConfigHelper's remote_config_helper SharedPreferences, so tests seed
 * them with commit before launching.
 */
package com.renviria.detectorapp.detectorapp.start

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Looper
import android.os.SystemClock
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.model.InstallStatus
import com.renviria.detectorapp.detectorapp.remote_update.SharePrefRemote
import com.renviria.detectorapp.detectorapp.view.feature.language_start.LanguageStartActivity
import com.renviria.detectorapp.detectorapp.view.feature.splash.SplashActivity
import com.welvora.library.Utils.RemoteConfigHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/** Jobs 1 and 2: the application class and the launcher splash. */
@RunWith(RobolectricTestRunner::class)
class SplashTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val remote get() = RemoteConfigHelper.getInstance()
    private val language = LanguageStartActivity::class.java.name

    /**
     * setClassName makes the launcher intent target SplashActivity explicitly.
     */
    private fun launcher() = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setClassName(app, SplashActivity::class.java.name)

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    /**
     * nextStartedActivity removes each intent it returns and gives null once the queue is empty,
     * which ends the sequence; the result is every screen started since the last drain, in start
     * order.
     */
    private fun started() = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component!!.className }.toList()
    private fun events() = ShadowLog.getLogsForTag("EventTrackingHelper").map { it.msg }
    private fun offline() = shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
    /**
     * Polls up to 500 times, idling the main looper and then sleeping 20 ms, so a start made from
     * another thread has about ten seconds of real time to reach the queue.
     */
    private fun nextScreen(): Intent {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        error("no screen started")
    }
    /**
     * An InstallState with only its status set, fed straight to the splash's listener so update
     * progress can be simulated.
     */
    private fun installState(status: Int) = object : InstallState() {
        override fun installErrorCode() = 0
        override fun installStatus() = status
        override fun bytesDownloaded() = 0L
        override fun totalBytesToDownload() = 0L
        override fun packageName() = app.packageName
    }
    private fun splash(intent: Intent = launcher()) = Robolectric.buildActivity(SplashActivity::class.java, intent)

    /** Every activity the manifest declares is created in portrait through App's lifecycle callback. */
    @Test
    fun everyActivityIsCreatedInPortrait() {
        offline()
        val activities = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES).activities!!
        // 13 pins the manifest: adding or removing an activity fails this test until the count is
        // changed.
        assertEquals(13, activities.size)
        for (info in activities) {
            // create() alone suffices because the orientation must be requested by the time the
            // activity is created; the failure message names the activity.
            val activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity::class.java)).create().get()
            assertEquals(info.name, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        }
    }

    /** Offline launch: counts and logs the open, resets isLogEventLanguageFO, opens the language screen after 1 s. */
    @Test
    fun offlineLaunchOpensLanguageScreenAfterOneSecond() {
        offline()
        // Set to true first so the test can see the splash reset it.
        remote.set_config_commit(app, "isLogEventLanguageFO", true)
        // Reading uptime before setup lets the next idle stop exactly 1 ms short of one second
        // after creation, however long setup took.
        val createdAt = SystemClock.uptimeMillis()
        val splash = splash().setup().get()
        idle(createdAt + 999 - SystemClock.uptimeMillis())
        assertEquals(emptyList<String>(), started())
        // Nothing had started at 999 ms and one more millisecond starts the screen, which pins the
        // delay at exactly 1000 ms.
        idle(1)
        assertEquals(listOf(language), started())
        assertTrue(splash.isFinishing)
        // The count starts unset and reads 0, so the first launch stores 1 and logs splash_open_1
        // before splash_open.
        assertEquals(1L, remote.get_config_long(app, "countOpenSplash"))
        assertFalse(remote.get_config(app, "isLogEventLanguageFO"))
        assertEquals(listOf("splash_open_1", "splash_open"), events())
        // Offline, the AsyncSplash steps never run.
        assertTrue(ShadowLog.getLogsForTag("AsyncSplash").isEmpty())
    }

    /** Each launch stores count + 1; splash_open_N is logged only while N <= 10. */
    @Test
    fun numberedOpenEventStopsAfterTen() {
        offline()
        // Stored 9 makes this launch the tenth, which still logs splash_open_10; stored 10 makes
        // it the eleventh, which logs only splash_open.
        for ((stored, logged) in listOf(9L to listOf("splash_open_10", "splash_open"), 10L to listOf("splash_open"))) {
            remote.set_config_long_commit(app, "countOpenSplash", stored)
            // Cleared each round so events() holds only this launch's events.
            ShadowLog.clear()
            splash().setup()
            assertEquals(logged, events())
            assertEquals(stored + 1, remote.get_config_long(app, "countOpenSplash"))
        }
    }

    /** Online: after the update check fails AsyncSplash runs its steps in order, then the language screen opens once, also when update states repeat. */
    @Test
    fun onlineLaunchRunsSplashStepsThenOpensLanguageScreenOnce() {
        // No offline() call here, so Robolectric's default connected network makes the splash take
        // its online path.
        val splash = splash().setup().get()
        assertEquals(language, nextScreen().component!!.className)
        val steps = listOf(
            "measureDownloadSpeed", "initUmpAsync", "initRemoteConfigAsync", "initAdmobApiAsync", "initBillingAsync",
            "initTechManagerAsync", "setUpAdsSplash", "loadBannerSplashAfterSetup", "invokeAsyncSplashDone: done"
        )
        // Filtering ignores other AsyncSplash lines while still requiring each step once, in this
        // order.
        assertEquals(steps, ShadowLog.getLogsForTag("AsyncSplash").map { it.msg }.filter { it in steps })
        assertTrue(splash.isFinishing)
        // Repeated DOWNLOADING and a final FAILED after the screen has opened must not open it
        // again; idling 15 s gives any delayed start time to appear.
        for (status in listOf(InstallStatus.DOWNLOADING, InstallStatus.DOWNLOADING, InstallStatus.FAILED)) {
            // The listener is read from the class, so it is still reachable after the splash has
            // finished.
            SplashActivity.installStateUpdatedListener!!.onStateUpdate(installState(status))
        }
        idle(15_000)
        assertEquals(emptyList<String>(), started())
    }

    /** remote_update entries are stored by name (apply defaults to "1") when the language screen opens; malformed JSON stores nothing. */
    @Test
    fun remoteUpdateJsonIsStoredByNameBeforeLanguageScreen() {
        offline()
        val prefs = app.getSharedPreferences("remote_config_helper", 0)
        // The second entry has no apply field and must be stored as "1"; commit writes before the
        // splash reads.
        prefs.edit().putString("remote_update", """[{"name":"Test_native_intro","apply":"2"},{"name":"native_x"}]""").commit()
        splash().setup()
        idle(1000)
        assertEquals(listOf(language), started())
        assertEquals("2", SharePrefRemote.get_config_string(app, "Test_native_intro"))
        assertEquals("1", SharePrefRemote.get_config_string(app, "native_x"))
        // This JSON is cut off, so parsing fails; the screen still opens and the value from the
        // first launch stays "2".
        prefs.edit().putString("remote_update", """[{"name":"Test_native_intro","apply":"4"""").commit()
        splash().setup()
        idle(1000)
        assertEquals(listOf(language), started())
        assertEquals("2", SharePrefRemote.get_config_string(app, "Test_native_intro"))
    }

    /** A launcher start on a splash that is not the task root only finishes; another intent there still goes on. */
    @Test
    fun secondLauncherStartOnNonRootSplashJustFinishes() {
        offline()
        val again = splash()
        // Set before setup so the task-root flag is already false when the splash's lifecycle
        // runs.
        shadowOf(again.get()).setIsTaskRoot(false)
        again.setup()
        idle(2000)
        assertTrue(again.get().isFinishing)
        assertEquals(emptyList<String>(), started())
        assertEquals(emptyList<String>(), events())
        // Nothing is counted or logged: this start finishes before any of the splash's work.
        assertEquals(0L, remote.get_config_long(app, "countOpenSplash"))
        // Without ACTION_MAIN and CATEGORY_LAUNCHER the non-root rule does not apply and the
        // splash proceeds.
        val other = splash(Intent(app, SplashActivity::class.java))
        shadowOf(other.get()).setIsTaskRoot(false)
        other.setup()
        idle(1000)
        assertEquals(listOf(language), started())
    }
}
