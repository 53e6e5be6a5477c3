/*
 * Exercises RatingDialog directly on a home screen that each test instance builds: the star image
 * and title for each rating, the empty-rating guard, Later, and how a rating is routed to email or
 * to the store. show() clears the recorded callbacks, shows a fresh dialog and asserts it is up.
 * The callback records whether the dialog was already hidden when it ran, so a recorded true means
 * the dialog closed before the callback fired.
 */
package com.renviria.detectorapp.detectorapp.home

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.renviria.detectorapp.detectorapp.R
import com.renviria.detectorapp.detectorapp.data.utils.system.SharePrefUtils
import com.renviria.detectorapp.detectorapp.view.dialog.RatingDialog
import com.renviria.detectorapp.detectorapp.view.feature.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Rating dialog (job 9). */
@RunWith(RobolectricTestRunner::class)
class RatingDialogTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = SharePrefUtils(app)
    private val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    /**
     * One entry per callback call. An entry is true when the dialog was no longer showing at that
     * moment.
     */
    private val callbacks = mutableListOf<Boolean>()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun show(): RatingDialog {
        callbacks.clear()
        // lateinit lets the callback lambda refer to the dialog it is passed to.
        lateinit var d: RatingDialog
        d = RatingDialog(false) { callbacks += d.dialog?.isShowing != true }
        d.show(home.supportFragmentManager, "rating")
        idle()
        assertTrue(d.dialog!!.isShowing)
        return d
    }

    /** Stars set picture and title; Rate without stars toasts and stays; Later closes unrated, then the callback runs. */
    @Test
    fun starsLaterAndNoRating() {
        val d = show()
        for (n in 5 downTo 0) {
            d.binding.rtb.rating = n.toFloat()
            // ic_star_0 to ic_star_5 are resolved by name through reflection, so rating n, e.g. 3,
            // must show ic_star_3.
            assertEquals(R.drawable::class.java.getField("ic_star_$n").getInt(null),
                shadowOf(d.binding.imgIcon.drawable).createdFromResId)
            // Zero stars keeps the prompt title. Any rating from 1 to 5 shows the thanks title.
            assertEquals(app.getString(if (n == 0) R.string.Your_opinion_matter_to_us else R.string.thank_u), d.binding.tvTitle.text)
        }
        // The loop ended at 0 stars, so this Rate click takes the no-rating branch. The dialog
        // stays open and no callback runs.
        d.binding.btnRate.performClick()
        idle()
        assertEquals(app.getString(R.string.please_give_rating), ShadowToast.getTextOfLatestToast())
        assertTrue(d.dialog!!.isShowing)
        assertEquals(listOf<Boolean>(), callbacks)
        d.binding.btnLater.performClick()
        idle()
        assertEquals(listOf(true), callbacks)
        assertFalse(prefs.isRated)
        // Later starts no activity.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    /** Rate records isRated and closes: 1-3 stars write an email (toast without a mail app), 4-5 open the store page. */
    @Test
    fun rateSendsLowToEmailAndHighToStore() {
        // The cases sit on both sides of the 3/4 boundary: 1 and 3 send email, 4 and 5 open the
        // store.
        for ((stars, action) in listOf(1 to Intent.ACTION_SENDTO, 3 to Intent.ACTION_SENDTO, 4 to Intent.ACTION_VIEW, 5 to Intent.ACTION_VIEW)) {
            // isRated is reset each round, so a true value proves that this round's Rate set it.
            prefs.isRated = false
            val d = show()
            d.binding.rtb.rating = stars.toFloat()
            d.binding.btnRate.performClick()
            idle()
            assertTrue(prefs.isRated)
            assertEquals(listOf(true), callbacks)
            val sent = shadowOf(app).nextStartedActivity
            assertEquals(action, sent.action)
            if (stars < 4) assertEquals("mailto", sent.data!!.scheme)
            else assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=${app.packageName}"), sent.data)
        }
        // With strict activity checking, nothing resolves the mailto intent, so 2 stars shows the
        // no-email toast. The callback still runs once and after the close.
        shadowOf(app).checkActivities(true)
        val d = show()
        d.binding.rtb.rating = 2f
        d.binding.btnRate.performClick()
        idle()
        assertEquals(app.getString(R.string.There_is_no_email), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(true), callbacks)
    }
}
