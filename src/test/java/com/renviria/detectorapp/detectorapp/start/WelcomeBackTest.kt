/*
 * Robolectric test of the welcome-back screen, which the stub AppOpenManager opens when the app
 * returns from the background onto a screen with resume ads on. The resume_wb remote flag is
 * toggled between steps, so one run checks three cases: the splash, a screen created with the flag
 * off, and the same screen once it is on. Leaving and returning is simulated by pausing, stopping,
 * restarting and resuming one controller. This takes AppOpenManager's started count to zero and
 * back while the other screens stay stopped or destroyed.
 */
package com.renviria.detectorapp.detectorapp.start

import android.content.Intent
import android.os.Looper
import com.renviria.detectorapp.detectorapp.view.feature.language_start.LanguageStartActivity
import com.renviria.detectorapp.detectorapp.view.feature.splash.SplashActivity
import com.renviria.detectorapp.detectorapp.view.feature.welcome.WelcomeBackActivity
import com.welvora.library.Utils.RemoteConfigHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Job 6 (and job 1's splash rule): the welcome-back screen shown on return to a screen with resume ads on. */
@RunWith(RobolectricTestRunner::class)
class WelcomeBackTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun resumeWb(on: Boolean) = RemoteConfigHelper.getInstance().set_config_commit(app, "resume_wb", on)
    /**
     * Waits in real time, idling and then sleeping 20 ms up to 500 times, because the online
     * splash can start the next screen from work off the main thread.
     */
    private fun nextScreen(): Intent {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        error("no screen started")
    }
    private fun leaveAndComeBack(screen: ActivityController<*>) = screen.pause().stop().restart().resume()

    /** Back on the splash nothing shows; on a screen with resume_wb off nothing; with it on WelcomeBackActivity, whose button returns. */
    @Test
    fun comingBackToAScreenWithResumeAdsOnShowsWelcomeBack() {
        resumeWb(true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup()
        val next = nextScreen()
        assertEquals(LanguageStartActivity::class.java.name, next.component!!.className)
        // Returning to the splash starts nothing even though resume_wb is on.
        leaveAndComeBack(splash)
        assertNull(shadowOf(app).nextStartedActivity)
        resumeWb(false)
        val screen = Robolectric.buildActivity(LanguageStartActivity::class.java, next).setup()
        // Destroying the splash leaves the language screen as the only started activity, so
        // stopping that screen brings the started count to zero.
        splash.pause().stop().destroy()
        leaveAndComeBack(screen)
        // With resume_wb off when the screen was set up, returning to it opens nothing.
        assertNull(shadowOf(app).nextStartedActivity)
        resumeWb(true)
        leaveAndComeBack(leaveAndComeBack(screen))
        val welcome = shadowOf(app).nextStartedActivity
        assertEquals(WelcomeBackActivity::class.java.name, welcome.component!!.className)
        val back = Robolectric.buildActivity(WelcomeBackActivity::class.java, welcome).setup().get()
        back.binding.btnComeBack.performClick()
        // Its button finishes it and starts nothing, which returns the user to the screen below.
        assertTrue(back.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
