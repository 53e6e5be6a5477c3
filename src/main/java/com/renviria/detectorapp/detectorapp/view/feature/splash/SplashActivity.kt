/*
 * Runs the app's launch screen. It drops a duplicate launcher instance, counts and logs app opens,
 * checks the Play Store for an update, and then hands off to AsyncSplash, which runs the splash
 * ads. Control reaches handleAsyncSplashJustOnce from the update manager callbacks or from the
 * install-state listener, and isHandleAsyncSplash makes only the first such call start the ad
 * flow. Without a network, both the update check and the ad flow are skipped, and
 * interCallback.onNextAction runs after one second. Both ad callbacks end in startNextAct, which
 * loads the remote JSON config and clears the task. The companion object holds the update manager
 * and the splash-ad flags, which are shared across instances.
 */
package com.renviria.detectorapp.detectorapp.view.feature.splash

import android.content.Intent
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.welvora.library.Utils.EventTrackingHelper
import com.welvora.library.Utils.NetworkUtil
import com.welvora.library.Utils.RemoteConfigHelper
import com.welvora.library.ads.admob.Admob
import com.welvora.library.ads.app_open_ads.AppOpenManager
import com.welvora.library.ads.callback.AppOpenCallback
import com.welvora.library.ads.callback.InterCallback
import com.welvora.library.ads.splash_ads.AsyncSplash
import com.welvora.library.update_app.UpdateApplicationManager
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.renviria.detectorapp.detectorapp.R
import com.renviria.detectorapp.detectorapp.data.firebase.event.NameEvent
import com.renviria.detectorapp.detectorapp.data.firebase.remote.RemoteConfigName
import com.renviria.detectorapp.detectorapp.databinding.ActivitySplashBinding
import com.renviria.detectorapp.detectorapp.remote_update.JsonRemoteUtilsKotlin
import com.renviria.detectorapp.detectorapp.view.base.BaseActivity
import com.renviria.detectorapp.detectorapp.view.base.CommonVM
import com.renviria.detectorapp.detectorapp.view.feature.language_start.LanguageStartActivity
import com.renviria.detectorapp.detectorapp.view.feature.welcome.WelcomeBackActivity
import com.renviria.detectorapp.detectorapp.widget.gone
import com.renviria.detectorapp.detectorapp.widget.launchActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity<ActivitySplashBinding, CommonVM>() {
    private val TAG = "SplashActivity"
    /**
     * Handed unchanged to AsyncSplash.init as its last argument, after the token, server link and
     * app id strings.
     */
    private var jsonIdAdsDefault =
        "[{\"id\":1169,\"package_name\":\"com.renviria.detectorapp.detectorapp\",\"app name\":\"Metal Detector - Stud Finder\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"banner_all\",\"ads_id\":\"ca-app-pub-0000000000000000\\/0000000000\"},{\"id\":1170,\"package_name\":\"com.renviria.detectorapp.detectorapp\",\"app name\":\"Metal Detector - Stud Finder\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"collapse_compass\",\"ads_id\":\"ca-app-pub-0000000000000000\\/0000000000\"},{\"id\":1171,\"package_name\":\"com.renviria.detectorapp.detectorapp\",\"app name\":\"Metal Detector - Stud Finder\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"collapse_detector\",\"ads_id\":\"ca-app-pub-0000000000000000\\/0000000000\"},{\"id\":1172,\"package_name\":\"com.renviria.detectorapp.detectorapp\",\"app name\":\"Metal Detector - Stud Finder\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"inter_all\",\"ads_id\":\"ca-app-pub-0000000000000000\\/0000000000\"},{\"id\":1173,\"package_name\":\"com.renviria.detectorapp.detectorapp\",\"app name\":\"Metal Detector - Stud Finder\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"inter_intro\",\"ads_id\":\"\"},{\"id\":1174,\"package_name\":\"com.renviria.detectorapp.detectorapp\",\"app name\":\"Metal Detector - Stud Finder\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"inter_splash\",\"ads_id\":\"ca-app-pub-0000000000000000\\/0000000000\"},{\"id\":1175,\"package_name\":\"com.renviria.detectorapp.detectorapp\",\"app name\":\"Metal Detector - Stud Finder\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"native_home\",\"ads_id\":\"ca-app-pub-0000000000000000\\/0000000000\"},{\"id\":1176,\"package_name\":\"com.renviria.detectorapp.detectorapp\",\"app name\":\"Metal Detector - Stud Finder\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"native_intro\",\"ads_id\":\"ca-app-pub-0000000000000000\\/0000000000\"},{\"id\":1177,\"package_name\":\"com.renviria.detectorapp.detectorapp\",\"app name\":\"Metal Detector - Stud Finder\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"native_language\",\"ads_id\":\"ca-app-pub-0000000000000000\\/0000000000\"},{\"id\":1178,\"package_name\":\"com.renviria.detectorapp.detectorapp\",\"app name\":\"Metal Detector - Stud Finder\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"native_permission\",\"ads_id\":\"\"},{\"id\":1179,\"package_name\":\"com.renviria.detectorapp.detectorapp\",\"app name\":\"Metal Detector - Stud Finder\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"native_wb\",\"ads_id\":\"ca-app-pub-0000000000000000\\/0000000000\"},{\"id\":1180,\"package_name\":\"com.renviria.detectorapp.detectorapp\",\"app name\":\"Metal Detector - Stud Finder\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"open_splash\",\"ads_id\":\"ca-app-pub-0000000000000000\\/0000000000\"},{\"id\":1181,\"package_name\":\"com.renviria.detectorapp.detectorapp\",\"app name\":\"Metal Detector - Stud Finder\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"resume_wb\",\"ads_id\":\"ca-app-pub-0000000000000000\\/0000000000\"},{\"id\":1182,\"package_name\":\"com.renviria.detectorapp.detectorapp\",\"app name\":\"Metal Detector - Stud Finder\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"banner_splash\",\"ads_id\":\"ca-app-pub-0000000000000000\\/0000000000\"},{\"id\":1228,\"package_name\":\"com.renviria.detectorapp.detectorapp\",\"app name\":\"Metal Detector - Stud Finder\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"inter_intro\",\"ads_id\":\"ca-app-pub-0000000000000000\\/0000000000\"},{\"id\":1229,\"package_name\":\"com.renviria.detectorapp.detectorapp\",\"app name\":\"Metal Detector - Stud Finder\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"native_language\",\"ads_id\":\"ca-app-pub-0000000000000000\\/0000000000\"},{\"id\":1230,\"package_name\":\"com.renviria.detectorapp.detectorapp\",\"app name\":\"Metal Detector - Stud Finder\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"native_permission\",\"ads_id\":\"ca-app-pub-0000000000000000\\/0000000000\"},{\"id\":1890,\"package_name\":\"com.renviria.detectorapp.detectorapp\",\"app name\":\"Metal Detector - Stud Finder\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"native_intro_full\",\"ads_id\":\"ca-app-pub-0000000000000000\\/0000000000\"},{\"id\":1891,\"package_name\":\"com.renviria.detectorapp.detectorapp\",\"app name\":\"Metal Detector - Stud Finder\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"native_intro_full1\",\"ads_id\":\"ca-app-pub-0000000000000000\\/0000000000\"},{\"id\":1892,\"package_name\":\"com.renviria.detectorapp.detectorapp\",\"app name\":\"Metal Detector - Stud Finder\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"banner_setting\",\"ads_id\":\"ca-app-pub-0000000000000000\\/0000000000\"}]"
    /**
     * Set only at the end of handleAsyncSplashJustOnce. Three update callbacks and several install
     * statuses can each call that method, and this flag keeps the ad flow from being set up twice.
     */
    private var isHandleAsyncSplash = false
    /**
     * Wrapped into a one-item list and passed to setShowBannerSplash together with binding.frAds.
     */
    private var idBannerSplash = "ca-app-pub-0000000000000000/0000000000"
    /**
     * Starts at 1 but is overwritten from stored config in initView before it is read.
     */
    private var countOpenSplash = 1L


    override fun setViewBinding(): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(layoutInflater)
    }

    override fun initViewModel(): Class<CommonVM> {
        return CommonVM::class.java
    }

    override fun initView() {
        // When this activity is not the root of its task yet was started as the MAIN launcher
        // entry, another activity already sits below it in the task. So this extra instance
        // finishes and returns before any counting, update or ad work.
        if (!isTaskRoot
            && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
            && intent.action == Intent.ACTION_MAIN
        ) {
            finish()
            return
        }
        // The banner container starts hidden; setShowBannerSplash receives it later.
        binding.frAds.gone()

        AsyncSplash.getInstance().setTimeSplashCheck()
        Log.d(TAG, "initView2: ")

        // The companion fields are static and outlive earlier instances, so they are reset on each
        // launch. The ad callbacks set them back to true.
        isShowSplashAds = false
        isCloseSplashAds = false
        // The stored count is read, incremented and committed back. For example, a stored 3
        // becomes 4, logs "splash_open_4" and stores 4. From the eleventh open on, only
        // SPLASH_OPEN is logged.
        countOpenSplash = RemoteConfigHelper.getInstance().get_config_long(this,"countOpenSplash")
        countOpenSplash += 1
        if(countOpenSplash <= 10){
            Log.d(TAG, "logEvent: $countOpenSplash")
            EventTrackingHelper.logEvent(this,"splash_open_$countOpenSplash")
        }
        EventTrackingHelper.logEvent(this,NameEvent.SPLASH_OPEN)
        RemoteConfigHelper.getInstance().set_config_long_commit(this,"countOpenSplash",countOpenSplash)

        RemoteConfigHelper.getInstance().set_config_commit(this,"isLogEventLanguageFO",false)

        // Registered before checkVersionPlayStore so its outcome lands here. A failed request, a
        // failed update and "no update needed" all continue into the ad flow. Success does nothing
        // here, which leaves the install listener to act.
        UpdateApplicationManager.getInstance().init(this, object : UpdateApplicationManager.IonUpdateApplication {
            override fun requestUpdateFail() {
                handleAsyncSplashJustOnce()
            }

            override fun onUpdateApplicationSuccess() {

            }

            override fun onUpdateApplicationFail() {
                Toast.makeText(this@SplashActivity, getString(R.string.update_application_fail), Toast.LENGTH_SHORT).show()
                handleAsyncSplashJustOnce()
            }

            override fun onMustNotUpdateApplication() {
                handleAsyncSplashJustOnce()
            }
        })
        // Only with an active network is the Play Store checked. The manager and listener are kept
        // in the companion object.
        if (NetworkUtil.isNetworkActive(this)) {
            UpdateApplicationManager.getInstance().setUseFlexibleUpdate()
            // The returned manager is stored so the listener below can call completeUpdate on it.
            appUpdateManager = UpdateApplicationManager.getInstance().checkVersionPlayStore(this, true, false,
                getString(R.string.new_update_available),
                getString(R.string.upgrade_now_for_a_smoother_experience_bug_fixes_for_better_performance),
                getString(R.string.update_now),getString(R.string.no)
            )
            installStateUpdatedListener =
                InstallStateUpdatedListener { installState: InstallState ->
                    when (installState.installStatus()) {
                        // These states, including DOWNLOADING, continue the splash at once.
                        // Because a listener can see several of these states, the once-guard in
                        // handleAsyncSplashJustOnce is what keeps the ad setup to a single run.
                        InstallStatus.UNKNOWN, InstallStatus.CANCELED, InstallStatus.DOWNLOADING, InstallStatus.FAILED -> {
                            Log.d(TAG, "initView: appUpdateManage")
                            // Update chưa tải xong hoặc bị lỗi, tiếp tục luồng splash ngay.
                            handleAsyncSplashJustOnce()
                        }
                        // A finished download triggers completeUpdate through a safe call, so
                        // nothing happens if appUpdateManager is null. This branch does not call
                        // handleAsyncSplashJustOnce.
                        InstallStatus.DOWNLOADED -> {
                            Log.d(TAG, "initView: appUpdateManager_$appUpdateManager")
                            // Update đã tải xong, cài đặt ngay
                            Toast.makeText(
                                applicationContext, applicationContext.getString(R.string.updated_and_ready_welcome_back) , Toast.LENGTH_SHORT
                            ).show()
                            appUpdateManager?.completeUpdate()
                        }
                        else -> {
                            // Any other install status, such as pending or installing, is only
                            // logged and does not move the splash forward.
                            Log.d(TAG, "initView: appUpdateManage else")
                        }
                    }
                }
            Log.d(TAG, "appUpdateManager register. "+"${appUpdateManager}_${installStateUpdatedListener}")
            // Registration happens only when both the listener and the manager are non-null.
            installStateUpdatedListener?.let {
                appUpdateManager?.registerListener(it)
            }
        }else{
            // Nếu không có kết nối mạng
            lifecycleScope.launch {
                // The delay runs in lifecycleScope, so it is cancelled if the activity is
                // destroyed first. After one second, navigation goes straight to startNextAct with
                // no AsyncSplash setup and no banner.
                delay(1000)
                interCallback.onNextAction()
            }
        }
    }

    /**
     * App-open ad callback: showing sets isShowSplashAds, dismissal or a failure to show sets
     * isCloseSplashAds, and onNextAction navigates on.
     */
    private val openCallback = object : AppOpenCallback() {
        override fun onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent()
            isShowSplashAds = true
        }

        override fun onAdImpression() {
            super.onAdImpression()
            // After the impression, the stored splash app-open ad is cleared by passing null to
            // AppOpenManager.
            AppOpenManager.getInstance().setAppOpenAdSplash(null)
        }

        override fun onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent()
            isCloseSplashAds = true
        }

        override fun onAdFailedToShowFullScreenContent() {
            super.onAdFailedToShowFullScreenContent()
            isCloseSplashAds = true
        }

        override fun onNextAction() {
            super.onNextAction()
            startNextAct()
        }
    }

    /**
     * Same pattern for the interstitial. This object is also called directly as the navigation
     * trigger from the offline branch and from the handleAsync lambda.
     */
    private val interCallback = object : InterCallback() {
        override fun onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent()
            isShowSplashAds = true
        }

        override fun onAdImpression() {
            super.onAdImpression()
            Admob.getInstance().setInterstitialAdSplash(null)
        }

        override fun onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent()
            isCloseSplashAds = true
        }

        override fun onAdFailedToShowFullScreenContent() {
            super.onAdFailedToShowFullScreenContent()
            isCloseSplashAds = true
        }

        override fun onNextAction() {
            super.onNextAction()
            startNextAct()
        }
    }

    /**
     * Reads the remote_update string and passes it to JsonRemoteUtilsKotlin.jsonToMap before
     * navigating. finishAffinity then closes this activity and those below it with the same
     * affinity, so Back cannot return to the splash.
     */
    private fun startNextAct() {

        // This is read at navigation time rather than in initView, so it sees whatever value the
        // config helper holds once the splash flow has finished.
        val jsonAdsConfig = RemoteConfigHelper.getInstance().get_config_string(this, RemoteConfigName.remote_update)
        JsonRemoteUtilsKotlin.jsonToMap(jsonAdsConfig, this)

        launchActivity(LanguageStartActivity::class.java)
        finishAffinity()
    }

    fun handleAsyncSplashJustOnce(){
        if(!isHandleAsyncSplash){
            // Setup runs in a fixed order: init with both callbacks and the default JSON, then
            // debug, turn-off keys and the timeouts, and only then handleAsync.
            AsyncSplash.getInstance().init(
                this,
                openCallback,
                interCallback,
                getString(R.string.adjust_token),
                getString(R.string.link_server),
                getString(R.string.app_id),
                jsonIdAdsDefault
            )
            AsyncSplash.getInstance().setDebug(false)

            // Gets a freshly built list of sixteen remote config names from
            // addListTurnOffRemoteKeys.
            AsyncSplash.getInstance().setListTurnOffRemoteKeys(addListTurnOffRemoteKeys())

            // 12000 ms is the overall splash limit, longer than the 4000 ms allowed for the id API
            // call below.
            AsyncSplash.getInstance().setTimeOutSplash(12000)
            //Thời gian chờ gọi Api lấy ID
            AsyncSplash.getInstance().setTimeOutCallApi(4000)
            // Set Activity quay lại sau khi hiện full resume ads.
            AsyncSplash.getInstance().setInitWelcomeBackBelowResumeAds(WelcomeBackActivity::class.java)

            // The first lambda forwards to interCallback.onNextAction, so it ends in startNextAct
            // like the ad callbacks do. The second lambda is empty.
            AsyncSplash.getInstance()
                .handleAsync(this, this, lifecycleScope, {
                    interCallback.onNextAction()
                }) {
                }
            // The first argument is false. The banner uses idBannerSplash and the banner_splash
            // config key from RemoteConfigHelper.
            AsyncSplash.getInstance().setShowBannerSplash(false,binding.frAds, mutableListOf(idBannerSplash), RemoteConfigHelper.banner_splash)
            // Set last, so the guard marks the flow as handled only after every setup call above
            // has been made.
            isHandleAsyncSplash = true
        }
    }
    /**
     * Builds a new list on each call, in the order added, holding the sixteen RemoteConfigName
     * keys handed to setListTurnOffRemoteKeys.
     */
    private fun addListTurnOffRemoteKeys(): List<String> {
        val list = ArrayList<String>()
        list.add(RemoteConfigName.native_intro_full)
        list.add(RemoteConfigName.native_intro_full1)
        list.add(RemoteConfigName.banner_setting)

        list.add(RemoteConfigName.native_all)
        list.add(RemoteConfigName.native_language)
        list.add(RemoteConfigName.native_intro)
        list.add(RemoteConfigName.inter_intro)
        list.add(RemoteConfigName.native_permission)
        list.add(RemoteConfigName.native_home)
        list.add(RemoteConfigName.inter_all)
        list.add(RemoteConfigName.collapse_detector)
        list.add(RemoteConfigName.collapse_home)
        list.add(RemoteConfigName.collapse_compass)
        list.add(RemoteConfigName.resume_wb)
        list.add(RemoteConfigName.native_wb)
        list.add(RemoteConfigName.banner_all)
        return list
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, whether or not handleAsyncSplashJustOnce has started the ad flow
        // yet. In the offline branch it has not.
        AsyncSplash.getInstance().checkShowSplashWhenFail()
    }

    /**
     * Static state that survives across instances of this activity. initView resets the two ad
     * flags on each launch, but it reassigns the update fields only when the network is active.
     */
    companion object {
        var appUpdateManager: AppUpdateManager? = null
        var installStateUpdatedListener: InstallStateUpdatedListener? = null

        var isShowSplashAds = false
        var isCloseSplashAds = false
    }

}
