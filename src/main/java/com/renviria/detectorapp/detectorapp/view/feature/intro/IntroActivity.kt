/*
 * Runs the onboarding pager: it builds the list of intro pages, optionally with full-screen native
 * ad pages between them, shows them in a ViewPager2 with a row of dots, and moves forward on each
 * next tap. A remote value picks which next button is shown at start, and the page change callback
 * then switches button, ad and bottom bar visibility for each page. On the last page an
 * interstitial ad is shown, and when it finishes the app goes to the main screen or the permission
 * screen, clearing this task. Open counters and per-page tap events are logged on the way.
 */
package com.renviria.detectorapp.detectorapp.view.feature.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.welvora.library.Utils.EventTrackingHelper
import com.welvora.library.Utils.RemoteConfigHelper
import com.welvora.library.ads.admob.Admob
import com.renviria.detectorapp.detectorapp.R
import com.renviria.detectorapp.detectorapp.data.firebase.event.NameEvent
import com.renviria.detectorapp.detectorapp.data.firebase.remote.RemoteConfigName
import com.renviria.detectorapp.detectorapp.data.models.IntroModel
import com.renviria.detectorapp.detectorapp.data.utils.system.SharePrefUtils
import com.renviria.detectorapp.detectorapp.databinding.ActivityIntroBinding
import com.renviria.detectorapp.detectorapp.remote_update.JsonRemoteUtilsKotlin
import com.renviria.detectorapp.detectorapp.view.base.BaseActivity
import com.renviria.detectorapp.detectorapp.view.base.CommonVM
import com.renviria.detectorapp.detectorapp.view.dialog.RatingDialog
import com.renviria.detectorapp.detectorapp.view.feature.main.MainActivity
import com.renviria.detectorapp.detectorapp.view.feature.permission.PermissionActivity
import com.renviria.detectorapp.detectorapp.widget.gone
import com.renviria.detectorapp.detectorapp.widget.launchActivity
import com.renviria.detectorapp.detectorapp.widget.visible

class IntroActivity : BaseActivity<ActivityIntroBinding, CommonVM>() {
    /**
     * Set once page index 1 is selected; until then, selecting page 0 does not redraw the dots.
     */
    var isViewPage2 = false
    /**
     * Stays 1 until initView reads the stored countOpenSplash value.
     */
    private var countOpenSplash: Long = 1

    /**
     * Makes the first onPageSelected call skip the per-page layout changes.
     */
    var isFirst = true

    companion object {
        /**
         * Kept in the companion so the onboard open event is logged at most once per process, even
         * when the activity is recreated.
         */
        var isLogEventOnboardOpen = false
    }

    override fun setViewBinding(): ActivityIntroBinding {
        return ActivityIntroBinding.inflate(LayoutInflater.from(this))
    }

    override fun initViewModel(): Class<CommonVM> {
        return CommonVM::class.java
    }

