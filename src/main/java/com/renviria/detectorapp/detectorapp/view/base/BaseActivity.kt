/*
 * Provides a generic activity base whose onCreate runs in a fixed order: it applies the saved
 * locale, hides the navigation bar, inflates the subclass binding, routes back presses through an
 * overridable hook, sets the content view, gets the ViewModel and finally calls initView. On every
 * resume it registers the install-state listener held statically by SplashActivity again. It also
 * finishes any app update whose download is done, and turns on app-resume ads for most screens
 * when the remote condition holds. The remaining helpers wrap the ad managers for banners,
 * collapsible banners, native, interstitial and rewarded ads, each taking an ads key for unit IDs
 * and a remote key for config lookups.
 */
package com.renviria.detectorapp.detectorapp.view.base

import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.welvora.library.Utils.RemoteConfigHelper
import com.welvora.library.ads.admob.Admob
import com.welvora.library.ads.admob.AdmobApi
import com.welvora.library.ads.app_open_ads.AppOpenManager
import com.welvora.library.ads.banner_ads.BannerBuilder
import com.welvora.library.ads.banner_ads.BannerManager
import com.welvora.library.ads.callback.InterCallback
import com.welvora.library.ads.callback.RewardedCallback
import com.welvora.library.ads.collapse_banner_ads.CollapseBannerBuilder
import com.welvora.library.ads.collapse_banner_ads.CollapseBannerManager
import com.welvora.library.ads.inter_ads.InterManager
import com.welvora.library.ads.native_ads.NativeBuilder
import com.welvora.library.ads.native_ads.NativeManager
import com.welvora.library.ads.reward_ads.RewardManager
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.InstallStatus
import com.renviria.detectorapp.detectorapp.data.firebase.remote.RemoteConfigName
import com.renviria.detectorapp.detectorapp.data.utils.system.SystemUtil
import com.renviria.detectorapp.detectorapp.view.dialog.LoadingDialog
import com.renviria.detectorapp.detectorapp.view.feature.policy.PolicyActivity
import com.renviria.detectorapp.detectorapp.view.feature.splash.SplashActivity
import com.renviria.detectorapp.detectorapp.widget.hideNavigation

abstract class BaseActivity<VB : ViewBinding, VM : ViewModel> : AppCompatActivity() {
    /**
     * Set in onCreate before setContentView, so reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB
    /**
     * Lazy, so the dialog fragment is built on first use, and the same instance is reused by every
     * later show and dismiss.
     */
    private val loadingDialog: LoadingDialog by lazy { LoadingDialog() }
    /**
     * Assigned after setContentView and before initView, so initView can rely on both binding and
     * viewModel.
     */
    lateinit var viewModel: VM
    /**
     * Holds only the latest native manager, because each loadNative call replaces it.
     */
    var nativeManager: NativeManager?= null

