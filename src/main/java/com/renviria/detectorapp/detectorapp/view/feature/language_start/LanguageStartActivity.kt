/*
 * Runs the first-run language picker: it reads a remote open counter, logs funnel events tagged
 * with that counter, shows a banner and a native ad, and lists languages to choose from.
 * setCodeLanguage must run before initData, which may move the current language to the top, and
 * the adapter must exist before initData fills it. A pick only highlights the row and enables the
 * done button. The locale is saved and IntroActivity started only when done is tapped with a
 * selection.
 */
package com.renviria.detectorapp.detectorapp.view.feature.language_start

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvora.library.Utils.EventTrackingHelper
import com.welvora.library.Utils.RemoteConfigHelper
import com.renviria.detectorapp.detectorapp.R
import com.renviria.detectorapp.detectorapp.data.firebase.event.NameEvent
import com.renviria.detectorapp.detectorapp.data.firebase.remote.RemoteConfigName
import com.renviria.detectorapp.detectorapp.data.models.LanguageModel
import com.renviria.detectorapp.detectorapp.data.utils.system.SharePrefUtils
import com.renviria.detectorapp.detectorapp.data.utils.system.SystemUtil
import com.renviria.detectorapp.detectorapp.databinding.ActivityLangugeStartBinding
import com.renviria.detectorapp.detectorapp.view.base.BaseActivity
import com.renviria.detectorapp.detectorapp.view.base.CommonVM
import com.renviria.detectorapp.detectorapp.view.feature.intro.IntroActivity
import com.renviria.detectorapp.detectorapp.view.feature.splash.SplashActivity
import com.renviria.detectorapp.detectorapp.widget.launchActivity
import com.renviria.detectorapp.detectorapp.widget.tap
import java.util.Locale

class LanguageStartActivity : BaseActivity<ActivityLangugeStartBinding, CommonVM>() {

    private lateinit var adapter: LanguageStartAdapter
    /**
     * Becomes true on the first pick, so the native ad reload and the counter-tagged choose event
     * happen once per screen instance.
     */
    private var isChooseLanguage = false

