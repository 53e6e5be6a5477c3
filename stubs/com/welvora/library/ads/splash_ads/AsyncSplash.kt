// Stand-in for the ads library's AsyncSplash: shows no ad; runs the splash steps in order in the
// caller's scope, then calls the done action once (or once the splash time-out has passed).
package com.welvora.library.ads.splash_ads

import android.app.Activity
import android.util.Log
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.welvora.library.ads.admob.AdmobApi
import com.welvora.library.ads.callback.AppOpenCallback
import com.welvora.library.ads.callback.InterCallback
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AsyncSplash private constructor() {
    internal val TAG = "AsyncSplash"
    internal lateinit var activity: Activity
    internal var adsSplash: AdsSplash? = null
    internal var keyAdsOpenSplash = "open_splash"
    internal var keyAdsInterSplash = "inter_splash"
    internal var isLoopAdsSplash = false
    internal var appOpenCallback: AppOpenCallback? = null
    internal var interCallback: InterCallback? = null
    internal var frAdsBannerSplash: FrameLayout? = null
    internal var listIdBannerSplash: MutableList<String> = mutableListOf()
    internal var adsKey = ""
    internal var welcomeBackActivity: Class<*>? = null
        private set
    private var linkServer = ""
    private var jsonIdAdsDefault = "[]"
    private var tokenAdjust = ""
    private var admobAppId = ""
    private var debugMode = false
    private var turnOffRemoteKeys: List<String> = emptyList()
    private var splashTimeOut = 30_000L
    private var callApiTimeOut = 0L
    private var splashStartTime = 0L
    private var bannerSplashOn = false

    fun init(
        activity: Activity,
        appOpenCallback: AppOpenCallback,
        interCallback: InterCallback,
        token: String,
        linkServer: String,
        appId: String,
        jsonIdAdsDefault: String
    ) {
        this.activity = activity
        this.appOpenCallback = appOpenCallback
        this.interCallback = interCallback
        tokenAdjust = token
        this.linkServer = linkServer
        admobAppId = appId
        this.jsonIdAdsDefault = jsonIdAdsDefault
    }

    fun setDebug(isDebug: Boolean) {
        debugMode = isDebug
    }

    fun setListTurnOffRemoteKeys(keys: List<String>) {
        turnOffRemoteKeys = keys
    }

    /** The most the whole splash flow may take, in milliseconds. */
    fun setTimeOutSplash(timeOut: Long) {
        splashTimeOut = timeOut
    }

    fun setTimeOutCallApi(timeOut: Long) {
        callApiTimeOut = timeOut
    }

    fun setInitWelcomeBackBelowResumeAds(activityClass: Class<*>) {
        welcomeBackActivity = activityClass
    }

    fun setTimeSplashCheck() {
        splashStartTime = System.currentTimeMillis()
    }

    /** No splash ad ever fails to show here, so there is nothing to retry. */
    fun checkShowSplashWhenFail() {}

    fun setShowBannerSplash(isShow: Boolean, frAds: FrameLayout, listId: MutableList<String>, adsKey: String) {
        bannerSplashOn = isShow
        frAdsBannerSplash = frAds
        listIdBannerSplash = listId
        this.adsKey = adsKey
    }

    /**
     * Runs the splash steps in [scope], logging each name under TAG, then [onAsyncSplashDone]
     * exactly once. [onAsyncSplashFail] is never called here.
     */
    fun handleAsync(
        activity: Activity,
        lifecycleOwner: LifecycleOwner,
        scope: CoroutineScope,
        onAsyncSplashDone: () -> Unit,
        onAsyncSplashFail: () -> Unit
    ) {
        this.activity = activity
        val done = AtomicBoolean(false)
        fun finishSplash(reason: String) {
            if (done.compareAndSet(false, true)) {
                Log.d(TAG, "invokeAsyncSplashDone: $reason")
                invokeAsyncSplashDone(onAsyncSplashDone)
            }
        }
        val timeOutJob = scope.launch {
            delay(splashTimeOut)
            finishSplash("timeOutSplash")
        }
        scope.launch {
            Log.d(TAG, "measureDownloadSpeed")
            withContext(Dispatchers.IO) {
                measureDownloadSpeed(linkServer) { speed -> Log.d(TAG, "downloadSpeed: $speed") }
            }
            Log.d(TAG, "initUmpAsync")
            initUmpAsync()
            Log.d(TAG, "initRemoteConfigAsync")
            initRemoteConfigAsync()
            Log.d(TAG, "initAdmobApiAsync")
            initAdmobApiAsync()
            Log.d(TAG, "initBillingAsync")
            initBillingAsync()
            Log.d(TAG, "initTechManagerAsync")
            initTechManagerAsync()
            Log.d(TAG, "setUpAdsSplash")
            setUpAdsSplash()
            Log.d(TAG, "loadBannerSplashAfterSetup")
            loadBannerSplashAfterSetup(lifecycleOwner)
            timeOutJob.cancel()
            finishSplash("done")
        }
    }

    internal fun initAdsConsentManager(activity: Activity) {}

    /** Nothing is fetched: the stored remote values stay as they are. */
    internal fun initRemoteConfig(activity: Activity) {}

    internal fun initAdmobApi(activity: Activity) {
        AdmobApi.getInstance().setListIds(jsonIdAdsDefault)
    }

    internal fun initBilling() {}

    internal fun initTechManager(activity: Activity) {}

    /** There is no ad, so nothing is shown and neither callback is called. */
    internal fun showAdsSplash(activity: Activity, appOpenCallback: AppOpenCallback?, interCallback: InterCallback?) {}

    internal fun loadBannerSplash(
        activity: Activity,
        lifecycleOwner: LifecycleOwner,
        frAds: FrameLayout?,
        listId: MutableList<String>,
        adsKey: String
    ) {}

    companion object {
        private val instance = AsyncSplash()

        @JvmStatic
        fun getInstance(): AsyncSplash = instance
    }
}
