/*
 * Tests IntroActivity's onboarding pager. It covers the content and dots of each page, where the
 * last button leads, a rating dialog on the first Next for some home counts, Next-button layouts
 * chosen by a stored remote string, and native ad pages inserted by remote flags and purchase
 * state. The helpers read the current page through ViewPager2's inner RecyclerView and press
 * whichever Next button is visible, so the tests work for every button layout.
 * AppPurchase.isPurchased is static, so it is reset after each test.
 */
package com.renviria.detectorapp.detectorapp.start

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renviria.detectorapp.detectorapp.R
import com.renviria.detectorapp.detectorapp.data.utils.system.SharePrefUtils
import com.renviria.detectorapp.detectorapp.remote_update.SharePrefRemote
import com.renviria.detectorapp.detectorapp.view.dialog.RatingDialog
import com.renviria.detectorapp.detectorapp.view.feature.intro.IntroActivity
import com.renviria.detectorapp.detectorapp.view.feature.main.MainActivity
import com.renviria.detectorapp.detectorapp.view.feature.permission.PermissionActivity
import com.welvora.library.Utils.RemoteConfigHelper
import com.welvora.library.billing.AppPurchase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Job 4: onboarding (IntroActivity). */
@RunWith(RobolectricTestRunner::class)
class IntroTest {
    /**
     * A getter, so each access reads the application Robolectric provides for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun unpaid() {
        AppPurchase.isPurchased = false
    }

    /**
     * 50 ms of looper time lets page changes and dialog fragments settle.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    private fun open() = Robolectric.buildActivity(IntroActivity::class.java).setup().get().also { idle() }
    /**
     * ViewPager2 keeps its pages in a RecyclerView as child 0. The holder at currentItem is the
     * page on screen.
     */
    private fun page(intro: IntroActivity): View = (intro.binding.viewPager2.getChildAt(0) as RecyclerView)
        .findViewHolderForAdapterPosition(intro.binding.viewPager2.currentItem)!!.itemView
    private fun res(view: ImageView) = shadowOf(view.drawable).createdFromResId
    /**
     * One boolean per dot, true where the dot shows the selected drawable.
     */
    private fun dots(intro: IntroActivity) = (0 until intro.binding.linearDots.childCount)
        .map { res(intro.binding.linearDots.getChildAt(it) as ImageView) == R.drawable.ic_intro_selected }
    private fun next(intro: IntroActivity) {
        // In each button variant listed below, exactly one Next button is VISIBLE. first throws if
        // none is.
        listOf(intro.binding.btnNextTutorial, intro.binding.btnNextAbove, intro.binding.btnNextUnder)
            .first { it.visibility == View.VISIBLE }.performClick()
        idle()
    }
    /**
     * Returns null when the page lacks the view, which is how ad pages are told apart in the last
     * test.
     */
    private fun text(view: View, id: Int) = view.findViewById<TextView>(id)?.text?.toString()