    /**
     * Set in onPause and cleared in onResume; the delayed check in onResume reads it so that a
     * screen left within that second logs no view event.
     */
    private var isPause = false
    private val TAG: String = "LanguageStartActivity"
    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume: ")
        isPause = false
        // After one second, logs language_user_view_N when N is at most 10 and the screen is still
        // resumed, and only once per process because of the companion flag. If splash ads were
        // shown, it also requires that they were closed. For example, N = 3 logs
        // language_user_view_3.
        Handler(Looper.getMainLooper()).postDelayed({
            Log.d(TAG, "isShowSplashAds: " + SplashActivity.isShowSplashAds + " - isCloseSplashAds: " + SplashActivity.isCloseSplashAds)
            if (SplashActivity.isShowSplashAds){
                if (SplashActivity.isCloseSplashAds  ){
                    if (countOpenSplash <= 10 && !isLogEventLanguageUserView && !isPause){
                        Log.d(TAG, "logEventOnResume: $countOpenSplash")
                        EventTrackingHelper.logEvent(this, "language_user_view_$countOpenSplash")
                        isLogEventLanguageUserView = true
                    }
                }
            } else{
                if ( countOpenSplash <= 10 && !isLogEventLanguageUserView && !isPause){
                    Log.d(TAG, "logEventOnResume: $countOpenSplash")
                    EventTrackingHelper.logEvent(this, "language_user_view_$countOpenSplash")
                    isLogEventLanguageUserView = true
                }
            }
        }, 1000)

    }

    override fun onPause() {
        super.onPause()
        isPause = true
        Log.d(TAG, "onPause: ")
    }

    override fun onStop() {
        super.onStop()
        Log.d(TAG, "onStop: ")

    }




    private val sharePrefUtils: SharePrefUtils by lazy { SharePrefUtils(this) }
    private var codeLang = ""
    private var nameLang = ""
    private var listLanguage = ArrayList<LanguageModel>()
    /**
     * Holds 1 until initView replaces it with the remote counter; events tagged with it are sent
     * only while it is at most 10.
     */
    private var countOpenSplash = 1L
    override fun setViewBinding(): ActivityLangugeStartBinding {
        return ActivityLangugeStartBinding.inflate(layoutInflater)
    }

    override fun initViewModel(): Class<CommonVM> {
        return CommonVM::class.java
    }

    /**
     * Back closes the whole task instead of returning to an earlier screen.
     */
    override fun onBackPressedSystem() {
        finishAffinity()
    }



    override fun initView() {
        countOpenSplash = RemoteConfigHelper.getInstance().get_config_long(this, "countOpenSplash")
        
        // The open event is logged whenever the flag is false, but the flag is set only when the
        // counter is at most 10, so with a larger counter the open event repeats on every visit.
        if (!RemoteConfigHelper.getInstance().get_config(this, "isLogEventLanguageFO")){
            EventTrackingHelper.logEvent(this, NameEvent.LANGUAGE_FO_OPEN)
            if (countOpenSplash <= 10){
                Log.d(TAG, "logEventOnCreate: $countOpenSplash")
                EventTrackingHelper.logEvent(this, "language_fo_open_$countOpenSplash")
                RemoteConfigHelper.getInstance().set_config(this, "isLogEventLanguageFO", true)

            }
        }
        loadBannerSettingForTech()
        loadNative()
        setCodeLanguage()

        adapter = LanguageStartAdapter(this) {
            EventTrackingHelper.logEvent(this, "language_fo_choose")
            if (!isChooseLanguage) {
                nativeManager?.reloadAdNow()
                if (countOpenSplash <= 10){
                    EventTrackingHelper.logEvent(this, "language_fo_choose_$countOpenSplash")
                }
            }
            isChooseLanguage = true
            codeLang = it.code
            nameLang = it.name
            adapter.setCheck(it.code)
            binding.ivDone.alpha = 1f

        }

        // Taps do nothing until the adapter reports a selection; then the choice is saved as the
        // locale and this screen is replaced by IntroActivity.
        binding.ivDone.tap {
            if (adapter.isSelect()) {
                EventTrackingHelper.logEvent(this, NameEvent.LANGUAGE_FO_SAVE_CLICK)
                if (countOpenSplash <= 10){
                    EventTrackingHelper.logEvent(this, "language_fo_save_click_${countOpenSplash}")
                }
                SystemUtil.saveLocale(baseContext, codeLang)
                launchActivity(IntroActivity::class.java)
                finish()
            }
        }
        initData()
        binding.recyclerView.adapter = adapter
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        layoutManager.scrollToPosition(listLanguage.size - 1)
        // Dims the done button until a pick is made; the pick handler restores full opacity.
        if (!adapter.isSelect()) {
            binding.ivDone.alpha = 0.2f
        }
    }

    private fun loadNative() {
        loadNative(
            binding.frAds,
            RemoteConfigName.native_language,
            RemoteConfigName.native_language,
            R.layout.ads_native_language, R.layout.ads_shimmer_language,  R.layout.ads_native_language
        )
    }

    private fun setCodeLanguage() {
        // With no saved language, uses the device language if it is one of the eight listed codes
        // and English otherwise; for example, a device set to Japanese gives "en".
        codeLang = if (SystemUtil.getPreLanguage(this) == "") {
            if (Locale.getDefault().language in arrayOf("en", "fr", "pt", "es", "de", "hi", "in", "ko")) {
                Locale.getDefault().language
            } else {
                "en"
            }
        } else {
            SystemUtil.getPreLanguage(this)
        }
    }

    private fun initData() {
        listLanguage.clear()
        listLanguage.addAll(SystemUtil.listLanguage())

        // Once home has been passed, the current language is moved to the top and marked active;
        // if codeLang matches no entry, pos stays 0 and the first entry is marked instead.
        if (sharePrefUtils.isPassHome) {
            var pos = 0
            for ((index, value) in listLanguage.withIndex()) {
                if (value.code == codeLang) {
                    pos = index
                }
            }
            val currentLanguage = listLanguage[pos]
            currentLanguage.active = true
            listLanguage.removeAt(pos)
            listLanguage.add(0, currentLanguage)
        }


        adapter.addList(listLanguage)
    }

   private fun loadBannerSettingForTech(){
        loadBanner(binding.frBanner, RemoteConfigName.banner_setting)
   }

    companion object{
        /**
         * Shared across instances so the view event is logged at most once while the process
         * lives.
         */
        var isLogEventLanguageUserView = false
    }
}
