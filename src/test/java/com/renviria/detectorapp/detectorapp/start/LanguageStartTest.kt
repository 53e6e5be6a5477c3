/*
 * Robolectric tests of the first-run language picker. They drive the real activities, read each
 * list row from the RecyclerView's view holders, and recognise flags and selection borders by the
 * drawable resource id Robolectric records. The first test reaches the picker the way a user does:
 * it launches the splash offline, lets one second pass, and then follows Done into the intro
 * screen. The other tests open the picker directly. Screens hand state to each other through
 * preferences read with SystemUtil and SharePrefUtils, and through the shadow application's queue
 * of started activities.
 */
package com.renviria.detectorapp.detectorapp.start

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.renviria.detectorapp.detectorapp.R
import com.renviria.detectorapp.detectorapp.data.utils.system.SharePrefUtils
import com.renviria.detectorapp.detectorapp.data.utils.system.SystemUtil
import com.renviria.detectorapp.detectorapp.view.feature.intro.IntroActivity
import com.renviria.detectorapp.detectorapp.view.feature.language_start.LanguageStartActivity
import com.renviria.detectorapp.detectorapp.view.feature.splash.SplashActivity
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
import org.robolectric.annotation.Config
import java.time.Duration

/** Job 3: the first-run language screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class LanguageStartTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Display names in the order the picker lists them when no language is saved; the third test
     * expects the saved one moved to the front and the rest kept in this order.
     */
    private val names = listOf("English", "Français", "Português", "Español", "Deutsch", "हिन्दी", "Indonesia", "한국어")

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * setup() takes the activity through create, start, resume and visible, so the RecyclerView
     * has laid out its rows before row() asks for view holders.
     */
    private fun open() = Robolectric.buildActivity(LanguageStartActivity::class.java).setup().get()
    private fun row(lang: LanguageStartActivity, i: Int): View =
        lang.binding.recyclerView.findViewHolderForAdapterPosition(i)!!.itemView
    /**
     * For an ImageView the id comes from its drawable, for any other view from its background;
     * createdFromResId is the resource the drawable was inflated from, so flags and borders are
     * compared by resource, not pixels.
     */
    private fun res(view: View?) = shadowOf((view as? ImageView)?.drawable ?: view!!.background).createdFromResId
    private fun shown(lang: LanguageStartActivity) = (0 until 8).map { row(lang, it).findViewById<TextView>(R.id.txtName).text.toString() }
    /**
     * Positions 0 to 7 whose row background came from border_item_language_select; for example
     * listOf(4) after tapping Deutsch.
     */
    private fun marked(lang: LanguageStartActivity) =
        (0 until 8).filter { res(row(lang, it)) == R.drawable.border_item_language_select }

    /** Splash to language screen: eight rows with names and flags; French then Done saves "fr" and opens onboarding in French. */
    @Test
    fun pickFrenchThenDoneOpensOnboardingInFrench() {
        // With no active network the splash takes its offline path and opens the language screen
        // after one second, which the idleFor below covers.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The intent the splash started is handed to the picker, so it is created exactly as the
        // splash launched it.
        val lang = Robolectric.buildActivity(LanguageStartActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals(names, shown(lang))
        val flags = listOf(R.drawable.flag_en, R.drawable.flag_fra, R.drawable.flag_port, R.drawable.flag_span,
            R.drawable.flag_ger, R.drawable.flag_hindi, R.drawable.flag_indonesia, R.drawable.flag_korea)
        assertEquals(flags, (0 until 8).map { res(row(lang, it).findViewById(R.id.icLang)) })
        // Row 1 is Français in the default order.
        row(lang, 1).performClick()
        // Idling runs any work the tap posted to the main looper before Done is pressed.
        idle()
        lang.binding.ivDone.performClick()
        assertEquals("fr", SystemUtil.getPreLanguage(app))
        assertTrue(lang.isFinishing)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(IntroActivity::class.java.name, next.component!!.className)
        // The French texts checked below hold only if the saved "fr" locale is applied when
        // IntroActivity is created.
        val intro = Robolectric.buildActivity(IntroActivity::class.java, next).setup().get()
        idle()
        val page = intro.binding.viewPager2.findViewById<TextView>(R.id.tvTitle)
        assertEquals("Détectez le métal facilement", page.text.toString())
        assertEquals("Suivant", intro.binding.btnNextTutorial.text.toString())
    }

    /** Done is dimmed and does nothing until a pick; each pick marks that row alone; back leaves unsaved. */
    @Test
    fun doneIsInertUntilAPickThatMarksOneRow() {
        val lang = open()
        // 0.2 is the dimmed alpha before any pick; the first row tap raises it to 1.
        assertEquals(0.2f, lang.binding.ivDone.alpha)
        lang.binding.ivDone.performClick()
        // nextStartedActivity is null when nothing was started, so Done before a pick starts no
        // screen.
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(lang.isFinishing)
        assertEquals(emptyList<Int>(), marked(lang))
        row(lang, 4).performClick()
        idle()
        assertEquals(listOf(4), marked(lang))
        assertEquals(1f, lang.binding.ivDone.alpha)
        row(lang, 6).performClick()
        idle()
        assertEquals(listOf(6), marked(lang))
        lang.onBackPressedDispatcher.onBackPressed()
        assertTrue(lang.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
        // Back finishes the screen without saving: the stored language is still empty.
        assertEquals("", SystemUtil.getPreLanguage(app))
    }

    /** Once home was reached the saved language is marked and first, and Done works at once. */
    @Test
    fun afterHomeSavedLanguageIsMarkedAndFirst() {
        // isPassHome marks a user who has reached home; with it set, the picker moves the saved
        // language first and preselects it.
        SharePrefUtils(app).isPassHome = true
        SystemUtil.saveLocale(app, "de")
        val lang = open()
        // names - "Deutsch" keeps the other seven in default order, so the expected list is
        // Deutsch, English, Français, Português, Español, हिन्दी, Indonesia, 한국어.
        assertEquals(listOf("Deutsch") + (names - "Deutsch"), shown(lang))
        assertEquals(listOf(0), marked(lang))
        // No row is tapped: the preselected row is enough for Done to start the intro.
        lang.binding.ivDone.performClick()
        assertEquals(IntroActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
