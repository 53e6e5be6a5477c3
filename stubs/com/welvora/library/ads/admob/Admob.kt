// Stand-in for the ads library's Admob: shows no ad; a native load always fails and an ad
// condition is its remote value while the user has not paid.
package com.welvora.library.ads.admob

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.welvora.library.Utils.RemoteConfigHelper
import com.welvora.library.ads.callback.NativeCallback
import com.welvora.library.billing.AppPurchase

class Admob private constructor() {
    var isOpenActivityAfterInter = true
        private set
    private var interSplashAd: Any? = null

    fun checkCondition(context: Context, key: String): Boolean =
        RemoteConfigHelper.getInstance().get_config(context, key) && !AppPurchase.isPurchased

    fun loadNativeAds(activity: Activity, listId: List<String>, callback: NativeCallback, remoteKey: String) {
        callback.onAdFailedToLoad(LoadAdError(ERROR_CODE_NO_FILL, "No ad for $remoteKey"))
    }

    fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {}

    fun setOpenActivityAfterShowInterAds(isOpen: Boolean) {
        isOpenActivityAfterInter = isOpen
    }

    fun setInterstitialAdSplash(ad: Any?) {
        interSplashAd = ad
    }

    companion object {
        const val ERROR_CODE_NO_FILL = 3
        private val instance = Admob()

        @JvmStatic
        fun getInstance(): Admob = instance
    }
}