    override fun initView() {
        // Reads the onboard_open counter, adds one, and writes it back through the same helper.
        RemoteConfigHelper.getInstance().set_config_long(
            this,
            "onboard_open",
            RemoteConfigHelper.getInstance()
                .get_config_long(this, "onboard_open") + 1
        )

        countOpenSplash = RemoteConfigHelper.getInstance().get_config_long(
            this,
            "countOpenSplash"
        )
        if (!isLogEventOnboardOpen) {
            // Numbered events are only logged for the first ten opens, so a count of 11 logs
            // nothing here.
            if (countOpenSplash <= 10) {
                EventTrackingHelper.logEvent(
                    this,
                    "onboard_open_" + countOpenSplash
                )
            }
            isLogEventOnboardOpen = true
        }

        val testNativeIntro = JsonRemoteUtilsKotlin.checkRemote(
            "Test_native_intro",
            this
        )
        // Values "1" to "4" set up the starting buttons; any other value leaves the layout as
        // inflated.
        when (testNativeIntro) {
            "1" -> {
                binding.btnNextAbove.visibility = View.GONE
                binding.btnNextUnder.visibility = View.GONE
            }

            "2" -> {
                binding.btnNextAbove.visibility = View.VISIBLE
                binding.btnNextUnder.visibility = View.GONE
                binding.btnNextTutorial.visibility = View.INVISIBLE
            }

            "3" -> {
                binding.btnNextAbove.visibility = View.VISIBLE
                binding.btnNextUnder.visibility = View.GONE
                binding.btnNextTutorial.visibility = View.INVISIBLE
            }

            "4" -> {
                binding.btnNextAbove.visibility = View.GONE
                binding.btnNextUnder.visibility = View.VISIBLE
                binding.btnNextTutorial.visibility = View.INVISIBLE

                binding.frAds.visibility = View.INVISIBLE
            }
        }
        loadInter()

        // initData must run before the adapter and the dots are set up, because both read list.
        val list = initData()
        loadNative()
        val viewPagerAdapter = ViewPagerAdapter(this, list)
        binding.viewPager2.adapter = viewPagerAdapter
        binding.viewPager2.registerOnPageChangeCallback(myPageChangeCallback)
        binding.btnNextTutorial.setOnClickListener {
            handleButtonNext()
        }
        binding.btnNextAbove.setOnClickListener {
            handleButtonNext()
        }
        binding.btnNextUnder.setOnClickListener {
            handleButtonNext()
        }
        addBottomDots(0)
    }

    private fun handleButtonNext() {
        // Shows the rating dialog when the app is not yet rated and countHome is 2, 5 or 9; the
        // dialog's callback then carries on with startNextAct.
        if (!sharePrefUtils.isRated && intArrayOf(2, 5, 9).contains(sharePrefUtils.countHome)) {
            RatingDialog(false) {
                startNextAct()
            }
                .show(supportFragmentManager, "RatingDialogExit")
        } else {
            startNextAct()
        }
    }

    private fun startNextAct() {

        // One-based page number for the event name, so currentItem 0 gives 1 and TUTORIAL1_NEXT,
        // and index 2 or higher always gives TUTORIAL3_NEXT, ad pages included.
        val position = binding.viewPager2.currentItem + 1

        val eventName = when (position) {
            1 -> NameEvent.TUTORIAL1_NEXT // Trang đầu tiên
            2 -> NameEvent.TUTORIAL2_NEXT  // Trang thứ 2
            else -> NameEvent.TUTORIAL3_NEXT // Trang khác hoặc trường hợp không xác định
        }

        EventTrackingHelper.logEventWithMultipleParams(
            this,
            eventName,
            Bundle()
        )

        // With both ad pages added the list has 5 entries, so the last index is 4; with none it
        // has 3 entries and the last index is 2.
        if (binding.viewPager2.currentItem == list.size - 1) {
            EventTrackingHelper.logEvent(this, "onboarding_next_click")
            if (countOpenSplash <= 10) {
                EventTrackingHelper.logEvent(this, "onboarding_next_click_$countOpenSplash")
            }

            // Navigation waits for the interstitial to finish, so startNextScreen runs from its
            // callback rather than straight away.
            showInter(RemoteConfigName.inter_intro, RemoteConfigName.inter_intro, false) { this.startNextScreen() }
        } else {
            binding.viewPager2.currentItem = binding.viewPager2.currentItem + 1
        }
    }

    private fun loadInter() {
        loadInter(RemoteConfigName.inter_intro, RemoteConfigName.inter_intro)
    }

    private fun loadNative() {
        loadNative(
            binding.frAds,
            RemoteConfigName.native_intro,
            RemoteConfigName.native_intro,
            R.layout.ads_native_intro,
            R.layout.ads_shimmer_intro,
            R.layout.ads_native_intro
        )
    }

