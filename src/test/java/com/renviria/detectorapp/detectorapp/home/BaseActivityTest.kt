/*
 * Runs the shared screen helpers on a MainActivity built by Robolectric: ad calls made with no ad
 * loaded, and the loading dialog fragment. The interstitial continuation has already run when
 * showInter returns, while the reward continuation has not run at all.
 */
package com.renviria.detectorapp.detectorapp.home

import android.os.Looper
import com.renviria.detectorapp.detectorapp.view.dialog.LoadingDialog
import com.renviria.detectorapp.detectorapp.view.feature.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Helpers every screen has (job 16). */
@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {
    /** With no ad, showInter goes on and showReward withholds its reward action; the loading dialog shows, hides and shows again. */
    @Test
    fun adsAndLoading() {
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var inter = 0
        var reward = 0
        a.showInter("inter_all", "inter_all", true) { inter++ }
        a.showReward("reward", "reward", true) { reward++ }
        assertEquals(1, inter)
        assertEquals(0, reward)
        // The dialog is looked up by tag on every call rather than held, so a null result shows
        // that dismissLoading removed the fragment and did not just hide its window.
        val loading = { a.supportFragmentManager.findFragmentByTag("loading_dialog") as LoadingDialog? }
        // The second round shows that a dismiss frees the tag and a new show works again.
        repeat(2) {
            a.showLoading()
            // Idling the main looper lets the fragment transaction commit before the dialog is
            // inspected.
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(loading()!!.dialog!!.isShowing)
            assertFalse(loading()!!.isCancelable)
            a.dismissLoading()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(null, loading())
        }
    }
}