    /** Three pages with image, title, text and a dot each; Next moves one page; Get started opens PermissionActivity. */
    @Test
    fun threePagesThenGetStartedOpensPermission() {
        val intro = open()
        val pages = listOf(
            Triple(R.drawable.img_intro_1, R.string.title_intro_1, R.string.content_intro_1),
            Triple(R.drawable.img_intro_2, R.string.title_intro_2, R.string.content_intro_2),
            Triple(R.drawable.img_intro_3, R.string.title_intro_3, R.string.content_intro_3)
        )
        for ((i, p) in pages.withIndex()) {
            assertEquals(i, intro.binding.viewPager2.currentItem)
            val view = page(intro)
            assertEquals(p.first, res(view.findViewById(R.id.ivIntro)))
            assertEquals(app.getString(p.second), text(view, R.id.tvTitle))
            assertEquals(app.getString(p.third), text(view, R.id.tvContent))
            // Dot i alone is selected on page i, e.g. false, true, false on page 1.
            assertEquals(List(3) { it == i }, dots(intro))
            // Next is pressed only between pages. The last page is pressed after its button text
            // is checked.
            if (i < 2) next(intro)
        }
        assertEquals("Get started", intro.binding.btnNextTutorial.text.toString())
        next(intro)
        assertEquals(PermissionActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(intro.isFinishing)
    }

    /** Unrated users with home count 2, 5 or 9 see the rating dialog first and its close goes on; others go straight on. */
    @Test
    fun ratingDialogFirstForUnratedHomeCounts2_5_9() {
        // The loop covers twenty combinations. The message "$count $rated" names the one that
        // fails.
        for (count in 1..10) for (rated in listOf(false, true)) {
            SharePrefUtils(app).countHome = count
            SharePrefUtils(app).isRated = rated
            val intro = open()
            next(intro)
            val dialog = intro.supportFragmentManager.findFragmentByTag("RatingDialogExit") as RatingDialog?
            assertEquals("$count $rated", !rated && count in listOf(2, 5, 9), dialog != null)
            if (dialog != null) {
                // While the dialog is up, the pager has not moved. Closing it with Later then
                // advances to page 1.
                assertEquals(0, intro.binding.viewPager2.currentItem)
                dialog.binding.btnLater.performClick()
                idle()
            }
            assertEquals(1, intro.binding.viewPager2.currentItem)
        }
    }

    /** Once the permission step was passed, the last page opens home, also after the rating dialog closes. */
    @Test
    fun lastPageOpensHomeOncePermissionPassed() {
        // With count 5 and not rated, the dialog appears on every Next, so each press is followed
        // by Later. The third press ends on home instead of PermissionActivity.
        SharePrefUtils(app).isPassPermission = true
        SharePrefUtils(app).countHome = 5
        val intro = open()
        repeat(3) {
            next(intro)
            (intro.supportFragmentManager.findFragmentByTag("RatingDialogExit") as RatingDialog).binding.btnLater.performClick()
            idle()
        }
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // Only one activity is started, so closing the dialogs causes no second launch.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    /** Test_native_intro "1".."4" set the Next buttons' and ad frame's visibility; other values keep the layout's. */
    @Test
    fun testNativeIntroPicksButtonVariant() {
        val (v, g, i) = Triple(View.VISIBLE, View.GONE, View.INVISIBLE)
        // Each list gives the visibility of the above button, the under button, the tutorial
        // button and the ad frame. The empty string and "5" give the same result as "1".
        val variants = mapOf(
            "" to listOf(g, g, v, v), "1" to listOf(g, g, v, v), "2" to listOf(v, g, i, v),
            "3" to listOf(v, g, i, v), "4" to listOf(g, v, i, i), "5" to listOf(g, g, v, v)
        )
        for ((value, expected) in variants) {
            // The value is stored before open(), so the activity already sees it when it is
            // created.
            SharePrefRemote.set_config_string(app, "Test_native_intro", value)
            val b = open().binding
            assertEquals(value, expected, listOf(b.btnNextAbove, b.btnNextUnder, b.btnNextTutorial, b.frAds).map { it.visibility })
        }
    }

    /** Ad pages (title 2025) appear only while native_intro_full1 / native_intro_full are on and unpaid; the bottom bar hides on them. */
    @Test
    fun adPagesOnlyWhenTheirConditionIsOn() {
        // Each case maps native_intro_full1, native_intro_full and the purchase flag to the page
        // kinds in order, true for an intro page and false for an ad page. For example,
        // native_intro_full1 alone gives intro, ad, intro, intro, while being purchased removes
        // every ad page.
        val cases = listOf(
            Triple(true, false, false) to listOf(true, false, true, true),
            Triple(false, true, false) to listOf(true, true, false, true),
            Triple(true, true, false) to listOf(true, false, true, false, true),
            Triple(true, true, true) to listOf(true, true, true)
        )
        for ((flags, intro) in cases) {
            RemoteConfigHelper.getInstance().set_config_commit(app, "native_intro_full1", flags.first)
            RemoteConfigHelper.getInstance().set_config_commit(app, "native_intro_full", flags.second)
            AppPurchase.isPurchased = flags.third
            val activity = open()
            // Ad pages also get a dot, so the dot count equals the page count.
            assertEquals(intro.size, activity.binding.viewPager2.adapter!!.itemCount)
            assertEquals(intro.size, activity.binding.linearDots.childCount)
            for ((index, isIntro) in intro.withIndex()) {
                // The jump skips the animation, so the page is bound after one idle.
                activity.binding.viewPager2.setCurrentItem(index, false)
                idle()
                assertEquals("$flags $index", isIntro, text(page(activity), R.id.tvTitle) != null)
                assertEquals("$flags $index", isIntro, activity.binding.ctBot.visibility == View.VISIBLE)
            }
        }
    }
}