    private val sharePrefUtils: SharePrefUtils by lazy {
        SharePrefUtils(this)
    }
    private val myPageChangeCallback: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {

                // Pages with title 2025 are the full-screen ad pages, and the bottom bar is hidden
                // on them.
                if (list[position].title == 2025) {
                    binding.ctBot.gone()
                } else {
                    binding.ctBot.visible()
                }
                // On the first call only the bottom bar is updated, so the buttons chosen from
                // Test_native_intro stay in place for the opening page.
                if (isFirst) {
                    isFirst = false
                    return
                }
                // Later selections always show btnNextAbove and make btnNextTutorial invisible;
                // only frAds changes, and it is hidden on the second content page and on ad pages.
                if (list[position].title == R.string.title_intro_2 || list[position].title == 2025) {
                    binding.frAds.visibility = View.INVISIBLE
                    binding.btnNextAbove.visibility = View.VISIBLE
                    binding.btnNextTutorial.visibility = View.INVISIBLE
                } else {
                    binding.frAds.visibility = View.VISIBLE
                    binding.btnNextAbove.visibility = View.VISIBLE
                    binding.btnNextTutorial.visibility = View.INVISIBLE
                }
                if (position == list.size - 1) { //Last page
                    binding.btnNextTutorial.setText(R.string.get_started)
                } else {
                    binding.btnNextTutorial.setText(R.string.next)
                }
                when (position) {
                    0 -> if (isViewPage2) {
                        addBottomDots(position)
                    }

                    1 -> {
                        isViewPage2 = true
                        addBottomDots(position)
                    }

                    else -> addBottomDots(position)
                }
            }
        }

    /**
     * finishAffinity also closes the activities below this one in the task, so back leaves the app
     * from onboarding.
     */
    override fun onBackPressedSystem() {
        finishAffinity()
    }

    /**
     * Appends to the list property and returns that same object, so it expects list to be empty; a
     * second call would duplicate every page.
     */
    private fun initData(): MutableList<IntroModel> {
        //Add màn 1
        list.add(
            IntroModel(
                R.drawable.img_intro_1,
                R.string.title_intro_1,
                R.string.content_intro_1
            )
        )

        // Full-screen native ad page, marked by title 2025
        if (Admob.getInstance()
                .checkCondition(
                    this,
                    RemoteConfigName.native_intro_full1
                )
        )
            // The ad page after the first content page is added only when the ad condition for
            // native_intro_full1 holds; native_intro_full controls the one after the second
            // content page.
            list.add(IntroModel(1, 2025, 1))

        //Add màn 2
        list.add(
            IntroModel(
                R.drawable.img_intro_2,
                R.string.title_intro_2,
                R.string.content_intro_2
            )
        )
        if (Admob.getInstance()
                .checkCondition(
                    this,
                    RemoteConfigName.native_intro_full
                )
        )
            list.add(IntroModel(1, 2025, 1))

        //Add màn 3
        list.add(
            IntroModel(
                R.drawable.img_intro_3,
                R.string.title_intro_3,
                R.string.content_intro_3
            )
        )

        return list
    }

    /**
     * Declared after initData, but it is only filled when initView runs, by which time
     * construction has finished.
     */
    val list: MutableList<IntroModel> = ArrayList<IntroModel>()
    private fun startNextScreen() {
        // A stored flag decides whether the permission screen is skipped.
        if (sharePrefUtils.isPassPermission)
            launchActivity(MainActivity::class.java)
        else
            launchActivity(PermissionActivity::class.java)
        // Clears the task so back from the next screen does not return to onboarding.
        finishAffinity()
    }

    private fun addBottomDots(currentPage: Int) {
        // One dot per list entry, ad pages included, rebuilt from scratch each time so that only
        // currentPage shows the selected image.
        val dots = arrayOfNulls<ImageView>(list.size)
        binding.linearDots.removeAllViews()
        for (i in dots.indices) {
            dots[i] = ImageView(this)
            if (i == currentPage) {
                dots[i]!!.setImageResource(R.drawable.ic_intro_selected)
            } else {
                dots[i]!!.setImageResource(R.drawable.ic_intro_not_select)
            }
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Horizontal margins of 8 pixels on each side, because setMargins takes pixel values.
            params.setMargins(8, 0, 8, 0)
            binding.linearDots.addView(dots[i], params)
        }
    }
}