    protected abstract fun setViewBinding(): VB
    protected abstract fun initViewModel(): Class<VM>
    protected abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemUtil.setLocale(this)
        window.hideNavigation()
        binding = setViewBinding()
        // The callback disables itself while delegating so the dispatcher falls through to the system handler
        this.onBackPressedDispatcher.addCallback(this) {
            isEnabled = false
            onBackPressedSystem()
            // Turning the callback back on keeps it in charge of the next back press.
            isEnabled = true
        }
        setContentView(binding.root)
        // The activity is the store owner, so the model is keyed by the class from initViewModel
        // and outlives configuration changes.
        viewModel = ViewModelProvider(this)[initViewModel()]
        initView()
    }

    open fun onBackPressedSystem() {
        // Subclasses override this to change the back action; the base callback is disabled during
        // this call, so the dispatcher reaches the default handling.
        super.getOnBackPressedDispatcher().onBackPressed()
    }

    open fun showLoading() {
        runOnUiThread {
            // Wrapped in runOnUiThread so callers on background threads can show the dialog.
            loadingDialog.show(supportFragmentManager, "loading_dialog")
        }
    }

    open fun dismissLoading() {
        runOnUiThread {
            loadingDialog.dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The shared listener is removed on each destroy; the next onResume of any subclass
        // registers it again.
        SplashActivity.installStateUpdatedListener?.let {
            SplashActivity.appUpdateManager?.unregisterListener(
                it
            )
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d(
            "BaseActivity",
            "appUpdateManager register. ${SplashActivity.appUpdateManager}_${SplashActivity.installStateUpdatedListener}"
        )
        SplashActivity.installStateUpdatedListener?.let {
            SplashActivity.appUpdateManager?.registerListener(
                it
            )
        }
        // The update info arrives asynchronously; a DOWNLOADED status triggers completeUpdate,
        // which installs the update and restarts the app.
        SplashActivity.appUpdateManager
            ?.getAppUpdateInfo()
            ?.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
                if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    SplashActivity.appUpdateManager?.completeUpdate()
                }
            }
        // The is checks also exclude subclasses of SplashActivity and PolicyActivity, and the
        // concrete class of this screen is what gets enabled.
        if (Admob.getInstance().checkCondition(this, RemoteConfigName.resume_wb) && this !is SplashActivity && this !is PolicyActivity)
            AppOpenManager.getInstance().enableAppResumeWithActivity(
                this::class.java
            )
    }

    fun loadCollapseBanner(frAds: FrameLayout, adsKey: String, remoteKey: String = adsKey) {
        val collapseBannerBuilder = CollapseBannerBuilder()
        // adsKey picks the unit ID list, while remoteKey, which defaults to adsKey, is what the
        // manager receives for config lookups.
        collapseBannerBuilder.setListId(AdmobApi.getInstance().getListIDByName(adsKey))
        val collapseBannerManager =
            CollapseBannerManager(this, frAds, this, collapseBannerBuilder, remoteKey)
        // The remote value is multiplied by 1000, so a config value of 30 reaches the manager as
        // 30000.
        collapseBannerManager.setIntervalReloadBanner(RemoteConfigHelper.getInstance().get_config_long(this, RemoteConfigName.collap_reload_interval) * 1000)
        collapseBannerManager.setAlwaysReloadOnResume(true)
    }

    fun loadBanner(frAds: FrameLayout, adsKey: String) {
        val bannerBuilder = BannerBuilder(frAds)
        bannerBuilder.setListId(AdmobApi.getInstance().getListIDByName(adsKey))
        // Unlike the collapsible banner, this uses adsKey as the remote key too and sets no reload
        // interval.
        val bannerManager = BannerManager(this, this, bannerBuilder, adsKey)
        bannerManager.setAlwaysReloadOnResume(true)
    }

    fun loadNative(frAds: FrameLayout, adsKey: String, remoteKey: String = adsKey, idLayoutNative: Int, idLayoutShimmer: Int, idNativeMeta: Int) {
        val nativeBuilder = NativeBuilder(this, frAds, idLayoutShimmer, idLayoutNative, idNativeMeta, true)
        nativeBuilder.setListIdAdMain(AdmobApi.getInstance().getListIDByName(adsKey))
        nativeManager = NativeManager(this, this, nativeBuilder, remoteKey)
        // The interval key comes from RemoteConfigHelper, not RemoteConfigName; the value is again
        // multiplied by 1000.
        nativeManager?.setIntervalReloadNative(RemoteConfigHelper.getInstance().get_config_long(this, RemoteConfigHelper.interval_reload_native) * 1000)
        nativeManager?.setAlwaysReloadOnResume(true)
    }

    /**
     * This overload binds the manager to the given owner instead of the activity and uses
     * remoteKey for the unit IDs as well; the builder receives the shimmer layout before the
     * native layout, the reverse of this parameter order.
     */
    fun loadNative(lifecycleOwner: LifecycleOwner, frAds: FrameLayout, remoteKey: String, idLayoutNative: Int, idLayoutShimmer: Int, idNativeMeta: Int) {
        val nativeBuilder = NativeBuilder(this, frAds, idLayoutShimmer, idLayoutNative, idNativeMeta, true)
        nativeBuilder.setListIdAdMain(AdmobApi.getInstance().getListIDByName(remoteKey))
        nativeManager = NativeManager(this, lifecycleOwner, nativeBuilder, remoteKey)
        nativeManager?.setIntervalReloadNative(RemoteConfigHelper.getInstance().get_config_long(this, RemoteConfigHelper.interval_reload_native) * 1000)
        nativeManager?.setAlwaysReloadOnResume(true)
    }

    fun loadInter(adsKey: String, remoteKey: String = adsKey) {
        InterManager.loadInterAds(this, adsKey, remoteKey)
    }

    fun showInter(adsKey: String, remoteKey: String, isReloadAfterShow: Boolean, onNextAction: () -> Unit) {
        // The library callback runs its own onNextAction before the caller's action, and the
        // caller's reload choice is passed through.
        InterManager.showInterAds(this, adsKey, remoteKey, object : InterCallback() {
            override fun onNextAction() {
                super.onNextAction()
                onNextAction.invoke()
            }
        }, true, isReloadAfterShow)
    }

    fun loadReward(adsKey: String, remoteKey: String = adsKey) {
        RewardManager.loadRewardAds(this, adsKey, remoteKey)
    }

    fun showReward(adsKey: String, remoteKey: String, isReloadAfterShow: Boolean, onNextAction: () -> Unit) {
        RewardManager.showRewardAds(this, adsKey, remoteKey, object : RewardedCallback() {
            // Each call makes a new callback object, so the earned flag starts false for every ad
            // shown.
            var earnedReward = false
            override fun onUserEarnedReward() {
                super.onUserEarnedReward()
                earnedReward = true
            }

            override fun onNextAction() {
                super.onNextAction()
                // If the ad is closed before the reward is earned, the caller's action never runs.
                if (earnedReward) {
                    onNextAction.invoke()
                }
            }
        }, isReloadAfterShow)
    }
}
